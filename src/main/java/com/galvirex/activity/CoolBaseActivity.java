/*
 * Base screen that builds a title bar in code (back icon, centred title, right text button) and
 * places each page layout below it. onCreate builds the bar, so subclasses must call
 * super.onCreate before setContentLayout or any title setter, since these write into the bar's
 * views. It registers the screen on the default EventBus only when the subclass declares
 * @Subscribe methods, and unregisters it in onDestroy. It also hides the soft keyboard on taps
 * outside the focused input and keeps one reusable progress dialog.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cjoe.utils.ToastHelper;
import com.galvirex.net.result.BaseResulty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 带公用标题栏（左侧返回、中间标题、右侧文字按钮）的页面基类。
 * setContentLayout 把页面布局放在标题栏下方；子类自己绑定 ButterKnife。
 * 子类声明了 @Subscribe 方法时自动注册 EventBus。
 */
public class CoolBaseActivity extends AppCompatActivity {

    /**
     * 标题栏
     */
    protected LinearLayout linear_public;
    /**
     * 标题栏左侧返回按钮
     */
    protected ImageView mTopLeft;
    private TextView mTopTitle;
    private TextView mTvRight;

    /**
     * Created by the first showProgressDialog and reused after that; null until then.
     */
    private ProgressMessageDialog mDialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // EventBus.register throws for a class with no @Subscribe methods, hence the reflection
        // check. isRegistered stops a subclass that registered itself from being registered twice.
        if (hasSubscriberMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * 点在输入框以外时收起软键盘；子类可改写 shouldHideKeyboard 决定何时收起。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so a drag does not keep hiding the
        // keyboard. The event always goes on to super, so the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (shouldHideKeyboard(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // focus is non-null here, because shouldHideKeyboard returns false for anything
                // that is not an EditText, including null.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // A tap counts as outside when it falls beyond the field's bounds in the window; the edges
        // count as inside. For a field at (100, 200) sized 300×80, a tap at (150, 250) keeps the
        // keyboard and a tap at (50, 250) hides it.
        return event.getX() < location[0] || event.getX() > location[0] + v.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + v.getHeight();
    }

    private boolean hasSubscriberMethod() {
        // Walks from the runtime class up to, but not into, this class; getDeclaredMethods also
        // finds private methods. A plain CoolBaseActivity skips the loop and gets false.
        for (Class<?> c = getClass(); c != CoolBaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initTitleBar() {
        float density = getResources().getDisplayMetrics().density;
        // 12dp in pixels, e.g. 36 px at density 3, where the 48dp back button becomes 144 px
        // square.
        int padding = (int) (12 * density);

        linear_public = new LinearLayout(this);
        linear_public.setOrientation(LinearLayout.HORIZONTAL);
        linear_public.setGravity(Gravity.CENTER_VERTICAL);
        linear_public.setBackgroundColor(Color.WHITE);

        mTopLeft = new ImageView(this);
        mTopLeft.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mTopLeft.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
        mTopLeft.setPadding(padding, padding, padding, padding);
        mTopLeft.setOnClickListener(this::onClickLeft);
        linear_public.addView(mTopLeft, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));

        mTopTitle = new TextView(this);
        mTopTitle.setGravity(Gravity.CENTER);
        mTopTitle.setSingleLine(true);
        mTopTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTopTitle.setTextColor(Color.parseColor("#333333"));
        mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Zero width with weight 1 gives the title all the room between the buttons; a long title
        // ends in an ellipsis.
        linear_public.addView(mTopTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mTvRight = new TextView(this);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setMinWidth((int) (48 * density));
        mTvRight.setPadding(padding, 0, padding, 0);
        mTvRight.setTextColor(Color.parseColor("#333333"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when a
        // screen shows the button.
        mTvRight.setVisibility(View.INVISIBLE);
        mTvRight.setOnClickListener(this::onRightClick);
        linear_public.addView(mTvRight, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 页面布局放在公用标题栏下方，系统标题栏隐藏。
     */
    public void setContentLayout(int layoutResID) {
        setContentWithTitleBar(layoutResID, true);
    }

    /**
     * 页面布局自带标题，公用标题栏不显示。
     */
    public void setContentLayoutWithoutOrginalTitle(int layoutResID) {
        setContentWithTitleBar(layoutResID, false);
    }

    public void setContentWithToolbar(int layoutResID) {
        setContentLayout(layoutResID);
    }

    public void setContentWithoutToolbar(int layoutResID) {
        setContentLayoutWithoutOrginalTitle(layoutResID);
    }

    private void setContentWithTitleBar(int layoutResID, boolean showTitleBar) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bar is created once per screen. Detaching it first lets a second setContent call
        // reuse it, since a view can have only one parent.
        if (linear_public.getParent() != null) {
            ((ViewGroup) linear_public.getParent()).removeView(linear_public);
        }
        linear_public.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        root.addView(linear_public, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        FrameLayout content = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, content, true);
        // Height 0 with weight 1 makes the page fill what the 48dp bar leaves; when the bar is
        // GONE, the page takes the whole height.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    // ************************** 标题栏 **************************

    public void setmTopTitle(String title) {
        mTopTitle.setText(title);
    }

    /**
     * Each title alias ends in setmTopTitle, so overriding that one method covers all of them.
     */
    public void setPageTitle(String title) {
        setmTopTitle(title);
    }

    public void setTitleText(String title) {
        setmTopTitle(title);
    }

    public void setToolbarTitle(String title) {
        setmTopTitle(title);
    }

    public void setTvRight(String text) {
        mTvRight.setText(text);
    }

    public void setRightText(String text) {
        setTvRight(text);
    }

    /**
     * 按 View.setVisibility 的取值设置右侧按钮的可见性。
     */
    public void setmTvRightVisible(int visibility) {
        mTvRight.setVisibility(visibility);
    }

    public void setRightMode(int mode) {
        setmTvRightVisible(mode);
    }

    /**
     * 标题栏左侧按钮，默认交给 onBackClick。
     */
    protected void onClickLeft(View view) {
        onBackClick(view);
    }

    protected void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing by default; screens that show the right button override it.
     */
    protected void onRightClick(View view) {
    }

    // ************************** 页面跳转 **************************

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls) {
        startActivity(cls);
    }

    /**
     * False once the screen is finishing or destroyed; network callbacks check it before they
     * touch views.
     */
    public boolean isActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isAlive() {
        return isActivityValid();
    }

    // ************************** 加载提示框 **************************

    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressMessageDialog(this);
        }
        // The same dialog is reused, so a second call while it is showing only changes its text.
        mDialogProgress.setMessage(message);
        mDialogProgress.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so any path may call it.
        if (mDialogProgress != null && mDialogProgress.isShowing()) {
            mDialogProgress.dismiss();
        }
    }

    /**
     * The reply to a save: hides the progress; on status 1 toasts done (if any) and closes the screen
     * with RESULT_OK and data (may be null), otherwise shows the server's message.
     */
    protected void finishWhenSaved(BaseResulty result, String done, Intent data) {
        hideProgressDialog();
        if (result.getStatus() == 1) {
            if (done != null) {
                ToastHelper.toast(done);
            }
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastHelper.toast(result.getInfo());
        }
    }

    public boolean isShowProgressDialog() {
        return mDialogProgress != null && mDialogProgress.isShowing();
    }

    public void showLoading(String message) {
        showProgressDialog(message);
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void dismissLoading() {
        hideProgressDialog();
    }
}
