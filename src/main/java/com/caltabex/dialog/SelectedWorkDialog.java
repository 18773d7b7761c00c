/*
 * Shows work experiences passed in as JSON and reports which row the user tapped. onInit reads the
 * JSON from the arguments bundle, parses it into Experience objects and hands them to an inner
 * adapter that renders company and title per row. Item clicks forward the row position to a
 * listener the caller sets.
 */
package com.caltabex.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.fast.library.Adapter.listview.AdapterHolder;
import com.fast.library.Adapter.listview.BaseListAdapter;
import com.fast.library.utils.GsonUtils;
import com.galvirex.R;
import com.galvirex.bean.Experience;

import java.util.List;

public class SelectedWorkDialog extends CommonDialogFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_works)
    ListView lvWorks;

    private FirstWorkAdapter mAdapter;

    private OnSelectedWork listener;

    @Override
    public int setDialogView() {
        return R.layout.dialog_selected_work;
    }

    @Override
    public void onInit(Bundle bundle) {
        // The bundle must carry a JSON array string under the key company; click positions later
        // index into this same parsed list.
        String data = bundle.getString("company");

        List<Experience> company = GsonUtils.toList(data, Experience.class);

        mAdapter = new FirstWorkAdapter(lvWorks, company);
        lvWorks.setAdapter(mAdapter);
        lvWorks.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click before setOnSelectedListener has been called is ignored.
        if (listener != null) {
            listener.onSelectedWork(position);
        }
    }

    public void setOnSelectedListener(OnSelectedWork listener) {
        this.listener = listener;
    }

    public interface OnSelectedWork {
        void onSelectedWork(int position);
    }

    private static class FirstWorkAdapter extends BaseListAdapter<Experience> {

        public FirstWorkAdapter(AbsListView absListView, List<Experience> list) {
            super(absListView, list);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_selected_fist_item;
        }

        @Override
        public void convert(AdapterHolder holder, Experience experience, boolean isSelected, int position) {
            // Company and title are joined by eight spaces, so company Foo with title Dev shows as
            // "Foo        Dev".
            holder.setText(R.id.tv_company, String.format("%s        %s", experience.getCompany(), experience.getTitle()));
        }
    }
}
