package com.galvirex.modelv2;

/**
 * The user's rights overview (/api/user_rights/get_rights_overview); no field is read.
 */
public class GetRightsOverviewVO {
}
