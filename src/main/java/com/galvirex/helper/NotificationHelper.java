/*
 * Declares the NotificationHelper class, which has no fields or methods.
 */
package com.galvirex.helper;

public class NotificationHelper {
}
