/*
 * Holds a company's identity and profile text as eight String fields. Each setter stores its value
 * as given, and each getter returns an empty string instead of null, so callers can bind or
 * compare the values without null checks.
 */
package com.galvirex.bean;

public class CompanyInfo {
    private String briefIntroduction;
    private String companyID;
    private String description;
    private String logo;
    private String name;
    private String shortName;
    private String uid;
    private String website;

    /**
     * Example: after setBriefIntroduction(null) this returns "" rather than null, while a blank
     * string set earlier comes back unchanged.
     */
    public String getBriefIntroduction() {
        return this.briefIntroduction == null ? "" : this.briefIntroduction;
    }

    /**
     * companyID and uid are separate fields, and both read as an empty string when unset.
     */
    public String getCompanyID() {
        return this.companyID == null ? "" : this.companyID;
    }

    public String getDescription() {
        return this.description == null ? "" : this.description;
    }

    public String getLogo() {
        return this.logo == null ? "" : this.logo;
    }

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    public String getShortName() {
        return this.shortName == null ? "" : this.shortName;
    }

    public String getUid() {
        return this.uid == null ? "" : this.uid;
    }

    public String getWebsite() {
        return this.website == null ? "" : this.website;
    }

    /**
     * Stores null as given; the empty-string substitution happens only on read.
     */
    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
