package com.galvirex.cloud.entity;

import java.util.List;

/**
 * Cloud jobs of a list tab (/api/job/get_list).
 */
public class CloudJobListEntity {

    private List<CloudJobEntity> list;

    public List<CloudJobEntity> getList() {
        return list;
    }
}
