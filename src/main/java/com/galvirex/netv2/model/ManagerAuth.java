package com.galvirex.netv2.model;

/**
 * Certification state of the user as account manager: qualified only when both the product and
 * the experience conditions are met.
 */
public class ManagerAuth {

    private boolean qualified;
    private boolean productCertified;
    private boolean experienceQualified;
    private int status;

    public boolean isQualified() {
        return qualified;
    }

    public boolean isProductCertified() {
        return productCertified;
    }

    public boolean isExperienceQualified() {
        return experienceQualified;
    }

    public int getStatus() {
        return status;
    }
}
