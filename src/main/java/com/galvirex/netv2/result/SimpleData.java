/*
 * Holds option dictionaries, each a list of Data entries pairing a string key with a value, plus
 * one demo text. Most getters return the stored list as is, which may be null. Three getters copy
 * a string list into a new list of SimpleDataBean built from key and value, and return an empty
 * list when the source is null or empty. Five others copy into new Data<CheckValue> entries whose
 * CheckValue name is the source value; these loop over the field with no null guard. Every copy is
 * rebuilt on each call.
 */
package com.galvirex.netv2.result;

import com.caltabex.bean.SimpleDataBean;
import com.galvirex.modelv2.CheckValue;

import java.util.ArrayList;
import java.util.List;

public class SimpleData {

    /**
     * topic_category and work_option_detail carry object values; the other lists carry plain
     * string values.
     */
    List<Data<TopicCategory>> topic_category;
    List<Data<String>> work_experience;
    List<Data<WorkOptionDetail>> work_option_detail;
    List<Data<String>> work_time;
    List<Data<String>> work_type;
    List<Data<String>> company_member_role;
    List<Data<String>> company_financing_progress;
    List<Data<String>> project_cover;
    List<Data<String>> project_existing_stage;
    List<Data<String>> project_product_type;
    List<Data<String>> project_service_type;
    List<Data<String>> hire_status;
    List<Data<String>> user_identity;
    List<Data<String>> user_from;
    String project_content_demo;

    /**
     * Builds a fresh list on each call: entries ("1","A") and ("2","B") become two SimpleDataBean
     * objects made from key then value, in the same order.
     */
    public ArrayList<SimpleDataBean> getCompanyFinancingProgress() {
        ArrayList<SimpleDataBean> result = new ArrayList<>();
        // Null and empty both give an empty list, so callers never get null from this method,
        // unlike the plain getters.
        if (company_financing_progress == null || company_financing_progress.isEmpty()) {
            return result;
        }
        for (int i = 0; i < company_financing_progress.size(); i++) {
            result.add(new SimpleDataBean(company_financing_progress.get(i).getKey(), company_financing_progress.get(i).getValue()));
        }
        return result;
    }

    /**
     * Returns the stored list itself, which is null if it was never set; no conversion happens.
     */
    public List<Data<String>> getHire_status() {
        return hire_status;
    }

    /**
     * Same copy as getCompanyFinancingProgress, over user_identity.
     */
    public ArrayList<SimpleDataBean> getUserIdentity() {
        ArrayList<SimpleDataBean> resultData = new ArrayList<>();
        if (user_identity == null || user_identity.isEmpty()) {
            return resultData;
        }
        for (int i = 0; i < user_identity.size(); i++) {
            resultData.add(new SimpleDataBean(user_identity.get(i).getKey(), user_identity.get(i).getValue()));
        }
        return resultData;
    }

    /**
     * Same copy as getCompanyFinancingProgress, over user_from.
     */
    public ArrayList<SimpleDataBean> getUserFrom() {
        ArrayList<SimpleDataBean> result = new ArrayList<>();
        if (user_from == null || user_from.isEmpty()) {
            return result;
        }
        for (int i = 0; i < user_from.size(); i++) {
            result.add(new SimpleDataBean(user_from.get(i).getKey(), user_from.get(i).getValue()));
        }
        return result;
    }

    public void setHire_status(List<Data<String>> hire_status) {
        this.hire_status = hire_status;
    }

