/*
 * Holds the charge value as an unparsed string behind a getter and setter.
 */
package com.galvirex.net.result;

public class PayPingxxResult {
    String charge;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
