/*
 * Holds the extra payload of a sent chat message: a text, a type flag, and nested resume and tip
 * data that keep their defaults because the constructor sets only msg and type.
 */
package com.belveren.pushlibrary.modules.chat.layout.message.holder;

public class SendExtra {

    public String msg;
    //1 简历 2 非简历
    public int type;
    /**
     * agree starts at -1, outside the documented 0 to 2 states.
     */
    public ResumeData resumeData = new ResumeData("","",-1,"",0);
    public TipData tipData = new TipData();


    public SendExtra(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }


    /**
     * This is an inner class, so each instance needs an enclosing SendExtra.
     */
    public  class ResumeData{
       public String require_user_id ;
        /**
         * 简历所属申请人
         */
       public String send_resume_user_id;
        /**简历传递状态0未处理 1同意 2拒绝*/
        public int agree;
       public String resume_id;
       public int is_first_request;

       public ResumeData(String require_user_id,String send_resume_user_id,int agree,String resume_id,int is_first_request){
           this.require_user_id = require_user_id;
           this.send_resume_user_id = send_resume_user_id;
           this.agree = agree;
           this.resume_id = resume_id;
           this.is_first_request = is_first_request;
       }
    }

    public class  TipData {
        //0 展示 1延迟展示 2不显示
        public int show = 2;
    }

}
