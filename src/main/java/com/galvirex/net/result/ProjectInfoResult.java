/*
 * Models a JSON response about one project: most fields bind by their Java names, while
 * developerInfo, projectTypes and otherDesc use the keys named in @SerializedName. Besides plain
 * getters and setters, two methods join the names in the skills and projectTypes lists into one
 * text separated by "、". isVipPrice reads role_info and basic together, so both must be set before
 * it is called. Nested static classes model the smaller JSON objects, and Countdown also turns a
 * count of seconds into clock text.
 */
package com.galvirex.net.result;

import com.fast.library.database.CollectionUtil;
import com.google.gson.annotations.SerializedName;
import com.galvirex.model.Project;
import com.galvirex.model.ProjectFile;
import com.galvirex.model.UserInfo;
import com.galvirex.modelv2.CheckValue;

import java.io.Serializable;
import java.util.Formatter;
import java.util.List;

public class ProjectInfoResult {
    /**
     * Besides its getter, this is read by isVipPrice for its person and company service-fee
     * reduction rates.
     */
    Project basic;
    Project.Company_info company_info;
    Coop_time coop_time;
    Cost_variance_explanation cost_variance_explanation;
    Countdown countdown;
    Project.Develop_ontime_date developer_ontime_data;
    Estimated_project_developer_fees estimated_project_developer_fees;
    List<ProjectFile> files;
    List<CheckValue> functions;
    List<UserInfo> members;
    String overall_progress_text;
    boolean children_finished;
    Project.Rating_modify rating_modify;
    List<CheckValue> skills;
    String today_progress_text;
    String today_todo_text;

    List<Project.Member> rating_developer_list;
    boolean is_need_receive_test;

    /**
     * isVipPrice calls is_developer on this, so it decides which reduction rate in basic counts.
     */
    Project.Role_info role_info;

    /**
     * Read from the key developer_info rather than the Java name; this field and the public fields
     * below have no getters and are used directly.
     */
    @SerializedName("developer_info")
    public DeveloperInfo developerInfo;

    @SerializedName("product_types")
    public List<ProjectType> projectTypes;

    /** 创建者对该需求的描述 */
    @SerializedName("note_info")
    public String otherDesc;


