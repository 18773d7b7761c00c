package com.galvirex.modelv2;

/**
 * The first booking screen's part of a fast hire draft, handed to the second screen as JSON.
 */
public class HireThroughVO extends HireThroughBean {
}
