/*
 * Shows a grid of picked image paths from a caller-owned list, where an empty or null entry is
 * drawn as an "add" tile instead of a picture. Each bind chooses the tile type, loads the image
 * through GlideImageLoader and sets a row click that reports the bound position to the pickerview
 * OnItemSelectedListener. The caller decides what a click on an add tile or an image tile means by
 * looking up that position in its own list. setListener has to run first, because clicks call the
 * listener directly.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.galvirex.R;
import com.galvirex.utils.GlideImageLoader;

import java.util.ArrayList;

public class WorksAddImageAdapter extends RecyclerView.Adapter<WorksAddImageAdapter.ViewHolder> {

    Context context;
    ArrayList<String> mDatas;
    private OnItemSelectedListener listener;


    public WorksAddImageAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.mDatas = data;
    }

    @Override
    public WorksAddImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_worke_add_images, parent, false);
        return new WorksAddImageAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WorksAddImageAdapter.ViewHolder holder, final int position) {
        holder.setData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private ImageView imgDelete;
        private LinearLayout llAdd;
        private View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            imgDelete = itemView.findViewById(R.id.img_delete);
            imgIcon = itemView.findViewById(R.id.iv_pic);
            llAdd = itemView.findViewById(R.id.ll_add);

        }


        /**
         * Every bind sets the visibility of all three views, so a recycled row that showed an
         * image cannot keep its delete icon when it is rebound as an add tile.
         */
        public void setData(String data,final int position) {
            root.setTag(data);
            // TextUtils.isEmpty is true for both null and "". For example, ["a.jpg", ""] draws an
            // image with a delete icon at 0 and the add tile at 1.
            if(TextUtils.isEmpty(data)){
                llAdd.setVisibility(View.VISIBLE);
                imgIcon.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
            }else{
                llAdd.setVisibility(View.GONE);
                imgIcon.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.VISIBLE);
                GlideImageLoader.create(imgIcon).loadRoundImage(data, 0);
            }
            // The whole row reports the click, so position 1 in the example above reports the add
            // tile and the caller must check the entry to tell the two cases apart.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
