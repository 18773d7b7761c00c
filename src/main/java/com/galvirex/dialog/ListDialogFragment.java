/*
 * Builds the list dialog in code. onCreateView turns the items of ListDialogData into a ListView
 * of centered rows, and onStart makes the window background transparent and sets its width to four
 * fifths of the screen. setmDialogData has to be called before the dialog is shown, because
 * onCreateView reads the data.
 */
package com.galvirex.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 列表
 * Shows the items of ListDialogData, one row each. A tap dismisses the dialog and then reports the
 * 0-based position to the listener held by the data.
 */
public class ListDialogFragment extends DialogFragment {

    private ListDialogData mDialogData;

    public interface DialogListListener {
        void onItemClick(int position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs before the
        // view is built and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Recreated by the system (e.g. on rotation) without setmDialogData: the host shows its own
        // dialog again when it needs one, so this copy closes.
        if (mDialogData == null) {
            dismiss();
            return null;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        // A null item array becomes an empty one, so the dialog opens with no rows instead of
        // passing null to the adapter.
        final String[] items = mDialogData.getmItems() == null ? new String[0] : mDialogData.getmItems();
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Restyles the row the base adapter returns; the root of simple_list_item_1 is a
                // TextView, so the cast holds. Styling on every call also covers recycled rows.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another dialog does so after this one has started closing.
                dismiss();
                if (mDialogData.getDialogListListener() != null) {
                    mDialogData.getDialogListListener().onItemClick(position);
                }
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: on a screen 1080 px wide the dialog is 864 px wide (1080 * 4 / 5 in integer
            // math), and its height follows the list.
            window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Keeps a reference to the caller's object, and the listener inside it is read when an item is
     * tapped, not when this setter runs.
     */
    public void setmDialogData(ListDialogData mDialogData) {
        this.mDialogData = mDialogData;
    }
}
