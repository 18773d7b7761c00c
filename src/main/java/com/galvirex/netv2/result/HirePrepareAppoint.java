/*
 * Holds the suggested address for a new hire, nested under the reply's default object.
 */
package com.galvirex.netv2.result;

import com.google.gson.annotations.SerializedName;

/**
 * Defaults of a new hire (/api/hire/prepare_appoint).
 */
public class HirePrepareAppoint {

    /**
     * Because default is a Java keyword, the field takes another name and maps to the key here.
     */
    @SerializedName("default")
    private Default default_;

    public Default getDefault_() {
        return default_;
    }

    public static class Default {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
