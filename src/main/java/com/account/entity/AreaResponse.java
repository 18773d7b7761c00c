package com.account.entity;

import java.util.List;

/**
 * Phone prefixes of all areas (/api/user/get_mobile_pre_arr); each name reads "中国 +86".
 */
public class AreaResponse {

    private List<AreaItem> mobilePreArr;

    public List<AreaItem> getMobilePreArr() {
        return mobilePreArr;
    }

    public static class AreaItem {
        private String name;

        public String getName() {
            return name;
        }
    }
}
