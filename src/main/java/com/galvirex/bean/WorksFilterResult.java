package com.galvirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The filters of works (/api/user_works/init, /uapi/app/user/user_works/index): types, platforms,
 * skills (grouped under a parent) and industries; list holds search results
 * (/uapi/common/pub/admin_category/search).
 */
public class WorksFilterResult {
    public ArrayList<WorksFilterBean> type;
    public ArrayList<WorksFilterBean> platform;
    public ArrayList<WorksFilterBean> skill;
    public ArrayList<WorksFilterBean> industry;
    public ArrayList<WorksFilterBean> list;

    /**
     * One filter; two beans with the same id are the same filter.
     */
    public static class WorksFilterBean implements Serializable {
        public String id;
        public String name;
        public String sub_title;
        public String type;
        public List<WorksFilterBean> children;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WorksFilterBean)) {
                return false;
            }
            WorksFilterBean other = (WorksFilterBean) o;
            return id != null ? id.equals(other.id) : other.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
