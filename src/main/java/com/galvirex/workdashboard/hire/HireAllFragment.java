/*
 * Lists all hires: getRole returns null and the tab index is negative, so the base fragment's
 * requests carry only the page number.
 */
package com.galvirex.workdashboard.hire;

import android.widget.AdapterView;

/**
 * 全部
 */
public class HireAllFragment extends BaseHireListFragment implements AdapterView.OnItemClickListener {

    @Override
    protected String getEmptyTip() {
        return "暂无雇佣";
    }

    @Override
    protected String getRole() {
        return null;
    }

    @Override
    protected int getTabIndex() {
        return -1;
    }
}
