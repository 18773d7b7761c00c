/*
 * Starts screens: generic pages hosted by SignGuideActivity, a case detail web page, and a user's
 * home page, the last by delegating to RouterHelper.
 */
package com.caltabex.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.activity.SignGuideActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;
import com.galvirex.fragment.PageFragment;

/**
 * 打开由 PageFragment 组成的页面及几个详情页。
 */
public class NavigationHelper {

    /**
     * 在 SignGuideActivity 中显示 type 对应的 PageFragment。extra："show_toolbar"、"full_screen"、"title"、
     * "page_type"（PageFragment.Type）和 "page_args"（交给 PageFragment 的参数）。
     */
    public static void openFragmentPage(Activity activity, boolean showToolbar, boolean fullScreen, String title,
                                        PageFragment.Type type, Bundle args) {
        Intent intent = new Intent(activity, SignGuideActivity.class);
        intent.putExtra("show_toolbar", showToolbar);
        intent.putExtra("full_screen", fullScreen);
        intent.putExtra("title", title);
        intent.putExtra("page_type", type);
        intent.putExtra("page_args", args);
        activity.startActivity(intent);
    }

    /**
     * 成功案例详情网页
     */
    public static void openCaseDetail(Activity activity, String caseId) {
        // The case path is appended straight to the home page URI with no separator added, so case
        // id 42 gives that URI followed by case/42.
        WebActivity.startActivity(activity, Uris.HOME_PAGE.getUri() + "case/" + caseId, "", true);
    }

    public static void openUserHome(Activity activity, String uid) {
        // Uses RouterHelper's default flag of false.
        RouterHelper.startUserHomePage(activity, uid);
    }
}
