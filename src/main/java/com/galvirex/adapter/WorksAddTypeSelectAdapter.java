/*
 * Shows type options as rows and lets the user toggle at most three of them, storing the choice as
 * positions in the list. Each tap changes the position set, sends the beans at those positions to
 * this file's OnItemSelectedListener through getSelectedItems, and rebinds every row so the
 * outlined style follows the set.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;
import com.galvirex.helper.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorksAddTypeSelectAdapter extends RecyclerView.Adapter<WorksAddTypeSelectAdapter.ViewHolder> {

    Context context;
    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;
    private OnItemSelectedListener listener;
    /**
     * Holds indexes into mDatas, so a selection means the same items only while the list keeps its
     * order and size.
     */
    private Set<Integer> selectedPositions = new HashSet<>();


    public WorksAddTypeSelectAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> data) {
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public WorksAddTypeSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_language_select, parent, false);
        return new WorksAddTypeSelectAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksAddTypeSelectAdapter.ViewHolder holder, final int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * Styles come from selectedPositions at bind time, so every bind sets both background and
         * text colour and a recycled row shows its new state.
         */
        public void setData(final WorksFilterResult.WorksFilterBean data, final int position) {
            root.setTag(data);
            tvTitle.setText(data.name);

            // 根据选择状态设置样式
            if (selectedPositions.contains(position)) {
                tvTitle.setBackgroundResource(R.drawable.shape_r8_308eff_stroke);
                tvTitle.setTextColor(Color.parseColor("#308EFF"));
            } else {
                tvTitle.setBackgroundResource(R.drawable.shape_r8_ffffff);
                tvTitle.setTextColor(Color.parseColor("#cc000000"));
            }

            // 点击事件处理
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace with three positions chosen: tapping a fourth shows the toast and
                    // changes nothing, yet the listener and the refresh still run. Tapping a
                    // chosen row removes it.
                    if (selectedPositions.contains(position)) {
                        // position is autoboxed to Integer, so Set.remove(Object) removes that
                        // entry.
                        selectedPositions.remove(position);
                    } else if (selectedPositions.size() < 3) { // 最多选择3个
                        selectedPositions.add(position);
                    } else {
                        ToastHelper.showToash("最多只能选择 3 个");
                    }

                    if (listener != null) {
                        listener.onItemSelected(getSelectedItems());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    // 获取所有选中的项
    public List<WorksFilterResult.WorksFilterBean> getSelectedItems() {
        // Maps each stored index back to its bean. The result follows the HashSet's iteration
        // order, not the order of taps, and is a new list each call.
        List<WorksFilterResult.WorksFilterBean> selectedItems = new ArrayList<>();
        for (Integer position : selectedPositions) {
            selectedItems.add(mDatas.get(position));
        }
        return selectedItems;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // 回调当前所有已选中的项
    public interface OnItemSelectedListener {
        void onItemSelected(List<WorksFilterResult.WorksFilterBean> selectedItems);
    }
}
