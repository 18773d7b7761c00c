/*
 * Groups three boolean flags with a nested balance record of three doubles; every member is a
 * plain getter or setter with no checks.
 */
package com.galvirex.bean;

public class AccountNewBean {
    private boolean is_bd_bank;
    private boolean is_bd_dz_bank;
    private boolean is_bd_zfb;
    private UserFinancialAccount user_financial_account;


    /**
     * This is a non-static inner class, so creating one in code needs an enclosing AccountNewBean
     * instance, as in outer.new UserFinancialAccount().
     */
    public class UserFinancialAccount {

        public double getFrozen_balance() {
            return frozen_balance;
        }

        public double getIncome_tax_balance() {
            return income_tax_balance;
        }

        public double getTotal_balance() {
            return total_balance;
        }

        public void setFrozen_balance(double frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public void setIncome_tax_balance(double income_tax_balance) {
            this.income_tax_balance = income_tax_balance;
        }

        public void setTotal_balance(double total_balance) {
            this.total_balance = total_balance;
        }

        /**
         * Unset balances read as 0.0, the default for double, so a zero balance and an absent one
         * look the same.
         */
        private double frozen_balance;
        private double income_tax_balance;
        private double total_balance;
    }


    /**
     * May return null when no account object was set, because this getter supplies no default.
     */
    public UserFinancialAccount getUser_financial_account() {
        return user_financial_account;
    }

    /**
     * The boolean accessors keep the field names, and each flag reads false until its setter runs.
     */
    public boolean is_bd_bank() {
        return is_bd_bank;
    }

    public boolean is_bd_dz_bank() {
        return is_bd_dz_bank;
    }

    public boolean is_bd_zfb() {
        return is_bd_zfb;
    }

    public void setIs_bd_bank(boolean is_bd_bank) {
        this.is_bd_bank = is_bd_bank;
    }

    public void setIs_bd_dz_bank(boolean is_bd_dz_bank) {
        this.is_bd_dz_bank = is_bd_dz_bank;
    }

    public void setIs_bd_zfb(boolean is_bd_zfb) {
        this.is_bd_zfb = is_bd_zfb;
    }

    public void setUser_financial_account(UserFinancialAccount user_financial_account) {
        this.user_financial_account = user_financial_account;
    }
}
