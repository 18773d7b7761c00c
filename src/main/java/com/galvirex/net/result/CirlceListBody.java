/*
 * Wraps the recordSay list of Circle items from a response behind a getter and setter.
 */
package com.galvirex.net.result;

import com.galvirex.model.Circle;

import java.util.List;

public class CirlceListBody {
    List<Circle> recordSay;

    public List<Circle> getRecordSay() {
        return recordSay;
    }

    public void setRecordSay(List<Circle> recordSay) {
        this.recordSay = recordSay;
    }
}
