/*
 * Forms a tree: each node has an id, a name, a check flag and child nodes of the same type.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * An industry of the industry data (KEY_SIMPLE_DATA_industry), with its sub industries.
 */
public class Industry {
    String id;
    String name;
    /**
     * Selection mark with a setter but no getter, so only code in this class or its package can
     * read it.
     */
    boolean isCheck;
    /**
     * Null for a leaf unless set; code walking the tree must test it before iterating.
     */
    List<Industry> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<Industry> getChildren() {
        return children;
    }

    public void setChildren(List<Industry> children) {
        this.children = children;
    }
}
