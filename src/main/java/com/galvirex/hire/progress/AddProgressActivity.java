/*
 * Lets the user write a progress note with attachments for a hire and submit it. The hire arrives
 * as JSON in the launching intent, which startForResult builds. onCreate decodes it, embeds an
 * attachments fragment and creates the presenter. The submit menu action checks the trimmed text,
 * then passes the hire, the text and the attachments to the presenter. The presenter reports back
 * through the view methods, and on success the screen returns RESULT_OK and closes.
 */
package com.galvirex.hire.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.Hire;

public class AddProgressActivity extends BaseSwipeActivity implements AddProgressView {

    /**
     * Shared key: startForResult writes the hire under it and onCreate reads it back, so both must
     * use the same value.
     */
    private static final String EXTRA_OBJ_HIRE = "hire";

    EditText mEtContent;

    private Hire mHire;
    private AttachmentsFragment mAttachmentsFragment;
    private AddProgressPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hire_progress);
        // Binding must come after setContentView, because the binder looks up et_content in the
        // inflated layout.
        ButterKnife.bind(this);

        // Decodes the hire that startForResult serialized; Gson returns null for a null string, so
        // a launch without this extra leaves mHire null.
        mHire = new Gson().fromJson(getIntent().getStringExtra(EXTRA_OBJ_HIRE), Hire.class);

        mAttachmentsFragment = new AttachmentsFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment)
                .commit();

        // The presenter calls back into this activity through AddProgressView, so this screen must
        // implement every callback.
        mPresenter = new AddProgressPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_hire_progress, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            onSubmit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSubmit() {
        // Whitespace-only input counts as empty: "  " trims to "", is rejected here, and no upload
        // starts.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            ToastHelper.showToash("请输入进度内容");
            return;
        }

        // Sends the same trimmed text that passed the check, together with the fragment's current
        // attachment list.
        mPresenter.submit(mHire, mEtContent.getText().toString().trim(), mAttachmentsFragment.getAttachments());
    }

    @Override
    public void showMsg(String msg) {
        ToastHelper.showToash(msg);
    }

    @Override
    public void onSubmitSuccess() {
        ToastHelper.showToash("进度更新成功");
        // Gives the launching fragment RESULT_OK with its request code in onActivityResult before
        // the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Serializes the hire to JSON so it travels as a string extra; starting through the fragment
     * delivers the result to that fragment.
     */
    public static void startForResult(Fragment fragment, Hire hire, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AddProgressActivity.class);
        intent.putExtra(EXTRA_OBJ_HIRE, new Gson().toJson(hire));
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
