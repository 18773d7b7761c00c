/*
 * A company team member: name, job title, description and avatar, all strings with getters and
 * setters. Serializable, so it can be written as one object with Java serialization.
 */
package com.galvirex.modelv2;

import java.io.Serializable;

/**
 * A team member of the company.
 */
public class CompanyMemberVO implements Serializable {
    private String name;
    private String title;
    private String description;
    /**
     * The avatar is held as a string, not as image data.
     */
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
