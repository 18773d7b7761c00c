/*
 * Reads the reported user from a JSON extra and closes at once when it has no uid. Otherwise it
 * shows the nickname and fills the radio group with report types loaded from the server.
 * Submitting requires a checked type. It sends to_uid, the type text, the trimmed description and
 * the source, with a progress dialog shown until the reply. A reply with status 1 toasts and
 * closes the screen; any other status shows the server's info.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Response;

/**
 * 举报用户：从服务器取举报类型，选一种、填写说明后提交。
 * extra："user"（被举报用户，JSON），"source"（举报来源，如 "首页动态" + 动态 id）。
 */
public class AccusationActivity extends CoolBaseActivity {

    private static final String EXTRA_USER = "user";
    private static final String EXTRA_SOURCE = "source";

    private User mUser;
    private String mSource;
    private RadioGroup mRgType;
    private EditText mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_accusation);
        setmTopTitle("举报");
        // Gson returns null for a missing extra, which the check below turns into finish.
        mUser = new Gson().fromJson(getIntent().getStringExtra(EXTRA_USER), User.class);
        mSource = getIntent().getStringExtra(EXTRA_SOURCE);
        if (mUser == null || TextUtils.isEmpty(mUser.getUid())) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_accusation_user)).setText("举报对象：" + mUser.getNickname());
        mRgType = findViewById(R.id.rg_accusation_type);
        mEtContent = findViewById(R.id.et_accusation_content);
        // A submit pressed before the types arrive finds nothing checked and only shows the
        // prompt.
        findViewById(R.id.btn_accusation_submit).setOnClickListener(v -> submit());
        loadReportType();
    }

    private void loadReportType() {
        ApiV2.getService().getReportType(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<List<String>>>() {
                    @Override
                    public void success(BaseResulty<List<String>> result, Response response) {
                        super.success(result, response);
                        // The reply may arrive after the screen has closed; views are not touched
                        // then.
                        if (!isActivityValid()) return;
                        // When status is not 1 or there is no data, the group is left unchanged
                        // and nothing is shown.
                        if (result.getStatus() == 1 && result.getData() != null) {
                            // The group is cleared first so a reload replaces the types instead of
                            // repeating them.
                            mRgType.removeAllViews();
                            for (String type : result.getData()) {
                                RadioButton button = new RadioButton(AccusationActivity.this);
                                button.setText(type);
                                // RadioGroup tracks the checked button by id, so each button needs
                                // a unique generated id.
                                button.setId(android.view.View.generateViewId());
                                mRgType.addView(button);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    private void submit() {
        // With nothing checked the id is -1, which findViewById resolves to null.
        RadioButton checked = findViewById(mRgType.getCheckedRadioButtonId());
        if (checked == null) {
            ToastHelper.toast("请选择举报原因");
            return;
        }
        // type is the button's label, the same string the server sent. content may be empty and a
        // null source is sent as "".
        RequestBuilder builder = new RequestBuilder()
                .put("to_uid", mUser.getUid())
                .put("type", checked.getText().toString())
                .put("content", mEtContent.getText().toString().trim())
                .put("source", mSource == null ? "" : mSource);
        showProgressDialog("提交中...");
        ApiV2.getService().createReport(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                // The dialog is hidden only while the screen is still valid; a closed screen skips
                // it.
                hideProgressDialog();
                if (result.getStatus() == 1) {
                    ToastHelper.toast("举报已提交，我们会尽快处理");
                    finish();
                } else {
                    // The screen stays open with the input kept, so the user can submit again.
                    ToastHelper.toast(result.getInfo());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }

    public static void start(Context context, User user) {
        // Reports without a source; the request then sends source as an empty string.
        start(context, user, "");
    }

    public static void start(Context context, User user, String source) {
        Intent intent = new Intent(context, AccusationActivity.class);
        intent.putExtra(EXTRA_USER, new Gson().toJson(user));
        intent.putExtra(EXTRA_SOURCE, source);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
