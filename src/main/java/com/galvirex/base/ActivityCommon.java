/*
 * Base activity that wraps subclass screens with optional event-bus registration, ButterKnife
 * binding, one reusable loading dialog and an optional shared toolbar. Subclasses opt in by
 * overriding hook methods that return false, 0 or null by default. setContentView reads the
 * toolbar hooks when the layout is set, so overrides must already return their final values by
 * then. onInitCreate registers and binds, and onDestroy unregisters and releases the dialog.
 */
package com.galvirex.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.caltabex.event.EventUtils;
import com.caltabex.helper.ToolbarHelper;
import com.fast.library.BaseActivity;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.fast.mvp.presenter.MvpPresenter;
import com.galvirex.R;

public abstract class ActivityCommon<Presenter extends MvpPresenter> extends BaseActivity<Presenter> {

    /**
     * Set only when showToolbar() is true; otherwise it stays null.
     */
    protected Toolbar mToolbar;

    private ToolbarHelper mToolbarHelper;

    /**
     * Created on the first showLoading call and dropped in onDestroy, so all loading calls share
     * one dialog.
     */
    private LoadingDialog mLoadingDialog;

    public abstract void onLoadFinished(Loader loader, Object data);

    protected ActivityCommon getActivityCommon() {
        return this;
    }

    @Override
    public void onInitCreate(Bundle savedInstanceState) {
        // The same hook decides registration here and unregistration in onDestroy, so it should
        // return a constant value or the two calls will not match.
        if (isRegisterEventBus()) {
            EventUtils.registerEventBus(this);
        }
        // ButterKnife looks up annotated views in the current content view, so it binds only views
        // that are already set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus())
            EventUtils.unRegisterEventBus(this);
        super.onDestroy();
        // After the superclass finishes, a visible dialog is hidden and the reference cleared; a
        // later showLoading would build a new one.
        if (mLoadingDialog != null) {
            dismissLoading();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home or up item finishes the activity; every other item falls through
            // to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Hides the dialog if it is already visible, then shows it again with the cancel settings
        // just applied.
        dismissLoading();
        mLoadingDialog.show();
    }

    public void showLoading() {
        // Default: both the back key and a touch outside close the dialog.
        showLoading(true, true);
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a toolbar, ToolbarHelper wraps the layout, and the wrapped view goes to the View
        // overload of setContentView rather than back into this int overload. The toolbar is then
        // styled from the hooks.
        if (showToolbar()) {
            mToolbarHelper = new ToolbarHelper(this, layoutResID);
            mToolbar = mToolbarHelper.getToolbar();
            setContentView(mToolbarHelper.getView());
            customToolbar(mToolbar);
        } else {
            super.setContentView(layoutResID);
        }
    }

    // **************************  Toolbar  **********************************************************

    // 是否使用公用标题栏
    public boolean showToolbar() {
        return false;
    }

    /**
     * Title hooks: a resource id above 0 is applied first, then a non-empty string, so the string
     * wins when both are set.
     */
    public int setToolbarTitleRes() {
        return 0;
    }

    public String setToolbarTitleStr() {
        return null;
    }

    public boolean showToolbarBack() {
        return false;
    }

    /**
     * Returning null makes the back icon call onBackPressed instead.
     */
    protected View.OnClickListener setNavigationOnClickListener() {
        return null;
    }

    /**
     * 0 means no menu; any other value is inflated into the toolbar.
     */
    protected int setMenu() {
        return 0;
    }

    protected void onMenuItemClickListener(MenuItem item) {
    }

    protected int setToolbarView() {
        return 0;
    }

    protected void onCustomToolbar(Toolbar toolbar) {
    }

    private void customToolbar(Toolbar toolbar) {
        // Order: white title, 10dp elevation, titles, custom view inflated into the toolbar, back
        // icon, then menu. onCustomToolbar runs last so a subclass can change any of these.
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setElevation(UIUtils.dip2px(10.0F));
        if (setToolbarTitleRes() > 0) {
            toolbar.setTitle(setToolbarTitleRes());
        }
        if (!StringUtils.isEmpty(setToolbarTitleStr())) {
            toolbar.setTitle(setToolbarTitleStr());
        }
        if (setToolbarView() != 0) {
            getLayoutInflater().inflate(setToolbarView(), toolbar);
        }

        if (showToolbarBack()) {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The hook is read on every click, so a subclass may return a different
                    // listener over time.
                    View.OnClickListener navigationListener = setNavigationOnClickListener();
                    if (navigationListener != null) {
                        navigationListener.onClick(view);
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
        if (setMenu() != 0) {
            toolbar.inflateMenu(setMenu());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onMenuItemClickListener(item);
                    // Every menu click is reported as consumed, even when the hook ignores it.
                    return true;
                }
            });
        }
        onCustomToolbar(toolbar);
    }
}
