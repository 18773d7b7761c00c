/*
 * Public fields with getters let a screen assign values directly while the whole draft still goes
 * to and from JSON as one object. Ids and names are separate fields (occupation_id and occupation,
 * industry_id and industry), and nothing here keeps a pair in step, so set both together.
 */
package com.galvirex.modelv2;

/**
 * Draft of a fast hire booking, kept as JSON under "hireThroughBean" while the two booking
 * screens are filled in.
 */
public class HireThroughBean {
    public String occupation_id;
    public String occupation;
    public String direction_id;
    /**
     * days and hours are ints that start at 0, so an unset duration reads as zero rather than as
     * missing.
     */
    public int days;
    public int hours;
    public String start_date;
    public String address;
    public String description;
    public String industry_id;
    public String industry;
    /**
     * Fee bounds are strings, and nothing here checks that min is below max; "500" and "300" are
     * both accepted.
     */
    public String developer_fee_min;
    public String developer_fee_max;
    /**
     * hire_function_ops and hire_skills each have a separate _tips string, and the getters return
     * all of them unchanged.
     */
    public String hire_function_ops;
    public String hire_function_ops_tips;
    public String hire_skills;
    public String hire_skills_tips;

    public String getOccupation_id() {
        return occupation_id;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getDirection_id() {
        return direction_id;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getDeveloper_fee_min() {
        return developer_fee_min;
    }

    public String getDeveloper_fee_max() {
        return developer_fee_max;
    }

    public String getHire_function_ops() {
        return hire_function_ops;
    }

    public String getHire_function_ops_tips() {
        return hire_function_ops_tips;
    }

    public String getHire_skills() {
        return hire_skills;
    }

    public String getHire_skills_tips() {
        return hire_skills_tips;
    }
}
