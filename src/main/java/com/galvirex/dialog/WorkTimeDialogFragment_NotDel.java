/*
 * Shows a bottom-anchored, full-width picker in which months run from 0 to max_day/30 + 1 and days
 * from 0 to 29. Each wheel change is sent straight to the WorkTimeListener as (month, day), so the
 * listener sees the selection before any button is pressed. The OK button only closes the dialog
 * and refuses while both values are zero, while the close icon dismisses at any time. setTime
 * supplies the initial month and day and must run before the dialog is created.
 */
package com.galvirex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.belveren.pushlibrary.utils.ScreenUtil;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雇佣天数选择
 */
public class WorkTimeDialogFragment_NotDel extends DialogFragment {
    private static final String TAG = WorkTimeDialogFragment.class.getSimpleName();

    private WheelView wva_month;
    private WheelView wva_day;
    private WorkTimeListener workTimeListener;

    private int mDay;
    private int mTime;

    /**
     * Holds the current month and day counts, which are read when the wheels are built and
     * overwritten by each wheel change.
     */
    private int monthValue;
    private int dayValue;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogThemeWhite);
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_work_time_3, null);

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
        // With the default 364, integer division gives 364/30 = 12, and adding 1 gives 13, so the
        // list runs from "0" to "13" (14 entries).
        for (int i = 0; i <= (day/30)+1; i++) {
            dataList.add("" + i);
        }
        wva_month = root.findViewById(R.id.dialog_wv_2);
        ViewGroup.LayoutParams layoutParams = wva_month.getLayoutParams();
        layoutParams.width = width;
        wva_month.setLayoutParams(layoutParams);
        wva_month.setItems(dataList);
        // The selection is found by matching the text of monthValue, so a value outside the list
        // makes indexOf return -1.
        wva_month.setSeletion(dataList.indexOf(""+monthValue));
        wva_month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Parses the item text instead of offsetting the index, so the stored value is the
                // number shown.
                monthValue = Integer.parseInt(item);
                if (workTimeListener != null) {
                    // Called on every change with both current values. The first argument is the
                    // month, even though the interface names it day.
                    workTimeListener.onConfirm(monthValue,dayValue);
                }
            }
        });


        List<String> dataList2 = new ArrayList<>();
        // Gives 30 entries, "0" to "29".
        for (int i = 0; i < 30; i++) {
            dataList2.add("" + i);
        }
        wva_day = root.findViewById(R.id.dialog_wv_1);
        ViewGroup.LayoutParams layoutParams2 = wva_day.getLayoutParams();
        layoutParams2.width = width;
        wva_day.setLayoutParams(layoutParams2);
        wva_day.setItems(dataList2);
        wva_day.setSeletion(dataList2.indexOf(""+dayValue));
        wva_day.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                dayValue = Integer.parseInt(item);
                if (workTimeListener != null) {
                    workTimeListener.onConfirm(monthValue,dayValue);
                }
            }
        });


        View iv_close = root.findViewById(R.id.iv_close);
        AppCompatTextView tv_ok = root.findViewById(R.id.tv_ok);

        iv_close.setOnClickListener(v -> dismiss());
        tv_ok.setOnClickListener(v -> {
            // At least one of month or day must be non-zero; a choice of 0 and 0 shows a toast and
            // keeps the dialog open.
            if (this.monthValue ==0 && this.dayValue == 0){
                ToastHelper.showToash("请选择雇佣天数不能少于1天");
            }else {
                dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // Removing the decor padding and setting the width to the screen width lets the dialog
        // span edge to edge, and Gravity.BOTTOM pins it to the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(requireContext());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    public interface WorkTimeListener {
        void onConfirm(int day, int time);
    }

    public void setTime(int monthValue,int dayValue) {
        this.monthValue = monthValue;
        this.dayValue = dayValue;
    }

    public void setWorkTimeListener(WorkTimeListener workTimeListener) {
        this.workTimeListener = workTimeListener;
    }
}
