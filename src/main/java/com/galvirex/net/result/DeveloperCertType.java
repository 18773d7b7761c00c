/*
 * Pairs a numeric id with a name, both set at construction.
 */
package com.galvirex.net.result;

public class DeveloperCertType {

    public int id;
    public String name;

    public DeveloperCertType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
