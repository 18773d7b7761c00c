/*
 * Builds the home-page URL from an int type extra and hands it to the inherited web screen. It
 * also adds the same publish menu item that opens FastPublishActivity.
 */
package com.galvirex.home.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;

/**
 * 根据 extra_str_url_type 展示对应类型的服务概况页面
 */
public class ServiceOverviewActivity extends WebActivity {
    /**
     * Read with getIntExtra, so callers must put an int value under this key.
     */
    public static final String EXTRA_STR_URL_TYPE = "extra_str_url_type";
    /**
     * Each TYPE_ value is appended unchanged as the "type" query parameter.
     */
    public static final int TYPE_XQSL = 1;
    public static final int TYPE_ZBXM = 2;
    public static final int TYPE_YD = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra falls back to TYPE_XQSL. For example, a type of 3 gives HOME_PAGE's uri
        // followed by "?type=3".
        int type = intent.getIntExtra(EXTRA_STR_URL_TYPE, TYPE_XQSL);
        intent.putExtra("url", Uris.HOME_PAGE.getUri() + "?type=" + type);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_develop, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_publish) {
            // Unlike PublishRequirementActivity, there is no early return here, so
            // super.onOptionsItemSelected still runs after the publish screen is started.
            startActivity(new Intent(this, FastPublishActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isCustomOptionsMenu() {
        return true;
    }
}
