/*
 * Shows a centred dialog with the given service rate as a percentage, and closes when its single
 * confirm text is tapped.
 */
package com.galvirex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;
import com.galvirex.dailog.BaseDialog;

public class DialogQuestion extends BaseDialog implements View.OnClickListener {

    private final String mServiceRate;
    private AppCompatTextView tvKonw;
    private AppCompatTextView tvServerMoney;

    public DialogQuestion(Context context, String serviceRate) {
        super(context);
        mServiceRate = serviceRate;
    }

    @Override
    protected void onCreateView() {
        tvKonw = (AppCompatTextView) findViewById(R.id.tv_konw);
        tvServerMoney = (AppCompatTextView) findViewById(R.id.tv_server_money);
        // Appends a percent sign to the given text: "5" shows "5%", and a null rate shows "null%".
        tvServerMoney.setText(mServiceRate+"%");
        tvKonw.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_calculate;
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        // tv_konw is the only view given this listener, so every click closes the dialog.
        switch (view.getId()) {
            case R.id.tv_konw:
                dismiss();
                break;
        }
    }
}
