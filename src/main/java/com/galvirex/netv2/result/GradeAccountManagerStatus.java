/*
 * Holds one public int status, read directly; it is 0 until set.
 */
package com.galvirex.netv2.result;

public class GradeAccountManagerStatus {

    public int status;
}
