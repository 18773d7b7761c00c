/*
 * Turns the reply's list array into form options. Each option is keyed by the item's id text and
 * holds a new Skill with only its name set.
 */
package com.galvirex.netv2.data;

import com.galvirex.modelv2.Skill;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the services to pick from out of the reply data {"list": [{"id", "name"}]}.
 */
public class ServiceListParser {

    /**
     * A missing list key, or an element that is not an object, throws JSONException. A missing id
     * or name becomes an empty string through optString, and that item is still added in its
     * original order.
     */
    public List<ProjectFormData.FormOption<Skill>> parse(JSONObject data) throws JSONException {
        List<ProjectFormData.FormOption<Skill>> services = new ArrayList<>();
        JSONArray list = data.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Skill skill = new Skill();
            skill.name = item.optString("name");
            services.add(new ProjectFormData.FormOption<>(item.optString("id"), skill));
        }
        return services;
    }
}
