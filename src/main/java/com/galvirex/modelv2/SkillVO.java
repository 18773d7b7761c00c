package com.galvirex.modelv2;

/**
 * A skill the user picked, kept in the list of skills used before.
 */
public class SkillVO {
    public String skillID;
    public String skillName;

    public SkillVO(String skillID, String skillName) {
        this.skillID = skillID;
        this.skillName = skillName;
    }

    public String getId() {
        return skillID;
    }

    public String getName() {
        return skillName;
    }
}
