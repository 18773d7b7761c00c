package com.galvirex.netv2.result;

/**
 * 经历信息实体类
 */

public class ExperienceListResult {
}
