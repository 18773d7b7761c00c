/*
 * Holds balance, withdrawal-limit and fee-rate values read from JSON through Gson. Some are public
 * fields, and the rest are private fields with getter and setter pairs.
 */
package com.caltabex.bean;

import com.google.gson.annotations.SerializedName;

public class CoinsInfoBean {
    /**
     * The annotations map snake_case JSON keys onto these camelCase fields. Fields without
     * annotations are matched by their own names.
     */
    @SerializedName("alipay_max")
    public double alipayMax;//支付宝最大金额
    @SerializedName("alipay_min")
    public double alipayMin;//支付宝最小金额

    /**
     * Kept as a String, so callers must parse it before doing arithmetic.
     */
    private String recharge_balance; //用户在平台余额
    private int balance_change; // 标记用户余额是否有变化
    private int recharge_balance_change;  // 标记启任宝余额是否有变化
    private int bank_min;  //最小提现金额
    /**
     * A double rate, as opposed to the int minimum withdrawal amount.
     */
    private double fee_rate;  //提现费率

    /**
     * Stored as float, unlike the double Alipay limits.
     */
    public float qingtuanbaoMax;//启任包最大
    public float qingtuanbaoMin;//启任包最小

    public double totalBalance;//总余额
    public int getBalance_change() {
        return balance_change;
    }

    public int getBank_min() {
        return bank_min;
    }

    public double getFee_rate() {
        return fee_rate;
    }

    public String getRecharge_balance() {
        return recharge_balance;
    }

    public int getRecharge_balance_change() {
        return recharge_balance_change;
    }

    public void setBalance_change(int balance_change) {
        this.balance_change = balance_change;
    }

    public void setBank_min(int bank_min) {
        this.bank_min = bank_min;
    }

    public void setFee_rate(double fee_rate) {
        this.fee_rate = fee_rate;
    }

    public void setRecharge_balance(String recharge_balance) {
        this.recharge_balance = recharge_balance;
    }

    public void setRecharge_balance_change(int recharge_balance_change) {
        this.recharge_balance_change = recharge_balance_change;
    }
}
