package com.account.entity;

/**
 * A row of the area list: the area's name and its phone prefix, e.g. "中国", "+86".
 */
public class AreaNormalItem implements ItemType {

    private final String title;
    private final String area;

    public AreaNormalItem(String title, String area) {
        this.title = title;
        this.area = area;
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }
}
