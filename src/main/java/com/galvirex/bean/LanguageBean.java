/*
 * Serializable record of one language's code, display name and weight, all held as Strings.
 */
package com.galvirex.bean;

import java.io.Serializable;

public class LanguageBean implements Serializable {
    public String lang;
    public String name;
    public String weight;
}
