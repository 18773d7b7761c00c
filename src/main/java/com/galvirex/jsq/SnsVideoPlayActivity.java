/*
 * Plays a feed of short videos one at a time. The id passed in the intent is sent to the
 * play-token endpoint. The returned detail and its list of following videos fill a preallocated
 * list of VideoViewBind slots, and the single AliPlayer renders whichever slot mCurrentIndex
 * points at onto one shared SurfaceView. Selecting another page calls play(int), which fetches a
 * fresh token for that slot's video and appends any new videos from the response. Pages change
 * through the upward-swipe check in dispatchTouchEvent, and the player is released in onPause and
 * rebuilt when the pause overlay is tapped.
 */
package com.galvirex.jsq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.L;
import com.galvirex.http.RequestBuilder;
import com.galvirex.jsq.model.CommentResponse;
import com.galvirex.jsq.model.Video;
import com.galvirex.jsq.model.VideoDetail;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Sns video watch page.
 */
public class SnsVideoPlayActivity extends BaseJsqActivity implements Handler.Callback, VideoViewBind.Delegate {

    private static final String TAG = "SnsVideoPlayActivity";
    private static final String EXTRA_STR_VIDEO_ID = "id";

    /**
     * Handler message whose obj field carries the target visibility of the pause overlay; see
     * setPauseButtonVisibility.
     */
    private static final int MSG_SET_PAUSE_BUTTON_VISIBILITY = 1000;
    private static final int DELAY_MS_TO_SET_PAUSE_BUTTON_VISIBILITY = 500;

    private AliPlayer mPlayer;
    private VideoPlayControlView mVideoPlayControlView;

    private FrameLayout mFlContent;
    private FrameLayout mFlPreparing;
    private ProgressBar mProgressBar;
    private FrameLayout mFlPause;
    private VerticalViewPager mViewPager;

    private SurfaceHolder mSurfaceHolder;

    /**
     * Page slots, indexed the same as pager positions; onReceiveVideos fills empty slots from the
     * front, and its duplicate check stops at the first empty slot, relying on filled slots
     * forming an unbroken run from index 0.
     */
    private List<VideoViewBind> mVideoViewBinds = new ArrayList<>();
    /**
     * -1 means no page is current; play(int) ignores the index already held here, so code that
     * wants to replay the same index resets this to -1 first.
     */
    private int mCurrentIndex = -1;

    /**
     * Latest position reported by the player's CurrentPosition info events; the pause-overlay tap
     * compares it with the duration to choose between restarting and resuming.
     */
    private long mCurrentVideoPosition;

    /**
     * Last state code from the player's state listener; pausePlay only pauses while this is 2 or
     * 3.
     */
    private int mPlayState = 0;

    /**
     * Bound to the main looper with this activity as callback, so delayed pause-overlay updates
     * arrive in handleMessage on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Non-null only while a comments fragment is attached; while set, swipe paging is skipped and
     * back presses close the fragment.
     */
    private CommentsFragment mCommentsFragment;

