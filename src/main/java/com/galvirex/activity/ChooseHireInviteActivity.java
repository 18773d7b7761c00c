/*
 * Hosts two embedded activities as tabs: a monthly-hire publish screen and a C2C hire-invite
 * screen, both fed extras copied from this activity's launch intent. onCreate binds views, builds
 * both child intents, then adds the tabs, whose click handlers set the title and switch tabs
 * themselves. A prepare-appoint request for the target uid runs asynchronously. Its callback
 * replaces the second tab's handler so that tab opens only if the server returned status 1, and
 * otherwise shows the server's info as a toast.
 */
package com.galvirex.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.utils.GsonUtils;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.galvirex.R;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HirePrePareAppointRequest;
import com.galvirex.netv2.result.HirePrepareAppoint;

import retrofit2.Response;

// 邀请雇佣
//按月雇佣
//C2C 雇佣
public class ChooseHireInviteActivity extends ActivityGroup {
    public static String WORK_TYPE = "WORK_TYPE";
    public static String FREE_WORK_TYPE = "FREE_WORK_TYPE";
    public static String IS_NEW = "IS_NEW";

    /**
     * The tab-selector extra is fixed at 3, so the first tab is shown. The work type is stored as
     * a string (2 becomes "2") because the child intents read it back with getStringExtra.
     */
    public static void startActivity(Context ctx, User user, int work_type) {
        Intent intent = new Intent(ctx, ChooseHireInviteActivity.class);
        intent.putExtra("uid", user.getUid());
        intent.putExtra(FREE_WORK_TYPE, "" + work_type);
        intent.putExtra(WORK_TYPE, 3);
        intent.putExtra("extra_conversion_type", "0");
        intent.putExtra("publish_user", GsonUtils.toJson(user));
        ctx.startActivity(intent);
    }

    TabHost mTabHost;
    View menu_back;
    TextView menu_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_hire_invite);
        ButterKnife.bind(this);
        menu_back.setOnClickListener(v -> finish());
        // Both child intents are built before addTab because setContent reads their fields.
        galvirexCloudPublishIntent();
        getHireInviteIntent();
        // Tabs whose content is an Intent need the host set up with the group's
        // LocalActivityManager first.
        mTabHost.setup(this.getLocalActivityManager());
        View view1 = View.inflate(this, R.layout.item_work_check, null);
        ((TextView) view1.findViewById(R.id.title)).setText("按月雇佣");

        mTabHost.addTab(mTabHost.newTabSpec("GalvirexCloudPublishActivity")
                .setIndicator(view1).setContent(galvirexCloudPublishIntent));
        View view2 = View.inflate(this, R.layout.item_work_check, null);
        ((TextView) view2.findViewById(R.id.title)).setText("C2C雇佣");
        mTabHost.addTab(mTabHost.newTabSpec("HireInviteActivity")
                .setIndicator(view2).setContent(hireInviteIntent));
        // A listener on the tab view replaces the host's own tab switching, so each handler calls
        // setCurrentTab itself and updates the title.
        mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_title.setText("按月雇佣");
                mTabHost.setCurrentTab(0);
            }
        });
        // Until the prepare-appoint callback runs, this handler lets the second tab open without
        // any check.
        mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_title.setText("C2C雇佣");
                mTabHost.setCurrentTab(1);

            }
        });

        // On a network failure the runnable keeps its defaults, succ false and info empty, so
        // tapping the second tab then shows an empty toast.
        hire_prepare_appoint(new AppointRun() {
            @Override
            public void run() {
                mTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSucc()) {
                            menu_title.setText("C2C雇佣");
                            mTabHost.setCurrentTab(1);
                        } else
                            ToastUtil.toastShortMessage("" + getInfo());
                    }
                });
            }
        });


        menu_title.setText("按月雇佣");
        // A missing extra defaults to 3 and selects the first tab; any other value selects the
        // second.
        if (getIntent().getIntExtra(WORK_TYPE, 3) == 3) {
            mTabHost.setCurrentTab(0);
        } else {
            mTabHost.setCurrentTab(1);
        }

    }

    private Intent galvirexCloudPublishIntent;

    private void galvirexCloudPublishIntent() {
        galvirexCloudPublishIntent = new Intent(this, GalvirexCloudPublishActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Forwards the serialized user and work type from the launch intent, and IS_NEW is set to
        // true.
        galvirexCloudPublishIntent.putExtra("publish_user", getIntent().getStringExtra("publish_user"));
        galvirexCloudPublishIntent.putExtra(FREE_WORK_TYPE, getIntent().getStringExtra(FREE_WORK_TYPE));
        galvirexCloudPublishIntent.putExtra(IS_NEW, true);
    }

    private Intent hireInviteIntent;

    private void getHireInviteIntent() {
        hireInviteIntent = new Intent();
        hireInviteIntent.setClass(this, HireInviteActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        hireInviteIntent.putExtra("uid", getIntent().getStringExtra("uid"));
        hireInviteIntent.putExtra(IS_NEW, true);
        hireInviteIntent.putExtra(FREE_WORK_TYPE, getIntent().getStringExtra(FREE_WORK_TYPE));
        hireInviteIntent.putExtra("extra_conversion_type", getIntent().getStringExtra("extra_conversion_type"));
    }


    /**
     * Carries the prepare-appoint outcome into run(). The callback sets succ and info before
     * calling run, and the defaults stand when the request fails.
     */
    abstract class AppointRun implements Runnable {
        private String info = "";
        private boolean succ = false;

        public String getInfo() {
            return info;
        }

        public boolean isSucc() {
            return succ;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setSucc(boolean succ) {
            this.succ = succ;
        }
    }


    public void hire_prepare_appoint(AppointRun runnable) {
        HirePrePareAppointRequest request = new HirePrePareAppointRequest();

        request.developer_uid = getIntent().getStringExtra("uid");
        ApiV2.BaseCallback<BaseResulty<HirePrepareAppoint>> callback = new ApiV2.BaseCallback<BaseResulty<HirePrepareAppoint>>() {
            @Override
            public void success(BaseResulty<HirePrepareAppoint> basebean,
                                Response response) {
                // Status 1 counts as success; any other status records the server's info for the
                // toast.
                if (basebean.getStatus() == 1) {
                    runnable.setSucc(true);
                } else {
                    runnable.setSucc(false);
                    runnable.setInfo(basebean.getInfo());
                }
                runnable.run();

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                runnable.run();

            }
        };
        // enqueue is asynchronous, so onCreate finishes and the tabs are usable before either
        // callback method runs.
        ApiV2.getService()
                .hire_prepare_appoint(request.getMap())
                .enqueue(callback);

    }
}
