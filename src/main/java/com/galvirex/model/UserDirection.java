/*
 * Bean that ties a direction's id and name to an occupation_id. WorkInfo.Direction carries the
 * same three fields, plus a check flag and parentName, for selection lists.
 */
package com.galvirex.model;

public class UserDirection {

    String direction_id;
    String direction_name;
    String occupation_id;

    public String getDirection_id() {
        return direction_id;
    }

    public String getDirection_name() {
        return direction_name;
    }

    public String getOccupation_id() {
        return occupation_id;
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
