/*
 * Shows the images of a work's details as rounded pictures, one per ImageBean in a list the caller
 * owns. Each bind loads the bean's url through GlideImageLoader and sets a click handler that
 * reports the bound position to the pickerview OnItemSelectedListener. setListener must be called
 * before the first tap, since the handler calls the listener directly.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.bean.WorkDetailsBean;
import com.galvirex.utils.GlideImageLoader;

import java.util.ArrayList;

public class WorksDetailImageAdapter extends RecyclerView.Adapter<WorksDetailImageAdapter.ViewHolder> {

    Context context;
    ArrayList<WorkDetailsBean.ImageBean> mDatas;
    private OnItemSelectedListener listener;


    public WorksDetailImageAdapter(Context context, ArrayList<WorkDetailsBean.ImageBean> data) {
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public WorksDetailImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_worke_detail_image, parent, false);
        return new WorksDetailImageAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksDetailImageAdapter.ViewHolder holder, final int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            imgIcon = itemView.findViewById(R.id.img_icon);

        }


        /**
         * Tags the row with its bean. The drawable resource bg_fff4f5f9 is passed as the second
         * argument of loadRoundImage.
         */
        public void setData(WorkDetailsBean.ImageBean data,final int position) {
            root.setTag(data);
            GlideImageLoader.create(imgIcon).loadRoundImage(data.url, R.drawable.bg_fff4f5f9);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index into mDatas captured at bind time, so the caller can look
                    // up the tapped ImageBean there.
                    listener.onItemSelected(position);
                }
            });
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
