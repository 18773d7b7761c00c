/*
 * Collects the bank payout details set on the public fields into the request map after
 * super.getMap(), then returns the result of mapAdd_x_signature on that map.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

public class BankPayRequest extends UserRequest {
    public String coins;  //到账金额，分
    public String account_name;  //开户姓名
    public String bank_name;  //开户行,如"招商银行"
    public String deposit_bank_name;  // 开户支行，如"深圳布吉支行"
    public String card_number;  // 银行卡号
    public String auth_code;   //提交得手机验证码

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // Each field is added only when TextUtils.isEmpty is false, so both null and "" leave the
        // key out rather than sending an empty value.
        if (!TextUtils.isEmpty(coins)) {
            map.put("coins", coins);
        }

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

        if (!TextUtils.isEmpty(auth_code)) {
            map.put("auth_code", auth_code);
        }

        return mapAdd_x_signature(map);
    }
}
