/*
 * Base fragment that provides event-bus registration tied to the view lifecycle, a progress dialog
 * built on first use, an image toast, page tracking and request-code offsets. Tracking has two
 * modes. A plain fragment reports page start and end on each resume and pause. Once
 * setUserVisibleHint has been called, the fragment counts as paged and reports only while visible.
 * mHasReportPageStart stops a second start from being reported before an end.
 */
package com.galvirex.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltabex.event.EventUtils;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.dialog.ToastImageFragment;
import com.galvirex.track.Tracker;

public class BaseFragment extends Fragment implements View.OnClickListener
{
	// 避免和基类的requestCode冲突，每个基类申请一个范围，
	protected int mActivityRequestCodeStartAt = 0;
	/**
	 * True from onDestroyView until the next onCreateView.
	 */
	protected boolean isDestroy = false;
	// Root that subclasses inflate their layout into and return from onCreateView.
	protected ViewGroup roootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		isDestroy = false;
		// A new FrameLayout is made on every view creation, but the method returns the superclass
		// result, not this container.
		roootView = new FrameLayout(getActivity());
		if (isRegisterEvent()) {
			EventUtils.registerEventBus(this);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		isDestroy = true;
		// Mirrors the registration in onCreateView under the same hook.
		if (isRegisterEvent()) {
			EventUtils.unRegisterEventBus(this);
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	private Dialog mDialogProgress;

	private TextView mTextViewMsg;

	/**
	 * 显示加载提示框
	 */
	public void showProgressDialog(String message)
	{
		// The dialog is built on first use. If building it throws, the trace is printed and
		// nothing is shown.
		if (null == mDialogProgress)
		{
			try
			{
				initProcessDialog();
			} catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
		// The dialog is shown before its window is sized. The width is half of MyApp.sWidthPix;
		// for example, 1080 gives 540.
		mTextViewMsg.setText(message);
		mDialogProgress.show();
		Window window = mDialogProgress.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = MyApp.sWidthPix / 2;
		window.setAttributes(params);
	}

	private void initProcessDialog()
	{
		// 加载中的样式
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
		View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_progress, null);
		builder.setView(view);
		mTextViewMsg = (TextView) view.findViewById(R.id.tv_msg);
		mDialogProgress = builder.create();
		// A touch outside does not close it; only hideProgressDialog or the dialog's own cancel
		// handling does.
		mDialogProgress.setCanceledOnTouchOutside(false);
	}

	/**
	 * 隐藏加载提示框
	 */
	public void hideProgressDialog()
	{
		// Does nothing if the dialog was never built or is already hidden.
		if (null == mDialogProgress)
			return;
		if (mDialogProgress.isShowing())
			mDialogProgress.dismiss();
	}

	/**
	 * 加载提示框是否正在显示
	 */
	public boolean isShowProgressDialog()
	{
		if (null == mDialogProgress)
			return false;
		return mDialogProgress.isShowing();
	}

	/**
	 * 显示加载提示
	 */
	public void showLoadView()
	{
		showProgressDialog("加载中...");
	}

	/**
	 * 隐藏加载提示
	 */
	public void hiedLoadView()
	{
		hideProgressDialog();
	}

	/**
	 * 显示带图片的提示
	 */
	public void showPingHint(String resIntId, int resImageId)
	{
		ToastImageFragment toastImageFragment = new ToastImageFragment();
		toastImageFragment.setmTaostText(resIntId);
		toastImageFragment.setmTaostImageId(resImageId);
		toastImageFragment.show(getChildFragmentManager(), "");
	}


	private boolean mHasReportPageStart;
	private boolean mIsInViewPager;
	private boolean mIsVisibleToUser;

	@Override
	public void onResume() {
		super.onResume();
		// Not paged: each resume reports a page start.
		if (!mIsInViewPager) {
			Tracker.onPageStart(getTrackPageName());
		} else {
			// Paged: a start is reported only while visible and not already reported.
			if (!mHasReportPageStart && mIsVisibleToUser) {
				Tracker.onPageStart(getTrackPageName());
				mHasReportPageStart = true;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if (!mIsInViewPager) {
			Tracker.onPageEnd(getTrackPageName());
		} else {
			// Paged: an end is reported only while visible, and the flag is cleared so the next
			// resume reports a new start.
			if (mIsVisibleToUser) {
				Tracker.onPageEnd(getTrackPageName());
				mHasReportPageStart = false;
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	public View findViewById(int id) {
		// getView() is null before the view exists or after it is destroyed, so calling this then
		// throws a NullPointerException.
		return getView().findViewById(id);
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Any call, true or false, permanently switches tracking to paged mode.
		mIsInViewPager = true;
		super.setUserVisibleHint(isVisibleToUser);

		// A repeated value is ignored; for example, true followed by true reports only one start.
		if (isVisibleToUser == mIsVisibleToUser) return;
		mIsVisibleToUser = isVisibleToUser;

		if (isVisibleToUser) {
			if(!mHasReportPageStart)
			{
				Tracker.onPageStart(getTrackPageName());
				mHasReportPageStart = true;
			}
		} else {
			Tracker.onPageEnd(getTrackPageName());
			mHasReportPageStart = false;
		}
	}

	protected String getTrackPageName() {
		// Tracks under the class's simple name unless a subclass overrides this.
		return getClass().getSimpleName();
	}

	protected boolean isRegisterEvent() {
		return false;
	}


	public String getTitle() {
		return null;
	}

	public void setActivityRequestCodeStartAt(int activityRequestCodeStartAt)
	{
		mActivityRequestCodeStartAt = activityRequestCodeStartAt;
	}

	/**
	 * 在起始值的基础上计算requestCode
	 */
	protected int getRequestCode(int startAt)
	{
		// For example, with the start at 100, getRequestCode(3) returns 103.
		return mActivityRequestCodeStartAt + startAt;
	}

	protected  void initView() {}

	protected  void setData() {}

	protected  void initData() {}
}
