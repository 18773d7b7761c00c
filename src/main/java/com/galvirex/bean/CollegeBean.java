/*
 * Adapts a list of any element type to the XBanner BaseBannerInfo interface, copying the list once
 * in the constructor.
 */
package com.galvirex.bean;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class CollegeBean<T> implements BaseBannerInfo {

    private List<T> mList = new ArrayList<>();

    public CollegeBean(List<T> list) {
        mList.clear();
        // A null list throws NullPointerException here.
        mList.addAll(list);
    }

    @Override
    public List<T> getXBannerUrl() {
        return mList;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
