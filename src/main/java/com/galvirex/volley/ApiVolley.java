/*
 * Endpoint URLs built by appending paths to Api.HOST_API plus "/api" when the class initialises.
 */
package com.galvirex.volley;

import com.galvirex.net.Api;

public class ApiVolley {
    public static final String HOST_API = Api.HOST_API + "/api";
    /**
     * 发布项目，服务推荐
     */
    public static final String project_recommend_service_for_publish = HOST_API + "/project/recommend_service_for_publish";
}
