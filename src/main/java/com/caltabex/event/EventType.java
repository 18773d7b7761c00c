/*
 * String keys naming event types; each value differs from every other, so no two events share a
 * key, and code matching by string must use the value rather than the constant name.
 */
package com.caltabex.event;

/**
 * EventBus  事件类型
 */
public class EventType {

    /**
     * The value is mixed case and spelled differently from the constant name.
     */
    public static final String QUANZHIEVENT = "QuanZhiEvent";
    /**
     * Differs from the next value only by the _GD suffix, which keeps the two location events
     * apart.
     */
    public static final String onLocationChanged_GD = "onLocationChanged_GD";
    public static final String onLocationChanged = "onLocationChanged";
    public static final String onProviderStatesChange = "onProviderStatesChange";
    /**
     * 拍照路径
     */
    public static final String TAKE_PHOTO_PATH = "take_photo_path";
    /**
     * 关闭项目
     */
    public static final String PROJECT_COLSE = "project_colse";
    /***
     * 关闭项目 草稿
     */
    public static final String PROJECT_COLSE_DRAFT = "project_colse_draft";

    public static final String SEARCH_RESULT_TEXT = "search_result_text";

    /**
     * 删除招聘
     */
    public static final String DELETE_RECRUIT = "DELETE_RECRUIT";

    public static final String NEW_MESSAGE_RECEIVE = "NEW_MESSAGE_RECEIVE"; //接收到新消息

    public static final String WITHDRAWAL_SUCCESS = "withdrawal_success"; //提现成功
    /**
     * These chat login and logout keys are separate from LOGGED_IN and LOGGED_OUT further down,
     * which carry different values.
     */
    public static final String IM_LOGGED_OUT = "IM_LOGGED_OUT"; //聊天登出
    public static final String IM_LOGGED_IN = "IM_LOGGED_IN"; //聊天登入

    /****
     * 聊天界面删除某一个消息
     */
    public static final String IM_DEL_MSG = "IM_DEL_MSG";

    /**
     * 日期设置
     */
    public static final String SETTTING_WORKING_TIME = "settting_working_time";
    public static final String GoTORecruit_ALL = "GoTORecruit_ALL";
    /**
     * Kept distinct from wx_pay_code further down, so the two never match each other.
     */
    public static final String WX_CODE = "wx_code";
    public static final String SIGN_PER = "sign_per";
    /**
     * Here the value is the same as the constant name.
     */
    public static final String LOGGED_IN = "LOGGED_IN";
    public static final String LOGGED_OUT = "LOGGED_OUT";
    public static final String GoTOServerRelaeseProject = "GoTOServerRelaeseProject";
    /**
     * 微信关闭
     */
    public static final String WX_CLOSE = "wx_close";
    /**
     * 微信支付
     */
    public static final String WX_PAY_CODE = "wx_pay_code";
    public static final String PAY_SUCCESS = "pay_success";
    /**
     * DEV_SIGN_NEXT_TITLE below extends this value with a _title suffix yet remains a separate
     * key.
     */
    public static final String DEV_SIGN_NEXT = "dev_sign_next";
    /**
     * 企业号说说刷新
     */
    public static final String SNS_REFRESH = "sns_refresh";
    public static final String CLOSE_GUIDE = "close_guide";
    /**
     * 关闭创建作品
     */
    public static final String CREATE_WORKS = "create_works";
    /**
     * 关闭注册页面
     */
    public static final String DEV_SIGN_NEXT_TITLE = "dev_sign_next_title";

    /***
     * 关闭绑定手机页面
     */
    public static final String FINISH_BINDPHONE = "Finish_BindPhone";
    /**
     * The value is in lower case while the constant name is upper case, like most keys in this
     * class.
     */
    public static final String SIGN_WORK_INFO_NEXT = "sign_work_info_next";
    /***
     * 刷新开发者列表的排序与筛选条件
     */
    public static final String REFRESH_DEVELOPS_FILTER = "refresh_develops_filter";
    /***
     * 刷新开发者列表城市条件
     */
    public static final String REFRESH_DEVELOPS_City = "refresh_develops_city";
    /**
     * 保存注册信息成功
     */
    public static final String SIGN_SAVE_SUCCESS = "sign_save_success";
    /**
     * One of the few values written in upper case, matching its constant name exactly.
     */
    public static final String REFRESH_QUAN = "REFRESH_QUAN";//刷新圈子事件
    /***
     * 刷新云计算
     */
    public static final String REFRESH_CLOUD_JOB_DETAIL = "refresh_cloud_job_detail";
    /**
     * 选择项目添加项目关闭当前页面
     */
    public static final String PK_ADD_COLSE = "pk_add_colse";
    /***
     * 刷新HOME TAB 开发者
     */
    public static final String HOME_TAB_PROGRAMMER = "home_tab_programmer";
    /***
     * 如果是企业号的提示电话
     */
    public static final String NEED_VERIFY_CODE = "need_verify_code";
}
