/*
 * Edits the signed-in user's self introduction. The field is prefilled from the stored user info,
 * a counter tracks its length, and the right-hand button sends the trimmed text to the server.
 * Success hands the reply to finishWhenSaved with the text in a "desc" extra. Failure only hides
 * the progress dialog and keeps the screen open.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.SavePersonInfoBody;
import com.galvirex.net.result.BaseResulty;

import retrofit2.Response;

/**
 * 编辑个人简介，保存后以 extra "desc" 返回 RESULT_OK。
 */
public class UserDescActivity extends CoolBaseActivity {

    /**
     * Used in the counter label, e.g. 12 characters read "12/1000".
     */
    private static final int MAX_LENGTH = 1000;

    private EditText mEtDesc;
    private TextView mTvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_user_desc);
        setmTopTitle("个人简介");
        setTvRight("保存");
        setmTvRightVisible(View.VISIBLE);
        mEtDesc = findViewById(R.id.et_desc);
        mTvCount = findViewById(R.id.tv_desc_count);
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // When there is no stored user or no introduction, the field starts empty.
        User user = UserPref.readUserInfo();
        String introduction = user == null ? null : user.getIntroduction();
        mEtDesc.setText(introduction == null ? "" : introduction);
        // Puts the cursor after the loaded text, not at its start.
        mEtDesc.setSelection(mEtDesc.getText().length());
        mTvCount.setText(mEtDesc.getText().length() + "/" + MAX_LENGTH);
    }

    @Override
    protected void onRightClick(View view) {
        // Trimmed, so input made only of spaces counts as empty and is refused with a toast; the
        // same trimmed text is both sent and returned.
        final String desc = mEtDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastHelper.toast("请填写个人简介");
            return;
        }
        SavePersonInfoBody body = new SavePersonInfoBody();
        body.introduction = desc;
        showProgressDialog("保存中...");
        Api.getService().savepersoninfo(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                // Ignores the reply when the activity is no longer valid, since the user may have
                // left while the request was running.
                if (!isActivityValid()) return;
                finishWhenSaved(result, null, new Intent().putExtra("desc", desc));
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }
}
