/*
 * Holds the interview page data read from JSON: the interviewer's name and icon URL, plus the
 * impression and rating lists, whose entries share one key/text type.
 */
package com.galvirex.cloud.interview;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterviewDetail {

    public Interviewer interviewer;
    public List<SelectableItem> impressions;
    public List<SelectableItem> ratings;

    public static class Interviewer {
        public String nickname;
        @SerializedName("icon_url")
        public String iconUrl;
    }

    public static class SelectableItem {
        public String key;
        public String text;
        public int selected;

        /**
         * hashCode and equals both use only key, so a HashSet treats items with equal keys as the
         * same entry. A null key hashes to 0 and equals another item whose key is also null.
         */
        @Override
        public int hashCode() {
            return key == null ? 0 : key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SelectableItem)) {
                return false;
            }
            return TextUtils.equals(this.key, ((SelectableItem) obj).key);
        }
    }
}
