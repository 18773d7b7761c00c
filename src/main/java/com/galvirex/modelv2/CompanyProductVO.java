/*
 * A company product with title, link, description and image URL, each a plain string with a getter
 * and setter. Serializable, so it can be written whole with Java serialization.
 */
package com.galvirex.modelv2;

import java.io.Serializable;

/**
 * A product of the company.
 */
public class CompanyProductVO implements Serializable {
    private String title;
    private String link;
    private String description;
    /**
     * The image address is stored as text; nothing here loads or checks it.
     */
    private String image_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
