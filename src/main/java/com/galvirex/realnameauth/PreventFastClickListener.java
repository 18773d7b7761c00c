/*
 * Passes a click on to onEffectiveClick only if more than 1000 ms of elapsed realtime have passed
 * since the last click it passed on.
 */
package com.galvirex.realnameauth;

import android.os.SystemClock;
import android.view.View;

public abstract class PreventFastClickListener implements View.OnClickListener {
	private long mLastEffectiveClickTime = 0L;

	@Override
	public final void onClick(View v) {
		if (SystemClock.elapsedRealtime() - mLastEffectiveClickTime > 1000L) {
			mLastEffectiveClickTime = SystemClock.elapsedRealtime();
			onEffectiveClick(v);
		}
	}

	public abstract void onEffectiveClick(View v);
}