    /**
     * Each call makes new CheckValue objects, with name taken from the entry value and all other
     * fields at their defaults, and copies the key. A check mark set on a returned entry is lost
     * on the next call, so callers must keep the list they received.
     */
    public List<Data<CheckValue>> getCompany_member_role() {
        List<Data<CheckValue>> dataList = new ArrayList<>();
        // There is no null guard here: if company_member_role was never set, the for-each loop
        // throws NullPointerException instead of returning an empty list.
        for (Data<String> item : company_member_role) {
            CheckValue value = new CheckValue();
            value.name = item.getValue();
            Data<CheckValue> data = new Data<>();
            data.setValue(value);
            data.setKey(item.getKey());
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Same conversion as getCompany_member_role, over project_service_type, with the same
     * NullPointerException when the field is null.
     */
    public List<Data<CheckValue>> getProject_service_type() {
        List<Data<CheckValue>> dataList = new ArrayList<>();
        for (Data<String> item : project_service_type) {
            CheckValue value = new CheckValue();
            value.name = item.getValue();
            Data<CheckValue> data = new Data<>();
            data.setValue(value);
            data.setKey(item.getKey());
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Same conversion over project_product_type; a null field throws NullPointerException.
     */
    public List<Data<CheckValue>> getProject_product_type() {
        List<Data<CheckValue>> dataList = new ArrayList<>();
        for (Data<String> item : project_product_type) {
            CheckValue value = new CheckValue();
            value.name = item.getValue();
            Data<CheckValue> data = new Data<>();
            data.setValue(value);
            data.setKey(item.getKey());
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Same conversion over project_cover; a null field throws NullPointerException.
     */
    public List<Data<CheckValue>> getProject_cover() {
        List<Data<CheckValue>> dataList = new ArrayList<>();
        for (Data<String> item : project_cover) {
            CheckValue value = new CheckValue();
            value.name = item.getValue();
            Data<CheckValue> data = new Data<>();
            data.setValue(value);
            data.setKey(item.getKey());
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Same conversion over project_existing_stage; a null field throws NullPointerException.
     */
    public List<Data<CheckValue>> getProject_existing_stage() {
        List<Data<CheckValue>> dataList = new ArrayList<>();
        for (Data<String> item : project_existing_stage) {
            CheckValue value = new CheckValue();
            value.name = item.getValue();
            Data<CheckValue> data = new Data<>();
            data.setValue(value);
            data.setKey(item.getKey());
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * Returns the demo text as stored, which is null if absent; this and the getters below return
     * their fields unchanged.
     */
    public String getProject_content_demo() {
        return project_content_demo;
    }

    public List<Data<TopicCategory>> getTopic_category() {
        return topic_category;
    }

    public List<Data<String>> getWork_experience() {
        return work_experience;
    }

    public List<Data<WorkOptionDetail>> getWork_option_detail() {
        return work_option_detail;
    }

    public List<Data<String>> getWork_time() {
        return work_time;
    }

    public List<Data<String>> getWork_type() {
        return work_type;
    }

    public void setCompany_financing_progress(List<Data<String>> company_financing_progress) {
        this.company_financing_progress = company_financing_progress;
    }

    public void setCompany_member_role(List<Data<String>> company_member_role) {
        this.company_member_role = company_member_role;
    }

    public void setProject_content_demo(String project_content_demo) {
        this.project_content_demo = project_content_demo;
    }

    public void setProject_cover(List<Data<String>> project_cover) {
        this.project_cover = project_cover;
    }

    public void setProject_existing_stage(List<Data<String>> project_existing_stage) {
        this.project_existing_stage = project_existing_stage;
    }

    public void setProject_product_type(List<Data<String>> project_product_type) {
        this.project_product_type = project_product_type;
    }

    public void setProject_service_type(List<Data<String>> project_service_type) {
        this.project_service_type = project_service_type;
    }

    public void setTopic_category(List<Data<TopicCategory>> topic_category) {
        this.topic_category = topic_category;
    }

    public void setWork_experience(List<Data<String>> work_experience) {
        this.work_experience = work_experience;
    }

    public void setWork_option_detail(List<Data<WorkOptionDetail>> work_option_detail) {
        this.work_option_detail = work_option_detail;
    }

    public void setWork_time(List<Data<String>> work_time) {
        this.work_time = work_time;
    }

    public void setWork_type(List<Data<String>> work_type) {
        this.work_type = work_type;
    }

    /**
     * Static and generic, so it can be created without a SimpleData instance; the converters here
     * and SimpleData2 build it with CheckValue values.
     */
    public static class Data<T> {
        T value;
        String key;

        public String getKey() {
            return key;
        }

        public T getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(T value) {
            this.value = value;
        }

    }


    /**
     * A non-static inner class, so creating one directly in Java requires an enclosing SimpleData
     * instance.
     */
    public class TopicCategory {
        String id;
        String name;
        String description;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Also a non-static inner class; unlike TopicCategory it carries a boolean check, which is
     * false until set.
     */
    public class WorkOptionDetail {
        String i;
        String name;
        String description;
        boolean check;

        public String getDescription() {
            return description;
        }

        public String getI() {
            return i;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setI(String i) {
            this.i = i;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
