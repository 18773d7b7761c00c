/*
 * Holds one topic with its body, title, ids, counters, author and share data, plus a nested
 * Relation object. Getters return fields unchanged, so unset strings and objects come back as null
 * and unset numbers as 0 or false. The has_like and like_count values are mapped by Gson
 * annotations onto public fields that have no accessors.
 */
package com.galvirex.modelv2;

import com.google.gson.annotations.SerializedName;
import com.galvirex.model.ShareContent;

public class Topic {
    String body;
    String category_id;
    int favorite_count;
    String id;
    /**
     * is_favorite and vote here are separate from the same-named fields inside Relation. No method
     * copies one to the other, so callers must choose which one they read.
     */
    boolean is_favorite;
    Relation relation;
    int reply_count;
    ShareContent share_content;
    String title;
    String topic_id;

    String user_id;
    User user_info;

    /**
     * vote is an int and reads 0 when it was never set.
     */
    int vote;

    /**
     * SerializedName lets Gson fill hasLike from the JSON key has_like, so the Java field name
     * differs from the wire name.
     */
    @SerializedName("has_like")
    public boolean hasLike;

    @SerializedName("like_count")
    public int likeCount;

    public String getBody() {
        return body;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public String getId() {
        return id;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public Relation getRelation() {
        return relation;
    }

    public int getReply_count() {
        return reply_count;
    }

    public ShareContent getShare_content() {
        return share_content;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public User getUser_info() {
        return user_info;
    }

    public int getVote() {
        return vote;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setShare_content(ShareContent share_content) {
        this.share_content = share_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    /**
     * Relation is a non-static inner class, so each instance belongs to an enclosing Topic.
     */
    public class Relation{
        boolean is_favorite;
        int vote;
        public boolean is_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(boolean is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getVote() {
            return vote;
        }

        public void setVote(int vote) {
            this.vote = vote;
        }
    }



}
