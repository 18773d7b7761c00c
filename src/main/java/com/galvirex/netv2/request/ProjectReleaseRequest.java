/*
 * Holds the fields of a demand-release form and flattens them into the string map sent to the
 * server. getMap first lets UserRequest fill the inherited map with the user entries. It then adds
 * each string field only when non-empty, formats budget and originPrice to two decimals only when
 * positive, serializes files to JSON and always adds is_invoice, before passing the map to
 * mapAdd_x_signature. skills and functions are only read back as comma-joined display names, and
 * they are never written to the map, nor are the two SerializedName fields or paid.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import com.fast.library.database.CollectionUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galvirex.model.ProjectFile;
import com.galvirex.modelv2.CheckValue;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发布需求单独配置的属性
 */
public class ProjectReleaseRequest extends UserRequest {

    /**
     * Every string field below except auto_publish_manager starts as "" rather than null, so
     * getMap leaves it out until a caller sets a non-empty value.
     */
    public String pro_id = "";
    public String product_type = ""; // 是否支持移动端（1是，2否）
    public String existing_stages = ""; // 现有阶段
    public String service_type = ""; // 服务范围
    public String cover_image = ""; // 封面图片
    public String pro_name = ""; //需求名
    public String note = ""; //项目备注
    public String pro_descrption = ""; //需求描述
    public String industry_id = ""; //行业领域
    public String pro_function_ops = ""; //功能模块
    public String pro_skills = ""; //技术/技能需求
    public String occupation_id = ""; //职业
    public String direction_id = ""; //职位方向
    public String pro_finishtime = "";
    public String is_draft = ""; // 是否为草稿
    public String is_package = ""; // 是否为需求包
    public String parent_id = ""; // 需求包ID
    public String hotsale_id = ""; // 需求大厅ID
    /**
     * Unlike the other strings this defaults to "0", so getMap sends auto_publish_manager even
     * when the caller never sets it.
     */
    public String auto_publish_manager = "0";

    /**
     * Both amounts start at 0.0 and getMap sends them only when above zero, so zero or negative
     * means not set; a positive value is formatted with Locale.ENGLISH to keep a dot separator,
     * for example 1234.5 becomes "1234.50".
     */
    public double budget; //自定义预算
    public double originPrice; //自定义原价

    /**
     * Only read by hasPaid, where 1 means paid and any other value, including the default 0, means
     * not paid.
     */
    public int paid;
    /**
     * Always sent, so the default 0 goes out as "0" when the caller never sets it.
     */
    public int is_invoice;
    /**
     * Sent as one JSON array string under "files" when non-empty; null or an empty list sends
     * nothing.
     */
    public List<ProjectFile> files;

    /**
     * Gson reads or writes this field under the JSON key service_type_name; getMap never sends it.
     */
    @SerializedName("service_type_name")
    public String serviceTypeName;

    @SerializedName("industry_name")
    public String industryName;

    /**
     * Used only to build display names; getMap sends the pro_skills and pro_function_ops strings
     * instead.
     */
    public List<CheckValue> skills;
    public List<CheckValue> functions; //功能模块

    /**
     * Joins each skill name with a comma, then drops the trailing comma, so names "Java" and
     * "Kotlin" give "Java,Kotlin". A null or empty list returns null rather than "", and the list
     * is read through getSkills, so an override of that getter changes the result.
     */
    public String getSkillName() {
        List<CheckValue> skills = CollectionUtil.isEmpty(this.getSkills()) ? null : this.getSkills();
        if (skills == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (CheckValue skill : skills) {
            builder.append(skill.name);
            builder.append(',');
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Same joining as getSkillName, but applied directly to functions; a null or empty list
     * returns null.
     */
    public String getFunctionName() {
        if (CollectionUtil.isEmpty(functions)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (CheckValue function : functions) {
            builder.append(function.name);
            builder.append(',');
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Calls UserRequest.getMap for the entries it puts into the shared inherited map; its return
     * value is dropped and this method returns its own.
     */
    public Map<String, String> getMap() {
        super.getMap();

        //判断pro_id是否为空
        if (!TextUtils.isEmpty(pro_id))
            map.put("pro_id", pro_id);

        //自动分配PM白名单
        if (!TextUtils.isEmpty(auto_publish_manager))
            map.put("auto_publish_manager", auto_publish_manager);

        //判断项目类型是否为空
        if (!TextUtils.isEmpty(product_type))
            map.put("product_type", product_type);

        //判断需求阶段是否为空
        if (!TextUtils.isEmpty(existing_stages))
            map.put("existing_stages", existing_stages);

        //判断服务类型是否为空
        if (!TextUtils.isEmpty(service_type))
            map.put("service_type", service_type);

        //判断是否有设置封面图片
        if (!TextUtils.isEmpty(cover_image))
            map.put("cover_image", cover_image);

        if (!TextUtils.isEmpty(pro_name))
            map.put("pro_name", pro_name);

        if (!TextUtils.isEmpty(pro_descrption))
            map.put("pro_descrption", pro_descrption);

        if (!TextUtils.isEmpty(pro_function_ops))
            map.put("pro_function_ops", pro_function_ops);

        if (!TextUtils.isEmpty(pro_skills))
            map.put("pro_skills", pro_skills);

        if (!TextUtils.isEmpty(occupation_id))
            map.put("occupation_id", occupation_id);

        if (!TextUtils.isEmpty(direction_id))
            map.put("direction_id", direction_id);

        if (!TextUtils.isEmpty(pro_finishtime))
            map.put("pro_finishtime", pro_finishtime);

        //判断必要字段是否为空
        if (!TextUtils.isEmpty(is_draft))
            map.put("is_draft", is_draft);

        //判断必要字段是否为空
        if (!TextUtils.isEmpty(industry_id))
            map.put("industry_id", industry_id);

        //判断是否是需求包
        if (!TextUtils.isEmpty(is_package))
            map.put("is_package", is_package);

        //NOTE: 判断是否是需求包(parent_id为0不是需求包，潜台词不是需求包肯定没有parent_id（父需求）)
        if (!TextUtils.isEmpty(parent_id))
            map.put("parent_id", parent_id);

        //NOTE: 判断是否是需求大厅需求
        if (!TextUtils.isEmpty(hotsale_id))
            map.put("hotsale_id", hotsale_id);

        //需求预算
        if (budget > 0)
            map.put("budget", String.format(Locale.ENGLISH, "%.2f", budget));

        //需求原价
        if (originPrice > 0)
            map.put("origin_price", String.format(Locale.ENGLISH, "%.2f", originPrice));

        //备注（选填）
        if (!TextUtils.isEmpty(note))
            map.put("note", note);

        //文件
        if (!CollectionUtil.isEmpty(files)) {
            // A new Gson turns the ProjectFile list into one JSON array string because the map
            // holds only strings.
            map.put("files", new Gson().toJson(files));
        }

        //发票
        map.put("is_invoice", String.valueOf(is_invoice));

        // mapAdd_x_signature runs last, so it receives the map with every entry already put.
        return mapAdd_x_signature(map);
    }

    /**
     * True only when service_type is exactly "13"; TextUtils.equals returns false for a null
     * service_type instead of throwing.
     */
    public boolean is1980() {
        return TextUtils.equals("13", service_type);
    }

    public List<CheckValue> getSkills() {
        return skills;
    }

    /**
     * Any value other than 1 counts as unpaid.
     */
    public boolean hasPaid() {
        return paid == 1;
    }
}
