/*
 * Shows the verification-code layout and adds no behaviour beyond BaseActivity.
 */
package com.galvirex.activity;

import android.os.Bundle;

import com.galvirex.R;

public class VerifiCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
    }

}
