package com.galvirex.modelv2;

public class UserGrade {
    /**
     * grade : 5
     * perfect : 0.2
     * freework_level : 2
     * credit_score_text : Credit Score 10
     */

    public String grade;
    /**
     * Numeric values are held as Strings, such as "0.2"; parse before doing arithmetic.
     */
    public String perfect;
    public String freework_level;
    public String credit_score_text;

    //frelancer 1 company 2
    public int user_type;
}
