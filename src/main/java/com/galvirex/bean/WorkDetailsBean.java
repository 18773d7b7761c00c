/*
 * Holds a work's details as public fields with no getters. Any field or list can therefore be null
 * and must be checked before use.
 */
package com.galvirex.bean;

import java.util.ArrayList;

public class WorkDetailsBean {

    public String name;
    public String title;
    public String content;
    public String xmsx;
    public String ywbj;
    public String gnjs;
    public String type;
    public String browse;
    public String create_time;
    public UserInfoBean user_info;
    /**
     * The three *_data lists share one element type, and InfoBean has lists with the same names.
     */
    public ArrayList<WorksFilterResult.WorksFilterBean> platform_data;
    public ArrayList<WorksFilterResult.WorksFilterBean> industry_data;
    public ArrayList<WorksFilterResult.WorksFilterBean> skill_data;
    public ArrayList<ImageBean> imglist;
    /**
     * Each element is a raw int array with no length or meaning enforced here.
     */
    public ArrayList<int[]> skill;
    public ArrayList<HomeWroksListBean.HomeWroksBean> similar;
    public InfoBean info;

    public static class ImageBean {

        public String url;
    }

    public static class UserInfoBean {

        public String nickname;
        public String uid;
        public String icon_url;
        public String icon_fl;
    }


    /**
     * Repeats many of the top-level fields by name. Which level is filled depends on the data, not
     * on this class.
     */
    public static class InfoBean {

        public String title;
        public String content;
        public String xmsx;
        public String ywbj;
        public String gnjs;
        public String type;
        public String browse;
        public String create_time;
        public ArrayList<WorksFilterResult.WorksFilterBean> platform_data;
        public ArrayList<WorksFilterResult.WorksFilterBean> industry_data;
        public ArrayList<WorksFilterResult.WorksFilterBean> skill_data;
        public ArrayList<ImageBean> imglist;
    }

}
