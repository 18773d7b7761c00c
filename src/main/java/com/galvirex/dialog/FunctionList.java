/*
 * Adapts SelectListDialogData to the function picker. FunctionItem names go into the inherited
 * string list, and the picker's listener is wrapped in a SelectListDialogFragment listener that
 * forwards the name and op strings unchanged.
 */
package com.galvirex.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions offered by FunctionPickerDialog and the listener told the checked ones.
 */
public class FunctionList extends SelectListDialogData {

    public static class FunctionItem extends SelectListDialogData.SelectStr {

        public void setName(String name) {
            setStr(name);
        }
    }

    public void setItems(List<FunctionItem> items) {
        // Copies the items into a new list typed as SelectStr, because in Java generics a
        // List<FunctionItem> is not a List<SelectStr>.
        setSelectStrList(new ArrayList<SelectListDialogData.SelectStr>(items));
    }

    public void setOnFunctionSelectedListener(final FunctionPickerDialog.OnFunctionSelectedListener listener) {
        setDialogListListener(new SelectListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(String name, String op) {
                listener.onFunctionSelected(name, op);
            }
        });
    }
}
