/*
 * Adds a cloud job's work time, location, appointment, price and contract fields to the shared
 * base class. It also has setters that write the base class's matching fields, so a form can fill
 * one object before sending it. The nested types carry the job's user, attached files, work
 * periods with their hours and salaries, fee rates and rating state, and all of them are
 * Serializable.
 */
package com.galvirex.cloud.entity;

import com.galvirex.attachment.Attachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A cloud job (/api/job/getDetail, get_list, edit2): the fields shared with hire contracts come
 * from CloudOrHireBaeEntity, the job's own ones are here. Times are seconds since the epoch.
 */
public class CloudJobEntity extends CloudOrHireBaeEntity {

    /**
     * Start of the work, seconds; 0 until the developer has started.
     */
    public long startTime;
    private String work_time_type;
    private String work_time_point;
    private String work_province_name;
    private String work_city_name;
    private int is_appoint_freelance;
    private String price_text;
    private int appoint_status;
    private List<ProjectEntry.Contract> contract;

    /**
     * need_invoice is an inherited int flag; only the value 1 counts as needing an invoice, and 0
     * or any other value reads as false.
     */
    public boolean needInvoice() {
        return need_invoice == 1;
    }

    /**
     * interviewOkTime is inherited; any positive value means the interview has passed, and 0 or a
     * negative value means it has not.
     */
    public boolean hasPassedInterview() {
        return interviewOkTime > 0;
    }

    public String getWork_time_type() {
        return work_time_type;
    }

    public void setWork_time_type(String work_time_type) {
        this.work_time_type = work_time_type;
    }

    public String getWork_time_point() {
        return work_time_point;
    }

    public void setWork_time_point(String work_time_point) {
        this.work_time_point = work_time_point;
    }

    public String getWork_province_name() {
        return work_province_name;
    }

    public String getWork_city_name() {
        return work_city_name;
    }

    public int getIs_appoint_freelance() {
        return is_appoint_freelance;
    }

    public String getPrice_text() {
        return price_text;
    }

    public int getAppoint_status() {
        return appoint_status;
    }

    public List<ProjectEntry.Contract> getContract() {
        return contract;
    }

    /**
     * The setters from here on write fields declared in CloudOrHireBaeEntity. Underscore and
     * camel-case forms such as match_skills and matchSkills are separate fields there, so each one
     * has to be set on its own.
     */
    public void setMatchExperience(String matchExperience) {
        this.matchExperience = matchExperience;
    }

    public void setPre_appoint_uid(String pre_appoint_uid) {
        this.pre_appoint_uid = pre_appoint_uid;
    }

    public void setDirection_id(String direction_id) {
        this.direction_id = direction_id;
    }

    public void setMatch_directions(String match_directions) {
        this.match_directions = match_directions;
    }

    public void setMatch_skills(String match_skills) {
        this.match_skills = match_skills;
    }

    public void setMatchSkills(String matchSkills) {
        this.matchSkills = matchSkills;
    }

    public void setMatch_salary_min(int match_salary_min) {
        this.match_salary_min = match_salary_min;
    }

    public void setMatch_salary_max(int match_salary_max) {
        this.match_salary_max = match_salary_max;
    }

    public void setWork_hours(int work_hours) {
        this.work_hours = work_hours;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFree_work_type(String free_work_type) {
        this.free_work_type = free_work_type;
    }

    /**
     * The uploaded attachments become the job's file list, sent as job_files.
     */
    public void setAttachmentList(List<Attachment> attachments) {
        // Replaces any earlier file list instead of appending to it, so a second call keeps only
        // the second set. An empty list gives an empty jobFileList that is not null, and a null
        // argument throws a NullPointerException in the loop.
        jobFileList = new ArrayList<>();
        for (Attachment attachment : attachments) {
            JobFile jobFile = new JobFile();
            // Each Attachment field maps one to one: shortPath goes to path, fileName to
            // file_name, fileSize to file_size and remoteUrl to fileUrl.
            jobFile.path = attachment.shortPath;
            jobFile.file_name = attachment.fileName;
            jobFile.file_size = attachment.fileSize;
            jobFile.fileUrl = attachment.remoteUrl;
            jobFileList.add(jobFile);
        }
    }

    public static class User implements Serializable {
        private String uid;
        private String nickname;
        private String icon_url;
        public String vipType;
        public boolean isVip;
        private boolean isGoodDeveloper;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon_url() {
            return icon_url;
        }

        /**
         * Returns the same icon_url value as getIcon_url, under a camel-case name.
         */
        public String getIconUrl() {
            return icon_url;
        }

        public boolean isGoodDeveloper() {
            return isGoodDeveloper;
        }
    }

    public static class JobFile implements Serializable {
        private String path;
        private String file_name;
        private long file_size;
        private String fileUrl;

        public String getFile_name() {
            return file_name;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean isImage() {
            // Uses the file name and falls back to the path when the name is null. String.valueOf
            // turns a null path into "null", which matches no extension, so a file with neither
            // name nor path is not an image. Locale.ENGLISH keeps lowercasing free of locale
            // rules. Example: "Photo.JPG" becomes "photo.jpg" and counts as an image.
            String name = (file_name != null ? file_name : String.valueOf(path)).toLowerCase(Locale.ENGLISH);
            return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
        }
    }

    /**
     * Hours worked against hours due in a period.
     */
    public static class PeriodWorkHour implements Serializable {
        public int workedHours;
        public int shouldWorkHours;
    }

    public static class JobPeriod implements Serializable {
        private String id;
        public PeriodWorkHour workHour;

        public String getId() {
            return id;
        }
    }

    public static class JobPeriodSalary implements Serializable {
    }

    public static class PeriodTime implements Serializable {
        public long startTime;
        public long endTime;
    }

    public static class Salary implements Serializable {
        public double price;
    }

    /**
     * One pay period of the job.
     */
    public static class PeriodSalary implements Serializable {
        public String id;
        public String jobId;
        public boolean isDev;
        public PeriodTime time;
        public int days;
        public PeriodWorkHour workHour;
        /**
         * The developer's and the company's amounts for the same period are separate Salary
         * objects, so their prices can differ.
         */
        public Salary developerSalary;
        public Salary companySalary;
        public String statusName;
        public boolean needRating;
    }

    public static class Rate implements Serializable {
        public double person_service_fee_rate_reduce;
        public double company_service_fee_rate_reduce;
    }

    public static class RatingDetail implements Serializable {
        public boolean needRating;
        public String periodId;
    }
}
