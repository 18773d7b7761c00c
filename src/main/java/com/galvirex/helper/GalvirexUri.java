package com.galvirex.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvirex.activity.CapitalAccountActivity;
import com.galvirex.activity.AuthenticationActivity;
import com.galvirex.activity.CommentActivity;
import com.galvirex.activity.CompanyRightsActivity;
import com.galvirex.activity.EditUserActivity;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.MsgSnsActivity;
import com.galvirex.activity.MyResumeActivity;
import com.galvirex.activity.OverallSituationActivity;
import com.galvirex.activity.PlusAcitvity;
import com.galvirex.activity.ProjectMessageActivity;
import com.galvirex.activity.SnsCommentListActivity;
import com.galvirex.activity.SystemMessageActivity;
import com.galvirex.activity.UserCommentActivity;
import com.galvirex.activity.UserListActivity;
import com.galvirex.activity.UserReCodeActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.cloud.ui.CloudDetailActivity;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.jsq.PortfolioDetailsActivity;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.modelv2.User;
import com.galvirex.project.parentproject.ParentProjectActivity;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.WebViewUtil;
import com.fendarel.CommandDispatcher;

public class GalvirexUri {
    /**
     * Same as the four-argument form with no caller tag, so a failure report shows "from: null".
     */
    public static void startUrl(Context context, String uri, boolean isPage) {
        startUrl(context, null, uri, isPage);
    }

    public static void startUrl(Context context, String from, String uri, boolean isPage) {
        try {
            handleUrl(context, uri, isPage);
            return;
        } catch (Exception e) {
            // The report carries uri, from and isPage in its message. The original exception e is
            // then rethrown unchanged, which compiles without a throws clause because handleUrl
            // declares no checked exceptions.
            BuglyHelper.postCaughtException(new InvalidUrlException(uri, from, isPage));
            throw e;
        }
    }

