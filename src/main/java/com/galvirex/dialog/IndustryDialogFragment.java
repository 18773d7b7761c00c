/*
 * Shows a two-column industry picker whose data is JSON read through PrefsHelper and parsed with
 * Gson. The left list holds the top-level industries. The right list holds the children of the
 * last tapped top-level entry, which is tracked in position1. Tapping a child hands it to the
 * IndustryListener and closes the dialog, and both lists use this fragment as their item-click
 * listener.
 */
package com.galvirex.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.IndustryAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.modelv2.Industry;
import com.galvirex.netv2.result.IndustryData;

public class IndustryDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private ListView listView1;
    private IndustryAdapter adapter1;
    private ListView listView2;
    private IndustryAdapter adapter2;

    private IndustryData industryData;
    private int position1 = 0;

    private IndustryListener industryListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_list_two, null);
        builder.setView(view);
        dialog = builder.create();
        Gson gson = new Gson();
        String json = PrefsHelper.getStringPref(getContext(), "KEY_SIMPLE_DATA_industry");
        industryData = gson.fromJson(json, IndustryData.class);
        // When nothing is stored or parsing yields null, the dialog still opens, but its lists get
        // no adapters or click handling.
        if (industryData != null) {
            initView(view);
        }
        return dialog;
    }

    private void initView(View view) {
        listView1 = view.findViewById(R.id.lv_1);
        adapter1 = new IndustryAdapter(getContext());
        listView1.setAdapter(adapter1);
        adapter1.setContent(industryData.getIndustry_data());
        listView1.setOnItemClickListener(this);


        listView2 = view.findViewById(R.id.lv_2);
        adapter2 = new IndustryAdapter(getActivity());
        listView2.setAdapter(adapter2);
        // Starts with the children of the first top-level entry, because position1 is 0, so the
        // top-level list must be non-empty.
        adapter2.setContent((industryData.getIndustry_data().get(position1)).getChildren());
        listView2.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler, and the parent's id tells which one was tapped.
        if (parent.getId() == listView1.getId()) {
            position1 = position;
            adapter2.setContent((industryData.getIndustry_data().get(position)).getChildren());
        } else {
            // Combines the remembered left row with the tapped right row. After tapping left row 2
            // and then right row 0, the first child of entry 2 is reported. setIndustryListener
            // must have been called first.
            industryListener.onIndustry(industryData.getIndustry_data().get(position1).getChildren().get(position));
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any IllegalStateException from showing is swallowed, and the dialog then simply does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // IllegalStateException from show is ignored
        }
    }

    public void setIndustryListener(IndustryListener industryListener) {
        this.industryListener = industryListener;
    }

    public interface IndustryListener {
        void onIndustry(Industry industries);
    }
}
