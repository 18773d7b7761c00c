/*
 * A RecyclerView adapter that shows each Attachment in the caller's list as a tile of a computed
 * fixed height, with a delete button only while editable. The list is held by reference, so a
 * caller that changes it must notify the adapter. ViewHolder binds the icon: a file icon, or an
 * image from the local path or the remote URL. It forwards delete and tile clicks to the Delegate
 * with the bound position.
 */
package com.galvirex.attachment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DeviceUtils;
import com.galvirex.utils.DisplayUtil;

import java.io.File;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private final Delegate mDelegate;
    private final List<Attachment> mDatas;
    private final Context mContext;
    private boolean mEditable;

    private final int mItemHeight;

    public AttachmentAdapter(Context context, List<Attachment> datas, Delegate delegate) {
        mDelegate = delegate;
        mDatas = datas;
        mContext = context;
        // Screen width minus 54dp, split into three columns, then divided by 1.33. For example, on
        // a 1080px screen where 54dp is 162px: (1080 - 162) / 3 = 306, and 306 / 1.33 ≈ 230.07,
        // giving 230px.
        mItemHeight = (int) ((DeviceUtils.getPhoneWidthPixels(context) - DisplayUtil.dip2px(context, 54)) / 3. / 1.33);
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        // A full rebind, so every visible holder updates its delete button visibility.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_attachment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The height is stored on the holder once; setData applies it on every bind.
        viewHolder.setHeight(mItemHeight);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This position is what the click callbacks report later, so list changes must be followed
        // by a notify call to rebind.
        holder.setData(mDatas.get(position), position, mEditable, mDelegate);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private ImageView mBtnDelete;
        private int height;

        public ViewHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.iv_icon);
            mBtnDelete = view.findViewById(R.id.iv_del);
        }

        public void setData(Attachment attachment, final int position, boolean editable, final Delegate delegate) {
            // Fresh params on each bind: full width and the adapter's fixed height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            itemView.setLayoutParams(params);
            mBtnDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (attachment.getType() == Attachment.TYPE_FILE) {
                mIvIcon.setImageResource(R.drawable.ic_file);
            } else {
                // A local copy is preferred; the remote URL is used only when there is no local
                // path.
                if (TextUtils.isEmpty(attachment.getLocalFilePath())) {
                    CoolGlideUtil.urlInto(mIvIcon.getContext(), attachment.remoteUrl, mIvIcon);
                } else {
                    CoolGlideUtil.fileInto(mIvIcon.getContext(), new File(attachment.getLocalFilePath()), mIvIcon);
                }
            }

            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onDelete(position);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClick(position);
                }
            });
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface Delegate {
        void onDelete(int position);

        void onClick(int position);
    }
}
