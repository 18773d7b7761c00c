/*
 * Base class for pages. onCreate and onDestroy register and unregister EventBus, and onDestroy
 * also closes the progress dialog. onResume and onPause keep isResumed, and dispatchTouchEvent
 * watches for an edge swipe before passing events on. The progress dialog is one lazily built
 * instance, reused by every showProgressDialog overload and closed by hideProgressDialog or by a
 * user cancel, which also calls closeProcessDialog.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galvirex.MyApp;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面基类：加载提示框、EventBus 注册（isRegisterEvent）和从屏幕左边缘右滑返回（canSwipeBack）。
 * 子类自己 setContentView、绑定 ButterKnife，并自己调用 initView/initData。
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onDestroy 之后为 true，网络回调据此放弃更新界面。
     */
    protected boolean isDestroy = false;

    /**
     * 在 onResume 与 onPause 之间为 true。
     */
    public boolean isResumed;

    /**
     * Built on first show and reused; the cancel listener is attached once, when the dialog is
     * created.
     */
    private ProgressMessageDialog mDialogProgress;

    /**
     * Down position, and whether the touch began at the left edge, kept between ACTION_DOWN and
     * ACTION_UP.
     */
    private float mSwipeDownX;
    private float mSwipeDownY;
    private boolean mSwipeTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        // isRegistered guards against a second register, since BaseSwipeActivity has its own
        // switch. A page that turns this on needs a @Subscribe method, because EventBus refuses to
        // register objects without one.
        if (isRegisterEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Set first so callbacks arriving during teardown already see the page as destroyed.
        isDestroy = true;
        // Unregisters whenever registered, which also covers registration made by subclasses.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // 仍在显示的对话框会泄漏窗口
        if (mDialogProgress != null && mDialogProgress.isShowing()) {
            mDialogProgress.dismiss();
        }
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow acts like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public android.content.Context getContext() {
        return this;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setData() {
    }

    protected void bindListener() {
    }

    /**
     * 返回 true 时在 onCreate 里注册 EventBus，onDestroy 里注销。
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    /**
     * 返回 true 时从屏幕左边缘向右滑动可关闭页面。
     */
    protected boolean canSwipeBack() {
        return false;
    }

    /**
     * 用户取消加载提示框时调用，子类可在这里取消正在进行的请求。
     */
    protected void closeProcessDialog() {
    }

    // ************************** 加载提示框 **************************

    public void showProgressDialog() {
        showProgressDialog(null, true);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(null, cancelable);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // Nothing is shown for a page that is already closing.
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressMessageDialog(this);
            mDialogProgress.setOnCancelListener(dialog -> {
                hideProgressDialog();
                closeProcessDialog();
            });
        }
        mDialogProgress.setMessage(message);
        mDialogProgress.setCancelable(cancelable);
        // The window layout is adjusted after show(), on the dialog's live window.
        mDialogProgress.show();
        Window window = mDialogProgress.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Half the screen width: 1080 px gives 540 px. While sWidthPix is still 0, the dialog
        // keeps its own width.
        if (MyApp.sWidthPix > 0) {
            params.width = MyApp.sWidthPix / 2;
        }
        window.setAttributes(params);
    }

    public void hideProgressDialog() {
        if (mDialogProgress != null && mDialogProgress.isShowing()) {
            mDialogProgress.dismiss();
        }
    }

    public boolean isShowProgressDialog() {
        return mDialogProgress != null && mDialogProgress.isShowing();
    }

    // ************************** 右滑返回 **************************

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canSwipeBack()) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 只有从左边缘开始的滑动才算返回手势
                    mSwipeTracking = ev.getX() < 24 * density;
                    mSwipeDownX = ev.getX();
                    mSwipeDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - mSwipeDownX;
                    float dy = Math.abs(ev.getY() - mSwipeDownY);
                    boolean swiped = mSwipeTracking
                            && dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > 2 * dy;
                    mSwipeTracking = false;
                    if (swiped) {
                        onBackPressed();
                        // The up event is consumed, so views under the finger do not receive it.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwipeTracking = false;
                    break;
                default:
                    break;
            }
        }
        // Every other event, and every event when swiping is off, still reaches the views.
        return super.dispatchTouchEvent(ev);
    }
}
