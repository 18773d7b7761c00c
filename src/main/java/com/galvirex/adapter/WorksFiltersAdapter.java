/*
 * Binds WorksFilterBean items to RecyclerView rows that show each item's name. A tapped row's
 * position goes to an OnItemSelectedListener registered through setListener. The constructor's
 * list is used as given for both the item count and binding.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;

import java.util.ArrayList;

public class WorksFiltersAdapter extends RecyclerView.Adapter<WorksFiltersAdapter.ViewHolder> {

    Context context;

    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;

    public WorksFiltersAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public WorksFiltersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_worke_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorksFiltersAdapter.ViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView tvTitle;
        private ImageView imgIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        /**
         * The bean goes into the row's tag, so code holding the view can read back the bound item.
         */
        public void setData(WorksFilterResult.WorksFilterBean bean, int position) {
            root.setTag(bean);
            tvTitle.setText(bean.name);

            // Captures the position given at bind time. The listener field is read only when the
            // row is tapped, so a later setListener also applies to rows already shown. It has to
            // be set before the first tap.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });
        }
    }

    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
