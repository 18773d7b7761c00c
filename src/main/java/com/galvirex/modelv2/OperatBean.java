/*
 * Adds a stats block to the fields inherited from OperatBaseBean.
 */
package com.galvirex.modelv2;

public class OperatBean extends OperatBaseBean{
    public StatsBean stats;
}
