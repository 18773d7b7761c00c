/*
 * Holds the fields of a custom message's JSON payload: the text shown, a type, and nested resume
 * and tip records. Objects built with the constructor start with a non-null resume record (empty
 * IDs, agree -1, is_first_request 0) and a tip record whose show is 2.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public class SendExtra {
    public String msg;
    public ResumeData resumeData = new ResumeData("", "", -1, "",
        0);
    public TipData tipData = new TipData();
    public int type;

    public SendExtra(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    // 简历数据
    public class ResumeData {

        public String require_user_id;
        public String send_resume_user_id;
        public int agree; //默认 -1
        public String resume_id;
        public int is_first_request;

        /**
         * Stores the five values as given, with no checks.
         */
        public ResumeData(String require_user_id, String send_resume_user_id, int agree,
            String resume_id, int is_first_request) {
            this.require_user_id = require_user_id;
            this.send_resume_user_id = send_resume_user_id;
            this.agree = agree;
            this.resume_id = resume_id;
            this.is_first_request = is_first_request;
        }
    }

    /**
     * Its single field show starts at 2 when the record is created in code.
     */
    public class TipData {

        public int show = 2;
    }

}
