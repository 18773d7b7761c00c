/*
 * Holds occupation_id and occupation_name in package-private fields with no accessors.
 */
package com.galvirex.net.result;

public class OccupationResult {
    int occupation_id;
    String occupation_name;
}
