/*
 * Feeds a RecyclerView with message list entries, each row showing an icon loaded through Glide, a
 * name, a description, a time and an unread badge. Tapping a row clears the unread count on its
 * bean, hides the badge and opens MessageDetailActivity for the bean's fromuid and name.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvirex.R;
import com.galvirex.activity.MessageDetailActivity;
import com.galvirex.bean.NewsListBean;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    Context context;
    /**
     * This is the caller's list, held by reference, so bindings read and change its beans
     * directly.
     */
    ArrayList<NewsListBean> worksList;

    public NewsListAdapter(Context context, ArrayList<NewsListBean> projectList) {
        this.context = context;
        worksList = projectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_news_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(worksList, position);
    }

    @Override
    public int getItemCount() {
        return worksList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_content;
        private final TextView tv_title;
        private final ImageFilterView icon;
        private final TextView tv_time;
        private final ConstraintLayout cl_content;
        private final TextView tv_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_content = itemView.findViewById(R.id.cl_content);
            icon = itemView.findViewById(R.id.icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        public void setData(ArrayList<NewsListBean> worksList, int position) {
            NewsListBean bean = worksList.get(position);
            Glide.with(context).load(bean.icon).into(icon);
            tv_title.setText(bean.name);
            tv_content.setText(bean.desc);
            // The count text is set even when it is zero, but the badge is shown only for a
            // positive num. Any value at or below zero hides it.
            tv_num.setText(String.valueOf(bean.num));
            tv_time.setText(bean.time);
            if (bean.num > 0) {
                tv_num.setVisibility(View.VISIBLE);
            } else {
                tv_num.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled row always acts on the bean it
            // currently shows.
            cl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zeroing num on the bean itself keeps the badge hidden when the row is bound
                    // again, because the visibility check above reads the same field.
                    bean.num = 0;
                    tv_num.setVisibility(View.GONE);
                    MessageDetailActivity.startActivity(context, bean.fromuid,bean.name);
                }
            });
        }
    }
}
