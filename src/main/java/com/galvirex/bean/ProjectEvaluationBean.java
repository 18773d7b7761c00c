/*
 * Mutable holder for one member's evaluation. It carries who the member is, three separate star
 * ratings, a total and a comment, all set and read through plain getters and setters.
 */
package com.galvirex.bean;

/**
 * One member's rating while a project is evaluated: the member, three star ratings, their total
 * and a comment.
 */
public class ProjectEvaluationBean {
    private String uid;
    private String name;
    private String iconUrl;
    private String role;
    private String direction;
    /**
     * The comment is free text and may be null when never set.
     */
    private String comment;
    /**
     * Stored as given, since nothing in this class computes it from rating1 to rating3; whoever
     * changes a rating must also set the total.
     */
    private int totalRating;
    /**
     * Each int rating reads 0 until its setter is called.
     */
    private int rating1;
    private int rating2;
    private int rating3;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }

    public int getRating1() {
        return rating1;
    }

    public void setRating1(int rating1) {
        this.rating1 = rating1;
    }

    public int getRating2() {
        return rating2;
    }

    public void setRating2(int rating2) {
        this.rating2 = rating2;
    }

    public int getRating3() {
        return rating3;
    }

    public void setRating3(int rating3) {
        this.rating3 = rating3;
    }
}
