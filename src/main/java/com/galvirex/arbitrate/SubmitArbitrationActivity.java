/*
 * Lets the user write and submit an arbitration for a hire. The static start methods pass the hire
 * as JSON under HIRE_EXTRA, and onCreate decodes it, creates the presenter with this activity as
 * its SubmitArbitrationView and attaches an AttachmentsFragment. The submit menu item checks the
 * text, then hands hire, trimmed text and attachments to ArbitratePresenter. onSubmitSuccess
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.galvirex.arbitrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.helper.ToastHelper;
import com.galvirex.modelv2.Hire;

public class SubmitArbitrationActivity extends BaseSwipeActivity implements SubmitArbitrationView {

    /**
     * Intent extra key shared by both start methods and onCreate; all three must use the same key
     * or onCreate reads null.
     */
    private static final String HIRE_EXTRA = "hire";
    @Bind(R.id.et_content)
    EditText mEtContent;

    private ArbitratePresenter mPresenter;
    private Hire mHire;
    private AttachmentsFragment mAttachmentsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_arbitration);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra(HIRE_EXTRA);
        mHire = new Gson().fromJson(json, Hire.class);
        mPresenter = new ArbitratePresenter(this);
        // After a recreation the fragment manager restores the earlier AttachmentsFragment, so a
        // new one is added only when none is found, which avoids stacking two fragments in
        // fl_attachments.
        mAttachmentsFragment = (AttachmentsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_attachments);
        if (mAttachmentsFragment == null) {
            mAttachmentsFragment = new AttachmentsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_attachments, mAttachmentsFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit_arbitration, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_submit){
            submitIfValid();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    private void submitIfValid() {
        // Empty input shows a toast built from the must_not_be_empty_f format with the
        // arbitrate_content label, and nothing is sent.
        if(TextUtils.isEmpty(mEtContent.getText())){
            ToastHelper.show(getString(R.string.must_not_be_empty_f, getString(R.string.arbitrate_content)));
        }else{
            submitArbitration();
        }
    }

    private void submitArbitration() {
        mPresenter.submit(mHire, mEtContent.getText().toString().trim(), mAttachmentsFragment.getAttachments());
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.show(msg);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("仲裁申请提交成功");
        // RESULT_OK lets the caller of startActivityForResult learn in onActivityResult that the
        // submission went through.
        setResult(RESULT_OK);
        finish();
    }

    public static void start(@NonNull Activity caller, @NonNull Hire hire, int requestCode){
        Intent i = new Intent(caller, SubmitArbitrationActivity.class);
        i.putExtra(HIRE_EXTRA, new Gson().toJson(hire));
        caller.startActivityForResult(i, requestCode);
    }

    /**
     * Fragment overload: the fragment's own startActivityForResult is used so the result comes
     * back to this fragment with the given requestCode.
     */
    public static void start(@NonNull Fragment caller, @NonNull Hire hire, int requestCode){
        Intent i = new Intent(caller.getContext(), SubmitArbitrationActivity.class);
        i.putExtra(HIRE_EXTRA, new Gson().toJson(hire));
        caller.startActivityForResult(i, requestCode);
    }
}
