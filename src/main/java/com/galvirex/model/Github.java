/*
 * Holds a user's GitHub account data for display: user name and link, the follower, following and
 * star counts as strings, and a list of repositories.
 */
package com.galvirex.model;

import java.util.List;

/**
 * The user's GitHub account as the social network info shows it; the counts are strings.
 */
public class Github {
    String githubuser;
    String github_url;
    String followers;
    String following;
    String starred;
    /**
     * Null until filled; the getter returns the list as is without copying it.
     */
    List<Repo> repositories;

    public String getGithubuser() {
        return githubuser;
    }

    public String getGithub_url() {
        return github_url;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getStarred() {
        return starred;
    }

    public List<Repo> getRepositories() {
        return repositories;
    }

    /**
     * One repository: title, description and star count, the count also kept as a string.
     */
    public static class Repo {
        String title;
        String description;
        String stars;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getStars() {
            return stars;
        }
    }
}
