/*
 * A news report about the company, holding title, link, date and description as strings, each with
 * a getter and setter. Serializable, so it can be written whole with Java serialization.
 */
package com.galvirex.modelv2;

import java.io.Serializable;

/**
 * A news report about the company.
 */
public class CompanyMediaReportVO implements Serializable {
    private String title;
    private String link;
    /**
     * The date is kept as text in whatever form it is set; nothing here parses it.
     */
    private String date;
    private String description;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
