package com.galvirex.dialog;

/**
 * Lets the user pick where an image comes from; shown by ListDialogFragment.
 */
public class ImageSourceDialog extends ListDialogFragment {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOptions(ImageSourceOptions options) {
        setmDialogData(options);
    }
}
