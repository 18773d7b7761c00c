package com.galvirex.http;

import com.galvirex.volley.ApiVolley;

public class HttpConstants {
    /**
     * Services to pick from when publishing a project.
     */
    public static final String SERVICE_LIST_URL = ApiVolley.project_recommend_service_for_publish;
}
