package com.galvirex.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PickUtil {

    public interface OnWheelViewClick {
        void onClick(View view, int position);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }

    /**
     * A bottom wheel over the items, starting at the given position; OK reports the chosen
     * position (there is no view to pass, so view is null).
     */
    public static void alertBottomWheelOption(Activity activity, List<String> items, int position, final OnWheelViewClick click) {
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        picker.setPicker(items);
        picker.setSelectOptions(position);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                click.onClick(null, options1);
            }
        });
        picker.show();
    }

    /**
     * A date picker starting today; the picked day comes back formatted with the pattern, e.g.
     * "yyyy-MM-dd". YEAR_MONTH_DAY is the only type the app asks for.
     */
    public static void alertTimerPicker(Activity activity, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(activity, new OnDateSetListenerEx() {
            @Override
            public void onDateSet(DatePicker view, Calendar calendar) {
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
