/*
 * Lists hires for the company role: each request sends role=company with the page, and no tab
 * because the index is negative.
 */
package com.galvirex.workdashboard.hire;

import android.widget.AdapterView;

/**
 * 我雇佣的
 */
public class MeHireFragment extends BaseHireListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无我雇佣的";
    }

    @Override
    protected String getRole() {
        return "company";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }
}
