/*
 * Presents a full-screen popup where the user types an SMS verification code and can ask for it
 * again. The split input field stores the code and enables the login button only once input is
 * finished; any later edit disables the button until input finishes again. Login passes the stored
 * code to the listener, and resend taps call reSendCode. startDownTimer locks the resend text for
 * a 60-second countdown, which canSendCode reports. stopDownTimer cancels the countdown and closes
 * the window.
 */
package com.galvirex.pupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.view.OnInputListener;
import com.galvirex.view.SplitEditTextView;
import com.galvirex.view.downtime.CoolDownTimer;
import com.galvirex.view.downtime.CoolDownTimerListener;

/**
 * 验证码弹窗
 */
public class VerifyCodeWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = "NewCityPupWindow";

    private View btLogin;
    private TextView tvCode, phonetv;
    private OnSelecterListener onSelecterListener;
    private Activity mContext;
    private CoolDownTimer mDownTimer;
    /**
     * Last finished code. It stays empty until onInputFinished fires, and login refuses to proceed
     * while it is empty.
     */
    private String code = "";

    public VerifyCodeWindow(final Activity ctx,OnSelecterListener onSelecterListener) {
        super(ctx);
        this.mContext = ctx;
        this.onSelecterListener=onSelecterListener;
        View view = LayoutInflater.from(ctx).inflate(R.layout.activity_verify_code, null);
        setContentView(view);
        iniView(view);
        initBody();
    }

    private void iniView(View view){
        tvCode=view.findViewById(R.id.tvCode);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No countdown check here. During the countdown this view is disabled, and Android
                // delivers no clicks to a disabled view.
                onSelecterListener.reSendCode();
            }
        });
        view.findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btLogin=view.findViewById(R.id.btn_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.toast("请输入验证码");
                    return;
                }
                onSelecterListener.getCode(code);
            }
        });
        phonetv=view.findViewById(R.id.phonetv);
        SplitEditTextView splitEditTextView = view.findViewById(R.id.splitEdit);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String text) {
                btLogin.setEnabled(true);
                code=text;
            }

            @Override
                public void onInputChanged(String text) {
                super.onInputChanged(text);
                 // The old code is kept in the field, but the disabled button keeps it from being
                 // sent until input finishes again.
                 btLogin.setEnabled(false);
            }
        });
    }

    /**
     * 设置
     * @param phone
     */
    public void setPhonetv(String phone){
        phonetv.setText("已向你的手机"+phone+"发送短信");
    }
    /**
     * Reads the resend view's enabled flag, which startDownTimer clears and the timer's onFinish
     * restores.
     */
    public boolean canSendCode(){
        return tvCode.isEnabled();
    }

    /**
     * 启动倒计时60秒
     */
    @SuppressLint("SetTextI18n")
    public void startDownTimer(){
        tvCode.setClickable(false);
        tvCode.setEnabled(false);

        // Any running timer is stopped before a new one is made, so two timers never write the
        // countdown text at the same time.
        if (mDownTimer != null) {
            mDownTimer.stopDown();
        }

        mDownTimer = new CoolDownTimer();
        mDownTimer.setListener(new CoolDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division, so 45999 ms left displays as 45.
                tvCode.setText("重新发送（" + millisUntilFinished / 1000 + "秒）");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        });
        // 60 * 1000L gives 60000 ms as a long.
        mDownTimer.startDown(60 * 1000L);
    }
    /**
     * 设置window相关参数
     */
    private void initBody() {
        // Sized to the full display, so the window covers the whole screen.
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels);

        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_left_right);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }


    public void stopDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.stopDown();
            // Set to null so that a later startDownTimer builds a fresh timer. The window is
            // dismissed even when no timer exists.
            mDownTimer = null;
        }

        dismiss();
    }

    public interface OnSelecterListener {
        /**
         * Called by the login button with the entered, non-empty code.
         */
        void getCode(String cityId);

         void reSendCode();
    }

}
