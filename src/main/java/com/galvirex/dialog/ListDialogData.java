package com.galvirex.dialog;

/**
 * Items of a list dialog and the listener told the 0-based position of the tapped item.
 */
public class ListDialogData {

    private String[] mItems;

    private ListDialogFragment.DialogListListener dialogListListener;

    public String[] getmItems() {
        return mItems;
    }

    public void setmItems(String[] mItems) {
        this.mItems = mItems;
    }

    public ListDialogFragment.DialogListListener getDialogListListener() {
        return dialogListListener;
    }

    public void setDialogListListener(ListDialogFragment.DialogListListener dialogListListener) {
        this.dialogListListener = dialogListListener;
    }
}
