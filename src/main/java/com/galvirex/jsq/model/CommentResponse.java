/*
 * Gson model for a page of comments, holding a total count and the top-level replies. Each reply
 * can nest child replies of the same type, and each Comment can hold one listener so that a view
 * redraws when the comment's fields change.
 */
package com.galvirex.jsq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {

    public int total;
    public List<Comment> replies;

    public static class Comment {
        public long id;
        @SerializedName("parent_id")
        public long parentId;
        public String nickname;
        @SerializedName("body_original")
        public String body;
        @SerializedName("created_at")
        public String displayTime;
        @SerializedName("is_like")
        public boolean liked;
        @SerializedName("like_count")
        public int likeCount;

        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("is_author")
        public boolean isAuthor;
        @SerializedName("child_replies")
        public List<Comment> subComments;

        /**
         * Only one listener is kept: setListener replaces any earlier one, and with no listener
         * set, notifyChanged does nothing.
         */
        private Listener mListener;

        public void notifyChanged() {
            if (mListener != null) {
                mListener.onChanged(this);
            }
        }

        public void setListener(Listener listener) {
            mListener = listener;
        }

        public interface Listener {
            void onChanged(Comment c);
        }
    }
}
