package com.galvirex.model;

/**
 * A function option of a project (/apioutsource/getFunctionList).
 */
public class FunctionInfo {
    String outsourcefunc_id;
    String outsourcefunc_name;

    public String getId() {
        return outsourcefunc_id;
    }

    public String getName() {
        return outsourcefunc_name;
    }
}
