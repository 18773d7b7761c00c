/*
 * Binds HomeWroksBean items to RecyclerView rows that show a rounded icon, name, description, an
 * optional duty and tag, and a creation date. The caller passes the list to the constructor and
 * sets an OnItemSelectedListener through setListener. A row tap reports that row's position to the
 * listener.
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

/**
 * 作品推荐adapter
 */

public class WorksRecommendAdapter extends RecyclerView.Adapter<WorksRecommendAdapter.ViewHolder> {

    Context context;

    ArrayList<HomeWroksListBean.HomeWroksBean> mDatas;

    public WorksRecommendAdapter(Context context, ArrayList<HomeWroksListBean.HomeWroksBean> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public WorksRecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_works_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorksRecommendAdapter.ViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView imgIcon;
        private TextView tvName;
        private TextView tvDes;
        private TextView tvDuty;
        private TextView tvTag;
        private TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            imgIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvDuty = itemView.findViewById(R.id.tv_duty);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void setData(HomeWroksListBean.HomeWroksBean bean, int position) {
            // The bean is kept as the row's tag, so code holding the view can read back the bound
            // item.
            root.setTag(bean);
            GlideImageLoader.create(imgIcon).loadRoundImage(bean.icon, R.drawable.ic_launcher);
            tvName.setText(bean.name);
            tvDes.setText(bean.description);

            // Duty and tag are hidden when null or empty and set VISIBLE again otherwise, because
            // a recycled row may still be hidden from an earlier item.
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

            // create_time is read as seconds since the epoch. It is printed as a four-digit year,
            // month and day joined by slashes in the device's default zone, so the same timestamp
            // can show a different day on devices in other zones.
            Instant instant = Instant.ofEpochSecond(bean.create_time);
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd").withZone(ZoneId.systemDefault());
            String formatDate = formatter.format(instant);

            tvTime.setText(formatDate);

            // The position comes from bind time and the listener field is read at tap time, so the
            // listener has to be set before any row is tapped.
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
