/*
 * Serves both as a read model and as a request form: getMap adds the set skill fields to the
 * inherited map, then returns the parent's result.
 */
package com.galvirex.module;

import android.text.TextUtils;

import com.galvirex.net.body.UserBody;

import java.util.Map;

/**
 * A skill of the user's resume (/apiskill/listByUser), and the form that saves or deletes one
 * (/apiskill/save, /apiskill/delete). skill_type "0" is a skill the user typed in.
 */
public class Skill extends UserBody {
    private String skill_id;
    private String skill_name;
    private int skill_level;
    private String skill_type;

    /**
     * Adds only values that are set: a null or empty id or name and a level of 0 are left out, so
     * a skill without an id sends no skill_id. skill_type is never put in the map. Entries go into
     * the shared map before super.getMap runs.
     */
    @Override
    public Map<String, String> getMap() {
        if (!TextUtils.isEmpty(skill_id)) {
            map.put("skill_id", skill_id);
        }
        if (!TextUtils.isEmpty(skill_name)) {
            map.put("skill_name", skill_name);
        }
        // Level 0 counts as unset here, so a level of 0 can never be sent; level 3 becomes "3".
        if (skill_level != 0) {
            map.put("skill_level", String.valueOf(skill_level));
        }
        return super.getMap();
    }

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public int getSkill_level() {
        return skill_level;
    }

    public void setSkill_level(int skill_level) {
        this.skill_level = skill_level;
    }

    public String getSkill_type() {
        return skill_type;
    }
}
