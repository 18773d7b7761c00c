/*
 * Models a list of contract records, each with its signing party, file download link, signing
 * status and links for going to sign. All values are kept as strings, so signStatus is compared as
 * the text "1" or "0" rather than as a number.
 */
package com.galvirex.cloud.entity;

import java.io.Serializable;
import java.util.List;

public class ProjectEntry implements Serializable {

    public List<Contract> contract;
    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * ProjectEntry, which Java serialization writes along with it, and creating one with new needs
     * an outer instance.
     */
    public class Contract implements Serializable{
        /**
         * 合同ID
         */
        public String id;
        /**
         * 合同名称
         */
        public String name;
        /**
         * 对应合同文件 pdf下载链接
         */
        public String downurl;
        /**
         * 合同编号
         */
        public String contract_id;
        /**
         * 合同放置的业务ID
         */
        public String pro_id;
        /**
         * 创建者ID
         */
        public String uid;
        /**
         * 签署人类型
         */
        public String type;
        /**
         * 签署人姓名
         */
        public String actorName;
        /**
         * 签署人id
         */
        public String actorId;
        /**
         * 添加时间
         */
        public String addtime;
        /**
         * 签署状态
         */
        public String signStatus;//signStatus 1代表已经签，0代表待签
        /**
         * 签署状态名称
         */
        public String signStatus_text;
        /**
         * 去签署地址
         */
        public String go_url;
        /**
         * 去签署文字
         */
        public String go_text;
        /**
         * 去签URL
         */
        public String actorSignTaskUrl;



    }
}
