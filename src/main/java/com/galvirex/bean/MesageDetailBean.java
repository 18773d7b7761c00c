/*
 * Plain public-field holder with top and footer message texts, a type, a to_obj party and a list
 * of MessageItemBean entries; each item names its own to_obj and my_obj parties. No defaults are
 * applied, so any field may be null.
 */
package com.galvirex.bean;

import java.util.ArrayList;

public class MesageDetailBean {
    public String footer_message;
    public String type;
    public String top_message;
    public MessageJobBean to_obj;
    public ArrayList<MessageItemBean> list;

    /**
     * A non-static inner class, so creating one in Java needs an enclosing MesageDetailBean
     * instance.
     */
    public class MessageJobBean {
        public String uid;
        public String nickname;
        public String icon_url;
    }

    public class MessageItemBean {
        public String id;
        public String detail_id;
        public String uid;
        public String fromuid;
        public String msg_group;
        public String url;
        public String extra;
        public int deliver;
        public String notice_type;
        public String content;
        public String time;
        public MessageJobBean to_obj;
        public MessageJobBean my_obj;
    }
}
