package com.galvirex.modelv2;

/**
 * Event that closes the fast hire purchase screen.
 */
public class CloseEvent {
}
