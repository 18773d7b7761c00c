/*
 * Holds one part-time posting record as string fields plus nested company, owner and skills
 * objects, with no logic beyond null handling. Every String getter turns a null field into an
 * empty string. The skills getter turns null into a fresh empty list, and the two nested-object
 * getters return their field as is, null included. Setters store exactly what they receive, with
 * no check and no copy. Status, flag and count values are digit codes held as strings, so callers
 * compare them with string equality and parse numbers themselves.
 */
package com.galvirex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no declared constructor, so every field starts as null and each getter's fallback
 * applies until its setter runs.
 */
public class PartTimeBean {
    private String agencyPost;//作为中介的职位

    private String applets;//小程序
    /**
     * The codes arrive as strings, so a check for the awaiting-interview state compares
     * getApplicationState() with "3", not with the int 3; an unset field reads as "", which
     * matches no code.
     */
    private String applicationState;//投递状态：0：未查看，1：未合适，2：待沟通，3：待面试，4：待入职，5：已入职
    /**
     * The raw time and its formatted text are independent fields: setting auditAt does not fill
     * auditAtFormat, and this class formats nothing.
     */
    private String auditAt;//审核通过时间
    private String auditAtFormat;//审核时间格式化
    /**
     * Nothing in this class assigns the documented default, so an unset value reads back through
     * the getter as "" rather than "0".
     */
    private String canRefresh;//是否可以刷新，0：可以刷新，1：不可刷新，默认是0
    /**
     * The two codes are "0" and "-1"; an unset field reads as "", which equals neither, so a
     * caller must decide how to treat it.
     */
    private String chatState;//沟通状态   0:聊过     -1:末聊
    private String cityId;//工作城市	ID   = 上海市/合肥市/...

    private String cityName;//工作城市		= 上海市/合肥市/...
    /**
     * A count kept as text; an unset field reads as "", and Integer.parseInt("") throws
     * NumberFormatException, so check isEmpty() before parsing.
     */
    private String collectCount;//收藏数

    private String companyCommentAt;
    private String companyCommentAtStr;
    private CompanyInfo companyInfo;//	 公司基本信息
    private String conversionType;//折算类型:0不折算 1按月折算 2按日折算
    private String createdAt;//创建时间
    private String createdAtFormat;//创建时间格式化
    private String description;//工作内容/岗位介绍（富文本）
    /**
     * Several directions are joined into this one string; this class neither splits nor validates
     * it.
     */
    private String directionId;//projectType: 项目方向（芯片航空  这样组合的字符串），多选
    private String directionName;//项目方向
    private String directionNotMatch;//（0：非近期活跃工程师；1：部分匹配方向；2：不匹配方向；3：行业经验相同技能栈不同）
    private String emailShow;//0是发邮件  1是不重要  2是不发邮件
    private String endtime;//结束时间（日工时时需要此时间）
    private String experienceName;//经验要求名称
    /**
     * Kept apart from has_collected below; neither getter falls back to the other, so a value set
     * on one field is not visible through the other's getter.
     */
    private String hasCollectted;
    private String has_collected;//是否收藏公众号二维码(0:否,1:是)
    private String hashId;//hash值
    private String id;//ID
    private String isActivation;//是否可用，默认是1
    private String isUnsubscribe;//	 是否取消订阅，默认为0，取消订阅为1
    private String is_recommend;//是否推荐职位，0：否，1：是
    /**
     * Describes the engineer, while login_is_vip describes the logged-in user; the two are written
     * and read separately.
     */
    private String is_vip;//工程师是否为蓝v（0：否，1：是）
    private String issuedType;//发布类型
    /**
     * "0" means offline and "1" online; an unset field reads as "", which is neither.
     */
    private String lineStatus;//是否在线：0：下线，1：上线
    private String link;//小程序二维码链接
    private String login_is_vip;//	是否为登陆人蓝v
    private String longTimeTip;//上班类型，0：长期，1：短期(非长期)
    /**
     * Stored as text; Integer.parseInt(getMaxSalary()) on an unset field parses "" and throws
     * NumberFormatException, so test for empty first. minSalary behaves the same.
     */
    private String maxSalary;//最大薪资
    private String minSalary;//最小薪资
    /**
     * Its note ties it to maxSalary for long-term work, but nothing here computes or checks that
     * relation; the value is stored as given.
     */
    private String month;//长期：最大薪资*月份
    private String occupationId;//项目工种	ID   = 编程/芯片/航空/...(参考省、市的实现方式)
    private String occupationName;//项目工种		= 编程/芯片/航空/...(参考省、市的实现方式)
    private OwnerInfo ownerInfo;//	 所有者信息
    /**
     * PV and UV counts are strings too, so parse them only after checking for the empty fallback.
     */
    private String pv;//PV
    /**
     * Because the getter maps null to "", getProblemsName().isEmpty() is true both when the field
     * was never set and when it was set to "", which fits the rule that empty means no problem.
     */
    private String problemsName;//不适合人员原因（注意流程是如果该字段不为空，则说明有不适合人员原因，为空说明没问题，通过时不适合人员原因为空）
    /**
     * recruitId and id are separate fields; setting one never sets the other.
     */
    private String recruitId;//兼职id
    /**
     * The code and its display text in recruitResultName are set separately, so nothing here keeps
     * them in step.
     */
    private String recruitResult;//是否合适（0：未查看；1：不合适；2：合适）
    private String recruitResultName;//是否合适
    private String replyStateFormat;//是否回复
    private String role;//岗位类型
    private String show_type;//判断是否是蓝v/非近期徽标/拟人/拟人徽标/更多，为null的则表示只显示视频简历徽标
    /**
     * showType and show_type are two fields with two getters; setting one leaves the other
     * unchanged.
     */
    private String showType;//判断是否是蓝v/非近期徽标/拟人/拟人徽标/更多，为null的则表示只显示视频简历徽标（1:蓝v;2:非近期活跃(提示已经不在近一个月内活跃);3:非近期活跃(提示已经3个月不活跃);4:不匹配方向/不匹配职位;5:拟人标签;）
    private List<SkillsBean> skills;//	 项目经验

