/*
 * Holds a paged result about a user: two ids, a count, a page total and two lists of
 * ReocrdsUserWorks. Every field is stored and returned through getters and setters, with no logic
 * between them.
 */
package com.galvirex.net.result;

import com.galvirex.model.ReocrdsUserWorks;

import java.util.List;

public class UserGridResultBody
{


    int userId;//用户id
    int userPrioritiedNums;//优先需求条数
    /**
     * Taken as given; no current page or bounds check is kept alongside it.
     */
    int totalPages;//需求总页数

    /**
     * Kept apart from userId; nothing here relates the two ids.
     */
    int userloginid;
    /**
     * The two lists share an element type but are stored independently, and userPrioritiedNums is
     * not recomputed from either one.
     */
    List<ReocrdsUserWorks> userPrioritys;
    List<ReocrdsUserWorks> userPriorityeds;



    public int getTotalPages() {
        return totalPages;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserPrioritiedNums() {
        return userPrioritiedNums;
    }

    public List<ReocrdsUserWorks> getUserPriorityeds() {
        return userPriorityeds;
    }

    public List<ReocrdsUserWorks> getUserPrioritys() {
        return userPrioritys;
    }

    public int getUserloginid() {
        return userloginid;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPrioritiedNums(int userPrioritiedNums) {
        this.userPrioritiedNums = userPrioritiedNums;
    }

    public void setUserPriorityeds(List<ReocrdsUserWorks> userPriorityeds) {
        this.userPriorityeds = userPriorityeds;
    }

    public void setUserPrioritys(List<ReocrdsUserWorks> userPrioritys) {
        this.userPrioritys = userPrioritys;
    }

    public void setUserloginid(int userloginid) {
        this.userloginid = userloginid;
    }
}
