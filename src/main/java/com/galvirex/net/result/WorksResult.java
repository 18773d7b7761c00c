package com.galvirex.net.result;

import com.galvirex.model.Work;

import java.util.List;

/**
 * A page of a user's works (/apiworks/me).
 */
public class WorksResult {
    List<Work> recordsUserWorks;

    public List<Work> getReocrdsUserWorks() {
        return recordsUserWorks;
    }
}