    private String salaryName;//薪水
    private String sourceType;//来源类型（0：商机；1：商品；2：店铺）
    /**
     * The status code, its color and its display name are three independent fields; this class
     * never derives one from another.
     */
    private String status;//状态
    private String statusColor;//状态颜色
    private String statusName;//状态名称

    private String submitAuditAt;//提交审核时间
    private String submitAuditAtFormat;//提交审核时间
    private String tdNum;
    private String title;//兼职标题
    private String uid;//UID
    private String updatedAt;//更新时间
    private String updatedAtFormat;
    private String uv;//UV
    private String version;
    private String workType;//长期或者短期
    private String workTypeName;//兼职工作类型(日结/周结/月...)
    private String workTypeNotMatch;
    private String workYear;

    /**
     * When the field is null, this returns a new empty list that is not stored back. Items added
     * to it are lost, and the next call gives another new list. When the field is set, it returns
     * that same list, so changes made through it change this bean.
     */
    public List<SkillsBean> getSkills() {
        return skills == null ? new ArrayList<>() : skills;
    }

    /**
     * Like every String getter here, this maps null to "", so a caller cannot tell a missing value
     * from an empty one through the getter.
     */
    public String getAgencyPost() {
        return agencyPost == null ? "" : agencyPost;
    }

    public String getApplets() {
        return applets == null ? "" : applets;
    }

    public String getApplicationState() {
        return applicationState == null ? "" : applicationState;
    }

    public String getAuditAt() {
        return auditAt == null ? "" : auditAt;
    }

    public String getAuditAtFormat() {
        return auditAtFormat == null ? "" : auditAtFormat;
    }

    public String getCanRefresh() {
        return canRefresh == null ? "" : canRefresh;
    }

