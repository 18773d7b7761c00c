/*
 * Shows a members-area fragment and a banner whose message and button label depend on whether the
 * stored user is a developer VIP. The button opens the VIP center web page.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UserPref;
import com.galvirex.home.MembersAreaFragement;

/**
 * @desc vip开发者
 */
public class VipDeveloperActivity extends BaseActionActivity {

    TextView vipInfo;
    TextView vipUserBt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipdeveloper);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // vipInfo and vipUserBt stay null until this runs.
        ButterKnife.bind(this);
        MembersAreaFragement membersAreaFragement = new MembersAreaFragement();

        getSupportFragmentManager().beginTransaction().replace(R.id.container, membersAreaFragement).commitAllowingStateLoss();


        // Status is read once per creation, so the texts do not change if VIP status changes while
        // the screen stays open.
        if (UserPref.readUserInfo().isDevelopeVip()) {
            vipInfo.setText("您已是会员用户，系统将会优先为您派单");
            vipUserBt.setText("更多权益");
        } else {
            vipUserBt.setText("了解详情");
            vipInfo.setText("加入开发者会员，获得100%派单特权");
        }

        // Both states open the same page; only the label differs.
        vipUserBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX,
                        getString(R.string.vip_center), false, true);
            }
        });


    }

    /**
     * Starts this screen from any context through IntentUtils.
     */
    public static void startActivity(Context context) {
        IntentUtils.startActivity(context,
                new Intent(context, VipDeveloperActivity.class));
    }


}
