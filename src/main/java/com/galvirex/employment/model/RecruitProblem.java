/*
 * Holds a label and value pair of strings, with no behaviour.
 */
package com.galvirex.employment.model;

public class RecruitProblem {

    public String label;
    public String value;
}
