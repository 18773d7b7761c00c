/*
 * Contract for classes that run a layout's enter and exit switch.
 */
package com.fast.library.view.switchlayout;

public interface SwichLayoutInterFace {

	public void setEnterSwichLayout();

	public void setExitSwichLayout();

}
