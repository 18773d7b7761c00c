package com.galvirex.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

/**
 * Two-button alert whose clicks go only to the host activity.
 */
public class AlertDialogFragment extends DialogFragment{

	private Button mButtonPositive;
	private TextView mTextViewMsg;
	private AlertDialogData mDialogData;
	private Button mButtonNegative;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
		// dialog again when it needs one, so this copy closes.
		if (mDialogData == null) {
			dismiss();
			return null;
		}
		View view = inflater.inflate(R.layout.dialog_alert, container);
		initView(view);
		return view;
	}

	private void initView(View psView) {
		mTextViewMsg = (TextView) psView.findViewById(R.id.alert_dialog_text);
		// setmDialogData must be called before the view is created, or the dialog closes at once.
		mTextViewMsg.setText(mDialogData.getMessage());
		mTextViewMsg.setGravity(mDialogData.getGravity());
		
		mButtonPositive = (Button) psView.findViewById(R.id.dialog_confirm);
		mButtonPositive.setText(mDialogData.getButtonStrPositive());
		mButtonPositive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((AlertDialogListener)getActivity()).onPositiveListener();
			}
		});
		
		mButtonNegative = (Button) psView.findViewById(R.id.dialog_cancle);
		mButtonNegative.setText(mDialogData.getButtonStrNegative());
		// Neither button dismisses the dialog; the activity's callback has to do it.
		mButtonNegative.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((AlertDialogListener)getActivity()).onNegativeListener();
			}
		});
	}

	public void setmDialogData(AlertDialogData mDialogData) {
		this.mDialogData = mDialogData;
	}
	
	public interface AlertDialogListener{
		void onNegativeListener();
		void onPositiveListener();
	}

}
