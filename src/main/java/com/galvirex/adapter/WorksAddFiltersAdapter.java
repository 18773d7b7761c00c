/*
 * Binds a list of filter beans to rows inflated from adapter_worke_add_filter, showing each bean's
 * name and reporting the position of a tapped row to the pickerview OnItemSelectedListener. The
 * list is kept by reference, so changes the caller makes to it reach the screen only after the
 * adapter is notified. setListener must be called before any row can be tapped, because the click
 * handler calls the listener with no null check.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.WorksFilterResult;

import java.util.ArrayList;

public class WorksAddFiltersAdapter extends RecyclerView.Adapter<WorksAddFiltersAdapter.ViewHolder> {

    Context context;
    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder read it on every
     * call.
     */
    ArrayList<WorksFilterResult.WorksFilterBean> mDatas;
    private OnItemSelectedListener listener;


    public WorksAddFiltersAdapter(Context context, ArrayList<WorksFilterResult.WorksFilterBean> data) {
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public WorksAddFiltersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_worke_add_filter, parent, false);
        return new WorksAddFiltersAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksAddFiltersAdapter.ViewHolder holder, final int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView imgIcon;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);

        }


        /**
         * Runs on every bind, so a recycled row gets a new click handler and reports the position
         * it was last bound to. Its bean is stored as the row's tag.
         */
        public void setData(WorksFilterResult.WorksFilterBean data,final int position) {
            root.setTag(data);
            tvTitle.setText(data.name);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, not a fresh adapter position, so
                    // it stays correct only while the list is not changed without a rebind.
                    listener.onItemSelected(position);
                }
            });
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
