package com.galvirex.net.result;

/**
 * Reply of the mobile registration (/apiuser/mobilereg); no field is read.
 */
public class RegResultBody {
}
