/*
 * Fragment with a pager tab title; subclasses override getTitle, which returns null here.
 */
package com.galvirex.base;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;

/**
 * 作为带标题的分页页面使用的碎片。
 */
public class BaseTitledFragment extends Fragment {

    /**
     * 分页标签上显示的标题。
     */
    @Nullable
    public String getTitle() {
        return null;
    }
}
