/*
 * Shows industry suggestions as chips and lets the user toggle at most two of them. The selection
 * is a List supplied by the caller and changed in place, so the caller's list always holds the
 * current choice. Each tap updates that list, passes the same list to this file's own
 * OnItemSelectedListener, and rebinds every chip so its colours follow membership in the list.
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
import java.util.List;

public class WorksAddIndustryRecommendAdapter extends RecyclerView.Adapter<WorksAddIndustryRecommendAdapter.ViewHolder> {

    Context context;
    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;
    private OnItemSelectedListener listener;

    /**
     * Owned by the caller and changed directly by chip taps, never copied. Membership is decided
     * by the bean's equals.
     */
    private List<WorksFilterResult.WorksFilterBean> selectedItems;

    public WorksAddIndustryRecommendAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> data,List<WorksFilterResult.WorksFilterBean> selectedItems) {
        this.context = context;
        this.mDatas = data;
        this.selectedItems = selectedItems;
    }

    @Override
    public WorksAddIndustryRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_skill_chip, parent, false);
        return new WorksAddIndustryRecommendAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksAddIndustryRecommendAdapter.ViewHolder holder, final int position) {
        holder.setData(mDatas.get(position));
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

        public void setData(WorksFilterResult.WorksFilterBean data) {
            // 设置标题
            tvTitle.setText(data.name);

            // 根据选中状态设置样式
            if (selectedItems.contains(data)) {
                // 选中状态：蓝色背景，白色文字
                tvTitle.setBackgroundResource(R.drawable.shape_r8_308eff);
                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // 未选中状态：灰色背景，黑色文字
                tvTitle.setBackgroundResource(R.drawable.shape_r8_f8f8f8);
                tvTitle.setTextColor(Color.parseColor("#cc000000"));
            }

            // 点击事件处理
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace with two items already chosen: tapping a third chip shows the toast
                    // and leaves the list unchanged, but the listener still fires and the chips
                    // still refresh. Tapping a chosen chip removes it, which frees a slot.
                    if (selectedItems.contains(data)) {
                        selectedItems.remove(data);
                    } else if (selectedItems.size() < 2) { // 最多选择2个
                        selectedItems.add(data);
                    } else {
                        ToastHelper.showToash("最多只能选择 2 个");
                    }

                    if (listener != null) {
                        // Hands over the live selection list itself, so anything the listener does
                        // to it also changes what this adapter shows.
                        listener.onItemSelected(selectedItems);
                    }
                    // A full refresh is needed because a toggle can change the style of more than
                    // one chip, and each chip's style is read only during bind.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // 回调当前所有已选中的项
    public interface OnItemSelectedListener {
        void onItemSelected(List<WorksFilterResult.WorksFilterBean> selectedItems);
    }
}
