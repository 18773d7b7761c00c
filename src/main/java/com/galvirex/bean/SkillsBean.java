package com.galvirex.bean;

/**
 * A skill asked for by a part-time job.
 */
public class SkillsBean {
    private String name;

    public String getName() {
        return name;
    }
}
