/*
 * Screen where the user enters a phone number and an ID card number to get a temporary token. The
 * confirm button is enabled only while both fields are non-empty, and a text watcher on each field
 * keeps it in step. The ButterKnife click calls confirm(), which shows a progress dialog and sends
 * both values to the checkUserIdCard endpoint. On a success result the token is put into the
 * result intent under VerifyPhoneActivity.EXTRA_STR_TOKEN with RESULT_OK, and the screen finishes.
 */
package com.galvirex.verifyphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

/**
 * 输入手机号，身份证，
 */
public class VerifyByPhoneIdCardActivity extends BaseSwipeActivity {

    TextView mEtPhone;
    EditText mEtIdCard;
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_by_phone_id_card);
        ButterKnife.bind(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks its own new text and the other field's current text, so
                // editing either field applies the same rule. For example, a filled phone field
                // with an empty ID card field keeps the button off.
                mBtnConfirm.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(mEtIdCard.getText()));
            }
        });

        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnConfirm.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(mEtPhone.getText()));
            }
        });

        // The watchers fire only on edits, not for the initial empty fields, so the button has to
        // start disabled here.
        mBtnConfirm.setEnabled(false);
    }

    void confirm() {
        showProgressDialog(false);
        checkUserIdCard();
    }

    private void checkUserIdCard() {
        mEtPhone.setCompoundDrawables(null, null, null, null);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CheckUserIdCardResponse>>(){

            @Override
            public void success(BaseResulty<CheckUserIdCardResponse> result, Response response) {
                super.success(result, response);
                // The response can arrive after the screen is destroyed; returning early avoids
                // touching the dialog or finishing an activity that is already gone.
                if (isDestroy)
                    return;

                hideProgressDialog();
                // Only a success result returns the token. Otherwise the dialog is hidden and the
                // user stays on this screen to try again.
                if (result.isSuccess()) {
                    Intent i = new Intent();
                    i.putExtra(VerifyPhoneActivity.EXTRA_STR_TOKEN, result.getData().token);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy)
                    return;

                hideProgressDialog();
            }
        };

        RequestBuilder builder = new RequestBuilder();
        builder.put("mobile", mEtPhone.getText());
        builder.put("id_card_no", mEtIdCard.getText());
        ApiV2.getService().checkUserIdCard(builder.build())
                .enqueue(callback);
    }

}
