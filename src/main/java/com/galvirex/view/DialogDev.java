/*
 * Presents a bottom-anchored chooser for what to publish. Construction logs a tracking event, and
 * onCreateView animates two sections and loads the signed-in user's avatar. onViewClicked turns a
 * click into one of six pending-choice flags and calls resumeJump only when GalvirexUtil.hintLogin
 * returns true. resumeJump reads the flags in a fixed order, starts the matching screen and
 * dismisses the dialog. The flags live on the dialog, so a later resumeJump call acts on the last
 * choice made.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.CloudProjectPublishActivity;
import com.galvirex.activity.ProjectReleaseTotalOneActivity;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.helper.UserPref;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.project.ProjectUtil;

public class DialogDev extends BaseDialog {


    View cancleView;
    LinearLayout zhaopingLl;
    LinearLayout yanfaLl;
    AppCompatImageView ivHead;

    /**
     * The tracking event fires when the dialog is constructed, not when it is shown;
     * setCancelable(true) lets the back key dismiss it.
     */
    public DialogDev(Context context) {
        super(context, R.style.DialogThemeWhite);
        Tracker.trackEvent("home-publish-selector");
        setCancelable(true);
    }

    @Override
    protected void onCreateView() {
        zhaopingLl.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.top_up));
        yanfaLl.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
        // 身份半圆
        if(UserPref.isLogin()){
            GlideImageLoader.create(ivHead)
                    .loadCircleImage(UserPref.readUserInfo().getIcon_url(), R.drawable.bg_round);
        }

    }

    @Override
    public int getViewGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_dev;
    }


    /**
     * All six flags are cleared first, so only the current choice can be set; close clicks leave
     * them all false.
     */
    public void onViewClicked(View view) {
        devlop = false;
        guyong = false;
        jump_xuqiushuli = false;
        zhengbao = false;
        pm = false;
        renliwaibao = false;
        switch (view.getId()) {
            case R.id.cancle_view:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.xuqiushuli:
                jump_xuqiushuli = true;
                // When hintLogin returns false, the flag stays set and nothing opens here, leaving
                // the choice for a later resumeJump call.
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
            case R.id.guyong:
            case R.id.cl_could:
                guyong = true;
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
            case R.id.devlop:
                devlop = true;
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
            case R.id.zhengbao:
            case R.id.cl_fill:
                zhengbao = true;
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
            case R.id.xiangmujingli:
                pm = true;
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
            case R.id.renliwaibao:
                renliwaibao = true;
                if (GalvirexUtil.hintLogin(getContext())) {
                    resumeJump();
                }
                break;
        }

    }

    /**
     * At most one is true after onViewClicked; resumeJump tests them in the order jump_xuqiushuli,
     * zhengbao, guyong, devlop, pm, renliwaibao.
     */
    boolean guyong, devlop, jump_xuqiushuli, zhengbao, pm, renliwaibao;

    public void resumeJump() {
        // Checks login again because resumeJump is public and may run apart from onViewClicked's
        // hintLogin check.
        if (!UserPref.isLogin()) return;
        // 我要发布项目的参数
        ProjectReleaseRequest bean = new ProjectReleaseRequest();
        if (jump_xuqiushuli) {
            // If ProjectUtil.isReleaseProjecct returns false, the method returns early and the
            // dialog stays open, unlike in the branches that do not check it.
            if (!ProjectUtil.isReleaseProjecct(getContext())) return;
            Intent intent2 = new Intent(getContext(), ProjectReleaseTotalOneActivity.class);
            // The request is serialized with Gson into the project_release extra. This branch sets
            // three fields, while the zhengbao branch sets only is_package and leaves the rest at
            // their defaults.
            bean.is_package = "1";
            bean.is_draft = "1";
            bean.hotsale_id = "4";
            intent2.putExtra("project_release", new Gson().toJson(bean));
            getContext().startActivity(intent2);
            dismiss();
        } else if (zhengbao) {
            if (!ProjectUtil.isReleaseProjecct(getContext())) return;
            Intent intent2 = new Intent(getContext(), ProjectReleaseTotalOneActivity.class);
            bean.is_package = "1";
            intent2.putExtra("project_release", new Gson().toJson(bean));
            getContext().startActivity(intent2);
            dismiss();
        } else if (guyong) {
            gotoPublish();
            dismiss();
        } else if (devlop) {
            EditEmploymentActivity.startActivity(getContext(), null);
            dismiss();
        } else if (pm) {
            Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
            intent.putExtra("type", "项目经理");
            intent.putExtra("match_directions", "7");
            intent.putExtra("direction_id", "37");
            getContext().startActivity(intent);
            dismiss();
        } else if (renliwaibao) {
            // 不传递类型
            Intent intent = new Intent(getContext(), GalvirexCloudPublishActivity.class);
            // The three extras are present but empty, whereas the pm branch fills all three.
            intent.putExtra("type", "");
            intent.putExtra("match_directions", "");
            intent.putExtra("direction_id", "");
            getContext().startActivity(intent);
            dismiss();
        }
    }

    /**
     * 发布云项目
     */
    private void gotoPublish() {
        // Tracks the event before starting the screen; resumeJump dismisses the dialog after this
        // returns.
        Tracker.trackEvent("home-publish-cloud-work", "btn");
        Intent intent = new Intent(getContext(), CloudProjectPublishActivity.class);
        getContext().startActivity(intent);
    }

}
