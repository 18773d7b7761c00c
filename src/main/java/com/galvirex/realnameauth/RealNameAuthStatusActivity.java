/*
 * Result screen after the real-name authentication flow, driven entirely by the extras that
 * startActivity fills in. Status 1 lists the verified name, the masked id number and the expiry
 * date. Status 2 shows a failure note. Any other value, including a missing status, shows the
 * pending-review message. The done button just closes the screen.
 */
package com.galvirex.realnameauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.galvirex.R;

/**
 * 实名认证（活体检测流程）的结果页。status：1 认证通过，2 未通过，其他为审核中。
 * 通过时显示姓名、身份证号（打码）和证件有效期。
 */
public class RealNameAuthStatusActivity extends BaseRealNameAuthActivity {

    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_ID_CARD_NO = "idCardNo";
    private static final String EXTRA_END_DATE = "endDate";
    private static final String EXTRA_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_status);
        setTitle("实名认证");
        TextView tvTitle = findViewById(R.id.tv_state_title);
        TextView tvDesc = findViewById(R.id.tv_state_desc);
        // A missing status reads as 0 and falls through to the pending-review branch.
        int status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        if (status == 1) {
            tvTitle.setText("实名认证通过");
            StringBuilder desc = new StringBuilder();
            String name = getIntent().getStringExtra(EXTRA_NAME);
            String idCardNo = getIntent().getStringExtra(EXTRA_ID_CARD_NO);
            String endDate = getIntent().getStringExtra(EXTRA_END_DATE);
            if (!TextUtils.isEmpty(name)) {
                desc.append("姓名：").append(name).append('\n');
            }
            // The masked id needs more than 8 characters, so the leading four and trailing four
            // never overlap. An 18-character number keeps characters 0–3 and 14–17 with ten
            // asterisks between them, whatever the real length.
            if (!TextUtils.isEmpty(idCardNo) && idCardNo.length() > 8) {
                desc.append("身份证号：").append(idCardNo.substring(0, 4)).append("**********")
                        .append(idCardNo.substring(idCardNo.length() - 4)).append('\n');
            }
            if (!TextUtils.isEmpty(endDate)) {
                desc.append("有效期至：").append(endDate);
            }
            // trim drops the trailing newline when the later lines are absent; with all three
            // values empty the text is empty.
            tvDesc.setText(desc.toString().trim());
        } else if (status == 2) {
            tvTitle.setText("实名认证未通过");
            tvDesc.setText("如有疑问，请联系客服");
        } else {
            tvTitle.setText("认证信息已提交");
            tvDesc.setText("正在审核中，请耐心等待审核结果");
        }
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }

    public static void startActivity(Activity activity, String name, String idCardNo, String endDate, int status) {
        Intent intent = new Intent(activity, RealNameAuthStatusActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ID_CARD_NO, idCardNo);
        intent.putExtra(EXTRA_END_DATE, endDate);
        intent.putExtra(EXTRA_STATUS, status);
        activity.startActivity(intent);
    }
}
