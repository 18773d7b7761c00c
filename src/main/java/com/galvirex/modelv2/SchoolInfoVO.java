package com.galvirex.modelv2;

/**
 * One education entry of the user (/api/user_education/list); canEdit is false while it is
 * checked or once it is verified.
 */
public class SchoolInfoVO {
    private String id;
    private String university;
    private String major;
    private String education_background;
    private String start_time;
    private String end_time;
    private String description;
    private boolean canEdit;

    public String getId() {
        return id;
    }

    public String getUniversity() {
        return university;
    }

    public String getMajor() {
        return major;
    }

    public String getEducation_background() {
        return education_background;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDescription() {
        return description;
    }

    public boolean getCanEdit() {
        return canEdit;
    }
}
