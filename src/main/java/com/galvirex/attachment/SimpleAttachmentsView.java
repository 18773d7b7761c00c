/*
 * Shows attachments as a read-only vertical list of file names and opens one on tap. setData
 * builds the adapter on its first call and afterwards only replaces the items. Each row keeps its
 * Attachment as the item view's tag. A click reads that tag and passes it through the adapter's
 * onClick to onClickAttachment.
 */
package com.galvirex.attachment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.listener.OnItemClickListener;
import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleAttachmentsView extends RecyclerView {
    private SimpleAttachmentsView.Adapter mAdapter;

    public SimpleAttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout manager is set once inflation finishes, so the view gets its linear layout when
     * it is created from XML through this constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(List<Attachment> attachments){
        // The adapter is created and attached on the first call only; later calls reuse it.
        if(mAdapter == null){
            mAdapter = new Adapter() {
                @Override
                public void onClick(Attachment data) {
                    onClickAttachment(data);
                }
            };
            setAdapter(mAdapter);
        }
        mAdapter.setData(attachments);
    }

    private void onClickAttachment(Attachment attachment){
        // An image opens in the viewer as a one-item list holding its remote URL. Any other file
        // is downloaded when it has no local path, otherwise it is opened from that path.
        if (attachment.isImage()) {
            Intent intent = new Intent(getContext(), ImageActivity.class);
            ArrayList<String> images = new ArrayList<>();
            images.add(attachment.remoteUrl);
            intent.putExtra("intent_image_list", images);
            getContext().startActivity(intent);
        } else {
            if(TextUtils.isEmpty(attachment.localFilePath)){
                GalvirexUtil.systemDownloadFile(getContext(),attachment.remoteUrl);
                return;
            }
            IntentUtils.openFile(getContext(),attachment.localFilePath,null);
        }
    }

    /**
     * Keeps its own copy of the items and leaves onClick to subclasses.
     */
    private static abstract class Adapter extends RecyclerView.Adapter<ViewHolder> implements OnItemClickListener<Attachment>{
        private final List<Attachment> mAttachments = new ArrayList<>();

        public void setData(List<Attachment> data){
            mAttachments.clear();
            // Passing null leaves the list empty.
            if (data != null) {
                mAttachments.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_project_file, parent, false), this);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindData(mAttachments.get(position));
        }

        @Override
        public int getItemCount() {
            return mAttachments.size();
        }
    }

    private static final class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvTitle;
        public ViewHolder(View itemView, final OnItemClickListener<Attachment> listener) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the Attachment last bound to this row, so a recycled row
                    // reports the item it shows now.
                    listener.onClick((Attachment) itemView.getTag());
                }
            });
        }

        public void bindData(Attachment data){
            mTvTitle.setText(data.fileName);
            // Storing the item as the tag lets the listener set in the constructor find it without
            // needing a position.
            itemView.setTag(data);
        }
    }
}
