/*
 * One page of the learning list, with the courses under learn. Each course has a title,
 * description, image, link and a numeric price.
 */
package com.galvirex.bean;

import java.util.List;

/**
 * A page of the learning list (sapi/learn/list).
 */
public class InnCollegeBean {
    private List<InnCollege> learn;

    public List<InnCollege> getLearn() {
        // Null when the reply has no learn field.
        return learn;
    }

    public static class InnCollege {
        private String title;
        private String desc;
        private String img;
        private String link;
        /**
         * A double here, while CollegeInfo keeps its price as a string.
         */
        private double price;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public double getPrice() {
            return price;
        }
    }
}
