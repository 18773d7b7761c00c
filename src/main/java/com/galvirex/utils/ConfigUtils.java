/*
 * Builds the UI configuration for a one-key login authorization page and wires its custom views to
 * an AutoLoginListener. getCJSConfig inflates a hidden loading view, a tip block, an
 * alternative-login block, a bottom block and a plain white frame, and positions them with
 * RelativeLayout margins. It then attaches click handlers through the two private setters and
 * hands everything to the ShanYanUIConfig builder. Clicks either start activities directly from
 * the given context or forward to the listener. The WeChat path also tells the listener whether
 * the SDK's privacy checkbox is ticked.
 */
package com.galvirex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.net.Api;

/**
 * 闪验一键登录授权页UI配置类
 */

public class ConfigUtils {

    /**
     * Callbacks fired from the auth page's custom views: loginOld from the "other" text, loginWx
     * from the WeChat icon with the privacy checkbox state read at click time, and loginEmail from
     * the email icon.
     */
    public interface AutoLoginListener {
        void loginOld();

        void loginWx(boolean isAgree);

        void loginEmail();
    }

    /**
     * Instance-held listener exposed by getAutoLoginListener; the static builder and setters take
     * their listener as a parameter and never read this field.
     */
    public AutoLoginListener autoLoginListener;



    public AutoLoginListener getAutoLoginListener() {
        return autoLoginListener;
    }

    /**
     * 一键登录授权页UI配置
     *
     * @param context
     * @return
     */

