/*
 * Holds a rating summary: a count, an average, the rated user's info in UserInfoBean and a list of
 * Rating entries. rating_count and ratings have no setters, and Rating has none at all, so only
 * getters expose them.
 */
package com.galvirex.modelv2;

import java.util.List;

public class ZbRate {

    /**
     * rating_count is stored as a String but read as an int through getRating_count.
     */
    private String rating_count;
    private double average_rating;
    private UserInfoBean user_info;
    private List<Rating> ratings;


    public int getRating_count() {
        // Integer.parseInt throws NumberFormatException when rating_count is null, empty or not a
        // whole number. For example, "3" gives 3 but "3.0" throws.
        return Integer.parseInt(rating_count);
    }

    public double getAverage_rating() {
        return average_rating;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * The int argument is widened to double, so a value of 4 is stored as 4.0.
     */
    public void setAverage_rating(int averageRating) {
        average_rating = averageRating;
    }


    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * UserInfoBean and Rating are static nested classes, so they can be created without a ZbRate.
     */
    public static class UserInfoBean {

        private String seo_type;
        private String seo_uri;
        private String uid;
        private String nickname;
        private String icon_url;
        private List<?> certTags;

        public List<?> getCertTags() {
            return certTags;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSeo_type() {
            return seo_type;
        }

        public String getSeo_uri() {
            return seo_uri;
        }

        public String getUid() {
            return uid;
        }

        public void setCertTags(List<?> certTags) {
            this.certTags = certTags;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSeo_type(String seo_type) {
            this.seo_type = seo_type;
        }

        public void setSeo_uri(String seo_uri) {
            this.seo_uri = seo_uri;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public static class Rating {

        private String nickname;
        private String create_time;
        private String icon_url;
        private String content;
        /**
         * rating is kept as a String, so callers must parse it if they need a number.
         */
        private String rating;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRating() {
            return rating;
        }
    }
}
