/*
 * Describes one occupation and the skills under it, as the Javadoc sample shows: public string
 * fields, with the child list holding pairs of skill id and skill name. Fields are read directly;
 * only ChildBean has getters.
 */
package com.galvirex.modelv2;

import java.util.List;

public class SkillsBean {

    /**
     * occupation_id : 12
     * display_order : 0
     * slug : Technician
     * occupation_name : 技术/开发
     * child : [{"skill_id":"130","skill_name":"Android"},{"skill_id":"215","skill_name":"金融"},{"skill_id":"216","skill_name":"车联网"},{"skill_id":"218","skill_name":"其他技术技能"},{"skill_id":"220","skill_name":"C#"},{"skill_id":"221","skill_name":"Erp"},{"skill_id":"222","skill_name":"Magento"},{"skill_id":"224","skill_name":"Padavan"},{"skill_id":"226","skill_name":"Windows Phone/WinRT"},{"skill_id":"265","skill_name":"Cocoa"},{"skill_id":"272","skill_name":"服务器配置"},{"skill_id":"273","skill_name":"平台定制开发"},{"skill_id":"274","skill_name":"桌面应用软件开发"},{"skill_id":"275","skill_name":"Node.JS"},{"skill_id":"316","skill_name":"IM"},{"skill_id":"319","skill_name":"插件开发"},{"skill_id":"320","skill_name":"文档制作"},{"skill_id":"322","skill_name":"人工智能"},{"skill_id":"323","skill_name":"指纹识别"},{"skill_id":"354","skill_name":"WxJava"}]
     */

    public String occupation_id;
    public String display_order;
    public String slug;
    public String occupation_name;
    /**
     * child may be null when it was never set, and nothing here substitutes an empty list.
     */
    public List<ChildBean> child;

    public static class ChildBean {
        /**
         * skill_id : 130
         * skill_name : Android
         */

        public String skill_id;
        public String skill_name;

        /**
         * Both getters return the public fields unchanged, so they can return null, unlike the
         * empty-string getters in SkillInfo.
         */
        public String getSkillId() {
            return skill_id;
        }

        public String getSkillName() {
            return skill_name;
        }
    }
}
