/*
 * Base built on the library lazy fragment that adds EventBus registration, ButterKnife binding of
 * the view passed to onInitCreate, a cached activity and one reusable loading dialog. Registration
 * in onInitCreate is paired with unregistration in onDestroyView, both guarded by isRegisterEvent.
 * The visibility hooks are empty overrides.
 */
package com.galvirex.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class FragmentCommon extends com.fast.library.view.BaseLazyFragment {

    private LoadingDialog mLoadingDialog;
    protected Activity mActivity;

    @Override
    protected void onInitCreate(Bundle savedInstanceState, View view) {
        if (isRegisterEvent()) {
            // EventBus throws when a registered class declares no @Subscribe method, so subclasses
            // returning true from isRegisterEvent need one.
            EventBus.getDefault().register(this);
        }
        // Null until onInitCreate runs; activity() returns this cached value.
        mActivity = getActivity();
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // Hides a visible dialog and drops it, so a recreated view builds a new one.
        if (mLoadingDialog != null) {
            dismissLoading();
            mLoadingDialog = null;
        }
    }

    public boolean isRegisterEvent() {
        return false;
    }

    protected final Activity activity() {
        return mActivity;
    }

    public void showLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Hides the dialog if it is already visible, then shows it again with the new cancel
        // settings.
        dismissLoading();
        mLoadingDialog.show();
    }

    public void showLoading() {
        showLoading(true, true);
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
