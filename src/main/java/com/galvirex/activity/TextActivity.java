/*
 * Shows the string passed in the "text" intent extra in a single TextView; if the extra is
 * missing, the TextView shows nothing.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galvirex.R;

public class TextActivity extends BaseSwipeActivity {

    private TextView textViewDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textViewDesc = (TextView) findViewById(R.id.tv_desc);
        textViewDesc.setText(getIntent().getStringExtra("text"));
    }
}
