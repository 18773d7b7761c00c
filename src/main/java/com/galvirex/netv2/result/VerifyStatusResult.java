/*
 * Holds a verification-status response that Gson deserializes from JSON. A field without
 * @SerializedName is matched to the JSON key spelled exactly like its name, which is why most
 * names keep snake_case.
 */
package com.galvirex.netv2.result;

import com.google.gson.annotations.SerializedName;

public class VerifyStatusResult {
    /**
     * These package-private fields are read and written only through the getters and setters
     * below, while Gson fills them directly by reflection.
     */
    String name;
    String phone;
    int realname_re;
    boolean qualified;
    String register_number;
    ProductManager product_manager;

    int developer_verify_status;
    int price;
    String auditTime;
    boolean good_project;
    boolean has_low_rating;
    /**
     * The public fields here have no accessors, so callers read them directly.
     */
    public String contactName;
    public String photo_url;
    public int verify_status;
    /**
     * The JSON key "times" is stored under a different Java name, so code must use freeTryCount,
     * not times.
     */
    @SerializedName("times")
    public int freeTryCount;
    /**
     * Likewise, JSON "need_pay" lands in needPay, which is an int, not a boolean.
     */
    @SerializedName("need_pay")
    public int needPay;

    public String getAuditTime() {
        return auditTime;
    }

    public int getDeveloper_verify_status() {
        return developer_verify_status;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrice() {
        return price;
    }

    public ProductManager getProduct_manager() {
        return product_manager;
    }

    public int getRealname_re() {
        return realname_re;
    }

    public String getRegister_number() {
        return register_number;
    }

    public boolean isGood_project() {
        return good_project;
    }

    public boolean isHas_low_rating() {
        return has_low_rating;
    }

    public boolean isQualified() {
        return qualified;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setDeveloper_verify_status(int developer_verify_status) {
        this.developer_verify_status = developer_verify_status;
    }

    public void setGood_project(boolean good_project) {
        this.good_project = good_project;
    }

    public void setHas_low_rating(boolean has_low_rating) {
        this.has_low_rating = has_low_rating;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProduct_manager(ProductManager product_manager) {
        this.product_manager = product_manager;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public void setRealname_re(int realname_re) {
        this.realname_re = realname_re;
    }

    public void setRegister_number(String register_number) {
        this.register_number = register_number;
    }

    /**
     * Nested object carrying a single status integer; because the class is not static, creating
     * one in code needs an enclosing VerifyStatusResult instance.
     */
    public class ProductManager {
        public int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
