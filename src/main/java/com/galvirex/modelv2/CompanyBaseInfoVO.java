package com.galvirex.modelv2;

/**
 * The company's contact info; contactDisplay is the index of the contact way to show.
 */
public class CompanyBaseInfoVO {

    public String contact;
    public String wechat;
    public String contactDisplay;
    private String website;

    public String getWebsite() {
        return website;
    }
}