    /**
     * Down-event time and position, kept so the matching up event in dispatchTouchEvent can
     * measure the swipe distance and speed.
     */
    private long mTouchDownTime;
    private float mTouchDownX;
    private float mTouchDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_video_play);
        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        mFlPreparing = (FrameLayout) findViewById(R.id.fl_preparing);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mFlPause = (FrameLayout) findViewById(R.id.fl_pause);
        mVideoPlayControlView = (VideoPlayControlView) findViewById(R.id.videoPlayControl);

        // Preallocates a fixed number of slots; pager positions at or beyond this count get a view
        // but no bind, and play(int) ignores them.
        for (int i = 0; i < 5000; i++) {
            mVideoViewBinds.add(new VideoViewBind(this, this));
        }

        mViewPager = (VerticalViewPager) findViewById(R.id.view_pager);
        // Stops the pager from intercepting drags; pages are changed by setCurrentItem from
        // dispatchTouchEvent.
        mViewPager.setScrollable(false);
        // Keeps up to five pages on each side of the current one instantiated.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reports an unbounded page count; the real limit is the slot list size, checked
                // in instantiateItem and play(int).
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_sns_video, container, false);
                container.addView(view);
                // Only positions backed by a slot get their view bound.
                if (position < mVideoViewBinds.size()) {
                    mVideoViewBinds.get(position).setView(view);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only pause when the control is already showing.
                        if (mVideoPlayControlView.getVisibility() == View.VISIBLE) {
                            pausePlay();
                        }
                        // The control is shown in every case, which restarts its auto-hide timer;
                        // so a first tap reveals it and a second tap before it hides pauses
                        // playback.
                        mVideoPlayControlView.show();
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page starts loading that slot's video.
                play(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The player has to exist before the surface callback and the first request below, since
        // both check mPlayer.
        initPlayer();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // The surface may appear before or after the player; the holder is kept so initPlayer can
        // attach it later, and a destroyed surface is detached from the player.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                    mPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });

        mViewPager.setScrollable(false);

        String videoId = getIntent().getStringExtra(EXTRA_STR_VIDEO_ID);
        // Marks slot 0 current before the response arrives, so play(int) does not request the
        // first video a second time.
        mCurrentIndex = 0;
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<VideoDetail>> callback = new ApiV2.BaseCallback<BaseResulty<VideoDetail>>() {
            @Override
            public void success(BaseResulty<VideoDetail> resulty, Response response) {
                super.success(resulty, response);

                // isDestroy is inherited; the response can arrive after the activity is gone, so
                // no views are touched then.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

                // A player released by onPause while the request was in flight, or a failed
                // result, closes the page.
                if (mPlayer == null || !resulty.isSuccess()) {
                    finish();
                    return;
                }
                // Puts the opened video in front of its following list so it lands in slot 0 and
                // is checked for duplicates like the rest.
                resulty.getData().videos.next.add(0, resulty.getData().info);
                onReceiveVideos(resulty.getData().videos.next);
                // Plays directly with the returned auth instead of going through play(int), so no
                // second token request is made.
                play(resulty.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

                // Shows an error toast, then closes the page.
                ToastHelper.toast("视频无法播放");
                finish();
            }
        };
        ApiV2.getService().getVideoPlayToken(new RequestBuilder()
                .put("video_id", videoId)
                .build())
                .enqueue(callback);

        mFlPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onPause released the player, a tap rebuilds it and replays the current
                // slot; mCurrentIndex is cleared first because play(int) ignores the index it
                // already holds.
                if (mPlayer == null) {
                    initPlayer();
                    if (mCurrentIndex >= 0 && mCurrentIndex < mVideoViewBinds.size()) {
                        int index = mCurrentIndex;
                        mCurrentIndex = -1;
                        play(index);
                    }
                } else {
                    setPauseButtonVisibility(View.GONE);
                    // A duration of 0 or less, or a position at or past the end, means the video
                    // cannot be resumed, so a new token is fetched through play(Video); otherwise
                    // playback resumes in place.
                    if (mPlayer.getDuration() <= 0 || mPlayer.getDuration() <= mCurrentVideoPosition) {
                        play(mVideoViewBinds.get(mCurrentIndex).getVideo());
                    } else {
                        mPlayer.start();
                    }
                }
            }
        });

        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    /**
     * Posts the change instead of applying it and drops any pending one, so only the last request
     * within 500 ms takes effect; for example GONE then VISIBLE 100 ms apart leaves the overlay
     * visible, 500 ms after the second call.
     */
    private void setPauseButtonVisibility(int visibility) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_SET_PAUSE_BUTTON_VISIBILITY;
        message.obj = visibility;
        if (mHandler.hasMessages(MSG_SET_PAUSE_BUTTON_VISIBILITY)) {
            mHandler.removeMessages(MSG_SET_PAUSE_BUTTON_VISIBILITY);
        }
        mHandler.sendMessageDelayed(message, DELAY_MS_TO_SET_PAUSE_BUTTON_VISIBILITY);
    }

    /**
     * Pauses only in state codes 2 and 3, but shows the pause overlay in every case.
     */
    private void pausePlay() {
        if (mPlayer != null && (mPlayState == 3 || mPlayState == 2)) {
            mPlayer.pause();
        }
        setPauseButtonVisibility(View.VISIBLE);
    }

    /**
     * Loads the source from the server-issued play auth and vid, then starts; position and
     * progress are zeroed, and the preparing cover stays up until onPrepared hides it.
     */
    private void play(VideoDetail video) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(video.auth.PlayAuth);
        vidAuth.setVid(video.info.videoId);

        // Clears the previous source so the same player instance can be reused for each video.
        mPlayer.reset();
        mPlayer.setDataSource(vidAuth);
        mPlayer.prepare();
        mPlayer.start();
        mPlayer.redraw();

        mCurrentVideoPosition = 0;
        setPauseButtonVisibility(View.GONE);
        mVideoPlayControlView.updateProgress(0, 100);
        mFlPreparing.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a player and wires its listeners; called from onCreate and again after onPause
     * released the previous instance.
     */
    private void initPlayer() {
        // Kept final so the info listener can compare it with mPlayer and ignore callbacks from an
        // instance that has since been replaced.
        final AliPlayer aliPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        mPlayer = aliPlayer;
        mPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // The callback is moved to the UI thread before mPlayState or any view is touched.
                UIUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlayState = newState;
                        // Code 4 shows the pause overlay, codes 2 and 3 hide it, and other codes
                        // leave it unchanged; the spinner is visible for any code below 3.
                        switch (newState) {
                            case 4:
                                setPauseButtonVisibility(View.VISIBLE);
                                break;
                            case 3:
                            case 2:
                                setPauseButtonVisibility(View.GONE);
                                break;
                        }

                        mProgressBar.setVisibility(newState < 3 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });

        mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Shows the player's error message and brings up the pause overlay so a tap can
                // retry.
                ToastHelper.toast(errorInfo.getMsg());
                setPauseButtonVisibility(View.VISIBLE);
            }
        });

        mPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Hides the preparing cover 300 ms after preparation completes.
                UIUtil.postToUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFlPreparing.setVisibility(View.GONE);
                    }
                }, 300);
                L.d(TAG, "[onPrepared] video duration: " + aliPlayer.getDuration());
            }
        });

        mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                L.d(TAG, "[onCompletion] play next");
                // Completion does not move to another page; it only shows the pause overlay.
                setPauseButtonVisibility(View.VISIBLE);
            }
        });

        mPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only position updates are used.
                if (infoBean.getCode() != InfoCode.CurrentPosition) {
                    return;
                }
                // Stored before the hop to the UI thread; the pause-overlay tap reads it to choose
                // between restarting and resuming.
                mCurrentVideoPosition = infoBean.getExtraValue();
                UIUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips updates from a player that was released and replaced before this
                        // ran.
                        if (mPlayer != aliPlayer) {
                            return;
                        }
                        mVideoPlayControlView.updateProgress(mCurrentVideoPosition, mPlayer.getDuration());
                    }
                });
            }
        });

        // If the surface already exists, attach it now, because surfaceCreated will not fire again
        // for it.
        if (mSurfaceHolder != null) {
            mPlayer.setDisplay(mSurfaceHolder);
            mPlayer.redraw();
        }
        mVideoPlayControlView.setPlayer(mPlayer);
    }

    /**
     * Switches to the slot at index, ignoring out-of-range indexes and the index already current;
     * the slot may still be empty, and play(Video) returns early in that case.
     */
    public void play(int index) {
        if (index >= mVideoViewBinds.size()) {
            return;
        }
        if (mCurrentIndex == index) {
            return;
        }
        mCurrentIndex = index;

        Video video = mVideoViewBinds.get(index).getVideo();
        play(video);
    }

    /**
     * Requests a play token for the video; on success any new following videos are appended, and
     * playback starts only if that video is still the current one.
     */
    private void play(Video video) {
        if (video == null) {
            return;
        }
        setPauseButtonVisibility(View.GONE);

        ApiV2.BaseCallback<BaseResulty<VideoDetail>> callback = new ApiV2.BaseCallback<BaseResulty<VideoDetail>>() {
            @Override
            public void success(BaseResulty<VideoDetail> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (mPlayer == null || !resulty.isSuccess()) {
                    setPauseButtonVisibility(View.VISIBLE);
                    return;
                }
                onReceiveVideos(resulty.getData().videos.next);
                // Another page may have been selected while the request was in flight; a stale
                // response is dropped so it does not replace the newer video.
                if (mVideoViewBinds.get(mCurrentIndex).getVideo() != video) {
                    return;
                }
                play(resulty.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }

                setPauseButtonVisibility(View.VISIBLE);
            }
        };
        ApiV2.getService().getVideoPlayToken(new RequestBuilder()
                .put("video_id", video.videoId)
                .build())
                .enqueue(callback);
    }

    /**
     * Appends videos to empty slots, skipping any whose videoId is already in a slot; entries are
     * removed from the passed list itself.
     */
    private void onReceiveVideos(List<Video> videoList) {
        if (videoList == null || videoList.isEmpty()) {
            return;
        }

        // Walks backwards so remove(i) never shifts an entry not yet visited; the inner loop stops
        // at the first empty slot because filled slots come first.
        for (int i = videoList.size() - 1; i >= 0; i--) {
            Video video = videoList.get(i);
            for (VideoViewBind videoViewBind : mVideoViewBinds) {
                if (videoViewBind.getVideo() == null) {
                    break;
                }

                // Example: slots hold A and B and the list is B, C; B is removed and only C
                // remains.
                if (TextUtils.equals(video.videoId, videoViewBind.getVideo().videoId)) {
                    videoList.remove(i);
                    break;
                }
            }
        }

        // Fills empty slots in order from the front of what remains, so C from the example goes
        // into slot 2.
        for (VideoViewBind videoViewBind : mVideoViewBinds) {
            if (videoList.isEmpty()) {
                return;
            }

            if (videoViewBind.getVideo() == null) {
                videoViewBind.setVideo(videoList.remove(0));
            }
        }
    }

    @Override
    protected void onPause() {
        // Leaving the page releases the player; pausePlay leaves the pause overlay visible, so a
        // tap on it rebuilds the player.
        super.onPause();
        if (mPlayer == null) {
            return;
        }
        pausePlay();
        // The display is detached before release.
        mPlayer.setDisplay(null);
        mPlayer.release();
        mPlayer = null;
        mVideoPlayControlView.setPlayer(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SET_PAUSE_BUTTON_VISIBILITY) {
            mFlPause.setVisibility((Integer) msg.obj);
        }
        return false;
    }

    @Override
    public void showComments(Video video) {
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<CommentResponse>> callback = new ApiV2.BaseCallback<BaseResulty<CommentResponse>>() {
            @Override
            public void success(BaseResulty<CommentResponse> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

                if (resulty.isSuccess()) {
                    // Setting this field turns off swipe paging and routes back presses to
                    // hideCommentFragment.
                    mCommentsFragment = new CommentsFragment()
                            .setVideo(video, resulty.getData())
                            .setCommentFragmentDelegate(new CommentsFragment.CommentFragmentDelegate() {
                                @Override
                                public void onClose() {
                                    hideCommentFragment();
                                }

                                @Override
                                public void showProgress() {
                                    showProgressDialog(false);
                                }

                                @Override
                                public void hideProgress() {
                                    hideProgressDialog();
                                }

                            });
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_comments, mCommentsFragment).commit();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().getVideoComments(new RequestBuilder()
                .put("video_id", video.videoId)
                .build())
                .enqueue(callback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCommentsFragment != null) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDownX = ev.getX();
            mTouchDownY = ev.getY();
            mTouchDownTime = SystemClock.elapsedRealtime();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = mTouchDownY - ev.getY();
            // With content 2000 px tall and 1000 px wide, the swipe must rise more than 500 px
            // while drifting sideways less than 500 px, and go faster than 1 px per ms: 600 px in
            // 400 ms (1.5) pages, 600 px in 800 ms (0.75) does not.
            if (dy > mFlContent.getHeight() * 0.25 && Math.abs(ev.getX() - mTouchDownX) < (mFlContent.getWidth() * 0.5)) {
                if (dy / (SystemClock.elapsedRealtime() - mTouchDownTime) > 1) {
                    // Moves only when the next slot already holds a video, without animation; the
                    // page change listener then calls play(int).
                    if (mVideoViewBinds.get(mCurrentIndex + 1).getVideo() != null) {
                        mViewPager.setCurrentItem(mCurrentIndex + 1, false);
                    } else {
                        ToastHelper.toast("没有更多视频了");
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (mCommentsFragment != null) {
            hideCommentFragment();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Removes the fragment and copies its final comment count onto the current video, notifying
     * only when the count changed.
     */
    private void hideCommentFragment() {
        getSupportFragmentManager().beginTransaction().remove(mCommentsFragment).commit();
        Video video = mVideoViewBinds.get(mCurrentIndex).getVideo();
        if (video != null) {
            int commentCount = mCommentsFragment.getCommentCount();
            if (video.replyCount != commentCount) {
                video.replyCount = commentCount;
                video.notifyChanged();
            }
        }
        mCommentsFragment = null;
    }
}
