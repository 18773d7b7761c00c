/*
 * Wraps a single Circle under sayRecord, with a getter and a setter and no other logic.
 */
package com.galvirex.net.result;

import com.galvirex.model.Circle;

public class SayDetailsResult {
    Circle sayRecord;

    public Circle getSayRecord() {
        return sayRecord;
    }

    public void setSayRecord(Circle sayRecord) {
        this.sayRecord = sayRecord;
    }
}
