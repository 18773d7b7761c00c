package com.galvirex.model;

/**
 * What a share of a homepage or topic shows: title, description, link and image URL.
 */
public class ShareContent {
    String title;
    String description;
    String url;
    String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