    public static void handleUrl(Context context, String uri, boolean isPage) {
        Intent intent = null;
        // TextUtils.isEmpty is true for null as well as "", so neither opens anything.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Read once up front; the branches that need a signed-in user return without opening
        // anything when this is null.
        User u = UserPref.readUserInfo();
        if (uri.startsWith("galvirex://")) {
            // A true result means the dispatcher handled the link, so no keyword matching is done.
            if (CommandDispatcher.execute(context, uri)) {
                return;
            }
            // Matching uses contains, so the first keyword found anywhere in the link wins and the
            // order of these tests matters: edit_resume and my_resume come before resume,
            // work_hire before hire, and message_comment before comment. A link containing home
            // anywhere, even in a parameter, opens MainActivity.
            if (uri.contains("home")) {
                intent = new Intent(context, MainActivity.class);
            } else if (uri.contains("edit_resume")) {//编辑简历
                if (u == null) {
                    return;
                }
                intent = new Intent(context, UserReCodeActivity.class);
            } else if (uri.contains("my_resume")) {//查看我的简历
                if (u == null) {
                    return;
                }
                intent = new Intent(context, MyResumeActivity.class);
            } else if (uri.contains("technology_credit")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, TechnologyCreditActivity.class);
            } else if (uri.contains("account")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, CapitalAccountActivity.class);
            } else if (uri.contains("resume")) {
                intent = new Intent(context, HomepageAcitvity.class);
                if (uri.split("uid=").length > 1) {
                    intent.putExtra("intent_user_id", uri.split("uid=")[1]);
                }
            } else if (uri.contains("plus")) {
                intent = new Intent(context, PlusAcitvity.class);
                if (uri.split("uid=").length > 1) {
                    intent.putExtra("intent_user_id", uri.split("uid=")[1]);
                }
            } else if (uri.contains("fans")) {
                intent = new Intent(context, UserListActivity.class);
                if (uri.split("uid=").length > 1) {
                    // The list path is set only together with a user id; with no uid= the list
                    // opens with neither extra.
                    intent.putExtra("intent_url_path", "quaned");//别人的粉丝
                    intent.putExtra("intent_user_id", uri.split("uid=")[1]);
                }
            } else if (uri.contains("follow")) {
                intent = new Intent(context, UserListActivity.class);
                if (uri.split("uid=").length > 1) {
                    intent.putExtra("intent_url_path", "quan");//别人的关注的人
                    intent.putExtra("intent_user_id", uri.split("uid=")[1]);
                }
            } else if (uri.contains("developer_project") || uri.contains("hirer_project")) {
                // no page is opened for these
            } else if (uri.contains("project_commits")) {
                if (!uri.contains("is_package=1"))
                    SubProjectActivity.startActivity(context,uri.contains("&")?uri.split("&")[0].split("id=")[1]:uri.split("id=")[1]);
                else
                    ParentProjectActivity.startActivity(context, uri.split("&")[0].split("id=")[1]);
            }else if (uri.contains("project")) {
                // Uses the same id extraction as above, but the package case casts context to
                // Activity, so a caller whose link reaches it must pass an Activity or the cast
                // throws.
                if (uri.contains("is_package=1"))
                    ParentProjectActivity.startActivity((Activity) context, uri.split("&")[0].split("id=")[1]);
                else
                    SubProjectActivity.startActivity(context, uri.contains("&")?uri.split("&")[0].split("id=")[1]:uri.split("id=")[1]);
            } else if (uri.contains("work_hire")) {
                intent = new Intent(context, HireInviteActivity.class);
                // Unlike the profile branches, uid= is required here; without it, indexing [1]
                // throws.
                intent.putExtra("uid", uri.split("uid=")[1]);
            } else if (uri.contains("hire") && uri.contains("id")) {
                intent = new Intent(context, HireDetailsActivity.class);
                // The id is everything after the first id= in the link.
                intent.putExtra("id", uri.split("id=")[1]);

            } else if (uri.contains("message_system")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, SystemMessageActivity.class);
            } else if (uri.contains("message_outsource")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, ProjectMessageActivity.class);
            } else if (uri.contains("message_comment")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, MsgSnsActivity.class);
                intent.putExtra("position", 0);
            } else if (uri.contains("project?id")) {//进入项目管理页面
                if (u == null) {
                    return;
                }
                SubProjectActivity.startActivity(context, uri.split("id=")[1], 2);
                return;
            } else if (uri.contains("project_commits")) {//进入项目管理页面
                if (u == null) {
                    return;
                }
                SubProjectActivity.startActivity(context, uri.split("id=")[1], 1);
                return;
            } else if (uri.contains("message_at")) {
                intent = new Intent(context, MsgSnsActivity.class);
                intent.putExtra("position", 0);
            } else if (uri.contains("comment")) {
                intent = new Intent(context, UserCommentActivity.class);
                if (uri.split("uid=").length > 1) {
                    intent.putExtra("intent_user_id", uri.split("uid=")[1]);
                }
            } else if (uri.contains("verify")) {// 认证不需要跳转出去
            } else if (uri.contains("workpack")) {
                intent = new Intent(context, PortfolioActivity.class);
                // Unlike the split-based branches, this reads uid as a query parameter, so it
                // stops at the next & and is null when absent.
                String uid = Uri.parse(uri).getQueryParameter("uid");
                intent.putExtra(PortfolioActivity.Uid, uid);
            } else if (uri.contains("edit_profile")) {
                if (u == null) {
                    return;
                }
                intent = new Intent(context, EditUserActivity.class).putExtra("intent_edit_type", 1);
            } else if (uri.contains("recharge")) {
                // Shows the payment dialog directly; intent stays null, so nothing else is
                // started.
                CapitalAccountActivity.showPayDialog(context);
            } else if (uri.contains("user_rights")) {
                intent = new Intent(context, CompanyRightsActivity.class);
            } else if (uri.contains("chat_list")) {
                intent = new Intent(context, MainActivity.class);
            } else if (uri.contains("programmers_all")) {
                intent = new Intent(context, MainActivity.class);
                // Opens MainActivity with a tabId extra, while the chat_list branch above opens it
                // with none.
                intent.putExtra("tabId", "programmers_all");
            } else if (uri.contains("job")) {
                Uri u2 = Uri.parse(uri);
                intent = new Intent(context, CloudDetailActivity.class);
                // jobId is the id query parameter, or null when it is missing.
                intent.putExtra("jobId", u2.getQueryParameter("id"));
            } else if (uri.contains("to_chat")) {
                // Opens a chat with the user whose id follows uid=; uid= is required or the
                // indexing throws.
                new ChatHelper().chat(context, uri.split("uid=")[1], true);
            } else if (uri.contains("webview")) {
                Uri u2 = Uri.parse(uri);
                // url and title come from query parameters, so Uri decodes them and they are null
                // when absent.
                WebActivity.startActivity(context, u2.getQueryParameter("url"), u2.getQueryParameter("title"), false);
            } else if (uri.contains("customer_service")) {
                GalvirexUtil.feedBack(context);
            } else if (uri.contains("chat/weixin")) {
                GalvirexUtil.feedBack(context);
            } else if (uri.contains("dynamic_info") && uri.contains("dynamic_id")) {
                String[] id = uri.split("dynamic_id=");
                if (id.length > 1) {
                    String url = "";
                    intent = new Intent(context, CommentActivity.class);
                    // The id is everything after the first dynamic_id=.
                    url = id[1];

                    intent.putExtra("dynamic_id", url + "");
                    // Started here without FLAG_ACTIVITY_NEW_TASK, and intent is reset to null so
                    // the common tail does not start it a second time.
                    context.startActivity(intent);
                    intent = null;
                }
            } else if (uri.contains("person_main") && uri.contains("uid")) {
                String[] uid = uri.split("uid=");
                if (uid.length > 1) {
                    String url = "";
                    intent = new Intent(context, OverallSituationActivity.class);
                    url = uid[1];
                    intent.putExtra("uid", url + "");
                    intent.putExtra("order_type", "2");
                    // Same pattern as dynamic_info: started here with order_type 2, then cleared
                    // so the tail skips it.
                    context.startActivity(intent);
                    intent = null;
                }
            }
        } else if (uri.startsWith("http://") || uri.startsWith("https://") ) {
            // When the link is not a page, WebViewUtil.setPageFalse rewrites it before any
            // matching below, so every later branch sees the rewritten link.
            if (!isPage) {
                uri = WebViewUtil.setPageFalse(uri);
            }
            if (uri.contains("/wo/")) {
                intent = new Intent(context, HomepageAcitvity.class);
                intent.putExtra("intent_user_id", uri.split("/wo/")[1].contains("?") ? uri.split("/wo/")[1].substring(0, uri.split("/wo/")[1].indexOf("?")) : uri.split("/wo/")[1]);
            } else if (uri.contains("jishuin.galvirex") && uri.contains("/comment")) {
                // This test runs before the plain jishuin.galvirex case, so comment pages of that
                // host go to the comment list and its other pages to the detail view.
                intent = new Intent(context, SnsCommentListActivity.class);
                intent.putExtra("url", uri);
            } else if (uri.contains("jishuin.galvirex")) {
                intent = new Intent(context, SnsDetailsActivity.class);
                intent.putExtra("url", uri);
            } else if (uri.contains("/wd/") || uri.contains("/w/")) {//相册详情分享
                String portId = uri.contains("/w/") ? uri.split("/w/")[1] : uri.split("/wd/")[1];
                intent = new Intent(context, PortfolioDetailsActivity.class);
                intent.putExtra("url", uri + "?port_id=" + portId);
            } else if (uri.contains("/otherpage/user/scanLogin")) {
                //扫码登录
                Uri uriParameter = Uri.parse(uri);
                // The code query parameter, held in a variable named uid, decides the launch. A
                // non-empty value opens the page through WebActivity.startActivity with the
                // scan-login title; otherwise the plain WebActivity intent is used.
                String uid = uriParameter.getQueryParameter("code");
                if (!TextUtils.isEmpty(uid)) {
                    WebActivity.startActivity(context, uri, "扫码登录", false);
                } else {
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", uri);
                }
            } else {
                // Any other http(s) link opens in WebActivity with the possibly rewritten url.
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", uri);
            }
        } else if (uri.contains("chat_list")) {
            // For links with neither scheme, only chat_list is recognised; anything else does
            // nothing.
            intent = new Intent(context, MainActivity.class);
        }

        if (null != intent) {
            // setFlags replaces any flags already on the Intent, and FLAG_ACTIVITY_NEW_TASK lets
            // the start work when context is not an Activity, such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startUrl(Context context, String uri) {
        // Treats the link as not a page, so http(s) links pass through WebViewUtil.setPageFalse.
        startUrl(context, uri, false);
    }

    public static void startRealNameAuth(Context context) {
        // Unlike handleUrl, this adds no FLAG_ACTIVITY_NEW_TASK, and type 0 is the only extra
        // passed.
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * Only posted to BuglyHelper, never thrown. Its message joins the three values, so uri a, from
     * null and isPage false give "a,from: null,isPage: false".
     */
    private static class InvalidUrlException extends RuntimeException {

        public InvalidUrlException(String uri, String from, boolean isPage) {
            super(uri + ",from: " + from + ",isPage: " + isPage);
        }
    }
}