    public String getChatState() {
        return chatState == null ? "" : chatState;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getCollectCount() {
        return collectCount == null ? "" : collectCount;
    }

    public String getCompanyCommentAt() {
        return companyCommentAt == null ? "" : companyCommentAt;
    }

    public String getCompanyCommentAtStr() {
        return companyCommentAtStr == null ? "" : companyCommentAtStr;
    }

    /**
     * Unlike the String getters, this returns null when unset, so calling a method on the result
     * for a bean without company data throws NullPointerException.
     */
    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public String getConversionType() {
        return conversionType == null ? "" : conversionType;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public String getCreatedAtFormat() {
        return createdAtFormat == null ? "" : createdAtFormat;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getDirectionId() {
        return directionId == null ? "" : directionId;
    }

    public String getDirectionName() {
        return directionName == null ? "" : directionName;
    }

    public String getDirectionNotMatch() {
        return directionNotMatch == null ? "" : directionNotMatch;
    }

    public String getEmailShow() {
        return emailShow == null ? "" : emailShow;
    }

    public String getEndtime() {
        return endtime == null ? "" : endtime;
    }

    public String getExperienceName() {
        return experienceName == null ? "" : experienceName;
    }

    public String getHasCollectted() {
        return hasCollectted == null ? "" : hasCollectted;
    }

    /**
     * Reads only has_collected; a value stored through setHasCollectted is not seen here.
     */
    public String getHas_collected() {
        return has_collected == null ? "" : has_collected;
    }

    public String getHashId() {
        return hashId == null ? "" : hashId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIsActivation() {
        return isActivation == null ? "" : isActivation;
    }

    public String getIsUnsubscribe() {
        return isUnsubscribe == null ? "" : isUnsubscribe;
    }

    public String getIs_recommend() {
        return is_recommend == null ? "" : is_recommend;
    }

    public String getIs_vip() {
        return is_vip == null ? "" : is_vip;
    }

    public String getIssuedType() {
        return issuedType == null ? "" : issuedType;
    }

    public String getLineStatus() {
        return lineStatus == null ? "" : lineStatus;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getLogin_is_vip() {
        return login_is_vip == null ? "" : login_is_vip;
    }

    public String getLongTimeTip() {
        return longTimeTip == null ? "" : longTimeTip;
    }

    public String getMaxSalary() {
        return maxSalary == null ? "" : maxSalary;
    }

    public String getMinSalary() {
        return minSalary == null ? "" : minSalary;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public String getOccupationId() {
        return occupationId == null ? "" : occupationId;
    }

    public String getOccupationName() {
        return occupationName == null ? "" : occupationName;
    }

    /**
     * Reads a field declared at the end of the class; field order has no effect on access in Java,
     * so this works like the other getters.
     */
    public String getOriginId() {
        return originId == null ? "" : originId;
    }

    public String getOriginType() {
        return originType == null ? "" : originType;
    }

    /**
     * Returns null when unset, as getCompanyInfo does; check the result before dereferencing it.
     */
    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public String getProblemsName() {
        return problemsName == null ? "" : problemsName;
    }

    /**
     * provId and provinceId are distinct fields; this returns only provId and never consults
     * provinceId.
     */
    public String getProvId() {
        return provId == null ? "" : provId;
    }

    public String getProvinceId() {
        return provinceId == null ? "" : provinceId;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public String getPv() {
        return pv == null ? "" : pv;
    }

    public String getRecruitId() {
        return recruitId == null ? "" : recruitId;
    }

    public String getRecruitResult() {
        return recruitResult == null ? "" : recruitResult;
    }

    public String getRecruitResultName() {
        return recruitResultName == null ? "" : recruitResultName;
    }

    public String getReplyStateFormat() {
        return replyStateFormat == null ? "" : replyStateFormat;
    }

    public String getRole() {
        return role == null ? "" : role;
    }

    public String getSalaryName() {
        return salaryName == null ? "" : salaryName;
    }

    public String getShowType() {
        return showType == null ? "" : showType;
    }

    /**
     * Returns show_type only; getShowType above reads the other field.
     */
    public String getShow_type() {
        return show_type == null ? "" : show_type;
    }

    public String getSourceType() {
        return sourceType == null ? "" : sourceType;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStatusColor() {
        return statusColor == null ? "" : statusColor;
    }

    public String getStatusName() {
        return statusName == null ? "" : statusName;
    }

    public String getSubmitAuditAt() {
        return submitAuditAt == null ? "" : submitAuditAt;
    }

    public String getSubmitAuditAtFormat() {
        return submitAuditAtFormat == null ? "" : submitAuditAtFormat;
    }

    public String getTdNum() {
        return tdNum == null ? "" : tdNum;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public String getUpdatedAt() {
        return updatedAt == null ? "" : updatedAt;
    }

    public String getUpdatedAtFormat() {
        return updatedAtFormat == null ? "" : updatedAtFormat;
    }

    public String getUv() {
        return uv == null ? "" : uv;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getWorkType() {
        return workType == null ? "" : workType;
    }

    public String getWorkTypeName() {
        return workTypeName == null ? "" : workTypeName;
    }

    public String getWorkTypeNotMatch() {
        return workTypeNotMatch == null ? "" : workTypeNotMatch;
    }

    public String getWorkYear() {
        return workYear == null ? "" : workYear;
    }

    /**
     * Setters store the argument as given, null included; passing null makes the matching getter
     * report "" again.
     */
    public void setAgencyPost(String agencyPost) {
        this.agencyPost = agencyPost;
    }

    public void setApplets(String applets) {
        this.applets = applets;
    }

    public void setApplicationState(String applicationState) {
        this.applicationState = applicationState;
    }

    public void setAuditAt(String auditAt) {
        this.auditAt = auditAt;
    }

    public void setAuditAtFormat(String auditAtFormat) {
        this.auditAtFormat = auditAtFormat;
    }

    public void setCanRefresh(String canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setChatState(String chatState) {
        this.chatState = chatState;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setCompanyCommentAt(String companyCommentAt) {
        this.companyCommentAt = companyCommentAt;
    }

    public void setCompanyCommentAtStr(String companyCommentAtStr) {
        this.companyCommentAtStr = companyCommentAtStr;
    }

    /**
     * Keeps the reference passed in, so later changes to that CompanyInfo object show through this
     * bean.
     */
    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtFormat(String createdAtFormat) {
        this.createdAtFormat = createdAtFormat;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectionId(String directionId) {
        this.directionId = directionId;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public void setDirectionNotMatch(String directionNotMatch) {
        this.directionNotMatch = directionNotMatch;
    }

    public void setEmailShow(String emailShow) {
        this.emailShow = emailShow;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public void setHasCollectted(String hasCollectted) {
        this.hasCollectted = hasCollectted;
    }

    public void setHas_collected(String has_collected) {
        this.has_collected = has_collected;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActivation(String isActivation) {
        this.isActivation = isActivation;
    }

    public void setIsUnsubscribe(String isUnsubscribe) {
        this.isUnsubscribe = isUnsubscribe;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setIssuedType(String issuedType) {
        this.issuedType = issuedType;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogin_is_vip(String login_is_vip) {
        this.login_is_vip = login_is_vip;
    }

    public void setLongTimeTip(String longTimeTip) {
        this.longTimeTip = longTimeTip;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setProblemsName(String problemsName) {
        this.problemsName = problemsName;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setRecruitResult(String recruitResult) {
        this.recruitResult = recruitResult;
    }

    public void setRecruitResultName(String recruitResultName) {
        this.recruitResultName = recruitResultName;
    }

    public void setReplyStateFormat(String replyStateFormat) {
        this.replyStateFormat = replyStateFormat;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Stores the list reference without copying, so caller and bean share one list; passing null
     * makes getSkills return fresh empty lists again.
     */
    public void setSkills(List<SkillsBean> skills) {
        this.skills = skills;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubmitAuditAt(String submitAuditAt) {
        this.submitAuditAt = submitAuditAt;
    }

    public void setSubmitAuditAtFormat(String submitAuditAtFormat) {
        this.submitAuditAtFormat = submitAuditAtFormat;
    }

    public void setTdNum(String tdNum) {
        this.tdNum = tdNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtFormat(String updatedAtFormat) {
        this.updatedAtFormat = updatedAtFormat;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public void setWorkTypeNotMatch(String workTypeNotMatch) {
        this.workTypeNotMatch = workTypeNotMatch;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    /**
     * These province and origin fields sit after the methods but belong to the same bean; their
     * getters and setters appear in alphabetical position above.
     */
    private String provId;
    private String provinceId;
    private String provinceName;
    private String originId;//商机id
    /**
     * Uses the same three codes as sourceType, but the two fields are stored and read
     * independently.
     */
    private String originType;//商机类型（0：商机；1：商品；2：店铺）

}
