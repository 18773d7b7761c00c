package com.galvirex.model;

/**
 * A function option of a project (/apioutsource/getFunctionList).
 */
public class FunctionInfo {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
