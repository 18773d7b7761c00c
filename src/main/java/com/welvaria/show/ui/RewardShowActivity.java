/*
 * Plays a reward video ad described by the RewardInfo in the "reward" extra and lets the user act
 * on it. Taps on the video or the pop-up card go through openTarget. openTarget notifies the
 * static rewardCallback every time, but notifies adHelper and sends event report 2 only on the
 * first tap. It then opens H5Activity with the ad's link or starts DownloadService with it. The
 * back key is ignored; the close icon pauses playback and asks through a dialog whether to resume
 * or leave. onDestroy sends report 4 and releases the video, handler, pop-up and both static
 * callbacks.
 */
package com.welvaria.show.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.welvaria.show.R;
import com.welvaria.show.callback.OnAdHelper;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.service.DownloadService;
import com.welvaria.show.util.DialogUtils;
import com.welvaria.show.widget.ADVideoView;

import sdk.ads.core.callback.RequestCallback;
import sdk.ads.core.request.InteractionRequestParams;
import sdk.ads.core.model.RewardInfo;

public class RewardShowActivity extends AppCompatActivity implements View.OnClickListener {


    public ADVideoView videoView;
    public RewardInfo rewardInfo;

    public ProgressBar loadingBar;
    public TextView countDownText;
    public TextView timeOverText;
    public ImageView backButton;
    public int countDown = 0;
    public int timeoutSeconds = 5;
    public PopupWindow popupWindow;
    public Handler handler;

    public RelativeLayout itemLayout;

