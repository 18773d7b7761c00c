/*
 * Saves invoice details for an order. The id and the four invoice fields are added to the map
 * after super.getMap() when non-empty, and mapAdd_x_signature's result is returned.
 */
package com.galvirex.netv2.request;

import android.text.TextUtils;

import java.util.Map;

/**
 * @任务
 * @发票信息
 */
public class HireSaveOrderRequest extends UserRequest {
    //订单 id
    public String id;
    //是否需要开发票；1->不需要开发票；2->需要开发票
    public String need_invoice;
    //发票抬头
    public String invoice_company;
    //发票收件地址
    public String invoice_address;
    //发票的备注
    public String invoice_note;


    @Override
    public Map<String, String> getMap() {
        super.getMap();

        if (!TextUtils.isEmpty( id)) {
            map.put("id",  id);
        }

        // need_invoice is not checked against the invoice fields, so company, address and note are
        // sent whenever they are set, even when need_invoice is "1".
        if (!TextUtils.isEmpty( need_invoice)) {
            map.put("need_invoice",  need_invoice);
        }

        if (!TextUtils.isEmpty( invoice_company)) {
            map.put("invoice_company",  invoice_company);
        }

        if (!TextUtils.isEmpty( invoice_address)) {
            map.put("invoice_address",  invoice_address);
        }

        if (!TextUtils.isEmpty( invoice_note)) {
            map.put("invoice_note",  invoice_note);
        }



        return mapAdd_x_signature(map);
    }
}
