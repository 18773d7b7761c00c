package com.galvirex.utils;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date listener that hands the picked day over as a Calendar at midnight.
 */
public abstract class OnDateSetListenerEx implements DatePickerDialog.OnDateSetListener {

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        onDateSet(view, calendar);
    }

    public abstract void onDateSet(DatePicker view, Calendar calendar);
}
