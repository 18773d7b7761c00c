/*
 * Employment list page that requests postings with status code 4.
 */
package com.galvirex.employment.worktab;

/**
 * 招聘管理
 * 停止招聘
 */
public class StopOfferFragment extends BaseEmployListFragment {

    @Override
    protected int getStatus() {
        return 4;
    }
}
