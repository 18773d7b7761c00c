package com.galvirex.model;

import java.util.List;

/**
 * A province of the geo data (/api/geo/get_all_province_city_data) with its cities.
 */
public class Province {

    private String id;
    private String name;
    private List<City> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getChildren() {
        return children;
    }
}
