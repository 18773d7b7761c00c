/*
 * A project or hire milestone that orders itself by its due-date text. isHire tells the two kinds
 * apart by a non-empty hire_id. status 2 marks it finished.
 */
package com.galvirex.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A milestone of a project, or of a hire when hire_id is set. status 2 is finished. Milestones
 * sort by due date.
 */
public class Process implements Serializable, Comparable<Process> {
    String id;
    String title;
    String due_date;
    int status;
    String assigned_uid;
    String assigned_nickname;
    String pro_id;
    String pro_name;
    /**
     * Maps the JSON key hire_id onto this public field.
     */
    @SerializedName("hire_id")
    public String hireId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDue_date() {
        return due_date;
    }

    public int getStatus() {
        return status;
    }

    public String getAssigned_uid() {
        return assigned_uid;
    }

    public String getAssigned_nickname() {
        return assigned_nickname;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public boolean isHire() {
        return !TextUtils.isEmpty(hireId);
    }

    @Override
    public int compareTo(Process other) {
        // A null date sorts as an empty string, so undated milestones come first.
        String date = due_date == null ? "" : due_date;
        String otherDate = other.due_date == null ? "" : other.due_date;
        // This is plain string order, which matches date order only for zero-padded text; an
        // unpadded day "9" would sort after "10".
        return date.compareTo(otherDate);
    }
}
