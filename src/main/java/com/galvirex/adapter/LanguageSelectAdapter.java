/*
 * Uses the same single-choice pattern for LanguageBean names, but draws the highlight on the title
 * text itself with no icon. select starts at -1. A tap passes the position to the listener,
 * records it and redraws every row. setSelect only stores the value for the next bind.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.LanguageBean;

import java.util.ArrayList;

public class LanguageSelectAdapter extends RecyclerView.Adapter<LanguageSelectAdapter.ViewHolder> {

    Context context;
    ArrayList<LanguageBean> mDatas;
    private OnItemSelectedListener listener;
    private int select = -1;

    public LanguageSelectAdapter(Context context, ArrayList<LanguageBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(context).inflate(R.layout.adapter_language_select, parent, false);

        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private View root;

        public ViewHolder(@NonNull View view) {
            super(view);
            root = view;
            tvTitle = view.findViewById(R.id.tv_title);
        }


        public void setData(LanguageBean bean, int position) {
            root.setTag(bean);
            tvTitle.setText(bean.name);
            // Both states set background and text colour, so reused rows drop stale styling.
            if (position == select) {
                tvTitle.setBackgroundResource(R.drawable.shape_r8_308eff_stroke);
                tvTitle.setTextColor(Color.parseColor("#308EFF"));
            } else {
                tvTitle.setBackgroundResource(R.drawable.shape_r8_ffffff);
                tvTitle.setTextColor(Color.parseColor("#cc000000"));
            }
            // The listener is called first, then select is updated, then a full redraw clears the
            // previous highlight.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(position);
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Does not notify; the new highlight appears when rows are next bound.
     */
    public void setSelect(int select) {
        this.select = select;
    }
}
