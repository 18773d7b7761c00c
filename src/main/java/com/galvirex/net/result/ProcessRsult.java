package com.galvirex.net.result;

import com.galvirex.model.Process;

import java.io.Serializable;
import java.util.List;

/**
 * The milestones of a project or hire with their counts; percent is the finished share, 0 to 1.
 */
public class ProcessRsult implements Serializable {
    List<Process> list;
    int total;
    int finished;
    int pending;
    float percent;

    public List<Process> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getFinished() {
        return finished;
    }

    public int getPending() {
        return pending;
    }

    public float getPercent() {
        return percent;
    }
}
