package com.galvirex.model;

/**
 * Status bean that pairs an int status with four boolean flags for profile, resume, skills and
 * works. The flags read false and status reads 0 until they are set.
 */
public class SignStatu {
    boolean profile;
    boolean resume;
    boolean skills;
    int status;
    boolean works;

    public int getStatus() {
        return status;
    }

    public boolean isProfile() {
        return profile;
    }

    public boolean isResume() {
        return resume;
    }

    public boolean isSkills() {
        return skills;
    }

    public boolean isWorks() {
        return works;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public void setSkills(boolean skills) {
        this.skills = skills;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorks(boolean works) {
        this.works = works;
    }
}
