/*
 * Each Uris holds a production and a QA URL, both passed through HostProvider.onHostSetting, so a
 * configured host setting replaces the scheme and host while the path stays. getUri picks between
 * them from AppEnvironment.isProduction on every call. The String constants are different: they
 * are concatenated once during class initialization and keep the environment that was active then.
 * Plain literals never go through the host setting.
 */
package com.galvirex.constants;

import com.cjoe.utils.AppEnvironment;

public final class Uris {


    /**
     * This is a domain suffix with a leading dot and no scheme, not a full URL, so the host
     * setting is not applied to it.
     */
    public static final String HOME_ROOT = ".devmarket.example";
    /**
     * HOME_PAGE must stay above every constant that concatenates HOME_PAGE.getUri(). Static fields
     * initialize in textual order, so an earlier use would read null and class initialization
     * would fail with a NullPointerException.
     */
    public static final Uris HOME_PAGE = new Uris("https://www.devmarket.example/", "https://dev.test.devmarket.example/");
    public static final Uris HOME_JOB = new Uris("https://job.devmarket.example/", "https://dev.test-job.devmarket.example/");
    public static final Uris HOME_KAIFA = new Uris("https://solutions.m.devmarket.example/", "https://solutions-m.test.devmarket.example/");
    /**
     * This is computed once. If QA was active when the class loaded, the value stays the QA page
     * after a later switch to production. The base ends with "/" and the suffix ends with an empty
     * root_type value, which callers complete.
     */
    public static final String MAIL_URL = HOME_PAGE.getUri() + "works?root_type=";
    public static final String SKILL_URL = HOME_PAGE.getUri() + "skill?root_type=";
    public static final String CONSULT_URL = HOME_PAGE.getUri() + "consult?root_type=";
    //开发者首页
    public static final String HOME_PORTFOLIO = HOME_PAGE.getUri() + "wd/";
    //VIP
    public static final String VIP_INDEX = HOME_PAGE.getUri() + "type/vip/";
    /**
     * These two differ from VIP_INDEX only in the activeName query parameter.
     */
    public static final String VIP_DEVELOPER_INDEX = HOME_PAGE.getUri() + "type/vip/?activeName=developer";
    public static final String VIP_ENTERPRISE_INDEX = HOME_PAGE.getUri() + "type/vip/?activeName=enterprise";
    //服务包
    public static final String SERVICE_TYPE = HOME_PAGE.getUri() + "type/service";
    //通用
    public static final String WEIGHT_INTRODUCTION = "https://support.devmarket.example/outsource/project-appoint/#_4";
    /**
     * These are literal support links, so they ignore both the environment and the host setting.
     */
    public static final String WEIGHT_RESTORE = "https://support.devmarket.example/outsource/project-appoint/#_5";
    //账户-->资金信息
    public static final String PAGE_ZIJIZHANGHU = HOME_PAGE.getUri() + "otherpage/money";
    //简历管理
    public static final String DEV_RESUME = HOME_PAGE.getUri() + "wo/resume/";


    //开发者的浏览记录
    public static final String Visitors = HOME_PAGE.getUri() + "wo/visitor";

    //webview
    public static final String WO = HOME_PAGE.getUri() + "wo/%s";//我的页面
    /**
     * This is a fixed production URL. Unlike HOME_PAGE-based constants, it does not follow the QA
     * environment.
     */
    public static final String ZHENGBAO_WORK = "https://www.devmarket.example/outsource/description?from=index_profile_h5";//正包
    public static final String GONG_MAO_MANAGEMENT = "https://support.devmarket.example/outsource/project-price/";//工猫管理费说明

