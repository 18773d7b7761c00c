/*
 * Shows a WheelView picker built from a SelecterDialogData, which supplies the item list, the
 * starting position and the wheel listener that receives selections. setmDialogData must provide
 * this data before the view is created. A dismiss listener set through setOnDismissListener is
 * called after the fragment's own dismiss handling.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.view.WheelView;

/**
 * 滚轮选择Dialog
 */
public class SelecterDialogFragment extends DialogFragment {

    private WheelView wva;
    private SelecterDialogData mDialogData;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_selecter, container);
        initView(view);
        return view;
    }

    private void initView(View view){
        // With no list, the wheel is left unconfigured.
        if(mDialogData.getList() != null){
            wva = (WheelView)view.findViewById(R.id.dialog_wv);
            ViewGroup.LayoutParams params = wva.getLayoutParams();
            DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            // The division runs first in integer math, so the width is two-thirds of the screen
            // width rounded down to a multiple of 2. For example, 1080 / 3 * 2 = 720, and a 1081
            // px screen also gives 720.
            params.width = w_screen / 3 * 2;
            wva.setLayoutParams(params);
            wva.setItems(mDialogData.getList());
            wva.setSeletion(mDialogData.getPosition());
            wva.setOnWheelViewListener(mDialogData.getOnWheelViewListener());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when it is null, this step is skipped.
        if(mOnDismissListener != null){
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setmDialogData(SelecterDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
