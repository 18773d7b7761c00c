// Stand-in for the Quads banner SDK's VideoCountDownTimer (sdk.ad.core, not served): the longest an
// ad video may play; when it runs out, the video stops as if it had played to the end.
package sdk.ad.core.helper;

import com.welvaria.show.widget.ADVideoView;

public class VideoCountDownTimer extends PausableCountDownTimer {

    private final ADVideoView videoView;

    public VideoCountDownTimer(ADVideoView videoView, long millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videoView = videoView;
    }

    @Override
    protected void onFinish() {
        videoView.stopPlayback();
        videoView.savedPosition = -1;
        videoView.cancelTimer();
        if (videoView.callback != null) {
            videoView.callback.onFinish(1002, "播放完成");
        }
    }
}
