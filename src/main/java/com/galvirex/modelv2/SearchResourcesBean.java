/*
 * One page of resource search results with a page size and a total count kept as text; getTotal
 * returns "" for null.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

public class SearchResourcesBean {
    private List<ResourcesBean>            list;
    private int                              pagesize;
    private String                         total;

    /**
     * The fallback list is new on each call and is not stored, so items added to it are lost; use
     * setList to keep them.
     */
    public List<ResourcesBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Reads 0 when the key was absent.
     */
    public int getPagesize() {
        return pagesize;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setList(List<ResourcesBean> list) {
        this.list = list;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
