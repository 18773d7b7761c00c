package com.caltabex.request;

import com.galvirex.netv2.request.UserRequest;

/**
 * Withdrawal limits and fees of the user's balance (/api/account/get_take_coins_info); only the
 * login fields are sent.
 */
public class AccountCoinsRequest extends UserRequest {
}
