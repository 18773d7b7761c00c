/*
 * Shows a user's homepage by hosting HomepageFragment, which is given a user id and a flag saying
 * whether contact details need a confirmation prompt. The id comes from the INTENT_USER_ID extra,
 * or from the "uid" extra when the screen is opened by route. The static start methods build that
 * intent, and the four-argument one sends company pages to a web view instead.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.R;
import com.galvirex.fragment.HomepageFragment;
import com.galvirex.net.Api;

/**
 * 用户主页（个人履历），内容是 HomepageFragment。
 * extra："intent_user_id" 用户 id；"show_phone_Hint" 为 false 时（如雇佣详情里）联系方式不再弹确认提示。
 */
public class HomepageAcitvity extends BaseSwipeActivity {

    public static final String INTENT_USER_ID = HomepageFragment.INTENT_USER_ID;
    public static final String INTENT_SHOW_PHONE_HINT = "show_phone_Hint";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment added under
        // HomepageFragment.TAG, so a new one is built only the first time.
        if (savedInstanceState == null) {
            String uid = getIntent().getStringExtra(INTENT_USER_ID);
            if (uid == null) {
                // 路由 galvirex://resume?uid=... 把参数原样放在 "uid" 中
                uid = getIntent().getStringExtra("uid");
            }
            HomepageFragment fragment = new HomepageFragment();
            // When neither extra holds an id, the fragment gets an empty string rather than null.
            fragment.setmUserId(uid == null ? "" : uid);
            // Defaults to true, so the prompt shows unless the caller passes false.
            fragment.setIs_show_phone_hint(getIntent().getBooleanExtra(INTENT_SHOW_PHONE_HINT, true));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, fragment, HomepageFragment.TAG)
                    .commit();
        }
    }

    /**
     * fromChat：从聊天或消息页打开；主页本身对两种来源显示相同。
     */
    public static void start(Context context, String uid, boolean fromChat) {
        Intent intent = new Intent(context, HomepageAcitvity.class);
        intent.putExtra(INTENT_USER_ID, uid);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * isPersonal 为 false 时打开企业主页网页（Api.url_company_home_page + uid）。
     */
    public static void start(Context context, String uid, boolean fromChat, boolean isPersonal) {
        if (isPersonal) {
            start(context, uid, fromChat);
        } else {
            // The company page address is the uid appended to Api.url_company_home_page, opened
            // with an empty title.
            WebActivity.startActivity(context, Api.url_company_home_page + uid, "", true);
        }
    }
}
