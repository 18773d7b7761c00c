/*
 * Screen for signing up to take orders. The accept checkbox enables and recolors the go button,
 * and the user's cached real-name status decides whether the success text or the authentication
 * hint and button show. Clicks open the agreement or rules web pages or the sign-detail screen.
 * The activity listens on the event bus on the main thread and closes itself when a
 * sign_save_success event arrives.
 */
package com.galvirex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.fast.library.ui.ContentView;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.base.ActivityXCommon;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：接单
 */
@ContentView(R.layout.activity_new_dev_sign)
public class ActivityDevSign extends ActivityXCommon {

    @Bind(R.id.cbox_accept)
    CheckBox cboxAccept;
    @Bind(R.id.btn_go)
    Button btnGo;
    @Bind(R.id.tv_sign_success)
    TextView tvSignSuccess;
    @Bind(R.id.ll_sign_auth_hint)
    LinearLayout llSignAuthHint;

    @Override
    public void onInitStart() {
        // The button changes only when the checkbox toggles, and its enabled state and background
        // color always change together.
        cboxAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnGo.setEnabled(true);
                    btnGo.setBackgroundColor(UIUtils.getColor(R.color.app_color));
                } else {
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundColor(UIUtils.getColor(R.color.app_gray_dark));
                }
            }
        });

        // readUserInfo must return a user whose status string is non-null, since a switch on a
        // null String throws NullPointerException.
        User user = UserPref.readUserInfo();
        switch (user.getRealname_re()) {
            case "0"://未认证
            case "3"://认证失败
                ViewTools.GONE(tvSignSuccess);
                ViewTools.VISIBLE(llSignAuthHint);
                ViewTools.VISIBLE(btnGo);
                break;
            case "1"://认证成功
                ViewTools.VISIBLE(tvSignSuccess);
                ViewTools.GONE(llSignAuthHint);
                ViewTools.GONE(btnGo);
                break;
            // Status 2 and any unknown value leave all three views untouched.
            case "2"://认证中
            default:
                break;
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean showToolbarBack() {
        return true;
    }

    @Override
    public int setToolbarTitleRes() {
        return R.string.label_project_sign_dev;
    }

    @OnClick({R.id.tv_xieyi, R.id.tv_guize, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                RouterHelper.startWebView(ActivityDevSign.this, Api.url_project_xieyi);
                break;
            case R.id.tv_guize:
                RouterHelper.startWebView(ActivityDevSign.this, Api.url_project_guize);
                break;
            // Go opens the sign-detail screen, and this activity stays open until the save event
            // finishes it.
            case R.id.btn_go:
                RouterHelper.startDevSignDetail(getActivityCommon());
                break;
        }
    }

    /**
     * Any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        switch (event.type) {
            case "sign_save_success":
                finish();
                break;
        }
    }
}
