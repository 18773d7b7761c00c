package com.welvaria.show.callback;

/**
 * The receiver of an interactive ad request's result.
 */
public interface OnHudongAdCallBack {
}
