/*
 * An empty class that declares no fields or methods.
 */
package com.galvirex.ads;

public class ZYAd {
}
