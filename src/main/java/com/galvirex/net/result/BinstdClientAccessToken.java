/*
 * Serializable holder for a single access token string.
 */
package com.galvirex.net.result;

import java.io.Serializable;

public class BinstdClientAccessToken implements Serializable {

    public String accessToken;

}
