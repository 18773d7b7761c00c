/*
 * Holds an id and a name as public fields with no accessors, so reading an unset field gives null.
 */
package com.galvirex.bean;

public class SchoolLeve {
    public String id;
    public String name;
}
