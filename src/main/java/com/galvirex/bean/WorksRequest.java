package com.galvirex.bean;

import java.util.List;

/**
 * JSON body of the works search (/api/user_works/search).
 */
public class WorksRequest {
    public String keyword;
    public int page;
    public List<String> tags;
}
