/*
 * Bean with the same fields as Record, minus uid and plus recordUserResume. The counters and
 * show_resume_invite are typed int, so a missing value reads as 0 instead of null, and the values
 * come back through plain getters with no conversion.
 */
package com.galvirex.model;

public class RecordUserResume {
    int hit_co;
    int invite_co;
    String personaldetails;
    int plus_co;
    String recordUserResume;
    String resumeplus_id;
    int show_resume_invite;
    String time;
    int view_co;

    public int getHit_co() {
        return hit_co;
    }

    public int getInvite_co() {
        return invite_co;
    }

    public String getPersonaldetails() {
        return personaldetails;
    }

    public int getPlus_co() {
        return plus_co;
    }

    /**
     * Returns a String field that shares the class's name. User keeps an instance of this class in
     * its own recordUserResume field.
     */
    public String getRecordUserResume() {
        return recordUserResume;
    }

    public String getResumeplus_id() {
        return resumeplus_id;
    }

    /**
     * show_resume_invite is an int here, not a String as in Record, so callers compare it by
     * number.
     */
    public int getShow_resume_invite() {
        return show_resume_invite;
    }

    public String getTime() {
        return time;
    }

    public int getView_co() {
        return view_co;
    }

    public void setHit_co(int hit_co) {
        this.hit_co = hit_co;
    }

    public void setInvite_co(int invite_co) {
        this.invite_co = invite_co;
    }

    public void setPersonaldetails(String personaldetails) {
        this.personaldetails = personaldetails;
    }

    public void setPlus_co(int plus_co) {
        this.plus_co = plus_co;
    }

    public void setRecordUserResume(String recordUserResume) {
        this.recordUserResume = recordUserResume;
    }

    public void setResumeplus_id(String resumeplus_id) {
        this.resumeplus_id = resumeplus_id;
    }

    public void setShow_resume_invite(int show_resume_invite) {
        this.show_resume_invite = show_resume_invite;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setView_co(int view_co) {
        this.view_co = view_co;
    }
}
