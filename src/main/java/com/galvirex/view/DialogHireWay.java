/*
 * Shows a bottom dialog with three hire-type choices. Tapping a row highlights only that row,
 * passes its code 1 to 3 and its label to the ChooseListener, and hides the dialog. The close icon
 * dismisses the dialog instead. The view fields are the ones DialogHireWay$$ViewBinder fills, and
 * onCreateView does nothing.
 */
package com.galvirex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;

/**
 * 雇佣方式
 */
public class DialogHireWay extends BaseDialog {
    LinearLayout hireFull;
    LinearLayout hireHalfFull;
    LinearLayout hireAllFull;
    ImageView ivClose;
    private ChooseListener mChooseListener;

    public DialogHireWay(Context context, ChooseListener chooseListener) {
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
        return R.layout.dialog_hire_type;
    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    public void onViewClicked(View view) {
        // Ids not listed here fall through and nothing happens.
        switch (view.getId()) {
            case R.id.hire_full:
                resetSelect();
                hireFull.setSelected(true);
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                mChooseListener.onSelect(1, "全职");
                // hide rather than dismiss, so the highlight survives if the same instance is
                // shown again.
                hide();
                break;
            case R.id.hire_half_full:
                resetSelect();
                hireHalfFull.setSelected(true);
                mChooseListener.onSelect(2, "半职");
                hide();
                break;
            case R.id.hire_all_full:
                resetSelect();
                hireAllFull.setSelected(true);
                mChooseListener.onSelect(3, "全/半日皆可");
                hide();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Clears every row before one is set, so at most one stays selected.
     */
    private void resetSelect() {
        hireFull.setSelected(false);
        hireAllFull.setSelected(false);
        hireHalfFull.setSelected(false);
    }

    /**
     * id is 1, 2 or 3 in row order, and result is the row's display label.
     */
    public interface ChooseListener {
        void onSelect(int id, String result);
    }
}
