package com.account.entity;

/**
 * A section heading of the area list, e.g. "常用".
 */
public class AreaTitleItem implements ItemType {

    private final String title;

    public AreaTitleItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 0;
    }

    public String getTitle() {
        return title;
    }
}
