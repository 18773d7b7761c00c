/*
 * Lists hires for the developer role: each request sends role=developer with the page, and no tab
 * because the index is negative.
 */
package com.galvirex.workdashboard.hire;

import android.widget.AdapterView;

/**
 * 雇佣我的
 */
public class MeHireDevFragment extends BaseHireListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无雇佣我的";
    }


    @Override
    protected String getRole() {
        return "developer";
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }
}
