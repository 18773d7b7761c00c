/*
 * Builds the fragment's view through the subclass's inflateContent, binds ButterKnife fields to
 * it, and then calls setupPager.
 */
package com.galvirex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 子类在 inflateContent 中提供布局；视图创建后绑定 ButterKnife，再调用 setupPager。
 */
public abstract class BaseContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateContent(inflater, container);
        ButterKnife.bind(this, view);
        // Runs after binding so it can use the bound views; getView() is still null here because
        // onCreateView has not yet returned.
        setupPager();
        return view;
    }

    protected abstract View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    protected void setupPager() {
    }
}
