/*
 * Holds profit amounts as strings, a show flag with its url, and a list of items that carry tags.
 */
package com.galvirex.modelv2;

import java.util.List;

public class ProfitNewData {

    public String amount;
    public String except_amount;
    public String is_show;
    public String url;
    public List<ListBean> list;

    /**
     * Only the exact string "1" counts as shown. Unlike ListRebate.getIsShow, "1.0" does not.
     */
    public boolean getIsShow() {
        return "1".equals(is_show);
    }

    public static class ListBean {

        public String title;
        public String desc;
        public String url;
        public String imgUrl;
        public List<TagsBean> tags;

        public static class TagsBean {

            public String name;
        }
    }
}
