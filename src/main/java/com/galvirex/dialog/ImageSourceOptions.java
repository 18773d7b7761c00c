package com.galvirex.dialog;

/**
 * Image source choices (camera, album...) of an ImageSourceDialog and the listener told the choice.
 */
public class ImageSourceOptions extends ListDialogData {

    public void setItems(String[] items) {
        setmItems(items);
    }

    public void setOnItemSelectedListener(final ImageSourceDialog.OnItemSelectedListener listener) {
        setDialogListListener(new ListDialogFragment.DialogListListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemSelected(position);
            }
        });
    }
}