    /**
     * Returns the names in skills joined by "、", or null when CollectionUtil reports the list
     * empty. For names Java and iOS the result is "Java、iOS".
     */
    public String getSkillsDescription(){
        if (CollectionUtil.isEmpty(skills)){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (CheckValue value : skills) {
            sb.append(value.name);
            // The separator follows each name, so the text always ends with one separator too
            // many.
            sb.append("、");
        }
        // The separator is a single char, so deleting the last char drops exactly that trailing
        // one. The length check keeps deleteCharAt, which throws on an empty builder, from
        // running.
        if (sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Same joining as getSkillsDescription, but over the name field of each ProjectType. A single
     * type "App" gives "App" once the trailing separator is dropped.
     */
    public String getProjectTypesDescription(){
        if (CollectionUtil.isEmpty(projectTypes)){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ProjectType projectType : projectTypes) {
            sb.append(projectType.name);
            sb.append("、");
        }
        if (sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * True when the reduction rate for the viewer's side is above zero. That is
     * person_service_fee_rate_reduce when role_info says developer, and
     * company_service_fee_rate_reduce otherwise. A rate of 0.0 or below gives false.
     */
    public boolean isVipPrice(){
        if (this.getRole_info().is_developer()) {
            return basic.person_service_fee_rate_reduce > 0.0;
        } else {
            return basic.company_service_fee_rate_reduce > 0.0;
        }
    }

    public Project getBasic() {
        return basic;
    }

    public Project.Company_info getCompany_info() {
        return company_info;
    }

    public Coop_time getCoop_time() {
        return coop_time;
    }

    public Cost_variance_explanation getCost_variance_explanation() {
        return cost_variance_explanation;
    }

    public Countdown getCountdown() {
        return countdown;
    }

    public Project.Develop_ontime_date getDeveloper_ontime_data() {
        return developer_ontime_data;
    }

    public Estimated_project_developer_fees getEstimated_project_developer_fees() {
        return estimated_project_developer_fees;
    }

    public List<ProjectFile> getFiles() {
        return files;
    }

    public List<CheckValue> getFunctions() {
        return functions;
    }

    public List<UserInfo> getMembers() {
        return members;
    }

    public String getOverall_progress_text() {
        return overall_progress_text;
    }

    public Project.Rating_data getRating_data() {
        return null;
    }

    public List<Project.Member> getRating_developer_list() {
        return rating_developer_list;
    }

    public Project.Rating_modify getRating_modify() {
        return rating_modify;
    }


    public Project.Role_info getRole_info() {
        return role_info;
    }

    public List<CheckValue> getSkills() {
        return skills;
    }

    public String getToday_progress_text() {
        return today_progress_text;
    }

    public String getToday_todo_text() {
        return today_todo_text;
    }

    public boolean isChildren_finished() {
        return children_finished;
    }

    /**
     * Named after the field itself rather than with the isIs_ form that the other boolean getters
     * use.
     */
    public boolean is_need_receive_test() {
        return is_need_receive_test;
    }

    public void setBasic(Project basic) {
        this.basic = basic;
    }



    public void setChildren_finished(boolean children_finished) {
        this.children_finished = children_finished;
    }

    public void setCompany_info(Project.Company_info company_info) {
        this.company_info = company_info;
    }

    public void setCoop_time(Coop_time coop_time) {
        this.coop_time = coop_time;
    }

    public void setCost_variance_explanation(Cost_variance_explanation cost_variance_explanation) {
        this.cost_variance_explanation = cost_variance_explanation;
    }

    public void setCountdown(Countdown countdown) {
        this.countdown = countdown;
    }

    public void setDeveloper_ontime_data(Project.Develop_ontime_date developer_ontime_data) {
        this.developer_ontime_data = developer_ontime_data;
    }

    public void setEstimated_project_developer_fees(Estimated_project_developer_fees estimated_project_developer_fees) {
        this.estimated_project_developer_fees = estimated_project_developer_fees;
    }

    public void setFiles(List<ProjectFile> files) {
        this.files = files;
    }

    public void setFunctions(List<CheckValue> functions) {
        this.functions = functions;
    }

    public void setIs_need_receive_test(boolean is_need_receive_test) {
        this.is_need_receive_test = is_need_receive_test;


    }

    public void setMembers(List<UserInfo> members) {
        this.members = members;
    }

    public void setOverall_progress_text(String overall_progress_text) {
        this.overall_progress_text = overall_progress_text;
    }

    public void setRating_data(Project.Rating_data rating_data) {
    }

    public void setRating_developer_list(List<Project.Member> rating_developer_list) {
        this.rating_developer_list = rating_developer_list;
    }

    public void setRating_modify(Project.Rating_modify rating_modify) {
        this.rating_modify = rating_modify;
    }

    public void setRole_info(Project.Role_info role_info) {
        this.role_info = role_info;
    }

    public void setSkills(List<CheckValue> skills) {
        this.skills = skills;
    }

    public void setToday_progress_text(String today_progress_text) {
        this.today_progress_text = today_progress_text;
    }

    public void setToday_todo_text(String today_todo_text) {
        this.today_todo_text = today_todo_text;
    }



    /**
     * Start and end times are kept as the raw strings from the response; no parsing or ordering
     * check is made.
     */
    public static class Coop_time {
        String end_time;
        String start_time;

        public String getEnd_time() {
            return end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }

    /**
     * Unlike Coop_time, this implements Serializable, and its two String fields can be serialized
     * too.
     */
    public static class Cost_variance_explanation implements Serializable {
        String url;
        String word;

        public String getUrl() {
            return url;
        }

        public String getWord() {
            return word;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    public static class Countdown implements Serializable {
        /**
         * getCOuntdown does not read end_time or left; it takes its seconds as an argument.
         */
        int end_time;
        int left;

        /**
         * Formats seconds as H:MM:SS once they reach an hour, and as MM:SS otherwise. 3725 gives
         * hour 1, min 2 and sec 5, so "1:02:05", while 125 gives "02:05". Zero returns the empty
         * string rather than "00:00".
         */
        public static String getCOuntdown(int time) {
            if (time == 0) {
                return "";
            }
            long sec = time % 60;
            long min = (time / 60) % 60;
            // Hours do not wrap at 24, so 90000 seconds shows as "25:00:00".
            long hour = time / 3600;
            StringBuilder constr = new StringBuilder();
            // The Formatter writes into constr, and its toString returns that builder's text.
            Formatter fm = new Formatter(constr);
            constr.setLength(0);
            if (hour > 0) {
                // Only minutes and seconds are padded to two digits; the hour prints at its
                // natural width.
                return fm.format("%d:%02d:%02d", hour, min, sec).toString();
            } else {
                return fm.format("%02d:%02d", min, sec).toString();
            }
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getLeft() {
            return left;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setLeft(int left) {
            this.left = left;
        }
    }

    /**
     * developer_fee stays the string as received, while fee_rate is an int; nothing here converts
     * between them.
     */
    public static class Estimated_project_developer_fees implements Serializable {
        String developer_fee;
        int fee_rate;

        public String getDeveloper_fee() {
            return developer_fee;
        }

        public int getFee_rate() {
            return fee_rate;
        }

        public void setDeveloper_fee(String developer_fee) {
            this.developer_fee = developer_fee;
        }

        public void setFee_rate(int fee_rate) {
            this.fee_rate = fee_rate;
        }
    }

    /**
     * Element type of projectTypes. Only name is read here, by getProjectTypesDescription.
     */
    public static class ProjectType{
        public String id;
        public String name;
    }

    /**
     * Carries just the nickname from the developer_info object.
     */
    public static class DeveloperInfo implements Serializable {
        public String nickname;
    }
}
