/*
 * Binds one Video model to an item view so that the widgets always show the model's current state.
 * setView wires the click handlers onto the view, setVideo attaches the model, and bind copies the
 * model's fields into the widgets once both are present. Follow and like requests change the
 * model's flags only after the server reports success, then call Video.notifyChanged, which
 * reaches onChanged here and redraws through bind. Comment, follow and like send a logged-out user
 * to LoginActivity first, while share works without login; either setter may be called first, and
 * setVideo can be called again to rebind the view to another item.
 */
package com.galvirex.jsq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.jsq.model.Video;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import retrofit2.Response;

/**
 * Holds at most one Video at a time; because setVideo clears the model's listeners, only the most
 * recent binder attached to a given Video is notified of its changes.
 */
public class VideoViewBind implements Video.Listener {
    /**
     * Used as the context for the share sheet and the share helpers, while other navigation uses
     * the bound view's context.
     */
    private Activity mActivity;
    private View mView;
    /**
     * Receives comment requests; this class does not display comments itself.
     */
    private Delegate mDelegate;
    private ImageView mIvFollow;
    private Video mVideo;
    private TextView mTvLikeCount;

    public VideoViewBind(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    public void setVideo(Video video) {
        mVideo = video;
        // Clearing removes every other listener on this Video, including another binder that
        // showed it earlier, so two binders never redraw from the same model; addListener also
        // skips duplicates.
        mVideo.clearListener();
        mVideo.addListener(this);
        // Does nothing until setView has supplied the view.
        bind();
    }

    public void setView(View view) {
        mView = view;
        // The follow and like widgets are kept in fields because follow and like toggle their
        // enabled state and bind redraws them.
        mIvFollow = view.findViewById(R.id.iv_follow);
        mIvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        view.findViewById(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check matters because this click can arrive before setVideo has run.
                if (mVideo != null) {
                    Intent intent = new Intent(mView.getContext(), SnsDetailsActivity.class);
                    // The profile URL is the JI_SHU_QUAN base followed by "user/" and the author's
                    // uid, so uid 42 gives base + "user/42".
                    intent.putExtra("url", Uris.JI_SHU_QUAN.getUri() + "user/" + mVideo.uid);
                    mView.getContext().startActivity(intent);
                }
            }
        });
        mTvLikeCount = view.findViewById(R.id.tv_like_count);
        mTvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });
        view.findViewById(R.id.tv_comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showComments();
            }
        });
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Draws at once if setVideo has already run.
        bind();
    }

    private void follow() {
        if (mVideo == null) {
            return;
        }
        if (!UserPref.isLogin()) {
            LoginActivity.startActivityAndReturnToSourcePage(mView.getContext());
            return;
        }
        // Disabling the button blocks repeat taps while the request is in flight; both success and
        // failure enable it again.
        mIvFollow.setEnabled(false);
        ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
            @Override
            public void success(BaseResulty<Void> voidBaseResulty, Response response) {
                super.success(voidBaseResulty, response);
                // The result carries no new state, so the local flag is flipped: followed 1
                // becomes 0, and any other value becomes 1.
                if (voidBaseResulty.isSuccess()) {
                    if (mVideo.followed == 1) {
                        mVideo.followed = 0;
                        ToastHelper.toast("已取消关注");
                    } else {
                        mVideo.followed = 1;
                        ToastHelper.toast("关注成功");
                    }
                    // Redraws every binder listening on this Video, including this one through
                    // onChanged.
                    mVideo.notifyChanged();
                }
                mIvFollow.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                mIvFollow.setEnabled(true);
            }
        };
        // Only the author's uid is sent, as follow_id, and the same call is made whether the user
        // is following or unfollowing.
        ApiV2.getService().follow(new RequestBuilder().put("follow_id", mVideo.uid).build()).enqueue(callback);
    }

    private void like() {
        if (mVideo == null) {
            return;
        }
        if (!UserPref.isLogin()) {
            LoginActivity.startActivityAndReturnToSourcePage(mView.getContext());
            return;
        }
        mTvLikeCount.setEnabled(false);
        ApiV2.BaseCallback<BaseResulty<String>> callback = new ApiV2.BaseCallback<BaseResulty<String>>() {
            @Override
            public void success(BaseResulty<String> stringBaseResulty, Response response) {
                super.success(stringBaseResulty, response);
                if (stringBaseResulty.isSuccess()) {
                    // Toggles the like and keeps the count in step: liked 1 with likeCount 10
                    // becomes liked 0 and 9, while any other liked value becomes 1 and the count
                    // rises, for example from 10 to 11.
                    if (mVideo.liked == 1) {
                        ToastHelper.toast("已取消点赞");
                        mVideo.liked = 0;
                        mVideo.likeCount = mVideo.likeCount - 1;
                    } else {
                        ToastHelper.toast("点赞成功");
                        mVideo.liked = 1;
                        mVideo.likeCount = mVideo.likeCount + 1;
                    }
                    mVideo.notifyChanged();
                }
                mTvLikeCount.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                mTvLikeCount.setEnabled(true);
            }
        };
        // The request identifies the video by videoId, not by id.
        ApiV2.getService().likeVideo(new RequestBuilder().put("video_id", mVideo.videoId).build()).enqueue(callback);
    }

    private void showComments() {
        if (mVideo == null) {
            return;
        }
        if (!UserPref.isLogin()) {
            LoginActivity.startActivityAndReturnToSourcePage(mView.getContext());
            return;
        }
        // Login is the only gate here; the delegate decides how the comments are shown.
        mDelegate.showComments(mVideo);
    }

    private void share() {
        if (mVideo == null) {
            return;
        }
        // The share data is built once per tap and captured by every button in the sheet, so all
        // share targets get the same title, text and link.
        final UmengShareHelper.ShareData data = new UmengShareHelper.ShareData();
        data.setTitle(mVideo.authorName);
        data.setContent(mVideo.title);
        // The link is the JI_SHU_QUAN base followed by "/video/" and the videoId.
        data.setUrl(Uris.JI_SHU_QUAN.getUri() + "/video/" + mVideo.videoId);
        data.setUmImage(new UMImage(mActivity, R.drawable.ic_share_logo));
        data.setType(2);
        final BottomView bottomView = new BottomView(mActivity, R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            final UmengShareHelper share = new UmengShareHelper(mActivity);
            share.wxShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            final UmengShareHelper share = new UmengShareHelper(mActivity);
            share.wxCircleShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
            final UmengShareHelper share = new UmengShareHelper(mActivity);
            share.sinaShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            final UmengShareHelper share = new UmengShareHelper(mActivity);
            share.qqShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            // SMS and copy-link go through static helpers rather than a new UmengShareHelper;
            // every button dismisses the sheet after it acts.
            UmengShareHelper.sendSMS(data, mActivity);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            GalvirexUtil.copy(data.getUrl(), mActivity);
            bottomView.dismissBottomView();
        });
    }

    private void bind() {
        // Requiring both the view and the model lets setView and setVideo be called in either
        // order.
        if (mView == null || mVideo == null) {
            return;
        }
        mIvFollow.setImageResource(mVideo.followed == 1 ? R.drawable.ic_sns_video_followed : R.drawable.ic_sns_video_follow);
        // These widgets are looked up on every bind; only the follow and like widgets are held in
        // fields.
        TextView title = mView.findViewById(R.id.tv_title);
        TextView desc = mView.findViewById(R.id.tv_desc);
        TextView commentCount = mView.findViewById(R.id.tv_comment_count);
        ImageView avatar = mView.findViewById(R.id.iv_avatar);
        // String.valueOf turns a null name or title into the text "null" instead of failing.
        title.setText(String.valueOf(mVideo.authorName));
        desc.setText(String.valueOf(mVideo.title));
        mTvLikeCount.setText(String.valueOf(mVideo.likeCount));
        // The like icon is drawn above the count text, and the zeros leave the other three sides
        // empty.
        mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(0, mVideo.liked == 1 ? R.drawable.ic_sns_video_liked: R.drawable.ic_sns_video_like, 0,0);

        commentCount.setText(String.valueOf(mVideo.replyCount));
        // The default avatar shows while the image loads and also when loading fails.
        ImageLoader.with(mView.getContext()).placeholder(R.drawable.ic_avatar_default).error(R.drawable.ic_avatar_default).load(mVideo.avatarUrl).into(avatar);
    }

    @Override
    public void onChanged() {
        bind();
    }

    public Video getVideo() {
        return mVideo;
    }

    /**
     * Implemented by the host to show comments for a video; it is called only after the login
     * check passes.
     */
    public interface Delegate {
        void showComments(Video v);
    }
}
