/*
 * Serializable pair of a proficiency name and its weight score, both held as Strings.
 */
package com.galvirex.bean;

import java.io.Serializable;

public class LanguageProficiencyBean implements Serializable {
    //熟悉程度
    public String name;
    //权重值
    public String score;
}
