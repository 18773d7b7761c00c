/*
 * Asks about one agreement by ID. The ID is added only when positive, so the default of 0 sends
 * just the super.getMap() entries through mapAdd_x_signature.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class IsAgreeAgreementRequest extends UserRequest {
    private int agreement_id;//协议ID

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (agreement_id>0) {
            map.put("agreement_id",String.valueOf( agreement_id));
        }

        return mapAdd_x_signature(map);
    }

    public int getAgreement_id() {
        return agreement_id;
    }

    public void setAgreement_id(int agreement_id) {
        this.agreement_id = agreement_id;
    }

}
