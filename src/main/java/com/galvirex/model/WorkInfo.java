/*
 * Two-level list data: a WorkInfo holds an occupation id and name, its Direction children and an
 * isCheck flag. Each Direction holds its own ids, a check flag and a public parentName. Selection
 * state lives only in the isCheck fields, which change through setCheck. Ids and names arrive
 * through the setters or direct field access.
 */
package com.galvirex.model;

import java.util.ArrayList;
import java.util.List;

public class WorkInfo {

    String occupation_name;
    String occupation_id;
    List<Direction> children;
    boolean isCheck;

    /**
     * When children is null, each call returns a new empty ArrayList. Adding to that list stores
     * nothing, so use setChildren to keep items.
     */
    public List<Direction> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public String getOccupation_id() {
        return occupation_id;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChildren(List<Direction> children) {
        this.children = children;
    }

    public void setOccupation_id(String occupation_id) {
        this.occupation_id = occupation_id;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }


    /**
     * A static nested class, so it can be built without a WorkInfo. The two-argument constructor
     * sets only the id and name, which leaves occupation_id null and isCheck false.
     */
    public static class Direction {

        public Direction() {

        }

        public Direction(String direction_id, String direction_name) {
            this.direction_id = direction_id;
            this.direction_name = direction_name;
        }

        String direction_name;
        String direction_id;
        String occupation_id;
        /**
         * parentName is public and has no accessors, and neither constructor sets it.
         */
        public String parentName;
        boolean isCheck = false;

        public String getDirection_id() {
            return direction_id;
        }

        public String getDirection_name() {
            return direction_name;
        }

        public String getOccupation_id() {
            return occupation_id;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setDirection_id(String direction_id) {
            this.direction_id = direction_id;
        }

        public void setDirection_name(String direction_name) {
            this.direction_name = direction_name;
        }

        public void setOccupation_id(String occupation_id) {
            this.occupation_id = occupation_id;
        }

    }


}
