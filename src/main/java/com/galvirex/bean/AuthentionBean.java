/*
 * Holds five string fields: cert_status, certifyId, certify_type and two URLs. Each getter returns
 * "" when its field is null, so an unset URL reads as empty rather than null and must be checked
 * with isEmpty before use.
 */
package com.galvirex.bean;

public class AuthentionBean {
    private String cert_status;
    private String certifyId;
    private String certify_type;
    private String kezhan_url;
    private String zfb_url;

    public String getCert_status() {
        return cert_status == null ? "" : cert_status;
    }

    public String getCertifyId() {
        return certifyId == null ? "" : certifyId;
    }

    public String getCertify_type() {
        return certify_type == null ? "" : certify_type;
    }

    public String getKezhan_url() {
        return kezhan_url == null ? "" : kezhan_url;
    }

    public String getZfb_url() {
        return zfb_url == null ? "" : zfb_url;
    }

    public void setCert_status(String cert_status) {
        this.cert_status = cert_status;
    }

    /**
     * Setters store values as given, including null.
     */
    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setCertify_type(String certify_type) {
        this.certify_type = certify_type;
    }

    public void setKezhan_url(String kezhan_url) {
        this.kezhan_url = kezhan_url;
    }

    public void setZfb_url(String zfb_url) {
        this.zfb_url = zfb_url;
    }
}
