package com.galvirex.netv2.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the account manager rating (/api/AccountManager/getOption): per grade a hint and
 * its labels, indexed by the star count.
 */
public class EvaOptins {

    private ArrayList<GradeBean> allGrade1;

    public ArrayList<GradeBean> getAllGrade1() {
        return allGrade1;
    }

    public static class GradeBean {
        public String info;
        public List<String> label;
    }
}
