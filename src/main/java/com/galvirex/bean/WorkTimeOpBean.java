package com.galvirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's working hours: start and end time on workdays and on weekends.
 */
public class WorkTimeOpBean implements Serializable {
    private List<String> workday;
    private List<String> weekend;

    public List<String> getWorkday() {
        return workday;
    }

    public void setWorkday(List<String> workday) {
        this.workday = workday;
    }

    public List<String> getWeekend() {
        return weekend;
    }

    public void setWeekend(List<String> weekend) {
        this.weekend = weekend;
    }
}
