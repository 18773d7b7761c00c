/*
 * Plain record of nine public String fields with no behavior; counters such as hit_co are kept as
 * text here.
 */
package com.galvirex.model;

public class Record {
    public String hit_co;
    public String personaldetails;
    public String plus_co;
    public String invite_co;
    public String resumeplus_id;
    public String show_resume_invite;
    public String time;
    public String uid;
    public String view_co;
}
