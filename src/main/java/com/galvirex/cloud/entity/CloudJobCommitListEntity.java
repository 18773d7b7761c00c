package com.galvirex.cloud.entity;

import java.util.List;

/**
 * Progress commits of a cloud job (/api/job/get_commit_list).
 */
public class CloudJobCommitListEntity {

    private List<CloudCommitEntity> list;

    public List<CloudCommitEntity> getList() {
        return list;
    }
}
