package com.galvirex.dialog;

/**
 * Multi-choice function picker: SelectListDialogFragment fed from a FunctionList. The listener
 * gets the checked names and their option codes, each comma separated.
 */
public class FunctionPickerDialog extends SelectListDialogFragment {

    public interface OnFunctionSelectedListener {
        void onFunctionSelected(String functionNames, String functionIds);
    }

    public void setFunctionList(FunctionList functionList) {
        setmDialogData(functionList);
    }
}
