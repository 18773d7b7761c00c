/*
 * Shows a screen that hosts the developer list fragment, configured from the launching intent, and
 * provides a static launcher that records a search event before starting the screen.
 */
package com.galvirex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.GalvirexFragment;
import com.galvirex.track.Tracker;

/**
 * Hosts a GalvirexFragment with its filters shown, created fresh in every onCreate.
 */
public class DevelopersActivity extends BaseSwipeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developers);
        final GalvirexFragment galvirexFragment = new GalvirexFragment();
        galvirexFragment.showFiltersll(true);
        galvirexFragment.setLazy(false);
        // Near mode comes from the searchnear extra and is off when the extra is missing.
        galvirexFragment.setSetNearType(getIntent().getBooleanExtra("searchnear", false));
        // When the fragment asks to move to another page, this host responds by calling all() on
        // the same fragment.
        galvirexFragment.setToOtherPage(new GalvirexFragment.ToOtherPage() {
            @Override
            public void toOtherPage() {
                galvirexFragment.all();
            }
        });
        // replace removes any fragment already in ll_content, so a recreated activity ends up
        // holding only this new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_content, galvirexFragment).commit();
    }

    /**
     * Records the programmer-search event, then starts this screen with the keyword and near flag
     * as extras. onCreate itself reads only searchnear.
     */
    public static void toSearchDevelopActivity(Context context, String keyword, boolean isSetNear) {
        Tracker.trackEvent("programmer-search");
        Intent intent = new Intent(context, DevelopersActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("searchnear", isSetNear);
        context.startActivity(intent);
    }
}
