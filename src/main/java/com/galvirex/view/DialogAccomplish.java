/*
 * A centred confirm dialog with cancel and OK buttons. Cancel or a tap outside just closes it,
 * while OK closes it and then calls accomplishJone on the JoneConfirm passed in, if that is not
 * null.
 */
package com.galvirex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.fragment.ProjectActionFragment;

public class DialogAccomplish extends BaseDialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * May be null, in which case OK only dismisses.
     */
    private final ProjectActionFragment.JoneConfirm mJoneConfirm;
    private AppCompatTextView tvCancel,tvOk;

    public DialogAccomplish(Context context, ProjectActionFragment.JoneConfirm joneConfirm){
        super(context);
        mContext = context;
        mJoneConfirm = joneConfirm;
    }

    @Override
    protected void onCreateView() {

        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is dismissed whether or not a callback is set.
                dismiss();
                if(mJoneConfirm!=null){
                    mJoneConfirm.accomplishJone();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout that supplies tv_cancel and tv_ok.
        return R.layout.dialog_accomplish;
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }
}