    /**
     * This is built from HOME_PAGE, so it uses the host setting and the environment active at
     * class load.
     */
    public static final String QUALIFICATION_CERTIFICATION = HOME_PAGE.getUri() + "cert";//资格认证
    /**
     * Both URLs are the same, so getUri returns one address in either environment.
     */
    public static final Uris JI_SHU_QUAN = new Uris("https://community.devmarket.example/", "https://community.devmarket.example/");
    /**
     * JI_SHU_QUAN must be initialized above this line. The query value is left empty for callers
     * to append the search text.
     */
    public static final String SEARCHTOPIC = JI_SHU_QUAN.getUri() + "search?q=";
    public static final String BILLS = HOME_PAGE.getUri() + "wo/bills";
    public static final String BIN_STD = "https://www.binstd.com/";
    public static final String COMPANY_VERIFY = HOME_PAGE.getUri() + "otherpage/companyVerifyInput";
    /**
     * This is an app-scheme deep link rather than a web URL, so the host setting does not touch
     * it.
     */
    public static final String AD_RECRUITMENT = "galvirex://fulltime/recruitment";
    public static final String PROJECT_PRICE = "http://support.devmarket.example/outsource/project-price/";
    //实名认证协议
    public static final String REAL_NAME_AUTH_AGREEMENT = HOME_PAGE.getUri() + "outsource/app_user_agreement";
    /**
     * The appin=true parameter is part of the fixed string and is sent on every load.
     */
    public static final String SERVICE_AGREEMENT = HOME_PAGE.getUri() + "about/readme?appin=true";
    public static final String LINXINGBAOURL_COMPANY = "https://solutions.m.devmarket.example/s/6d23ad5fb7b0";//企业版链信保说明页
    /**
     * This takes HOME_KAIFA's value as it is at class initialization, unlike calling
     * HOME_KAIFA.getUri() later.
     */
    public static final String SOLUTIONS = HOME_KAIFA.getUri();//业务场景
    public static final String LinXingBaoUrl_DEV = "https://solutions.m.devmarket.example/s/6d23ad5fb7b0";//开发者、职场人，链信保说明页
    public static final String COLLECTION = HOME_PAGE.getUri() + "otherpage/user/collection";//我的收藏
    //扫码登录
    public static final String SCANLOGIN_PATH = "/otherpage/user/scanLogin";
    //项目处理
    public static final Uris CLOUD_WORK = new Uris("https://www.devmarket.example/cloud", "https://dev.test.devmarket.example/cloud");
    /**
     * CLOUD_WORK follows the environment, but this literal always points at production.
     */
    public static final String ANYUEGUYONG_WORK = "https://www.devmarket.example/cloud?from=top_nav";
    public static final String ZHUCHANG_WORK = HOME_PAGE.getUri() + "outsource/sitePublicityCopy/";
    public static final String XUQIU_WORK = HOME_PAGE.getUri() + "/fworks/p1980?from=index_profile_h5";
    //发布外服
    public static final String PROJECT_PUBLISH = "galvirex://project_publish?type=";
    public static String YES_DEV = "https://www.taskboard.example/";
    public static final String NEED_SORT_OUT = HOME_PAGE.getUri() + "b/p1980";
    public static final String OUTSOURCE_DESCRIPTION = HOME_PAGE.getUri() + "outsource/description";
    public static final String OUTSOURCE_SITEPUBLICITY = HOME_PAGE.getUri() + "outsource/sitePublicity/28";
    public static final String ZIYOU_AUTHENTICATE = "https://dev.test.devmarket.example/cert/type/9";
    //实名认证--认证技术服务商（帮助中心-实名认证模块）
    public static final String AUTH_TECHNOLOGY_SERVICE_MERCHANT = HOME_PAGE.getUri() + "otherpage/companyComplete/add";
    /**
     * These are stored after host substitution, so the getters return the final strings.
     */
    private final String mProductionUri;
    private final String mQaUri;

    /**
     * The host setting is read here, once per instance, so changing it later does not update
     * existing instances.
     */
    public Uris(String productionUri, String qaUri) {
        mProductionUri = HostProvider.onHostSetting(productionUri);
        mQaUri = HostProvider.onHostSetting(qaUri);

    }

    public String getUri() {
        return AppEnvironment.isProduction() ? mProductionUri : mQaUri;
    }

    /**
     * This bypasses AppEnvironment: true always gives production and false gives QA.
     */
    public String getUri(boolean online) {
        return online ? mProductionUri : mQaUri;
    }

    /**
     * This returns the production URL even when the QA environment is active.
     */
    public String getmProductionUri() {
        return mProductionUri;
    }
}
