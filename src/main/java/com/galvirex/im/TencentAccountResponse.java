/*
 * Wraps a Tencent account made of a user id and signature.
 */
package com.galvirex.im;

public class TencentAccountResponse {

    public TencentAccount tencent;

    public static class TencentAccount {
        public String uid;
        public String sig;
    }

}
