/*
 * Bean holding one user's stackoverflow record: answers, questions and reputation as Strings, a
 * list of skill names, a list of Post entries, and the profile url and user name. The list getters
 * return the stored reference, which can be null. The setters keep the list passed in without
 * copying it.
 */
package com.galvirex.model;

import java.util.List;

public class Sof {
    String answers;
    String name;
    List<Post> posts;
    String questions;
    String reputation;
    List<String> skillArray;
    String stackoverflow_url;
    String stackoverflowuser;

    public String getAnswers() {
        return answers;
    }

    public String getName() {
        return name;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public String getQuestions() {
        return questions;
    }

    public String getReputation() {
        return reputation;
    }

    public List<String> getSkillArray() {
        return skillArray;
    }

    public String getStackoverflow_url() {
        return stackoverflow_url;
    }

    public String getStackoverflowuser() {
        return stackoverflowuser;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setReputation(String reputation) {
        this.reputation = reputation;
    }

    public void setSkillArray(List<String> skillArray) {
        this.skillArray = skillArray;
    }

    public void setStackoverflow_url(String stackoverflow_url) {
        this.stackoverflow_url = stackoverflow_url;
    }

    public void setStackoverflowuser(String stackoverflowuser) {
        this.stackoverflowuser = stackoverflowuser;
    }

    /**
     * Post is an inner class, not a static one, so each instance is tied to an enclosing Sof.
     * Creating one outside Sof needs an existing Sof, as in sof.new Post().
     */
    public class Post {
        /**
         * nums is a String, so any use as a number requires the caller to parse it.
         */
        String nums;
        String title;
        String url;

        public String getNums() {
            return nums;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
