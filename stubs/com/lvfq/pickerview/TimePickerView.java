// Stand-in for lvfq pickerview's TimePickerView (not served). The app only names its Type, to say which
// date fields a time picker asks for.
package com.lvfq.pickerview;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }
}
