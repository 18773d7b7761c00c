/*
 * A milestone in the company history: date, title and description as plain strings with getters
 * and setters. Serializable.
 */
package com.galvirex.modelv2;

import java.io.Serializable;

/**
 * A milestone in the company's history.
 */
public class CompanyProgressVO implements Serializable {
    /**
     * The date is kept as text; nothing here parses or orders it.
     */
    private String date;
    private String title;
    private String description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
}
