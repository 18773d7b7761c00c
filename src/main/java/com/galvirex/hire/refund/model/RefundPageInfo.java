/*
 * Data for a refund page: the maximum amount as a float, the all and part choice strings, a reason
 * list and tips.
 */
package com.galvirex.hire.refund.model;

import java.util.List;

public class RefundPageInfo {
    public float maxFund;
    public Choices choices;
    public List<String> reasons;
    public String tips;

    public static class Choices {
        public String all;
        public String part;
    }
}
