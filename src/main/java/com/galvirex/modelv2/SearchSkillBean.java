/*
 * One page of skill search results: current page and total as text, page size as an int, and
 * SkillInfo items. getList and the string getters replace null with a new empty list or "".
 * StatusCount holds six status counts as text, and each of its getters falls back to "".
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

public class SearchSkillBean {
    private String current_page;
    private List<SkillInfo> list;
    private int page_size;
    private String total;

    /**
     * The empty list is built fresh on each call and is not kept, so changes to it do not reach
     * this bean.
     */
    public List<SkillInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public String getCurrent_page() {
        return current_page == null ? "" : current_page;
    }

    /**
     * Reads 0 when the key was absent.
     */
    public int getPage_size() {
        return page_size;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setList(List<SkillInfo> list) {
        this.list = list;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing SearchSkillBean
     * instance, as in outer.new StatusCount().
     */
    public class StatusCount{
        private String status_1;
        private String status_2;
        private String status_3;
        private String status_4;
        private String status_5;
        private String status_all;

        public String getStatus_1() {
            return status_1 == null ? "" : status_1;
        }

        public String getStatus_2() {
            return status_2 == null ? "" : status_2;
        }

        public String getStatus_3() {
            return status_3 == null ? "" : status_3;
        }

        public String getStatus_4() {
            return status_4 == null ? "" : status_4;
        }

        public String getStatus_5() {
            return status_5 == null ? "" : status_5;
        }

        public String getStatus_all() {
            return status_all == null ? "" : status_all;
        }

        public void setStatus_1(String status_1) {
            this.status_1 = status_1;
        }

        public void setStatus_2(String status_2) {
            this.status_2 = status_2;
        }

        public void setStatus_3(String status_3) {
            this.status_3 = status_3;
        }

        public void setStatus_4(String status_4) {
            this.status_4 = status_4;
        }

        public void setStatus_5(String status_5) {
            this.status_5 = status_5;
        }

        public void setStatus_all(String status_all) {
            this.status_all = status_all;
        }
    }


}
