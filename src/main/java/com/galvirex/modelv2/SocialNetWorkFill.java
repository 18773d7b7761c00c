package com.galvirex.modelv2;

/**
 * Which social accounts the user has filled in (/api/social_network/get_fill_info); no field is read.
 */
public class SocialNetWorkFill {
}
