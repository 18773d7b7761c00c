/*
 * Mutable bean holding an outsourcefunc_id and outsourcefunc_name pair. Both getters return the
 * fields as stored, which are null until set.
 */
package com.galvirex.model;

public class Category {
    String outsourcefunc_id;
    String outsourcefunc_name;

    public String getOutsourcefunc_id() {
        return outsourcefunc_id;
    }

    public String getOutsourcefunc_name() {
        return outsourcefunc_name;
    }

    public void setOutsourcefunc_id(String outsourcefunc_id) {
        this.outsourcefunc_id = outsourcefunc_id;
    }

    public void setOutsourcefunc_name(String outsourcefunc_name) {
        this.outsourcefunc_name = outsourcefunc_name;
    }
}
