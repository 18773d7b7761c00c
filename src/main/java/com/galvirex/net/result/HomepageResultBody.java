/*
 * Holds the data shown on a user's homepage: the target user's info and login record, two int
 * flags, a direction, a city, a remark, a resume and a list of works, all behind plain getters and
 * setters. The resume and direction are inner, non-static classes, so each instance is tied to an
 * enclosing HomepageResultBody and cannot be created with new without one.
 */
package com.galvirex.net.result;

import com.galvirex.model.City;
import com.galvirex.model.ReocrdsUserWorks;
import com.galvirex.model.SubUserInfo;
import com.galvirex.model.UserLogin;

import java.util.List;

public class HomepageResultBody {

    SubUserInfo toUserInfo;
    /**
     * Kept as int, not boolean, and 0 until set.
     */
    int priorityExist;
    int shieldExist;
    UserDirection userDirection;
    City userCity;
    String recordUserRemark;
    /**
     * The field has the same name as its nested type, so the accessors below spell out the type's
     * full name.
     */
    recordUserResume recordUserResume;
    List<ReocrdsUserWorks> recordsUserWorks;
    UserLogin toUserLogin;

    public UserLogin getToUserLogin() {
        return toUserLogin;
    }

    public void setToUserLogin(UserLogin toUserLogin) {
        this.toUserLogin = toUserLogin;
    }

    public SubUserInfo getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(SubUserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public int getPriorityExist() {
        return priorityExist;
    }

    public void setPriorityExist(int priorityExist) {
        this.priorityExist = priorityExist;
    }

    public int getShieldExist() {
        return shieldExist;
    }

    public void setShieldExist(int shieldExist) {
        this.shieldExist = shieldExist;
    }

    public UserDirection getUserDirection() {
        return userDirection;
    }

    public void setUserDirection(UserDirection userDirection) {
        this.userDirection = userDirection;
    }

    public City getUserCity() {
        return userCity;
    }

    public void setUserCity(City userCity) {
        this.userCity = userCity;
    }

    public String getRecordUserRemark() {
        return recordUserRemark;
    }

    public void setRecordUserRemark(String recordUserRemark) {
        this.recordUserRemark = recordUserRemark;
    }

    public com.galvirex.net.result.HomepageResultBody.recordUserResume getRecordUserResume() {
        return recordUserResume;
    }

    public void setRecordUserResume(com.galvirex.net.result.HomepageResultBody.recordUserResume recordUserResume) {
        this.recordUserResume = recordUserResume;
    }

    /**
     * The accessor pair is named ReocrdsUserWorks while the field is recordsUserWorks, so code
     * that reads properties by accessor name sees a different name than code that reads fields
     * directly.
     */
    public List<ReocrdsUserWorks> getReocrdsUserWorks() {
        return recordsUserWorks;
    }

    public void setReocrdsUserWorks(List<ReocrdsUserWorks> reocrdsUserWorks) {
        this.recordsUserWorks = reocrdsUserWorks;
    }

    /**
     * An inner class, so each instance keeps a reference to its enclosing HomepageResultBody;
     * reflection-based creation needs that outer instance.
     */
    public class recordUserResume {

        int uid;
        String personaldetails;
        int hit_co;
        int view_co;
        int invite_co;
        int plus_co;
        /**
         * Kept as a raw String with no parsing, so any date format is left to the caller.
         */
        String time;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getPersonaldetails() {
            return personaldetails;
        }

        public void setPersonaldetails(String personaldetails) {
            this.personaldetails = personaldetails;
        }

        public int getHit_co() {
            return hit_co;
        }

        public void setHit_co(int hit_co) {
            this.hit_co = hit_co;
        }

        public int getView_co() {
            return view_co;
        }

        public void setView_co(int view_co) {
            this.view_co = view_co;
        }

        public int getInvite_co() {
            return invite_co;
        }

        public void setInvite_co(int invite_co) {
            this.invite_co = invite_co;
        }

        public int getPlus_co() {
            return plus_co;
        }

        public void setPlus_co(int plus_co) {
            this.plus_co = plus_co;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * UserDirection has no accessors. Its fields are package-private, so only code in
     * com.galvirex.net.result can read them directly.
     */
    public class UserDirection {
        /**
         * With no setters either, these fields keep their defaults of 0 and null unless
         * same-package code or reflection assigns them.
         */
        int direction_id;
        int occupation_id;
        String direction_name;
    }
}
