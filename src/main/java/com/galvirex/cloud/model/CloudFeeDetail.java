/*
 * Holds the fee and salary figures for a cloud job in three variants: probation, normal and mix.
 * Each variant is an item of names, a month count and BigDecimal amounts. Both classes can be
 * written with Java serialization.
 */
package com.galvirex.cloud.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CloudFeeDetail implements Serializable {
    public String role;

    public CloudFeeDetailItem probation;
    public CloudFeeDetailItem normal;
    public CloudFeeDetailItem mix;

    public static class CloudFeeDetailItem implements Serializable {
        public String name;
        public int month;

        /**
         * The JSON integer is_need_probation is read here, and isNeedProbation treats only the
         * value 1 as true; 0, 2 or a missing field give false.
         */
        @SerializedName("is_need_probation")
        public int needProbation;

        public BigDecimal companyDepositFee;
        public BigDecimal companySalary;//公司计划发放工资

        public BigDecimal companyEarnestFee;//定金
        public BigDecimal developerSalary;//开发者工资
        public BigDecimal companySalaryProbation;//试用期公司计划发放工资
        public BigDecimal developerSalaryProbation;//试用期开发者工资

        public BigDecimal companySalaryNormal;//合作期公司计划发放工资
        public BigDecimal developerSalaryNormal;//合作期开发者工资
        public BigDecimal companyServiceFee;
        public BigDecimal developerServiceFee;

        public boolean isNeedProbation() {
            return needProbation == 1;
        }
    }

    /**
     * The check is case-sensitive and safe for null: a missing role, or a role such as "Company",
     * gives false.
     */
    public boolean isCompany() {
        return "company".equals(role);
    }
}
