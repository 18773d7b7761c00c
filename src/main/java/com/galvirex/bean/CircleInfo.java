package com.galvirex.bean;

/**
 * A circle category (uapi/dynamic/get_type_list): its type id, name, icon and the number of new
 * posts.
 */
public class CircleInfo {

    private String typeId;
    private String name;
    private String icon;
    private int num;

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