    public static ShanYanUIConfig getCJSConfig(final Context context, final AutoLoginListener loginListener) {
        Resources resources = context.getResources();

        //自定义loading
        RelativeLayout loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_dialog_layout, null);
        // The loading view fills the page but starts GONE; it is only passed to setLoadingView in
        // the builder chain below.
        loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        loadingLayout.setVisibility(View.GONE);

        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_other_tip, null);
        RelativeLayout.LayoutParams tipLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The blocks are stacked by fixed margins passed through DisplayUtil.dip2px: the tip sits
        // 110 from the top, the alternative-login block 250 from the top, and the bottom block 10
        // above the parent's bottom edge.
        tipLp.setMargins(0, DisplayUtil.dip2px(context, 110), 0, 0);
        tipLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(tipLp);

        LinearLayout linealayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_other_login_item, null);
        RelativeLayout.LayoutParams otherLoginLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherLoginLp.setMargins(0, DisplayUtil.dip2px(context, 250), 0, 0);
        otherLoginLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linealayout.setLayoutParams(otherLoginLp);

        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_other_bottom, null);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLp.setMargins(0, 0, 0, DisplayUtil.dip2px(context, 10));
        bottomLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(bottomLp);

        // A full-size frame with a white background, added as the last custom view in the builder
        // chain.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(resources.getColor(R.color.white));

        // Handlers are attached before build, so the views handed to addCustomView are already
        // wired. loginListener is captured and dereferenced only when a view is clicked, so a null
        // listener fails at click time rather than here.
        setOtherLoginOnclickListener(context, linealayout, loginListener);
        setLoginOnclickListener(context, bottomLayout, loginListener);


        // The custom views are added in the order tip, bottom, alternative login, white frame.
        // Their click handling comes from the setters above, not from addCustomView. The login
        // button width is DisplayUtil.getScreenWidth minus 30.
        return new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")//设置窗口的进出动画
                .setNavColor(resources.getColor(R.color.app_color))//设置导航栏背景色
                .setNavText("账号密码")//设置导航栏标题
                .setNavTextColor(resources.getColor(R.color.white))//设置导航栏标题颜色
                .setAuthBGImgPath(resources.getDrawable(R.color.app_color))//设置授权页面背景图
                .setLogoHidden(true)  //隐藏logo
                .setDialogDimAmount((float) 0)
                .setNavReturnImgPath(resources.getDrawable(R.drawable.btn_close))//设置返回按钮图标
                .setFullScreen(false)//是否为全屏模式
                .setLightColor(true)
                .setStatusBarHidden(false)
                .setNumberColor(resources.getColor(R.color.color_333333))
                .setNumFieldOffsetY(50)
                .setNumberSize(34)
                .setNumFieldHeight(50)
                .setNumberBold(true)
                .setLogBtnText("本机号码一键登录")//设置登录按钮文字
                .setLogBtnTextColor(resources.getColor(R.color.white))//设置登录按钮文字颜色
                .setLogBtnImgPath(resources.getDrawable(R.drawable.btn_primary_round2))//设置登录按钮图片
                .setLogBtnTextSize(15)//设置登录按钮文字大小
                .setLogBtnHeight(48)//设置登录按钮高度
                .setLogBtnOffsetY(200)//设置登录按钮相对于顶部Y偏移
                .setLogBtnWidth(DisplayUtil.getScreenWidth(context, true) - 30)//设置登录按钮宽度


                .setAppPrivacyOne("用户服务协议", Api.url_readme)//设置协议1
                .setAppPrivacyTwo("个人信息保护政策", Api.url_privacy)//设置协议2
                .setAppPrivacyColor(resources.getColor(R.color.color_999999), resources.getColor(R.color.app_color))//设置协议颜色和运营商协议字体颜色
                .setPrivacyText("我已阅读并同意", "", "", "", "")
                .setPrivacyOffsetBottomY(120)
                .setCheckedImgPath(ContextCompat.getDrawable(context, com.belveren.pushlibrary.R.drawable.check_box_selected))//设置勾选框选中图片
                .setUncheckedImgPath(ContextCompat.getDrawable(context, com.belveren.pushlibrary.R.drawable.check_box_unselected))//设置勾选框未选中图片
                .setPrivacyState(false)//协议是否默认选中
                .setPrivacyCustomToast(getCustomToast( "请阅读并勾选下述协议"))//设置未勾选时弹吐司
                .setPrivacyTextSize(13)//协议文字大小
                .setcheckBoxOffsetXY(1, 3)//勾选框偏移
                .setSloganHidden(true)
                .setShanYanSloganTextColor(resources.getColor(R.color.color_999999))
                .setOperatorPrivacyAtLast(true)
                .setLoadingView(loadingLayout)
                .addCustomView(relativeLayout, false, false, null)
                .addCustomView(bottomLayout, false, false, null)
                .addCustomView(linealayout, false, false, null)
                .addCustomView(frameLayout, false, false, null)
                .build();
    }

    /**
     * 获取自定义Toast
     */

    private static Toast getCustomToast(String msg) {
        // Uses the context returned by AppContext.getContext, not the context passed to
        // getCJSConfig. The cool_toast layout must contain a TextView with id text, or setText
        // throws NullPointerException.
        Context context = AppContext.getContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.cool_toast, null);
        TextView behavior = layout.findViewById(R.id.text);
        behavior.setText(msg);
        //获得 Toast 对象
        Toast mToast = new Toast(context);
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        return mToast;
    }

    private static void setOtherLoginOnclickListener(final Context context, final View otherView, AutoLoginListener loginListener) {
        // Both views must exist in the inflated item layout; a null from findViewById would throw
        // when its listener is set.
        Button btOtherLogin = otherView.findViewById(R.id.auto_btn_other_login);
        btOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BindPhoneActivity directly from the passed context with extras type=6 and
                // mode=2, without going through the listener.
                context.startActivity(new Intent(context, BindPhoneActivity.class)
                        .putExtra("type", 6)
                        .putExtra("mode", 2)
                );
            }
        });
        TextView tvOther = otherView.findViewById(R.id.tv_auto_other);
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginListener.loginOld();
            }
        });
    }

    private static void setLoginOnclickListener(final Context context, final View loginView, AutoLoginListener loginListener) {
        CheckBox xieyiCheckBox = loginView.findViewById(R.id.xieyi_check);
        ImageView ivLoginWechat = loginView.findViewById(R.id.iv_auto_wechat);
        ImageView ivLoginEmail = loginView.findViewById(R.id.iv_auto_email);
        TextView mAutoXieyi = loginView.findViewById(R.id.auto_xieyi);
        // The agreement label is two spans: a plain prefix and a title coloured app_color. Tapping
        // anywhere on the label opens Api.url_readme in WebViewActivity.
        SpanTextUtils.setText(mAutoXieyi,
                new SpanSetting().setCharSequence("我已阅读并同意"),
                new SpanSetting().setCharSequence("《用户隐私协议》").setColor(UIUtils.getColor(R.color.app_color))
        );

        mAutoXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", Api.url_readme);
                context.startActivity(intent);
            }
        });

        // The email icon forwards straight to the listener without checking any agreement state.
        ivLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginListener.loginEmail();
            }
        });

        ivLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the SDK's own privacy checkbox from OneKeyLoginManager at click time, not
                // the xieyi_check box in this layout, and passes whether it is ticked to loginWx.
                loginListener.loginWx(OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked());
            }
        });
    }
}
