/*
 * Describes a category node with ids, names, order, type, child nodes and a local selection flag.
 * Its getters never return null: strings default to "" and getChild defaults to an empty list. All
 * fields are private and reached only through the accessors below.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean {

    private String customer_type;
    private String category_id;
    private String parent_id;
    private String f_name;
    private String name;
    private String order;
    private String type;
    /**
     * Starts false and changes only through setChoose or a matching isChoose key in parsed JSON.
     */
    private boolean isChoose = false;
    private List<ChildBean> child;


    /**
     * When child is null, a new empty list is returned on each call and is not stored. Items added
     * to it are lost, so use setChild to attach a list.
     */
    public List<ChildBean> getChild() {
        return child == null ? new ArrayList<>() : child;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public String getCustomer_type() {
        return customer_type == null ? "" : customer_type;
    }

    public String getF_name() {
        return f_name == null ? "" : f_name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrder() {
        return order == null ? "" : order;
    }

    public String getParent_id() {
        return parent_id == null ? "" : parent_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
