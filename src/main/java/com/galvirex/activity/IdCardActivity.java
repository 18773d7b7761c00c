/*
 * Collects a real name and an 18-character ID number, checks them locally and submits them for
 * real-name verification. submit builds the request with RequestBuilder and shows a progress
 * dialog. On success the callback hands the result to finishWhenSaved along with an intent
 * carrying the name back to the caller; on failure it only hides the dialog.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 填写真实姓名和身份证号并提交实名审核；成功后以 extra "realname" 返回 RESULT_OK。
 */
public class IdCardActivity extends CoolBaseActivity {

    private EditText mEtRealname;
    private EditText mEtIdCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_id_card);
        setmTopTitle("身份证信息");
        mEtRealname = findViewById(R.id.et_realname);
        mEtIdCardNo = findViewById(R.id.et_id_card_no);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Declared final so the callback can put the trimmed name into the result intent.
        final String realname = mEtRealname.getText().toString().trim();
        String idCardNo = mEtIdCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            ToastHelper.toast("请输入真实姓名");
            return;
        }
        // Only the length after trimming is checked, so any 18 characters pass this step.
        if (idCardNo.length() != 18) {
            ToastHelper.toast("请输入18位身份证号码");
            return;
        }
        RequestBuilder builder = new RequestBuilder()
                .put("realname", realname)
                .put("id_card_no", idCardNo);
        showProgressDialog("提交中...");
        ApiV2.getService().user_submit_realname_verify(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                // The reply can arrive after the screen has closed, so views are touched only
                // while the activity is still valid.
                if (!isActivityValid()) return;
                finishWhenSaved(result, null, new Intent().putExtra("realname", realname));
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                // Only the dialog is hidden, which leaves both fields filled so the user can edit
                // and submit again.
                hideProgressDialog();
            }
        });
    }
}
