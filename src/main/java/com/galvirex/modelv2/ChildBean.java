/*
 * A sub category of a resource category, with a selection flag that starts false and is changed
 * through setChoose.
 */
package com.galvirex.modelv2;

/**
 * A sub category of a resource category (ResourceBean.child).
 */
public class ChildBean {

    private String category_id;
    private String name;
    private boolean isChoose = false;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
