package com.galvirex.dialog;

/**
 * Items of a MenuDialog and the listener told the tapped position.
 */
public class MenuContent extends ListDialogData {

    public void setItems(String[] items) {
        setmItems(items);
    }

    public void setOnItemClickListener(MenuDialog.OnItemClickListener listener) {
        setDialogListListener(listener);
    }
}
