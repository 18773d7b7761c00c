package com.galvirex.model;

/**
 * A post of the circle; no field is read.
 */
public class Circle {
}
