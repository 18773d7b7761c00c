/*
 * Groups experience data for one user: a User summary and three lists of rank, description and
 * task entries. Each list getter returns the stored list when one is set. Otherwise it returns a
 * new empty ArrayList, built on every call and never kept in the field, so items added to that
 * fallback are lost; call the matching setter to attach a list. getUser returns null when no
 * summary was set.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

public class ExperienceBean {
    private List<DynamicRand> dynamic_rand;
    private List<DynamicRandDesc> dynamic_rand_desc;
    private List<DynamicRandTask> dynamic_rand_task;
    private User user;

    public List<DynamicRand> getDynamic_rand() {
        // Example: with dynamic_rand null, two calls give two different empty lists, and
        // getDynamic_rand().add(x) leaves the field null.
        return this.dynamic_rand != null ? this.dynamic_rand : new ArrayList();
    }

    public List<DynamicRandDesc> getDynamic_rand_desc() {
        return this.dynamic_rand_desc != null ? this.dynamic_rand_desc : new ArrayList();
    }

    public List<DynamicRandTask> getDynamic_rand_task() {
        return this.dynamic_rand_task != null ? this.dynamic_rand_task : new ArrayList();
    }

    public User getUser() {
        // Has no fallback, so callers must null-check the result.
        return this.user;
    }

    public void setDynamic_rand(List<DynamicRand> list) {
        // Stores the reference as given, so later changes to the caller's list show through the
        // getter, and null brings back the empty fallback.
        this.dynamic_rand = list;
    }

    public void setDynamic_rand_desc(List<DynamicRandDesc> list) {
        this.dynamic_rand_desc = list;
    }

    public void setDynamic_rand_task(List<DynamicRandTask> list) {
        this.dynamic_rand_task = list;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * One rank-to-score pair; both values are primitives that default to 0.
     */
    public static class DynamicRand {
        private int rand;
        private int score;

        public int getRand() {
            return this.rand;
        }

        public int getScore() {
            return this.score;
        }

        public void setRand(int rand) {
            this.rand = rand;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    /**
     * Descriptive entry with an id, a title and text, each read back as "" when null.
     */
    public static class DynamicRandDesc {
        private String desc;
        private String id;
        private String title;

        public String getDesc() {
            return this.desc == null ? "" : this.desc;
        }

        public String getId() {
            return this.id == null ? "" : this.id;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Task entry whose score is a String, unlike the int score in DynamicRand, so numeric use
     * needs parsing; type is a primitive that defaults to 0.
     */
    public static class DynamicRandTask {
        private String desc;
        private String score;
        private String title;
        private int type;

        public String getDesc() {
            return this.desc == null ? "" : this.desc;
        }

        public String getScore() {
            return this.score == null ? "" : this.score;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public int getType() {
            return this.type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Per-user totals held as ints; all three read 0 until set.
     */
    public static class User {
        private int dynamic_experience;
        private int dynamic_rand;
        private int total_experience;

        public int getDynamic_experience() {
            return this.dynamic_experience;
        }

        public int getDynamic_rand() {
            return this.dynamic_rand;
        }

        public int getTotal_experience() {
            return this.total_experience;
        }

        public void setDynamic_experience(int dynamicExperience) {
            this.dynamic_experience = dynamicExperience;
        }

        public void setDynamic_rand(int dynamicRand) {
            this.dynamic_rand = dynamicRand;
        }

        public void setTotal_experience(int totalExperience) {
            this.total_experience = totalExperience;
        }
    }
}
