/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.galvirex.event;

public class PaySuccessEvent {
}
