/*
 * Gives the progress screen two parts: hire_info for the order state and its developers, and list
 * for the dated notes. Status and counts arrive as strings, so compare them as text or parse them
 * before doing arithmetic.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * Progress of a fast hire order: the order (status 4 waiting, 8 done, 10 refunded), the
 * developers who took it, and the progress notes.
 */
public class GetFastHireProgressVO {

    private HireInfoBean hire_info;
    private List<ListBean> list;

    public HireInfoBean getHire_info() {
        return hire_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class HireInfoBean {
        private String status;
        /**
         * Both counts are strings; Integer.parseInt is needed before comparing them, and a null or
         * empty value would make it throw.
         */
        private String fast_hire_quantity;
        private String fast_hire_order_receiving;
        /**
         * Developers attached to the order as User objects; null, not empty, when the reply omits
         * the field.
         */
        private List<User> developer_list;

        public String getStatus() {
            return status;
        }

        public String getFast_hire_quantity() {
            return fast_hire_quantity;
        }

        public String getFast_hire_order_receiving() {
            return fast_hire_order_receiving;
        }

        public List<User> getDeveloper_list() {
            return developer_list;
        }
    }

    public static class ListBean {
        private String icon_url;
        private String nickname;
        /**
         * Creation time of the note as raw text; no date format is applied here.
         */
        private String create_time;
        private String content;

        public String getIcon_url() {
            return icon_url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
