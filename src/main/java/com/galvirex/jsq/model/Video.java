/*
 * Gson model of one video that also acts as an observable: callers change its public fields in
 * place and then call notifyChanged so that every registered listener can redraw.
 */
package com.galvirex.jsq.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Video {

    public String id;
    public String title;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("user_id")
    public String uid;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("author_avatar")
    public String avatarUrl;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("reply_count")
    public int replyCount;
    /**
     * followed and liked are ints; VideoViewBind treats 1 as set and any other value as unset.
     */
    @SerializedName("is_follow_author")
    public int followed;
    @SerializedName("is_like")
    public int liked;
    @SerializedName("like_count")
    public int likeCount;

    public interface Listener {
        void onChanged();
    }

    private final List<Listener> mListeners = new ArrayList<>();

    /**
     * Duplicates are ignored, so a listener is called at most once for each notifyChanged.
     */
    public void addListener(Listener listener) {
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    /**
     * Removes every listener, including those registered by other binders.
     */
    public void clearListener() {
        mListeners.clear();
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void notifyChanged() {
        // Listeners run in the order they were added, and the list must not change from inside
        // onChanged because this loop iterates it directly.
        for (Listener l : mListeners) {
            l.onChanged();
        }
    }
}
