/*
 * Holds the choice lists for recruiting forms as public fields: cities, hot cities, provinces,
 * occupation directions with nested child directions, and common skills. The nested classes only
 * hold strings or lists.
 */
package com.galvirex.netv2.result;

import com.google.gson.annotations.SerializedName;
import com.galvirex.model.City;

import java.util.List;

public class RecruitOptions {

    public List<City> cities;

    public List<City> hotCities;

    public List<ProvincesBean> provinces;

    public List<DirectionBean> direction;

    public List<CommonSkillsBean> commonSkills;

    public static class ProvincesBean {
        public String name;

        public String id;

        public String slug;

        public String type;

        public String idcode;

        /**
         * Gson fills this from the JSON key "id code", which contains a space, while idcode above
         * is filled from the key spelled like the field; the two are separate values.
         */
        @SerializedName("id code")
        public String idCode;

    }

    public static class DirectionBean {
        public String slug;

        public String occupation_id;

        public String occupation_name;

        /**
         * Each child carries its own direction_id and direction_name under this occupation.
         */
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public String slug;
            public String direction_id;
            public String direction_name;

        }
    }

    public static class CommonSkillsBean {
        public String skillName;
        public String skillID;
    }

    //热门城市
    public static class HotCitiesBean {
        public String name;

        public String id;

        public String prov_id;

        public String slug;

        public String is_hot;

    }

    public static class CitiesBean {
        public String name;

        public String id;

        public String prov_id;

        public String slug;

        public String is_hot;

    }
}
