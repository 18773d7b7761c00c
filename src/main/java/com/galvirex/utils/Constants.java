/*
 * Holds app-wide values: a publish text length limit, a permission value, two login result codes,
 * a daily hours threshold and the member-center URL.
 */
package com.galvirex.utils;

import com.galvirex.constants.Uris;

public class Constants {
    public static int FABU_MAXLENGTH = 5000;//发布文本最大长度
    public static int READ_COUNT = 1; //调起文件读写权限

    public static final int AUTHSUCCESS = 1011;//授权登录成功
    public static final int SYSUCCESS = 1022;//手机号登录成功

    public static int DAY_HOURS = 8;//一天工作工时冲线

    public static final String BASE_URL = Uris.VIP_INDEX;//会员中心
}
