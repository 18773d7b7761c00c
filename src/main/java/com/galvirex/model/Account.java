/*
 * Plain holder of one account's balances, all as doubles, plus three cxb strings, with public
 * fields and no behavior.
 */
package com.galvirex.model;

public class Account {
    public double totalBalance;
    public double rechargeBalance;
    public double incomeBalance;
    public double frozenBalance;
    public double historyTotalBalance;
    public double incomeTaxBalance;
    public double gongMallBalance;
    public String cxb_title;
    public String cxb_status;
    public String cxb_url;
}
