/*
 * Opens the Uris.SERVICE_TYPE page in the inherited web screen and adds an options menu whose
 * publish item launches FastPublishActivity.
 */
package com.galvirex.home.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;

public class PublishRequirementActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The url extra is written to the intent before super.onCreate runs, so WebActivity's
        // onCreate already finds it there.
        getIntent().putExtra("url", Uris.SERVICE_TYPE);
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
            startActivity(new Intent(this, FastPublishActivity.class));
            // Returning true consumes the publish item, so super.onOptionsItemSelected is not
            // called for it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isCustomOptionsMenu() {
        return true;
    }
}
