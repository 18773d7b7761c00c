package com.galvirex.bean;

/**
 * The user's bank card with the account holder and the banks.
 */
public class BankCardInfo extends Back {

    String account_name;
    String bank_name;
    String deposit_bank_name;

    public String getAccountName() {
        return account_name;
    }

    public String getBankName() {
        return bank_name;
    }

    public String getDepositBankName() {
        return deposit_bank_name;
    }

    public String getCardNumber() {
        return card_number;
    }
}
