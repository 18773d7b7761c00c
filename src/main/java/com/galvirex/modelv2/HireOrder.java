/*
 * Holds invoice and fee data for a hire order: the company, a service fee and a tax fee each with
 * its own rate, and a tax description, all behind plain getters and setters.
 */
package com.galvirex.modelv2;

public class HireOrder {
    String invoice_company;
    /**
     * Each fee is kept as an int and each rate as a float in separate fields; nothing here
     * computes one from the other, so changing a rate leaves its fee as it was.
     */
    int current_service_fee;
    float current_service_fee_rate;
    int current_tax_fee;
    float current_tax_fee_rate;
    /**
     * Stored as given, with no formatting or check.
     */
    String tax_fee_description;

    public String getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(String invoice_company) {
        this.invoice_company = invoice_company;
    }

    public int getCurrent_service_fee() {
        return current_service_fee;
    }

    public void setCurrent_service_fee(int current_service_fee) {
        this.current_service_fee = current_service_fee;
    }

    public float getCurrent_service_fee_rate() {
        return current_service_fee_rate;
    }

    public void setCurrent_service_fee_rate(float current_service_fee_rate) {
        this.current_service_fee_rate = current_service_fee_rate;
    }

    public int getCurrent_tax_fee() {
        return current_tax_fee;
    }

    public void setCurrent_tax_fee(int current_tax_fee) {
        this.current_tax_fee = current_tax_fee;
    }

    public float getCurrent_tax_fee_rate() {
        return current_tax_fee_rate;
    }

    public void setCurrent_tax_fee_rate(float current_tax_fee_rate) {
        this.current_tax_fee_rate = current_tax_fee_rate;
    }

    public String getTax_fee_description() {
        return tax_fee_description;
    }

    public void setTax_fee_description(String tax_fee_description) {
        this.tax_fee_description = tax_fee_description;
    }
}
