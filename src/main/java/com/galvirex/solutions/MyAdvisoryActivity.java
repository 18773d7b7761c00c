/*
 * Screen that inflates activity_myadvisory and then runs ButterKnife.bind. The bind comes after
 * setContentView so that the layout's views already exist when it runs.
 */
package com.galvirex.solutions;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;

public class MyAdvisoryActivity extends BaseActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myadvisory);
        ButterKnife.bind(this);
    }
}
