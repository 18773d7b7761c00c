package com.galvirex.netv2.data;

import com.galvirex.modelv2.Skill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The project form options of the cached simple data (key_simple_data): product types, service
 * types, existing stages and cover images.
 */
public class ProjectFormData {

    @SerializedName("project_product_type")
    private List<FormOption<Skill>> productTypes;
    @SerializedName("project_service_type")
    private List<FormOption<Skill>> serviceTypes;
    @SerializedName("project_existing_stage")
    private List<FormOption<Skill>> stages;
    @SerializedName("project_cover")
    private List<FormOption<Skill>> images;

    public List<FormOption<Skill>> getProductTypes() {
        return productTypes;
    }

    public List<FormOption<Skill>> getServiceTypes() {
        return serviceTypes;
    }

    public List<FormOption<Skill>> getStages() {
        return stages;
    }

    public List<FormOption<Skill>> getImages() {
        return images;
    }

    /**
     * One option: its id (key) and what it shows (value).
     */
    public static class FormOption<T> {
        String key;
        T value;

        public FormOption(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public String getId() {
            return key;
        }

        public T getValue() {
            return value;
        }

        public T getItem() {
            return value;
        }
    }
}
