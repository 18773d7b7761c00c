/*
 * Shows a full-screen splash ad built from three child views made in the constructor: a stretched
 * background image that takes clicks, a fixed-size skip label at the top right, and a logo at the
 * bottom right. The constructor sets none of adData, activity, adCallback or countDownTimer, so
 * the caller fills these public fields. A background click notifies the callbacks and, depending
 * on adData's skip type, opens an in-app web page or starts a download service. Skip and detach
 * cancel the timer, and click, skip and detach each send an interaction report carrying the ad's
 * license.
 */
package com.welvaria.show.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvaria.show.R;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.service.DownloadService;
import com.welvaria.show.ui.H5Activity;

import quads.sdk.core.callback.RequestCallback;
import quads.sdk.core.log.Logger;
import quads.sdk.core.model.AdInfo;
import quads.sdk.core.request.InteractionRequestParams;

/**
 * 开屏自定义广告View
 **/
public class SplashScreenView extends RelativeLayout {

    public ImageView backgroundImage;
    public ImageView logoImage;
    public TextView skipButton;
    /**
     * The ad being shown; reportAdType sends nothing while this is null, and onAdClicked reads its
     * skip type and URL.
     */
    public AdInfo adData;

    public CountDownTimer countDownTimer;
    public long skipDelay = 5000;
    public Activity activity;
    public OnScreenAdCallback adCallback;//对外展示广告回调
    public OnAdHelper adHelper;//对接者开发人员回调
    /**
     * Guards only the adHelper call and the type 2 report; adCallback and the page or download
     * still run on every click.
     */
    public boolean clicked = false;//点击只上报一次

    public SplashScreenView(Context context) {
        this(context, null);
    }

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLogoView(context);
    }

    /**
     * Adds the children in draw order: the background goes first so it sits beneath the skip label
     * and logo, which RelativeLayout draws later and therefore on top. The 22dp margin is
     * converted to pixels for the screen density, e.g. 44 px at density 2.0.
     */
    public final void addLogoView(Context context) {
        addBackgroundImage(context);
        addSkipButton(context);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22F, context.getResources().getDisplayMetrics());
        logoImage = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, dp, dp);
        logoImage.setLayoutParams(layoutParams);
        logoImage.setScaleType(ImageView.ScaleType.CENTER);
        logoImage.setImageResource(R.drawable.ic_logo);
        addView(logoImage);
    }



    public final void addBackgroundImage(Context context) {
        backgroundImage = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImage.setLayoutParams(layoutParams);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImage.setOnClickListener(this::onAdClicked);
        addView(backgroundImage);
    }

    public final void addSkipButton(Context context) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22F, context.getResources().getDisplayMetrics());

        skipButton = new TextView(context);
        // The label is a fixed 48dp by 22dp box, and the same 22dp top and right margin as the
        // logo places it in the top right corner.
        LayoutParams layoutParams = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, context.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22F, context.getResources().getDisplayMetrics()));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0,dp,dp, 0);
        skipButton.setLayoutParams(layoutParams);
        skipButton.setBackgroundResource(R.drawable.gray_circle_shape);
        skipButton.setTextSize(11);
        skipButton.setTextColor(Color.parseColor("#FFFFFF"));
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setText("5 跳过");
        skipButton.setOnClickListener(this::onSkipClicked);
        addView(skipButton);
    }

    private void onAdClicked(View view) {
        if (adCallback != null)
            adCallback.onAdClicked("Quads");
        if (!clicked) {
            clicked = true;
            if (adHelper != null)
                adHelper.onAdClicked("Quads");
            reportAdType(2);
        }
        // The activity is nulled on detach, so clicks after that still notify and report but open
        // nothing; a finishing activity is skipped too. Skip type 0 opens the URL in H5Activity,
        // and any other value hands the same URL to DownloadService.
        if (activity != null && !activity.isFinishing()) {
            if (adData.getSkipType() == 0) {
                //外链
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("webUrl", adData.getSkipUrlAndroid());
                activity.startActivity(intent);
            } else {
                //离线apk
                Toast.makeText(activity.getApplicationContext(), "开始下载apk在顶部任务栏中", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, DownloadService.class);
                intent.putExtra("url", adData.getSkipUrlAndroid());
                activity.startService(intent);
            }
        }
    }

    private void onSkipClicked(View view) {
        // Stopping the timer first keeps it from firing after the user has skipped; report type 3
        // marks the skip.
        cancelCountDown();
        if (adCallback != null) {
            adCallback.onAdTimeSkip("Quads");
        }
        reportAdType(3);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the timer and sends report type 4, then drops the activity reference so later
        // clicks cannot start a page or service from it.
        cancelCountDown();
        reportAdType(4);
        this.activity = null;
        super.onDetachedFromWindow();
    }

    /**
     * Clearing the field makes a second call, such as skip followed by detach, do nothing.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setOnAdHelperCallback(OnAdHelper adHelper) {
        this.adHelper = adHelper;
    }

    /**
     * Returns without reporting while adData is null. The request's result and errors are both
     * ignored, so a failed report is neither retried nor surfaced.
     */
    public final void reportAdType(int type) {
        if (adData == null)
            return;
        Logger.log("开屏回调type：" + type);
        new InteractionRequestParams().sendInteraction(type, adData.getLicense(), new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Boolean isSuccess = (Boolean) result;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

}
