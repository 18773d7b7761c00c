/*
 * Shows a bottom dialog with three hire-duration choices. Tapping a row marks only that row
 * selected, passes its code 1 to 3 and its label to the ChooseListener, and hides the dialog. The
 * close icon dismisses the dialog instead. The row fields are the ones DialogHireTime$$ViewBinder
 * fills; onCreateView does nothing.
 */
package com.galvirex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;

/**
 * 雇佣时长
 */
public class DialogHireTime extends BaseDialog {
    LinearLayout hire_time_one;
    LinearLayout hire_time_two;
    LinearLayout hire_time_three;
    private ChooseListener mChooseListener;

    public DialogHireTime(Context context, ChooseListener chooseListener) {
        super(context, R.style.DialogThemeWhite);
        mChooseListener = chooseListener;
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_hire_time;
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    public void onViewClicked(View view) {
        // Ids not listed here fall through and nothing happens.
        switch (view.getId()) {
            case R.id.hire_time_one:
                resetSelect();
                hire_time_one.setSelected(true);
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                mChooseListener.onSelect(1, "1~3个月");
                // hide keeps the dialog rather than dismissing it, so the row highlight is still
                // there if the same instance is shown again.
                hide();
                break;
            case R.id.hire_time_two:
                resetSelect();
                hire_time_two.setSelected(true);
                mChooseListener.onSelect(2, "3~6个月");
                hide();
                break;
            case R.id.hire_time_three:
                resetSelect();
                hire_time_three.setSelected(true);
                mChooseListener.onSelect(3, "6个月以上");
                hide();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Clears all three rows so that, after the caller selects one, exactly one appears selected.
     */
    private void resetSelect() {
        hire_time_one.setSelected(false);
        hire_time_two.setSelected(false);
        hire_time_three.setSelected(false);
    }

    /**
     * id is 1, 2 or 3 in row order, and result is the row's display label.
     */
    public interface ChooseListener {
        void onSelect(int id, String result);
    }
}
