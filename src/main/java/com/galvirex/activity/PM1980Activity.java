package com.galvirex.activity;

/**
 * 项目经理（1980 需求梳理）认证说明网页，地址由调用方放在 extra "url" 中，标题取网页标题。
 */
public class PM1980Activity extends WebActivity {
}
