package com.galvirex.dialog;

/**
 * Menu list shown by ListDialogFragment; the content gives the items and the listener.
 */
public class MenuDialog extends ListDialogFragment {

    public interface OnItemClickListener extends ListDialogFragment.DialogListListener {
    }

    public void setContent(MenuContent content) {
        setmDialogData(content);
    }
}
