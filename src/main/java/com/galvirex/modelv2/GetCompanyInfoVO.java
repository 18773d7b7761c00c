/*
 * Groups a company's profile into a base record plus four lists: members, products, progress
 * entries and media reports. Each is exposed through a plain getter and setter that passes the
 * same reference in and out. The class implements Serializable, but whether a full instance
 * serializes also depends on its element types.
 */
package com.galvirex.modelv2;

import java.io.Serializable;
import java.util.List;

public class GetCompanyInfoVO implements Serializable {

    /**
     * Any of these five fields is null until set, so callers must check each one before using or
     * iterating it.
     */
    private CompanyBaseInfoVO base;
    private List<CompanyMemberVO> member;
    private List<CompanyProductVO> product;
    private List<CompanyProgressVO> progress;
    private List<CompanyMediaReportVO> media_report;

    public CompanyBaseInfoVO getBase() {
        return base;
    }

    public List<CompanyMemberVO> getMember() {
        return member;
    }

    public List<CompanyProductVO> getProduct() {
        return product;
    }

    public List<CompanyProgressVO> getProgress() {
        return progress;
    }

    public List<CompanyMediaReportVO> getMedia_report() {
        return media_report;
    }

    public void setBase(CompanyBaseInfoVO base) {
        this.base = base;
    }

    public void setMember(List<CompanyMemberVO> member) {
        this.member = member;
    }

    public void setProduct(List<CompanyProductVO> product) {
        this.product = product;
    }

    public void setProgress(List<CompanyProgressVO> progress) {
        this.progress = progress;
    }

    public void setMedia_report(List<CompanyMediaReportVO> media_report) {
        this.media_report = media_report;
    }
}
