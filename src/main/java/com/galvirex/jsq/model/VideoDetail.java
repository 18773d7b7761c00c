/*
 * Response for a video page, holding the video, lists of previous and next videos, and a playback
 * auth string.
 */
package com.galvirex.jsq.model;

import java.util.List;

public class VideoDetail {
    public static class Videos {
        public List<Video> pre;
        public List<Video> next;
    }

    public static class Auth {
        public String PlayAuth;
    }
    public Videos videos;
    public Video info;
    public Auth auth;
}
