/*
 * Dialog for entering rejection text; the text field is looked up when the view is created, and
 * callers then validate and read it.
 */
package com.caltabex.dialog;

import android.content.Context;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.dailog.NormalDialog;

public class RejectMilestoneDialog extends NormalDialog {

    private EditText mEtContent;

    public RejectMilestoneDialog(Context context) {

        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_reject_milestone;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        mEtContent = (EditText) findViewById(R.id.et_content);

    }

    /**
     * Needs onCreateView to have run first; empty input shows the field's hint as a toast and
     * returns false.
     */
    public boolean checkParams() {
        if (mEtContent.getText().length() <= 0) {
            ToastHelper.toast(mEtContent.getHint().toString());
            return false;
        }
        return true;
    }

    public String getContent() {
        return mEtContent.getText().toString();
    }
}
