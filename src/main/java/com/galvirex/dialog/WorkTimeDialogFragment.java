/*
 * Builds an alert dialog with two wheels: a day count from 0 to max_day (an argument, default 364)
 * and a second value from 0 to 7, both preselected from setTime. The wheel listeners update mDay
 * and mTime, and the confirm button passes both to the WorkTimeListener, while cancel closes
 * without reporting. setTime must be called before the dialog is created for the preselection to
 * apply.
 */
package com.galvirex.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WorkTimeDialogFragment extends DialogFragment {
    private static final String TAG = "WorkTimeDialogFragment";


    private WheelView wva1;
    private WheelView wva2;
    private WorkTimeListener workTimeListener;

    /**
     * Both lists start at "0", so a value equals its list index and mDay and mTime double as wheel
     * positions; for example, mDay 5 selects "5".
     */
    private int mDay;
    private int mTime;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_work_time_2, null);

        builder.setView(root);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int parent_width = dm.widthPixels;
        int width = parent_width / 3;


        List<String> dataList = new ArrayList<>();
        int day = 364;
        Bundle bundle = getArguments();
        if (bundle != null) {
            day = bundle.getInt("max_day", 364);
        }
        // The bound is inclusive, so the default 364 yields 365 entries, "0" through "364".
        for (int i = 0; i <= day; i++) {
            dataList.add("" + i);
        }
        wva1 = root.findViewById(R.id.dialog_wv_1);
        ViewGroup.LayoutParams layoutParams = wva1.getLayoutParams();
        layoutParams.width = width;
        wva1.setLayoutParams(layoutParams);
        wva1.setItems(dataList);
        wva1.setSeletion(mDay);
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel's index runs two above the list position, so a reported 7 means day 5.
                mDay = selectedIndex - 2;
            }
        });


        List<String> dataList2 = new ArrayList<>();
        // Gives eight entries, "0" to "7".
        for (int i = 0; i < 8; i++) {
            dataList2.add("" + i);
        }
        wva2 = root.findViewById(R.id.dialog_wv_2);
        ViewGroup.LayoutParams layoutParams2 = wva2.getLayoutParams();
        layoutParams2.width = width;
        wva2.setLayoutParams(layoutParams2);
        wva2.setItems(dataList2);
        wva2.setSeletion(mTime);
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                mTime = selectedIndex - 2;
            }
        });


        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog and reports the current values if a listener is set. It then
                // also dismisses the fragment so that it is removed from the fragment manager.
                dialog.dismiss();
                if (workTimeListener != null) {
                    workTimeListener.onConfirm(mDay, mTime);
                }
                dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the dialog is closed; nothing is reported.
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    public interface WorkTimeListener {
        void onConfirm(int day, int time);
    }

    public void setTime(int day, int time) {
        mDay = day;
        mTime = time;
    }

    public void setWorkTimeListener(WorkTimeListener workTimeListener) {
        this.workTimeListener = workTimeListener;
    }
}
