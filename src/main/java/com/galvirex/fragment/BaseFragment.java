/*
 * Base of the signing steps. Besides building the view, it keeps one lazily created ProgressDialog
 * that showProgress reuses and onDestroyView hides. Each onResume calls resetPageIndex, and event
 * registration follows useEventBus. Subclasses override the hooks; the host calls validateInput,
 * save and onNextStep.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.ui.ContentView;

/**
 * 签约流程各步骤的基类。布局取自类上的 @ContentView，创建视图时依次：onPrepare、读参数（initArguments）、
 * 绑定 ButterKnife、initView。参数 "only_read" 为 true 时是单独打开的编辑页（isEditMode），否则是向导中的一步。
 */
public class BaseFragment extends com.galvirex.base.BaseFragment {

    protected boolean isEditMode;

    private ProgressDialog mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the super call is not used; this method returns the one inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState);
        onPrepare();
        // A fragment created without arguments gets an empty Bundle, so initArguments reads
        // defaults such as only_read = false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        initArguments(args);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        // Without @ContentView the fragment has no view, and ButterKnife and initView are skipped.
        if (contentView == null) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(contentView.value(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed before the view goes, so it is not left over the next
        // screen.
        hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return to this step, not only on first display.
        resetPageIndex();
    }

    @Override
    protected boolean isRegisterEvent() {
        // Subclasses opt in by overriding useEventBus; by default nothing is registered.
        return useEventBus();
    }

    // ************************** 子类可改写 **************************

    protected void onPrepare() {
    }

    protected void initArguments(Bundle bundle) {
        // A subclass that overrides this must call super, or isEditMode stays false.
        isEditMode = bundle.getBoolean("only_read", false);
    }

    /**
     * 页面显示时把向导页码复位到本步。
     */
    protected void resetPageIndex() {
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * 返回 true 时宿主切换步骤也保留本页。
     */
    public boolean keepAlive() {
        return false;
    }

    /**
     * 返回 true 时宿主允许中途退出本步。
     */
    public boolean isCancelable() {
        return false;
    }

    public boolean validateInput() {
        // The default accepts any input; steps override it to check their fields.
        return true;
    }

    public void save() {
    }

    public void onNextStep() {
    }

    // ************************** 提示 **************************

    public Activity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public void showProgress() {
        showProgress(true, false);
    }

    /**
     * The dialog is created on the first call and reused. Each call updates both cancel flags
     * before show. Nothing happens while the fragment has no activity.
     */
    public void showProgress(boolean cancelable, boolean canceledOnTouchOutside) {
        if (getActivity() == null) {
            return;
        }
        if (mProgress == null) {
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("加载中...");
        }
        mProgress.setCancelable(cancelable);
        mProgress.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mProgress.show();
    }

    public void hideProgress() {
        // Does nothing if the dialog was never created or is not showing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showToast(String msg) {
        ToastHelper.toast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showCannotEditTip() {
        showToast("该信息已认证，如需修改请联系客服");
    }
}
