package com.galvirex.modelv2;

/**
 * Whether a mobile number already belongs to an account (/api/user/check_mobile_exist).
 */
public class CheckMobileExistVO {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
