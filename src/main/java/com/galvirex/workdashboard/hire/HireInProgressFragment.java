/*
 * Lists in-progress hires: there is no role and the tab index is 1, so each request sends tab=1
 * with the page.
 */
package com.galvirex.workdashboard.hire;

import android.widget.AdapterView;

/**
 * 开发中
 */
public class HireInProgressFragment extends BaseHireListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无开发中的";
    }

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }
}
