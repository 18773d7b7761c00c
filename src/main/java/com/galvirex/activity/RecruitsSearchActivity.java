/*
 * Opens RecruitsTabFragment in its search mode, full screen without the action bar. Callers use
 * toSearchDevelopActivity to put a keyword and a work type into the intent. The fragment reads
 * those extras, together with IMMEDIATELY, from this activity.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.home.RecruitsTabFragment;

/**
 * 搜索招聘需求：RecruitsTabFragment 的搜索模式。它从本页的 intent 读 "KEYWORD"、SEARCHTYPE 和 IMMEDIATELY。
 */
public class RecruitsSearchActivity extends BaseSwipeActivity {

    /**
     * 工作方式（int），非 0 时按它筛选并立即搜索。
     */
    public static final String SEARCHTYPE = "searchtype";
    /**
     * 为 true（默认）时带关键字立即搜索。
     */
    public static final String IMMEDIATELY = "immediately";
    public static final String KEYWORD = "KEYWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden, and the fragment's own title bar is also turned off below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_recruits_search);
        if (savedInstanceState == null) {
            RecruitsTabFragment fragment = new RecruitsTabFragment();
            // All three settings are applied before the fragment is added, and only on first
            // creation.
            fragment.setLazy(false);
            fragment.setShowTitleBar(false);
            fragment.setShowSearch();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commit();
        }
    }

    /**
     * IMMEDIATELY is not set here, so its default of true applies. A searchType of 0 means no
     * work-type filter.
     */
    public static void toSearchDevelopActivity(Activity activity, String keyword, int searchType) {
        Intent intent = new Intent(activity, RecruitsSearchActivity.class);
        intent.putExtra(KEYWORD, keyword);
        intent.putExtra(SEARCHTYPE, searchType);
        activity.startActivity(intent);
    }
}
