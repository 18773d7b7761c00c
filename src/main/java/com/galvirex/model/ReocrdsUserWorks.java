package com.galvirex.model;

/**
 * A user as the user lists show them (/apiwo/...): developers, or companies with their company
 * info. home_page_type 1 is a company homepage, anything else a developer homepage.
 */
public class ReocrdsUserWorks {
    String uid;
    String nickname;
    String icon_small;
    String icon_large;
    String occupation_op;
    String direction_op;
    String province_op;
    String city_op;
    int home_page_type;
    public CompanyInfo companyInfo;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon_small() {
        return icon_small;
    }

    public String getIcon_large() {
        return icon_large;
    }

    public String getOccupation_op() {
        return occupation_op;
    }

    public String getDirection_op() {
        return direction_op;
    }

    public String getProvince_op() {
        return province_op;
    }

    public String getCity_op() {
        return city_op;
    }

    public boolean isDeveloperHomepage() {
        return 1 != home_page_type;
    }

    public static class CompanyInfo {
        public String name;
        public String shortName;
        public String description;
        public String logo;

        /**
         * The short name when there is one, else the full name.
         */
        public String getDisplayName() {
            return shortName != null && shortName.length() > 0 ? shortName : name;
        }
    }
}
