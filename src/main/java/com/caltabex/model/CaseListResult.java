/*
 * Gson model for one page of the showcase list. SerializedName maps the server's field names to
 * the names this screen uses, for example price to money and thumbnail_abs to imageUrl.
 */
package com.caltabex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the showcase (/api/showcase/get_list) as the older case screen reads it.
 */
public class CaseListResult {

    /**
     * Stays null when the reply has no list.
     */
    private List<CaseItem> list;
    /**
     * Read from "pages"; it stays 0 when absent.
     */
    @SerializedName("pages")
    private int totalPage;

    public List<CaseItem> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class CaseItem {
        @SerializedName("id")
        private String caseId;
        private String name;
        /**
         * price is kept as the string the server sends.
         */
        @SerializedName("price")
        private String money;
        /**
         * "period" is exposed as startTime and "finish_time" as endTime, both unparsed strings.
         */
        @SerializedName("period")
        private String startTime;
        @SerializedName("finish_time")
        private String endTime;
        @SerializedName("thumbnail_abs")
        private String imageUrl;

        public String getCaseId() {
            return caseId;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
