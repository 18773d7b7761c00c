/*
 * Employment list page that requests postings with status code 3.
 */
package com.galvirex.employment.worktab;

/**
 * 招聘管理
 * 开放中
 */
public class OpenListFragment extends BaseEmployListFragment {

    @Override
    protected int getStatus() {
        return 3;
    }
}
