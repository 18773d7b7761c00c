/*
 * Shows the fragment's attachment list in a draggable grid and works as its own data provider, so
 * drag moves and swaps edit the same list the caller passed in. Every row gets the same height,
 * worked out once from the screen width. Each bind hands the holder the current editable flag and
 * the delegate, and the holder routes item taps and delete taps back through that delegate. The
 * one most recently removed item is remembered so that a single undo can put it back.
 */
package com.galvirex.attachment2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.drag.AbstractDataProvider;
import com.galvirex.drag.DraggableGridAdapter;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DeviceUtils;
import com.galvirex.utils.DisplayUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 附件适配器
 */
public class AttachmentAdapter extends DraggableGridAdapter implements
        AbstractDataProvider {
    /**
     * The list is held by reference, not copied, so the owner and this adapter always see the same
     * items.
     */
    private final Delegate mDelegate;
    private final int mItemHeight;
    private final List<Attachment> mDatas;
    private final Context mContext;
    /**
     * Undo state: the last removed item and the index it came from, with -1 meaning no usable
     * position.
     */
    private Attachment mLastRemovedData;
    private int mLastRemovedPosition = -1;
    private boolean mEditable;//是否可以编辑

    public AttachmentAdapter(Context context, List<Attachment> attachments, Delegate delegate) {
        setProvider(this);
        mDelegate = delegate;
        mDatas = attachments;
        mContext = context;
        int width = DeviceUtils.getPhoneWidthPixels(context);
        // Splits the screen width, less 54dp of padding, into three equal columns; for a 1080 px
        // screen where 54dp is 162 px, the height is (1080 - 162) / 3 = 306.
        mItemHeight = (int) ((width - DisplayUtil.dip2px(context, 54)) / 3.0);
    }

    @Override
    public AttachmentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View convertView = inflater.inflate(R.layout.list_item_attachment, viewGroup, false);

        AttachmentAdapter.ViewHolder holder = new AttachmentAdapter.ViewHolder(convertView);
        // The height is stored on the holder here and applied to its layout params on every bind.
        holder.setHeight(mItemHeight);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(DraggableGridAdapter.ViewHolder holder, int i) {
        AttachmentAdapter.ViewHolder myItemViewHolder = (AttachmentAdapter.ViewHolder) holder;

        Attachment data = mDatas.get(i);
        // The bind index is passed on, and the click listeners set up in setData keep it.
        myItemViewHolder.setData(data, i, mEditable, mDelegate);
    }

    /**
     * Rebinds every row so that delete buttons show or hide to match the new flag.
     */
    public void setEditable(boolean b) {
        mEditable = b;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Attachment getItem(int index) {
        return mDatas.get(index);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Removing and then inserting shifts the items in between by one; for example, moving
        // index 0 to 2 in [a,b,c] gives [b,c,a].
        final Attachment item = mDatas.remove(fromPosition);
        mDatas.add(toPosition, item);
        // A reorder makes the stored removal index stale, so undo falls back to appending.
        mLastRemovedPosition = -1;
    }

    @Override
    public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Only the two items trade places; everything between them keeps its index.
        Collections.swap(mDatas, toPosition, fromPosition);
        mLastRemovedPosition = -1;
    }

    /**
     * The adapter is not notified here, and the removed item replaces any earlier one, so only one
     * level of undo exists.
     */
    @Override
    public void removeItem(int position) {
        //noinspection UnnecessaryLocalVariable
        final Attachment removedItem = mDatas.remove(position);

        mLastRemovedData = removedItem;
        mLastRemovedPosition = position;
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            // If the old index is still inside the list, the item goes back there; otherwise it is
            // appended. For example, if index 3 was removed from four items, the list now has size
            // 3 and the item is appended at 3.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mDatas.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mDatas.size();
            }

            mDatas.add(insertedPosition, mLastRemovedData);

            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            // Returns where the item was reinserted, or -1 when there was nothing to undo.
            return insertedPosition;
        } else {
            return -1;
        }
    }

    /**
     * Receives the adapter position of a delete tap or an item tap.
     */
    public interface Delegate {
        public void onDelete(int position);

        public void onClick(int position);

    }

    /**
     * The holder gets its row height from the adapter before it is first bound.
     */
    public static class ViewHolder extends DraggableGridAdapter.ViewHolder {

        private int height;

        private ImageView mIvIcon;
        private ImageView mBtnDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mBtnDelete = (ImageView) itemView.findViewById(R.id.iv_del);
        }

        public void setData(final Attachment data, final int position, boolean editable, final Delegate delegate) {
            // Setting the height on every bind keeps recycled views uniform.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = height;
            itemView.setLayoutParams(params);
            // The placeholder cell shows the choose icon and can never show a delete button.
            if (data instanceof AddItem) { // 添加
                mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                mBtnDelete.setVisibility(View.GONE);
                mIvIcon.setImageResource(R.mipmap.icon_choose);
            } else { //删除
                // Delete is offered only for real attachments, and only while editing is on.
                mBtnDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
                if (data.getType() == Attachment.TYPE_FILE) {
                    mIvIcon.setImageResource(R.drawable.ic_file);
                } else {
                    // A local file takes priority; the remote URL is used only when there is no
                    // local path.
                    if(TextUtils.isEmpty(data.getLocalFilePath())){
                        CoolGlideUtil.urlInto(mIvIcon.getContext(),data.remoteUrl,mIvIcon);
                    }else{
                        CoolGlideUtil.fileInto(mIvIcon.getContext(),new File(data.getLocalFilePath()),mIvIcon);
                    }
                }
                // Only real attachments get a delete listener, since the placeholder branch never
                // sets one.
                mBtnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delegate.onDelete(position);
                    }
                });
            }


            // Every cell, the placeholder included, reports taps through the delegate's onClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClick(position);
                }
            });
        }

        @Override
        public FrameLayout getContainer() {
            return null;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
