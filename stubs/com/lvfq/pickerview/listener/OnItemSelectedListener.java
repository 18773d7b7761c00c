// Stand-in for lvfq pickerview's OnItemSelectedListener (not served): reports the position of a chosen
// item.
package com.lvfq.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
