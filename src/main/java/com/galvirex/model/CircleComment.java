package com.galvirex.model;

/**
 * A comment on a circle post; no field is read.
 */
public class CircleComment {
}
