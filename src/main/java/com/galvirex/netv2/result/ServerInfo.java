/*
 * Holds configuration read from a server as seven nested beans, each with the same two strings,
 * companyNum and praise. Every bean repeats one pattern: setters store the value as given and
 * getters return "" instead of null, so screens can show the text without null checks. The seven
 * ServerInfo fields are public and stay null until assigned, so only the inner getters guard
 * against missing data. Any change to this null handling has to be repeated in all seven beans.
 */
package com.galvirex.netv2.result;

/**
 * 服务器获取的配置信息
 */

public class ServerInfo {
    public YunweiProject yunweiProject;
    public XuqiuShuliBean xuqiuShuli;
    public ZhengbaoProjectBean zhengbaoProject;
    public CaishuiJieshuanBean caishuiJieshuan;
    public GuyongProgrammerBean guyongProgrammer;
    public ZhaopinProgrammerBean zhaopinProgrammer;
    public ZhuchangZhaopinBean zhuchangZhaopin;

    /**
     * Named without the Bean suffix the others use, but identical in members and behaviour; held
     * by yunweiProject.
     */
    public static class YunweiProject {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        /**
         * An unset or null companyNum yields "", and "12" is returned as "12". An empty string
         * from the source also comes back as "", so callers cannot tell a missing value from an
         * empty one.
         */
        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        /**
         * praise follows the same null-to-"" rule as getCompanyNum.
         */
        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by caishuiJieshuan.
     */
    public static class CaishuiJieshuanBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by zhaopinProgrammer.
     */
    public static class ZhaopinProgrammerBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by zhuchangZhaopin.
     */
    public static class ZhuchangZhaopinBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by guyongProgrammer.
     */
    public static class GuyongProgrammerBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by zhengbaoProject.
     */
    public static class ZhengbaoProjectBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }

    /**
     * Same fields and null-to-"" getters as YunweiProject; held by xuqiuShuli.
     */
    public static class XuqiuShuliBean {
        private String companyNum;
        private String praise;

        public void setCompanyNum(String companyNum) {
            this.companyNum = companyNum;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getCompanyNum() {
            if (companyNum == null) {
                return "";
            }
            return companyNum;
        }

        public String getPraise() {
            if (praise == null) {
                return "";
            }
            return praise;
        }
    }
}
