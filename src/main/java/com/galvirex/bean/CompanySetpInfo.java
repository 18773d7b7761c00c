/*
 * Public fields carry a company's basic info and a setup step number.
 */
package com.galvirex.bean;

public class CompanySetpInfo {
    public ComInfoBean com_info;
    public int step;

    /**
     * True only when step equals 2, so the default 0, or 1 or 3, gives false.
     */
    public boolean isCompletedInfo() {
        return 2 == this.step;
    }

    public static class ComInfoBean {
        public String description;
        public String id;
        public String logo;
        public String name;
        public String short_name;
        public String website;
    }
}
