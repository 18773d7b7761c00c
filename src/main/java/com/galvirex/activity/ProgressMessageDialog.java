package com.galvirex.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading box of BaseActivity and CoolBaseActivity: a spinner and a message on white, with no
 * title; a tap outside does not close it.
 */
class ProgressMessageDialog extends Dialog {

    private final TextView mTextViewMsg;

    ProgressMessageDialog(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        mTextViewMsg = new TextView(context);
        mTextViewMsg.setTextColor(Color.parseColor("#333333"));
        mTextViewMsg.setPadding(padding, 0, 0, 0);
        layout.addView(mTextViewMsg);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows message, or "加载中..." when it is empty.
     */
    void setMessage(String message) {
        mTextViewMsg.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }
}
