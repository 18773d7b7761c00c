/*
 * Opens WebActivity on the tech circle page (Uris.JI_SHU_QUAN) with a fixed title.
 */
package com.galvirex.jsq;

import android.os.Bundle;

import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;

/**
 * 技术圈首页网页（Uris.JI_SHU_QUAN）。
 */
public class SnsActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are set before super.onCreate so they are already in the intent when the
        // parent's setup runs.
        getIntent().putExtra("url", Uris.JI_SHU_QUAN.getUri());
        getIntent().putExtra("title", "技术圈");
        super.onCreate(savedInstanceState);
    }
}
