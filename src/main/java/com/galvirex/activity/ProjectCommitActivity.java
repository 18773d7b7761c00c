/*
 * Sends a non-empty progress note for a project or a hire through apioutsource_addCommit. The
 * target ids are copied from the pro_id and hire_id extras into CommitProjectBody. The reply goes
 * to finishWhenSaved with a success message; failure only hides the progress dialog.
 */
package com.galvirex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.CommitProjectBody;
import com.galvirex.net.result.BaseResulty;

import retrofit2.Response;

/**
 * 提交工作进度：项目（extra "pro_id"）或雇佣（extra "hire_id"）。成功后 RESULT_OK 返回。
 */
public class ProjectCommitActivity extends CoolBaseActivity {

    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_project_commit);
        setmTopTitle("提交进度");
        mEtContent = findViewById(R.id.et_commit_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = mEtContent.getText().toString().trim();
        // Text made only of whitespace trims to empty and is rejected before any request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.toast("请填写工作内容");
            return;
        }
        CommitProjectBody body = new CommitProjectBody();
        // Both ids are copied as given, so one of them is null when the caller supplied only the
        // other.
        body.pro_id = getIntent().getStringExtra("pro_id");
        body.hire_id = getIntent().getStringExtra("hire_id");
        body.com_content = content;
        showProgressDialog("提交中...");
        Api.getService().apioutsource_addCommit(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                // The validity check above keeps a late reply from touching a closed screen.
                finishWhenSaved(result, "提交成功", null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                // Only the dialog is hidden, so the typed content stays for a retry.
                hideProgressDialog();
            }
        });
    }
}
