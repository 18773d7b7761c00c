package com.galvirex.modelv2;

/**
 * A solution of a service provider (/api/kaifawu/get_provider); images is the cover image URL.
 */
public class Solution {
    public String id;
    public String title;
    public String description;
    public String images;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImages() {
        return images;
    }
}
