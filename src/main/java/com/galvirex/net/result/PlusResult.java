package com.galvirex.net.result;

/**
 * Reply of a like on a homepage (/apiwo/plus); no field is read.
 */
public class PlusResult {
}
