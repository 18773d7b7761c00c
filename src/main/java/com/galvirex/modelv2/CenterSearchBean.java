/*
 * Holds a list of hot keywords and a user's past search keywords; the two nested holders are
 * non-static, so each instance keeps a reference to an enclosing CenterSearchBean.
 */
package com.galvirex.modelv2;

import java.util.List;

public class CenterSearchBean {
    public List<HotBean> hot;
    public List<UserHistoryBean> userHistory;

    public class UserHistoryBean {
        public String keyword;
    }

    public class HotBean {
        public String keyword;
        public String num;
    }
}
