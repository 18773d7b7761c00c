/*
 * Two-level category: a top entry with child entries, each child carrying category_id, name,
 * cate_id_one and parent_id.
 */
package com.galvirex.modelv2;

import java.util.List;

public class SafeTypeInfo {

    public String category_id;
    public String name;
    public List<ChildListBean> child_list;

    public static class ChildListBean {

        public String category_id;
        public String name;
        public String cate_id_one;
        public String parent_id;
    }
}
