package com.galvirex.netv2.result;

/**
 * A page of ratings of a user (/api/user_rating/get_list); no field is read.
 */
public class UserRatingGetListResult {
}
