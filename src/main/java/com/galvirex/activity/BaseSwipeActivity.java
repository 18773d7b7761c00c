/*
 * Extends BaseActivity with a second EventBus switch, a swipe-back switch that feeds canSwipeBack,
 * toast and retry-dialog helpers, alias methods for the progress dialog, and status bar colouring.
 * setSetting combines setSystemColor and setAndroidNativeLightStatusBar to give a light status bar
 * with dark icons.
 */
package com.galvirex.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseActivity 加上状态栏设置、提示和另一组开关名（isEventBusEnabled 注册 EventBus，isSwipeBackEnabled 右滑返回）。
 */
public class BaseSwipeActivity extends BaseActivity {

    /**
     * 空的根布局，子类可以先把它设为内容再往里填布局。
     */
    protected ViewGroup mRootView;

    /**
     * 第三方登录时暂存的微信授权码。
     */
    protected String weixin_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created empty and not attached to the window; a subclass decides whether to use it as
        // content.
        mRootView = new FrameLayout(this);
        // Runs after BaseActivity.onCreate, which may already have registered through
        // isRegisterEvent. The isRegistered check prevents a second registration, and
        // BaseActivity.onDestroy unregisters either way.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean canSwipeBack() {
        return isSwipeBackEnabled();
    }

    protected void refreshStatus() {
    }

    public void showMsg(String msg) {
        ToastHelper.toast(msg);
    }

    public void dismissProgressDialog() {
        hideProgressDialog();
    }

    /**
     * 加载失败提示：“重试”执行 retry，“取消”关闭本页。
     */
    public void showRetry(String message, final Runnable retry) {
        if (isFinishing()) {
            return;
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(this, R.style.AppTheme_Dialog)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重试", (dialog, which) -> {
                    dialog.dismiss();
                    // retry must not be null; it runs after the dialog is dismissed, so it may
                    // show a new retry dialog.
                    retry.run();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * 本包页面（AuthActivity）用的别名。不设为 protected/public：其他包的子类（DownloadProgressActivity）
     * 有自己的 private showProgress()，包内可见的方法不会被它们继承。
     */
    void showProgress() {
        showProgressDialog();
    }

    void hideProgress() {
        hideProgressDialog();
    }

    /**
     * 用户可以关掉的加载提示框，关掉时调用 closeProcessDialog。squareDialog 为方形样式，应用中均不使用。
     */
    public void showCloseProgressDialog(boolean squareDialog) {
        showProgressDialog(null, true);
    }

    // ************************** 状态栏 **************************

    /**
     * 设置状态栏颜色；hasActionBar 为 true 时标题栏也用同一颜色，浅色除外：主题的白色标题和图标在浅色上看不见。
     */
    protected void setSystemColor(int color, boolean hasActionBar) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        // calculateLuminance ranges from 0 for black to 1 for white: white at 1.0 leaves the
        // action bar unchanged, while black at 0 is applied.
        if (hasActionBar && getSupportActionBar() != null && ColorUtils.calculateLuminance(color) < 0.5) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    /**
     * dark 为 true 时状态栏文字和图标为深色，用于浅色状态栏。
     */
    protected void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // Reads the current flags so only the light-status-bar bit changes and the other bits are
        // kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏设为给定颜色（如 "#FFFFFF"），配深色图标。
     */
    protected void setSetting(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; false
        // leaves the action bar colour alone.
        setSystemColor(Color.parseColor(color), false);
        setAndroidNativeLightStatusBar(true);
    }
}
