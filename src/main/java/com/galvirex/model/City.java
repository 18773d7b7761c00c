/*
 * A city of the geo data, with its districts as children. is_hot flags hot cities. toCompare
 * matches two cities by display name and that flag, not by id. Most fields have only getters and
 * are filled from the data.
 */
package com.galvirex.model;

import android.text.TextUtils;

import java.util.List;

/**
 * A city of the geo data (/api/geo/...): its districts are the children.
 */
public class City {

    private String id;
    private String name;
    private String prov_id;
    private String idcode;
    private String app_show;
    /**
     * Part of toCompare, so a hot entry and a plain entry of the same city do not match.
     */
    private int is_hot;
    private List<District> children;

    public City() {
    }

    /**
     * Builds a name-only city; id and the other references stay null, and is_hot is 0.
     */
    public City(String name) {
        this.name = name;
    }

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

    public String getProv_id() {
        return prov_id;
    }

    public String getIdcode() {
        return idcode;
    }

    public String getApp_show() {
        return app_show;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public List<District> getChildren() {
        return children;
    }

    public void setChildren(List<District> children) {
        this.children = children;
    }

    /**
     * The same city as a tag shows it: same name and same hot flag.
     */
    public boolean toCompare(City city) {
        // TextUtils.equals is null-safe and treats two null names as equal, so two nameless cities
        // with the same flag also match.
        return city != null && TextUtils.equals(name, city.name) && is_hot == city.is_hot;
    }

    /**
     * A district under a city, holding only an id and a name.
     */
    public static class District {
        private String id;
        private String name;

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
    }
}
