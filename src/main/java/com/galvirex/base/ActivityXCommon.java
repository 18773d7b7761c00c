/*
 * ActivityCommon typed to the plain MvpPresenter, with an empty onLoadFinished, so loader results
 * are ignored.
 */
package com.galvirex.base;

import androidx.loader.content.Loader;

import com.fast.mvp.presenter.MvpPresenter;

/**
 * 不带 Presenter 的 ActivityCommon：布局取自 @ContentView，页面自己的初始化写在 onInitStart。
 */
public class ActivityXCommon extends ActivityCommon<MvpPresenter> {

    @Override
    public void onLoadFinished(Loader loader, Object data) {
    }
}
