package com.galvirex.modelv2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * What a project form option shows (name, and an optional hint with a link): a CheckValue. The synced
 * form data (key_simple_data) gives each option's value as its name alone.
 */
@JsonAdapter(Skill.FromName.class)
public class Skill extends CheckValue {

    static class FromName implements JsonDeserializer<Skill> {
        @Override
        public Skill deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            Skill skill = new Skill();
            skill.name = json.getAsString();
            return skill;
        }
    }
}
