/*
 * Second step of the verification request: the user picks team roles, which are added to the
 * request received from the first step and passed on to AuthServiceThirdActivity. The role list
 * comes from JSON cached in shared preferences under "key_simple_data". The request travels
 * between screens as the JSON string in the "CompanyDataRequest" extra.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.MemberRoleAdapter;
import com.galvirex.event.FinishEvent;
import com.galvirex.helper.SharedPrefHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.netv2.request.CompanyDataRequest;
import com.galvirex.track.Tracker;
import com.galvirex.view.AutoHeightGridView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

public class AuthServiceSecondActivity extends CoolBaseActivity {

    @Bind(R.id.gv)
    AutoHeightGridView gv;
    @Bind(R.id.btn)
    Button btn;
    private MemberRoleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_auth_service_second);
        ButterKnife.bind(this);
        setPageTitle("企业信息认证申请");

        // Without cached data there are no roles to show, so the screen closes before an adapter
        // is created.
        String str = SharedPrefHelper.getString(this, "key_simple_data");
        if (TextUtils.isEmpty(str)) {
            finish();
            return;
        }
        SimpleData simpleData = new Gson().fromJson(str, SimpleData.class);
        adapter = new MemberRoleAdapter(this);
        gv.setAdapter(adapter);
        // The grid lists the company_member_role entries of the cached data; the adapter later
        // reports the ticked ones through getSelectedRoles.
        adapter.setData(this, simpleData.getCompany_member_role(), "");
    }

    @Override
    protected void onBackClick(View v) {
        finish();
        super.onBackClick(v);
    }

    @Subscribe
    public void onEventMainThread(FinishEvent event) {
        finish();
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The request is parsed anew on each click, so each tap starts from the data the first
        // screen sent. Gson returns null for a missing extra, and the click is then ignored.
        String data = getIntent().getStringExtra("CompanyDataRequest");
        CompanyDataRequest companyDataRequest = new Gson().fromJson(data, CompanyDataRequest.class);
        if (companyDataRequest == null) {
            return;
        }
        String roles = adapter.getSelectedRoles();
        if (TextUtils.isEmpty(roles)) {
            ToastHelper.show("请至少一个选择团队角色");
        } else {
            Tracker.trackEvent("company_verify_groupinfo");
            MobclickAgent.onEvent(this, "380company_varify_groupinfo_chargecheck");
            // Roles are stored as the single string returned by getSelectedRoles, and the third
            // screen submits this request as it arrives.
            companyDataRequest.member_roles = roles;
            Intent intent = new Intent(this, AuthServiceThirdActivity.class);
            intent.putExtra("CompanyDataRequest", new Gson().toJson(companyDataRequest));
            startActivity(intent);
        }
    }
}
