package com.galvirex.netv2.result;

import com.galvirex.modelv2.HireTimeline;

import java.util.List;

/**
 * The progress commits of a hire (/api/hire/get_commit_list).
 */
public class HireGetCommitListResult {
    List<HireTimeline> list;

    public List<HireTimeline> getList() {
        return list;
    }
}
