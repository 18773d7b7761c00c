package com.galvirex.employment.model;

/**
 * 发布兼职前的限制条件的基类
 */
public class BasePublishCondition {
    /**
     * 是否需要验证手机号，1需要，0不需要
     */
    public int isMobileVerify;

    /**
     * 是否允许新增兼职条数
     */
    public int isOpenNumberLimit;

    /**
     * 是否允许公开又自动审核的兼职条数限制
     */
    public int isOpenAndAuditNumberLimit;

    /**
     * 是否需要完善公司基本信息
     */
    public int isCompanyBaseInfo;

    /**
     * 手机验证描述
     */
    public String mobileVerifyTip;

    /**
     * 新增兼职条数描述
     */
    public String openNumberTip;

    /**
     * 公开又自动审核的兼职条数描述
     */
    public String openAndAuditNumberTip;

    /**
     * 公司基本信息描述
     */
    public String companyBaseInfoTip;
}
