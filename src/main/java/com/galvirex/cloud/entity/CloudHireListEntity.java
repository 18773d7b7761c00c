package com.galvirex.cloud.entity;

import java.util.List;

/**
 * Cloud work contracts of a list tab (/api/hire/get_work_list).
 */
public class CloudHireListEntity {

    private List<CloudOrHireBaeEntity> list;

    public List<CloudOrHireBaeEntity> getList() {
        return list;
    }
}
