/*
 * Describes a titled item with a button label, a subtitle, a numeric type and a list of Tag
 * entries, where each Tag repeats those same fields plus a name. Getters turn null strings into ""
 * and a null tag list into a new empty list.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class ActionBaseBean {

    private String btn_name;
    private String sub_title;
    private List<Tag> tag;
    private String title;
    private int type;

    public List<Tag> getTag() {
        // The empty list is new on each call and is not kept, so anything added to it is lost; use
        // setTag to store tags.
        return tag == null ? new ArrayList<>() : tag;
    }

    public String getBtn_name() {
        return btn_name == null ? "" : btn_name;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Reads 0 when never set.
     */
    public int getType() {
        return type;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Tag is a separate static type with no link back to its parent, so it can be built and reused
     * on its own.
     */
    public static class Tag {
        private String btn_name;
        private String name;
        private String sub_title;
        private String title;
        private int type;

        public String getBtn_name() {
            return btn_name == null ? "" : btn_name;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getSub_title() {
            return sub_title == null ? "" : sub_title;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * As in the outer type, this reads 0 until setType runs.
         */
        public int getType() {
            return type;
        }

        public void setBtn_name(String btn_name) {
            this.btn_name = btn_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
