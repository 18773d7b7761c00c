/*
 * Shows a project description in an editable field and hands the edited text back to the caller.
 * onCreate fills the field from the pro_description extra. The change menu item returns the text
 * under that same key with RESULT_OK and closes the screen.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.galvirex.R;

/**
 * 项目描述页面
 */
public class ProjectDescriptionActivity extends BaseSwipeActivity {
    private EditText textViewDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);

        textViewDesc = findViewById(R.id.tv_desc);

        String desc = getIntent().getStringExtra("pro_description");
        // A missing or empty extra leaves the field blank instead of setting null text.
        if (!TextUtils.isEmpty(desc)) {
            textViewDesc.setText(desc);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_project_description, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_change) {
            String str = textViewDesc.getText().toString();
            // Empty text is ignored: the event is consumed, no result is set and the screen stays
            // open.
            if (TextUtils.isEmpty(str)) {
                return true;
            }

            Intent intent = new Intent();
            intent.putExtra("pro_description", str);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
