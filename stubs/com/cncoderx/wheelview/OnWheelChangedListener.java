// Stand-in for cncoderx wheelview's OnWheelChangedListener (com.cncoderx.wheelview:library, not served):
// hears the wheel move from one row to another.
package com.cncoderx.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView view, int oldIndex, int newIndex);
}
