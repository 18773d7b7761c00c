/*
 * Callback pair notified when a switch animation starts and when it ends.
 */
package com.fast.library.view.switchlayout;

public interface SwitchAnimationListener {

	public void onAnimationStart();

	public void onAnimationEnd();
}
