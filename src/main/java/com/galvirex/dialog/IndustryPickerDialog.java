/*
 * Wraps IndustryDialogFragment so that callers pass an OnIndustrySelectedListener. Its setter
 * installs an IndustryListener that forwards each Industry it receives, unchanged, to that
 * listener.
 */
package com.galvirex.dialog;

import com.galvirex.modelv2.Industry;

/**
 * Two-level industry picker (IndustryDialogFragment) reporting the chosen sub-industry.
 */
public class IndustryPickerDialog extends IndustryDialogFragment {

    public interface OnIndustrySelectedListener {
        void onIndustrySelected(Industry industry);
    }

    public void setOnIndustrySelectedListener(final OnIndustrySelectedListener listener) {
        setIndustryListener(new IndustryListener() {
            @Override
            public void onIndustry(Industry industry) {
                listener.onIndustrySelected(industry);
            }
        });
    }
}
