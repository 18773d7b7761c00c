/*
 * Serializable work-experience record whose fields are mapped by name from the server's JSON, with
 * is_main mapped to main through Gson's SerializedName. The company, title, dates and main flag
 * can be edited here, while id and status are only read.
 */
package com.galvirex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One work experience of the user (/api/user_experience/get_my_list), sent back as a whole list
 * by save_all. status 0 not checked, 1 checking, 2 verified, 3 refused; is_main marks the main one.
 */
public class Experience implements Serializable {
    private String id;
    private String company;
    private String title;
    private String start_time;
    private String end_time;
    /**
     * Holds 0 to 3 as listed in the class comment; status_name carries the server's text for it.
     */
    private int status;
    private String status_name;
    @SerializedName("is_main")
    private boolean main;
    /**
     * Public and with no getter, and Gson maps it under the name workCertifyImg.
     */
    public String workCertifyImg;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }
}
