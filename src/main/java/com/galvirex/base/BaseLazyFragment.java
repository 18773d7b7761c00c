/*
 * Fragment whose onCreateView returns an empty FrameLayout. In onViewCreated, the subclass's real
 * view is inflated into that container once, bound with ButterKnife and announced through
 * onRealViewCreated. lazyFetchData runs at most once per view lifetime: it needs a true visible
 * hint and an existing real view, and the flag resets in onDestroyView. Start and resume hooks run
 * only after the real view exists.
 */
package com.galvirex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseLazyFragment extends BaseFragment {

    private boolean mLazy = true;

    private FrameLayout mRootView;

    protected boolean mIsRealViewCreated = false;

    protected void onStartLazy() {

    }

    public void onResumeLazy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Once the real view exists, the same container is returned again on later view creations,
        // so the real view is kept and not rebuilt.
        if (!mIsRealViewCreated) {
            mRootView = new FrameLayout(inflater.getContext());
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addRealViewIfNeeded();
    }

    private void addRealViewIfNeeded() {
        // Skips when there is no container or it is already filled.
        if (mRootView == null || mIsRealViewCreated) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mRootView.getContext());
        View view = onCreateRealView(inflater, mRootView);
        mRootView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        mIsRealViewCreated = true;
        onRealViewCreated();
    }

    protected void onRealViewCreated() {

    }

    protected abstract View onCreateRealView(LayoutInflater inflater, ViewGroup container);


    private boolean mIsVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The superclass call keeps BaseFragment's page tracking; this field is a separate copy of
        // the visibility value.
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Only this method triggers the fetch, so data is fetched by a visible-hint call made
            // after the real view exists.
            lazyFetchDataIfPrepared();
        }
    }

    public boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRealViewCreated()) {
            onStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRealViewCreated()) {
            onResumeLazy();
        }

    }

    private boolean hasFetchData;

    private void lazyFetchDataIfPrepared() {
        if (getUserVisibleHint() && !hasFetchData && mIsRealViewCreated) {
            // The flag is set before the call so later visible hints do not fetch again.
            hasFetchData = true;
            lazyFetchData();
        }
    }

    public void setLazy(boolean lazy) {
        mLazy = lazy;
    }

    public boolean isRealViewCreated() {
        return mIsRealViewCreated;
    }

    protected void lazyFetchData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the fetch run again after the view is recreated;
        // mIsRealViewCreated is not reset.
        hasFetchData = false;
    }

    public FrameLayout getmRootView() {
        return mRootView;
    }
}
