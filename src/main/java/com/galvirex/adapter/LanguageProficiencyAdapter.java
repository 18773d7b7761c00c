/*
 * Renders LanguageProficiencyBean names as a single-choice list. The field select holds the
 * highlighted position and starts at -1, so nothing is highlighted at first. A tap reports the
 * position to the listener, stores it in select and redraws all rows, which clears the old
 * highlight. setSelect changes select without a redraw, so the change shows at the next bind.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.LanguageProficiencyBean;

import java.util.ArrayList;

public class LanguageProficiencyAdapter extends RecyclerView.Adapter<LanguageProficiencyAdapter.ViewHolder> {

    Context context;
    ArrayList<LanguageProficiencyBean> mDatas;
    private OnItemSelectedListener listener;
    /**
     * Position of the highlighted row; -1 matches no row.
     */
    private int select = -1;

    public LanguageProficiencyAdapter(Context context, ArrayList<LanguageProficiencyBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(context).inflate(R.layout.adapter_language_proficiency, parent, false);

        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(mDatas.get(position),position);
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
        private ImageView imgSelect;
        private LinearLayout llContent;
        private View root;

        public ViewHolder(@NonNull View view) {
            super(view);
            root = view;
            llContent = view.findViewById(R.id.ll_content);
            tvTitle = view.findViewById(R.id.tv_title);
            imgSelect = view.findViewById(R.id.img_select);
        }


        public void setData(LanguageProficiencyBean bean, int position) {
            root.setTag(bean);
            tvTitle.setText(bean.name);
            // Both branches set the background, text colour and icon, so a recycled row never
            // keeps another row's highlight. #cc000000 is black with alpha 0xCC.
            if (position == select) {
                llContent.setBackgroundResource(R.drawable.shape_r8_308eff_stroke);
                tvTitle.setTextColor(Color.parseColor("#308EFF"));
                imgSelect.setImageResource(R.drawable.ic_language_select);
            } else {
                llContent.setBackgroundResource(R.drawable.shape_r8_ffffff);
                tvTitle.setTextColor(Color.parseColor("#cc000000"));
                imgSelect.setImageResource(R.drawable.ic_language_normal);
            }
            // The listener runs before select changes. Then notifyDataSetChanged rebinds every row
            // against the new value.
            llContent.setOnClickListener(new View.OnClickListener() {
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
     * Does not notify, so call it before the list is bound or follow it with a refresh.
     */
    public void setSelect(int select){
        this.select=select;
    }
}
