package com.galvirex.modelv2;

import java.util.List;

/**
 * State of the user's identity checks (/api/user/identify): real name and each education entry.
 * status 0 not sent, 1 checking, 2 passed, 3 refused.
 */
public class TechnologyIdentifyBean {
    private RealNameBean real_name;
    private List<EducationBean> education;

    public RealNameBean getReal_name() {
        return real_name;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public static class RealNameBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class EducationBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
