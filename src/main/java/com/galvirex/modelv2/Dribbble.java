package com.galvirex.modelv2;

import java.util.List;

/**
 * The user's Dribbble account as the social network info shows it; the counts are strings and
 * shots_list holds the shot image URLs.
 */
public class Dribbble {
    String name;
    String dribbble_user;
    String dribbble_url;
    String following;
    String followers;
    List<String> shots_list;

    public String getName() {
        return name;
    }

    public String getDribbble_user() {
        return dribbble_user;
    }

    public String getDribbble_url() {
        return dribbble_url;
    }

    public String getFollowing() {
        return following;
    }

    public String getFollowers() {
        return followers;
    }

    public List<String> getShots_list() {
        return shots_list;
    }
}
