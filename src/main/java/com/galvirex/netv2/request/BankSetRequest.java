/*
 * Copies the four bank-card fields into the map after super.getMap() and returns
 * mapAdd_x_signature's result; unlike the payout request, it has no amount and no verification
 * code.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class BankSetRequest extends UserRequest {
    public String account_name;  //开户姓名
    public String bank_name;  //开户行,如"招商银行"
    public String deposit_bank_name;  // 开户支行，如"深圳布吉支行"
    public String card_number;  // 银行卡号

    @Override
    public Map<String, String> getMap() {
        super.getMap();

        // Null or empty fields are skipped, so only the fields that were actually set are sent.
        if (!TextUtils.isEmpty(account_name)) {
            map.put("account_name", account_name);
        }

        if (!TextUtils.isEmpty(bank_name)) {
            map.put("bank_name", bank_name);
        }

        if (!TextUtils.isEmpty(deposit_bank_name)) {
            map.put("deposit_bank_name", deposit_bank_name);
        }

        if (!TextUtils.isEmpty(card_number)) {
            map.put("card_number", card_number);
        }

        return mapAdd_x_signature(map);
    }
}
