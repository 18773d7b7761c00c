/*
 * Fixed list of five weekly-hour choices with ids 1 to 5. getWorkHours builds a fresh list on each
 * call, and getWorkHourWithId searches it. toString returns the name, so a list or picker that
 * prints the items shows the label.
 */
package com.galvirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A choice of weekly working hours.
 */
public class WorkHour implements Serializable {
    public int id;
    public String name;

    public WorkHour(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The choices offered, in order.
     */
    public static List<WorkHour> getWorkHours() {
        ArrayList<WorkHour> workHours = new ArrayList<>();
        workHours.add(new WorkHour(1, "10小时以内"));
        workHours.add(new WorkHour(2, "10-20小时"));
        workHours.add(new WorkHour(3, "20-30小时"));
        workHours.add(new WorkHour(4, "30-40小时"));
        workHours.add(new WorkHour(5, "40小时以上"));
        return workHours;
    }

    /**
     * The choice with this id, or null.
     */
    public static WorkHour getWorkHourWithId(int id) {
        // Builds a new list on each lookup, so the result is a new object each time and not == to
        // an earlier result.
        for (WorkHour workHour : getWorkHours()) {
            if (workHour.id == id) {
                return workHour;
            }
        }
        // Any id outside 1 to 5 gives null.
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
