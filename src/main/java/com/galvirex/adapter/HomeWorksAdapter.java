/*
 * Shows HomeWroksBean entries as cards with a round icon, name, description, optional duty and tag
 * labels, and a creation date. The adapter reads the list passed to its constructor directly, so
 * the caller must notify it after changing that list. Taps are reported by position through the
 * listener given to setListener.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.HomeWroksListBean;
import com.galvirex.utils.GlideImageLoader;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public class HomeWorksAdapter extends RecyclerView.Adapter<HomeWorksAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it live on each call.
     */
    ArrayList<HomeWroksListBean.HomeWroksBean> mDatas;
    private OnItemSelectedListener listener;

    public HomeWorksAdapter(Context context, ArrayList<HomeWroksListBean.HomeWroksBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewHolder = LayoutInflater.from(context).inflate(R.layout.adapter_home_works, parent, false);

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
        private TextView tvName, tvDes, tvTag, tvDuty, tvTime;
        private ImageView imgIcon;
        private View root;

        public ViewHolder(@NonNull View view) {
            super(view);
            root = view;
            imgIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvDes = view.findViewById(R.id.tv_des);
            tvDuty = view.findViewById(R.id.tv_duty);
            tvTag = view.findViewById(R.id.tv_tag);
            tvTime = view.findViewById(R.id.tv_time);
        }


        public void setData(HomeWroksListBean.HomeWroksBean bean, int position) {
            // Tags the root view with the bound bean.
            root.setTag(bean);
            GlideImageLoader.create(imgIcon).loadRoundImage(bean.icon, R.drawable.ic_launcher);
            tvName.setText(bean.name);
            tvDes.setText(bean.description);
            // Duty and tag collapse to GONE when empty and are made VISIBLE otherwise, because a
            // recycled holder may carry the opposite state from its last item.
            if (TextUtils.isEmpty(bean.duty)) {
                tvDuty.setVisibility(View.GONE);
            } else {
                tvDuty.setVisibility(View.VISIBLE);
                tvDuty.setText(bean.duty);
            }
            if (TextUtils.isEmpty(bean.tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(bean.tag);
            }

            // create_time is read as seconds since the epoch and shown as yyyy/MM/dd in the
            // device's default zone. A value of 0 shows 1970/01/01 in a UTC zone, and near
            // midnight the day shown can differ between zones.
            Instant instant = Instant.ofEpochSecond(bean.create_time);
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd").withZone(ZoneId.systemDefault());
            String formattedTime = formatter.format(instant);
            tvTime.setText(formattedTime);
            // The listener receives the position captured at bind time, so setListener must be
            // called before any tap.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(position);
                }
            });

        }
    }
}
