/*
 * Lets the user type a foreign district and returns it to the caller. The "完成" action trims the
 * text. If the text is empty, it shows a toast and keeps the screen open. Otherwise it sets
 * RESULT_OK with the text under "district_op_name" and finishes.
 */
package com.galvirex.district.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;

/**
 * 所在城市选"其他"时填写国外的地区，以 extra "district_op_name" 返回 RESULT_OK。
 */
public class EditForeignDistrictActivity extends BaseActionActivity {

    /**
     * The id used to recognise the done action in onOptionsItemSelected.
     */
    private static final int MENU_DONE = Menu.FIRST + 1;

    private EditText mEtDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_foreign_district);
        setTitle("国外地区");
        mEtDistrict = findViewById(R.id.et_district);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            // Trimming first makes spaces-only input count as empty, e.g. "  " becomes "" and is
            // rejected.
            String district = mEtDistrict.getText().toString().trim();
            if (TextUtils.isEmpty(district)) {
                ToastHelper.toast("请输入所在地区");
                // Returning true marks the item as handled while the screen stays open for input.
                return true;
            }
            Intent data = new Intent();
            data.putExtra("district_op_name", district);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        // Any other item, such as the home button, goes to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
