package com.galvirex.modelv2;

import com.galvirex.bean.Experience;

import java.util.ArrayList;

/**
 * A certification of the user (/api/user/certStatus): its page and certificate links, state and,
 * for work experience, the entries.
 */
public class TechnologyWorkBean {
    private String id;
    private String name;
    private String status;
    private String status_name;
    private String url;
    private String certURL;
    private ArrayList<Experience> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUrl() {
        return url;
    }

    public String getCertURL() {
        return certURL;
    }

    public ArrayList<Experience> getList() {
        return list;
    }
}
