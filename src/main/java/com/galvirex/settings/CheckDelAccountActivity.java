/*
 * Gate screen in front of account deletion. Tapping the checkbox image toggles isChoose, and the
 * agreement text opens the cancellation agreement in a web page. next() reads isChoose before
 * calling checkDel(), which shows a progress dialog, asks the server, and opens DelAccountActivity
 * only when the result is a success.
 */
package com.galvirex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;

import retrofit2.Call;
import retrofit2.Response;

public class CheckDelAccountActivity extends BaseSwipeActivity {

    private AppCompatImageView ivChoose;
    private AppCompatTextView tvAgreement;
    /**
     * Checkbox state, false at start, so next() refuses until the user has tapped the image an odd
     * number of times.
     */
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_del_account);

        ivChoose = findViewById(R.id.iv_choose);
        tvAgreement = findViewById(R.id.tv_agreement);

        // Both views report to this activity's onClick, which tells them apart by view id.
        ivChoose.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.iv_choose) {
            // Flips the flag and swaps the background in one place, so the drawn state stays in
            // step with isChoose.
            isChoose = !isChoose;
            if (isChoose) {
                ivChoose.setBackgroundResource(R.drawable.icon_choose);
            } else {
                ivChoose.setBackgroundResource(R.drawable.icon_unchoose);
            }

        } else if (id == R.id.tv_agreement) {
            WebActivity.startActivity(getContext(),
                    "http://help-center.example/docs/规则协议/协议/账户注销协议",
                    "账户注销协议", false);


        }
    }

    /**
     * With the agreement unticked it only shows a toast and sends no request.
     */
    public void next(View view) {
        if (!isChoose) {
            ToastHelper.toast("请阅读并勾选下述协议");
            return;
        }

        checkDel();
    }

    private void checkDel() {
        showProgressDialog("");
        UserRequest request = new UserRequest();
        Call<BaseResulty<Object>> call = ApiV2.getService().checkDel(request.getMap());
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> result, Response response) {
                super.success(result, response);
                // Stops UI work if the screen was destroyed while the request was in flight,
                // because the dialog and the new activity would have no live host.
                if (isDestroy) return;
                hideProgressDialog();
                // A result that is not a success only hides the dialog, and the user stays on this
                // screen.
                if (result.isSuccess()) {
                    startActivity(new Intent(CheckDelAccountActivity.this, DelAccountActivity.class));
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                // A network failure just closes the progress dialog, so next() can be tried again.
                super.onFailure(call, t);
                hideProgressDialog();
            }
        };
        call.enqueue(callback);
    }
}
