/*
 * Shows a video's comment thread in a panel and lets the user like comments and post top-level
 * comments or replies. The host calls setVideo and setCommentFragmentDelegate before the view is
 * created, because onViewCreated reads the comment response at once and sending needs the video
 * and the delegate. Top-level comments sit in one Adapter, and each row builds a nested Adapter
 * for its replies. Comments register their adapter as listener, so a like or a new reply refreshes
 * just the affected row. A successful send inserts the new comment locally instead of reloading,
 * then recounts the title.
 */
package com.galvirex.jsq;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.jsq.model.AddCommentResponse;
import com.galvirex.jsq.model.CommentResponse;
import com.galvirex.jsq.model.CommentResponse.Comment;
import com.galvirex.jsq.model.Video;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.UIUtil;
import com.galvirex.widget.UserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Response;

public class CommentsFragment extends Fragment {

    /**
     * Host callbacks for closing and for showing the progress indicator around a send; they must
     * be set before the close or send buttons are used.
     */
    private CommentFragmentDelegate mCommentFragmentDelegate;

    private TextView mTvTitle;
    private RecyclerView mRvComments;
    private TextView mTvEmptyTip;
    private EditText mEtComment;
    private Button mBtnSend;
    private Adapter mAdapter;

    private Video mVideo;
    /**
     * Must be non-null by onViewCreated, since setData reads its replies directly.
     */
    private CommentResponse mCommentResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns_video_comments, container, false);
        // An empty listener still makes the root view clickable, so taps on the panel's background
        // are consumed rather than passed to views underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = view.findViewById(R.id.tv_title);
        mRvComments = view.findViewById(R.id.rv_comments);
        mTvEmptyTip = view.findViewById(R.id.tv_empty_tip);

        mRvComments.setLayoutManager(new LinearLayoutManager(getContext()));
        // The top-level adapter is marked as parent. Row taps enter reply mode and taps on the
        // like count toggle the like.
        mAdapter = new Adapter(true, new Delegate() {
            @Override
            public void onClick(Comment comment) {
                onClickComment(comment);
            }

            @Override
            public void onClickLike(Comment comment) {
                onClickCommentLike(comment);
            }
        });
        mRvComments.setAdapter(mAdapter);
        setData(mCommentResponse);
        mEtComment = (EditText) view.findViewById(R.id.et_comment);
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag holds the comment being replied to. Once the user edits away the
                // "回复@nickname " prefix, reply mode ends and the whole box is cleared. The clear
                // fires this watcher again, but with the tag already null it stops there.
                if (mEtComment.getTag() != null && !s.toString().startsWith("回复@" + ((Comment) mEtComment.getTag()).nickname + " ")) {
                    mEtComment.setTag(null);
                    mEtComment.setText(null);
                }
            }
        });
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentFragmentDelegate.onClose();
            }
        });
        mBtnSend = (Button) view.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendComment();
            }
        });
    }

    /**
     * Order matters: clearing the text first lets the watcher drop any previous reply target. The
     * tag is set last, so the watcher never checks the fresh prefix against a stale target.
     */
    private void onClickComment(Comment comment) {
        mEtComment.setText(null);
        mEtComment.append("回复@" + comment.nickname + " ");
        mEtComment.setTag(comment);
    }

    /**
     * 点赞/取消点赞评论
     */
    private void onClickCommentLike(final Comment comment) {
        ApiV2.BaseCallback<BaseResulty<String>> callback = new ApiV2.BaseCallback<BaseResulty<String>>() {
            @Override
            public void success(BaseResulty<String> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.isSuccess()) {
                    if (comment.liked) {
                        comment.likeCount--;
                    } else {
                        comment.likeCount++;
                    }
                    comment.liked = !comment.liked;
                    // The adapter that registered itself as this comment's listener rebinds the
                    // row, so the new count and icon appear.
                    comment.notifyChanged();
                }
            }
        };
        ApiV2.getService().likeJsqComment(new RequestBuilder()
                .put("reply_id", comment.id)
                .build())
                .enqueue(callback);
    }

    /**
     * The button stays disabled from here until a response or failure arrives, which blocks double
     * submits. Each early return re-enables it.
     */
    private void onSendComment() {
        mBtnSend.setEnabled(false);
        final RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("video_id", mVideo.videoId);

        Comment comment;
        // With no tag, this is a plain comment on the video; with a tag, it is a reply to that
        // comment.
        if ((comment = (Comment) mEtComment.getTag()) == null) {
            if (mEtComment.getText().toString().trim().isEmpty()) {
                ToastHelper.toast("评论不能为空");
                mBtnSend.setEnabled(true);
                return;
            }
            requestBuilder.put("body", mEtComment.getText().toString().trim());
        } else {
            // The prefix is removed only for the emptiness check; the body sent still includes it.
            // For a target "Ann" and text "回复@Ann hi", "hi" passes the check and "回复@Ann hi" is
            // sent. Pattern.quote keeps regex characters in a nickname literal.
            if (mEtComment.getText().toString().replaceFirst(Pattern.quote("回复@" + comment.nickname + " "), "").trim().isEmpty()) {
                ToastHelper.toast("评论不能为空");
                mBtnSend.setEnabled(true);
                return;
            }
            requestBuilder.put("body", mEtComment.getText().toString().trim());
            // A parentId of 0 marks a top-level comment, which becomes the parent. Replying to a
            // reply sends the top-level parent plus the reply being answered.
            if (comment.parentId == 0L) {
                //回复评论
                requestBuilder.put("parent_id", comment.id);
            } else {
                //回复回复
                requestBuilder.put("parent_id", comment.parentId);
                requestBuilder.put("reply_id", comment.id);
            }
        }
        // Progress is shown only after validation passes, so the early returns never leave it
        // visible.
        mCommentFragmentDelegate.showProgress();
        // The target is copied to a final local because the anonymous callback cannot capture the
        // reassigned variable.
        final Comment finalComment = comment;
        ApiV2.BaseCallback<BaseResulty<AddCommentResponse>> callback = new ApiV2.BaseCallback<BaseResulty<AddCommentResponse>>() {
            @Override
            public void success(BaseResulty<AddCommentResponse> resulty, Response response) {
                super.success(resulty, response);
                mCommentFragmentDelegate.hideProgress();
                mBtnSend.setEnabled(true);
                if (!resulty.isSuccess()) {
                    return;
                }
                // The new comment is built locally from the stored user profile instead of being
                // reloaded from the server.
                final Comment newComment = new Comment();
                newComment.id = resulty.getData().id;
                newComment.nickname = UserPref.readUserInfo().getNickname();
                newComment.iconUrl = UserPref.readUserInfo().getIcon_url();
                newComment.body = mEtComment.getText().toString().trim();
                newComment.subComments = new ArrayList<>();
                newComment.displayTime = "刚刚";
                // Marks the comment as the author's when the current user uploaded the video,
                // which shows the author mark in its row.
                newComment.isAuthor = TextUtils.equals(UserPref.readUserInfo().getUid(), mVideo.uid);

                // Clearing the box while a reply tag is set makes the watcher drop the tag, which
                // ends reply mode. The target was already captured in finalComment.
                mEtComment.setText(null);

                if (finalComment == null) {
                    //评论成功
                    ToastHelper.toast("评论成功");
                    mAdapter.addData(newComment);
                    //延迟滚动到底部
                    UIUtil.postToUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRvComments.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 500);
                } else {
                    //回复成功
                    ToastHelper.toast("回复成功");
                    // Replies are stored only under top-level comments. A reply to a reply is
                    // found a home by matching parentId against the top-level list; if none
                    // matches, nothing is shown locally.
                    if (finalComment.parentId != 0) {
                        newComment.parentId = finalComment.parentId;
                        // getData returns a copy of the list, but its elements are the same
                        // objects the adapter displays.
                        for (Comment comment : mAdapter.getData()) {
                            if (comment.id == finalComment.parentId) {
                                //更新 Adapter
                                comment.subComments.add(newComment);
                                // Rebinding the parent row builds a fresh nested adapter that
                                // includes the new reply.
                                comment.notifyChanged();
                                break;
                            }
                        }
                    } else {
                        // Setting parentId to the target's id means a later reply to this new item
                        // takes the branch above.
                        newComment.parentId = finalComment.id;
                        //更新 Adapter
                        finalComment.subComments.add(newComment);
                        finalComment.notifyChanged();
                    }
                }
                // Recomputes the title count and switches between the list and the empty tip.
                updateCommentCount();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mBtnSend.setEnabled(true);
                mCommentFragmentDelegate.hideProgress();
            }
        };
        ApiV2.getService().commentVideo(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Counts each top-level comment plus its replies. Two comments with 3 and 0 replies give 4 + 1
     * = 5. Every top-level item needs a non-null subComments list, which setData and the send path
     * supply.
     */
    public int getCommentCount() {
        int count = 0;
        for (Comment comment : mAdapter.getData()) {
            count += comment.subComments.size() + 1;
        }
        return count;
    }

    private void updateCommentCount() {
        int count = 0;
        for (Comment comment : mAdapter.getData()) {
            count += comment.subComments.size() + 1;
        }
        // The same total drives the title and chooses whether the list or the empty tip is
        // visible.
        mTvTitle.setText(count + "条评论");
        mRvComments.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvEmptyTip.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the replies into a new list and replaces missing reply lists with empty ones, so
     * counting and adding replies never meet a null.
     */
    private void setData(CommentResponse commentResponse) {
        List<Comment> data = new ArrayList<>(commentResponse.replies);
        for (Comment comment : data) {
            if (comment.subComments == null) {
                comment.subComments = new ArrayList<>();
            }
        }
        mAdapter.setData(data);
        updateCommentCount();
    }

    /**
     * Fluent setter so the host can chain configuration when creating the fragment.
     */
    public CommentsFragment setCommentFragmentDelegate(CommentFragmentDelegate commentFragmentDelegate) {
        mCommentFragmentDelegate = commentFragmentDelegate;
        return this;
    }

    /**
     * Both values are only stored here; they are read later in onViewCreated and when sending.
     */
    public CommentsFragment setVideo(Video video, CommentResponse commentResponse) {
        mVideo = video;
        mCommentResponse = commentResponse;
        return this;
    }

    /**
     * Serves both the top-level list (parent true) and each row's reply list (parent false). Every
     * comment it is given gets this adapter as its listener.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> implements Comment.Listener {

        private final List<Comment> mData = new ArrayList<>();
        private boolean mParent;
        private Delegate mDelegate;

        public Adapter(boolean parent, Delegate delegate) {
            mParent = parent;
            mDelegate = delegate;
        }

        /**
         * Replaces the contents, and a null list leaves the adapter empty. It returns this so bind
         * can create, fill and attach in one expression.
         */
        public Adapter setData(List<Comment> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
                for (Comment comment : data) {
                    comment.setListener(this);
                }
            }
            notifyDataSetChanged();
            return this;
        }

        public Adapter addData(Comment comment) {
            comment.setListener(this);
            mData.add(comment);
            notifyItemInserted(mData.size() - 1);
            return this;
        }

        /**
         * Returns a copy, so callers cannot change the adapter's list behind its notifications.
         */
        public List<Comment> getData() {
            return new ArrayList<>(mData);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sns_video_comment, parent, false);
            return new ViewHolder(view, mDelegate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(mData.get(position), mParent);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Matches by identity, not equals, and refreshes only the first position holding that
         * exact object. The payload-free bind path rebinds the whole row.
         */
        @Override
        public void onChanged(Comment comment) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i) == comment) {
                    notifyItemChanged(i, comment);
                    break;
                }
            }
        }
    }

    /**
     * The view fields are filled by the generated binder during ButterKnife.bind and cleared by
     * its unbind. They are package-private so the binder can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        UserAvatarView mIvIcon;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvLikeCount;
        RecyclerView mRvSubComments;
        View mVAuthorMark;
        View mVDivider;

        Comment mComment;
        Delegate mDelegate;

        public ViewHolder(View itemView, final Delegate delegate) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRvSubComments.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // Both listeners read mComment at click time, so a recycled holder reports the comment
            // currently bound to it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClick(mComment);
                }
            });
            mDelegate = delegate;
            mTvLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickLike(mComment);
                }
            });
        }

        /**
         * Every view is reset on each call because holders are recycled between comments. The body
         * is rendered as HTML.
         */
        public void bind(Comment comment, boolean isParent) {
            mComment = comment;
            mVAuthorMark.setVisibility(comment.isAuthor ? View.VISIBLE : View.GONE);
            mIvIcon.setData(comment.iconUrl, null, false);
            mTvName.setText(comment.nickname);
            mTvTime.setText(comment.displayTime);
            mTvLikeCount.setText(String.valueOf(comment.likeCount));
            if (comment.liked) {
                mTvLikeCount.setTextColor(itemView.getResources().getColor(R.color.app_color));
                mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sns_video_comment_liked, 0);
            } else {
                mTvLikeCount.setTextColor(itemView.getResources().getColor(R.color.font_888888));
                mTvLikeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sns_video_comment_like, 0);
            }
            mTvContent.setText(comment.body == null ? null : Html.fromHtml(comment.body));
            if (comment.subComments != null && !comment.subComments.isEmpty()) {
                mRvSubComments.setVisibility(View.VISIBLE);
                // Each bind creates a new non-parent adapter for the replies, which also makes it
                // the listener of those reply comments.
                Adapter adapter = new Adapter(false, mDelegate).setData(comment.subComments);
                mRvSubComments.setAdapter(adapter);
            } else {
                mRvSubComments.setVisibility(View.GONE);
            }

            // Top-level rows that show replies hide their divider. Rows without replies, and every
            // reply row (isParent false), keep it.
            if (isParent && comment.subComments != null && !comment.subComments.isEmpty()) {
                mVDivider.setVisibility(View.GONE);
            } else {
                mVDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row-level callbacks shared by the top-level and nested adapters, so taps on replies reach
     * the same handlers.
     */
    private interface Delegate {
        void onClick(Comment comment);

        void onClickLike(Comment comment);
    }

    /**
     * Implemented by the host. showProgress and hideProgress bracket the send request, and onClose
     * is called from the close icon.
     */
    interface CommentFragmentDelegate {

        void onClose();

        void showProgress();

        void hideProgress();
    }
}
