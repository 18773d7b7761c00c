/*
 * Screen that only inflates activity_browseuserlist on top of BaseActionActivity and adds no
 * behaviour of its own.
 */
package com.galvirex.solutions;

import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;

public class BrowseUserListActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browseuserlist);
    }
}
