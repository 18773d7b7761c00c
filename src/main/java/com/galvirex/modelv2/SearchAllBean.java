/*
 * Groups the parts of one combined search: consult, all-data, resource and skill results, each
 * stored and returned as given.
 */
package com.galvirex.modelv2;

public class SearchAllBean {

    private SearchConsultBean                 consultBean;
    private SearchAllData                     searchAllData;
    private SearchResourcesBean               searchResourcesBean;
    private SearchSkillBean                   searchSkillBean;


    /**
     * These getters have no null fallback, unlike the result beans they hold, so an unset part
     * reads as null and must be checked before use.
     */
    public SearchConsultBean getConsultBean() {
        return consultBean;
    }

    public SearchAllData getSearchAllData() {
        return searchAllData;
    }

    public SearchResourcesBean getSearchResourcesBean() {
        return searchResourcesBean;
    }

    public SearchSkillBean getSearchSkillBean() {
        return searchSkillBean;
    }

    public void setConsultBean(SearchConsultBean consultBean) {
        this.consultBean = consultBean;
    }

    public void setSearchAllData(SearchAllData searchAllData) {
        this.searchAllData = searchAllData;
    }

    public void setSearchResourcesBean(SearchResourcesBean searchResourcesBean) {
        this.searchResourcesBean = searchResourcesBean;
    }

    public void setSearchSkillBean(SearchSkillBean searchSkillBean) {
        this.searchSkillBean = searchSkillBean;
    }
}
