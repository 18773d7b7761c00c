/*
 * Binds a list of WorksFilterBean items to RecyclerView rows that each show the item's name, with
 * a background drawable and text colour picked from the item's type. The caller hands the list to
 * the constructor and registers an OnItemSelectedListener through setListener. Tapping a row
 * passes that row's position to the listener. The list is kept by reference, so the caller's edits
 * to it appear once the caller notifies the adapter.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;

import java.util.ArrayList;

/**
 * 作品详情 标签adapter
 */

public class WorksDetailLabelsAdapter extends RecyclerView.Adapter<WorksDetailLabelsAdapter.ViewHolder> {

    Context context;

    /**
     * Backs both getItemCount and onBindViewHolder, so it must not be null; positions index
     * straight into it.
     */
    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;

    public WorksDetailLabelsAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public WorksDetailLabelsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_worke_detail_labels, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorksDetailLabelsAdapter.ViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * Stores the bean as the row's tag, so code holding the view can read the bound item back.
         */
        public void setData(WorksFilterResult.WorksFilterBean bean, int position) {
            root.setTag(bean);
            tvTitle.setText(bean.name);

            // A null or empty type gets one style, and "platform" and "industry" each get their
            // own. Any other type sets nothing, so a recycled row keeps the style from its
            // previous binding.
            if (TextUtils.isEmpty(bean.type)) {
                tvTitle.setBackgroundResource(R.drawable.shape_r12_e6f7ff);
                tvTitle.setTextColor(Color.parseColor("#308EFF"));
            } else if ("platform".equals(bean.type)) {
                tvTitle.setBackgroundResource(R.drawable.shape_r12_fff8e8);
                tvTitle.setTextColor(Color.parseColor("#EF942F"));
            } else if ("industry".equals(bean.type)) {
                tvTitle.setBackgroundResource(R.drawable.shape_r12_f1ffe5);
                tvTitle.setTextColor(Color.parseColor("#5AC720"));
            }

            // The position is fixed at bind time. The listener field is read only when the tap
            // happens, so it must be set before the first tap.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });
        }
    }

    /**
     * One listener is shared by every row, so setListener also replaces it for rows already bound.
     */
    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
