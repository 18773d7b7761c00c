package com.galvirex.netv2.result;

import com.galvirex.modelv2.Hire;

import java.util.List;

/**
 * A page of the user's hires (/api/hire/get_list).
 */
public class ListByHirer {
    List<Hire> list;

    public List<Hire> getList() {
        return list;
    }
}
