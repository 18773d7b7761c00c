package com.galvirex.netv2.result;

import com.galvirex.modelv2.Hire2;

import java.util.List;

/**
 * A page of the fast hires bought (/api/hire/list_by_hirer, list_by_developer).
 */
public class ListByHirer2 {
    int total;
    int pages;
    List<Hire2> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<Hire2> getList() {
        return list;
    }
}
