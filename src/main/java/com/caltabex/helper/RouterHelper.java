/*
 * Builds the intents for the app's screens and starts them. Optional data goes in only when it is
 * given, either as plain extras or as Gson JSON strings, so a null argument starts the screen
 * without that extra. Calls that accept a Context go through start, which adds the new-task flag
 * when the context is not an activity.
 */
package com.caltabex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galvirex.activity.ActivityDevSign;
import com.galvirex.activity.ActivityWithdrawalAuth;
import com.galvirex.activity.AuthActivity;
import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.NewReturnWorkActivity;
import com.galvirex.activity.SignGuideActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WorkTimeActivity;
import com.galvirex.activity.WorksAddActivity;
import com.galvirex.fragment.FragmentFactory;
import com.galvirex.net.request.ReturnWorkBody;
import com.galvirex.sign.editschool.SchoolEditActivity;
import com.galvirex.sign.editwork.WorkEditActivity;

import java.io.Serializable;

/**
 * 页面跳转入口。
 */
public class RouterHelper {

    /**
     * 登录后回到首页；首页已在栈中时清掉其上的页面并交给它的 onNewIntent。
     */
    public static void startMainAfterLogin(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one,
        // finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 开发者签约介绍页
     */
    public static void startDevSign(Context context) {
        // Goes through start because the caller may pass a non-activity context.
        start(context, new Intent(context, ActivityDevSign.class));
    }

    /**
     * 开发者签约向导
     */
    public static void startDevSignDetail(Activity activity) {
        // No extras are set, so SignGuideActivity opens with whatever it shows by default.
        activity.startActivity(new Intent(activity, SignGuideActivity.class));
    }

    /**
     * 签约资料已提交（审核中）页
     */
    public static void startSignSuccess(Activity activity) {
        Intent intent = new Intent(activity, SignGuideActivity.class);
        // The fragment-name extra picks the sign-success page inside the same host activity.
        intent.putExtra(FragmentFactory.FRAGNMENT_NAME, FragmentFactory.FragmentName.SignSuccess);
        activity.startActivity(intent);
    }

    /**
     * 提现验证，结果带 "COINS" 和 "auth_code" 回到 onActivityResult。
     */
    public static void startWithdrawalAuth(Activity activity, double coins, int requestCode) {
        Intent intent = new Intent(activity, ActivityWithdrawalAuth.class);
        // The amount is passed as a double extra under COINS; requestCode lets the caller match
        // the result.
        intent.putExtra("COINS", coins);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 资金账户
     */
    public static void startAccount(Activity activity) {
        activity.startActivity(new Intent(activity, CapitalAccountActivity.class));
    }

    /**
     * 认证中心
     */
    public static void startAuth(Activity activity) {
        activity.startActivity(new Intent(activity, AuthActivity.class));
    }

    /**
     * 添加（body 为 null）或编辑作品集
     */
    public static void startReturnWorks(Activity activity, ReturnWorkBody body) {
        Intent intent = new Intent(activity, NewReturnWorkActivity.class);
        if (body != null) {
            // The body goes as a Gson JSON string, not as a serialized object.
            intent.putExtra("ReturnWorkBody", new Gson().toJson(body));
        }
        activity.startActivity(intent);
    }

    /**
     * 添加（wid 为 null）或编辑作品
     */
    public static void startAddWorks(Activity activity, String wid) {
        Intent intent = new Intent(activity, WorksAddActivity.class);
        if (wid != null) {
            intent.putExtra("wid", wid);
        }
        activity.startActivity(intent);
    }

    /**
     * 工作时间设置
     */
    public static void startWorkTime(Activity activity) {
        activity.startActivity(new Intent(activity, WorkTimeActivity.class));
    }

    /**
     * 新增一段工作经历
     */
    public static void startWorkEdit(Context context, Serializable experienceList) {
        // -1 is the position that means a new entry.
        startWorkEdit(context, experienceList, -1);
    }

    /**
     * 编辑第 position 段工作经历；position 为 -1 时新增。
     */
    public static void startWorkEdit(Context context, Serializable experienceList, int position) {
        Intent intent = new Intent(context, WorkEditActivity.class);
        // The whole list is passed as a Serializable extra together with the position to edit.
        intent.putExtra("experienceList", experienceList);
        intent.putExtra("position", position);
        start(context, intent);
    }

    /**
     * 新增（school 为 null）或编辑一段教育经历，school 以 JSON 放在 "school" 中。
     */
    public static void startSchoolEdit(Activity activity, Object school) {
        Intent intent = new Intent(activity, SchoolEditActivity.class);
        if (school != null) {
            // Like the work-collection body, the school goes as a Gson JSON string.
            intent.putExtra("school", new Gson().toJson(school));
        }
        activity.startActivity(intent);
    }

    public static void startUserHomePage(Activity activity, String uid) {
        // Defaults the flag to false.
        startUserHomePage(activity, uid, false);
    }

    public static void startUserHomePage(Activity activity, String uid, boolean flag) {
        HomepageAcitvity.start(activity, uid, flag);
    }

    public static void startWebView(Activity activity, String url) {
        // Opens url with an empty title; openCaseDetail passes true for the last argument where
        // this call passes false.
        WebActivity.startActivity(activity, url, "", false);
    }

    private static void start(Context context, Intent intent) {
        // Android refuses to start an activity from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added there; an activity context keeps the
        // current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