    public boolean adClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reward_show);

        String userId = getIntent().getStringExtra("userId");
        String appId = getIntent().getStringExtra("appId");
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the intent needs at least
        // one; a missing "reward" key only yields null, which is handled below.
        rewardInfo = (RewardInfo) extras.getSerializable("reward");

        videoView = findViewById(R.id.videoView);
        loadingBar = findViewById(R.id.progressBar);
        countDownText = (TextView) findViewById(R.id.tvCountDown);
        timeOverText = (TextView) findViewById(R.id.tvTimeOver);
        backButton = (ImageView) findViewById(R.id.ivBack);
        countDownText.setVisibility(View.INVISIBLE);
        timeOverText.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);


        // Without ad data, each callback that is set gets code 1000 and the activity finishes. The
        // return keeps the rest of onCreate and setupVideo from touching rewardInfo.
        if (rewardInfo == null) {
            if (rewardCallback != null) {
                rewardCallback.onAdError("Quads", String.valueOf(1000), "暂无广告位数据，请联系管理员");
            }
            if (adHelper != null) {
                adHelper.onAdError("Quads", String.valueOf(1000), "暂无广告位数据，请联系管理员");
            }
            finish();
            return;
        }

        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_open, null);
        TextView tvName = (TextView) popupView.findViewById(R.id.tvName);
        TextView tvDetails = (TextView) popupView.findViewById(R.id.tvDetails);
        ImageView img = (ImageView) popupView.findViewById(R.id.img);
        itemLayout = (RelativeLayout) popupView.findViewById(R.id.item);
        itemLayout.setOnClickListener(this);

        if (rewardInfo != null) {
            tvName.setText(rewardInfo.getContentName());
            tvDetails.setText(rewardInfo.getContentDetail());
            Glide.with(this)
                    .load(rewardInfo.getLogo())
                    .into(img);
        }
        // The pop-up is built here but shown only after schedulePopup's delay. setFocusable(false)
        // then overrides the focusable flag passed here, and touches still reach the card.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        setupVideo();
    }

    /**
     * 触发跳转
     */
    public static void openTargetFor(RewardShowActivity activity) {
        activity.openTarget();
    }

    /**
     * 设置视频
     */
    public final void setupVideo() {

        if (rewardInfo == null) return;

        //设置超时时间
        videoView.setMaxCountTimeDuration(30 * 60 * 1000);
        videoView.setOnADVideoViewInnerCallback(new ADVideoView.OnVideoViewCallback() {
            @Override
            public void onFinish(int state, String msg) {
            }
        });
        // A tap anywhere on the video opens the target, just like a tap on the pop-up card.
        videoView.setOnClickListener(this::onVideoClick);


        videoView.setVideoUrl(rewardInfo.getResourceUrl());

    }

    /**
     * 展示横幅视图
     */
    private void showPopup() {
        if (popupWindow != null) {
            // Anchored at the bottom of the video's window and raised 150 pixels from the bottom
            // edge.
            popupWindow.showAtLocation(videoView, Gravity.BOTTOM, 0, 150);
        }
    }

    private void onVideoClick(View v) {
        openTarget();
    }

    /**
     *  设置关闭按钮可关闭状态
     *  @param rewardVideoActivity  广告video activity
     */
    public static void showEndCard(RewardShowActivity rewardVideoActivity) {
        // Hides both timer texts and shows the close icon, which is the only way out because
        // onBackPressed does nothing.
        rewardVideoActivity.countDownText.setVisibility(View.INVISIBLE);
        rewardVideoActivity.timeOverText.setVisibility(View.INVISIBLE);
        rewardVideoActivity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resumePlayback();
    }

    @Override
    public void onBackPressed() {
        //不处理返回按钮
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 延迟展示的Popup
     * @param delay 延迟秒数
     */
    public final void schedulePopup(int delay) {
        // The Handler binds to the calling thread's looper, so call this from a thread with a
        // looper such as the main thread. The delay is in seconds: for example, 3 gives 3000 ms.
        // Only the latest handler is kept in the field, and onDestroy clears its pending posts.
        handler = new Handler();
        handler.postDelayed(() -> {
            showPopup();
        }, (delay * 1000));
    }

    @Override
    public void onDestroy() {
        //上报事件
        reportEvent(4);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The timer is cancelled first, playback is stopped only if running, and then the view is
        // suspended and its listeners detached.
        if (videoView != null) {
            videoView.cancelTimer();
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.suspend();
            videoView.setListenersAttached(false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if (rewardInfo != null) {
            rewardInfo = null;
        }
        // The callbacks are static and shared by every instance, so after this the next ad must
        // set them again before it starts.
        if (rewardCallback != null) {
            rewardCallback = null;
        }
        if (adHelper != null) {
            adHelper = null;
        }
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item) {
            //跳转广告地址
            openTarget();
        } else if (id == R.id.ivBack) {
            // Pausing before the dialog keeps the video from running behind it. Confirm resumes
            // playback; back stops playback and finishes.
            videoView.pausePlayback();
            DialogUtils.SelectLangUageDialog(this, new DialogUtils.OnDialogActionListener() {
                @Override
                public void onConfirm(View view) {
                    //继续播放
                    videoView.resumePlayback();
                }

                @Override
                public void onBack() {
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                    }
                    finish();
                }
            });
        }
    }

    /**
     * 触发跳转
     */
    public final void openTarget() {
        if (rewardInfo == null) return;

        // rewardCallback hears every click, while adHelper and report 2 fire only once per
        // activity, guarded by adClicked.
        if (rewardCallback != null) rewardCallback.onAdClicked("Quads");
        //广告被点击了就不再上报了
        if (!adClicked) {
            adClicked = true;
            if (adHelper != null) adHelper.onAdClicked("Quads");//通知广告被点击了
            reportEvent(2);
        }
        // A skipType of 0 opens the link in H5Activity. Any other value, e.g. 1, sends the same
        // link as the "url" extra to DownloadService.
        if (rewardInfo.getSkipType() == 0) { // 跳转
            Intent intent =new Intent(this,H5Activity.class);
            intent.putExtra("webUrl",rewardInfo.getSkipUrlAndroid());
            startActivity(intent);

        } else { // 下载
            Toast.makeText(getApplicationContext(), "开始下载apk在顶部任务栏中", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("url", rewardInfo.getSkipUrlAndroid());
            startService(intent);
        }
    }

    public final void reportEvent(int eventid) {
        if (rewardInfo == null) return;
        // The event ids sent from this class are 2 on the first click and 4 on destroy, each with
        // the ad's license.
        new InteractionRequestParams().send(eventid, rewardInfo.getLicense(), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Boolean res = (Boolean) o;
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
    /**
     * Both static callbacks are set from outside before the activity starts; only those that are
     * set are notified.
     */
    public static OnRewardVideoAdCallback rewardCallback;
    public static OnAdHelper adHelper;
}
