/*
 * Employment list page that requests postings with status code 2.
 */
package com.galvirex.employment.worktab;

/**
 * 招聘管理
 * 审核中
 */
public class VerifyingListFragment extends BaseEmployListFragment {

    @Override
    protected int getStatus() {
        return 2;
    }

}
