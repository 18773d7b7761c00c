/*
 * Mutable bean holding an outsourcecate_id and outsourcecate_name pair. Both getters return the
 * fields as stored, which are null until set.
 */
package com.galvirex.model;

public class Function {
    String outsourcecate_id;
    String outsourcecate_name;

    public String getOutsourcecate_id() {
        return outsourcecate_id;
    }

    public String getOutsourcecate_name() {
        return outsourcecate_name;
    }

    public void setOutsourcecate_id(String outsourcecate_id) {
        this.outsourcecate_id = outsourcecate_id;
    }

    public void setOutsourcecate_name(String outsourcecate_name) {
        this.outsourcecate_name = outsourcecate_name;
    }
}
