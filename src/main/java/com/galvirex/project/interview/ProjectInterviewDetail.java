/*
 * Gson model of the interview detail response: the interviewer, the rating labels and the
 * impression tags to choose from. SelectableItem bases equality and hash only on key, so items
 * work as Set members. A null key hashes to 0 and equals another null key.
 */
package com.galvirex.project.interview;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectInterviewDetail {

    public Interviewer interviewer;
    public List<SelectableItem> ratings;
    public List<SelectableItem> impressions;

    public static class Interviewer {
        @SerializedName("icon_url")
        public String iconUrl;
        public String nickname;
    }

    public static class SelectableItem {
        public String key;
        public String text;
        public int selected;

        @Override
        public int hashCode() {
            return key == null ? 0 : key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof SelectableItem)) return false;
            return TextUtils.equals(key, ((SelectableItem) obj).key);
        }
    }

}
