package com.galvirex.modelv2;

/**
 * Reply of a fast hire booking (/api/hire/appoint_batch); no field is read.
 */
public class AppointBatchVO {
}
