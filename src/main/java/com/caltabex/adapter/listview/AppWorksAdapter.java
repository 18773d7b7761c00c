/*
 * Shows a list of Work entries in a draggable grid and acts as its own data provider, so the drag,
 * swap and remove calls from the base class edit the same list that binding reads. The nested
 * holder fills each row's text and cover image and sends taps to the Delegate. Only the most
 * recent removal is remembered for undo. Moves and swaps forget its position but keep the item.
 */
package com.caltabex.adapter.listview;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.drag.AbstractDataProvider;
import com.galvirex.drag.DraggableGridAdapter;
import com.galvirex.model.Work;
import com.galvirex.utils.CoolGlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppWorksAdapter extends DraggableGridAdapter implements AbstractDataProvider {

    /**
     * Backing list that binding reads and that move, swap and remove edit in place. It is the
     * caller's list object, not a copy.
     */
    private List<Work> mDatas;
    /**
     * One-level undo buffer: a later removal overwrites it.
     */
    private Work mLastRemovedData;
    /**
     * -1 means there is no usable position, so undo appends at the end.
     */
    private int mLastRemovedPosition = -1;

    private final Delegate mDelegate;

    public AppWorksAdapter(List<Work> mDatas, Delegate delegate) {
        this.mDatas = mDatas;
        this.mDelegate = delegate;
        // Registers this adapter as the provider that the drag base class reads and edits.
        setProvider(this);
    }


    @Override public AppWorksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppWorksAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_works, parent, false), mDelegate);
    }

    /**
     * A different list causes the current one to be cleared in place first. A null argument
     * therefore leaves an empty list, and passing the same list only refreshes it.
     */
    public void setData(ArrayList<Work> mAppWorkList) {
        if (mDatas != mAppWorkList) mDatas.clear();
        if (mAppWorkList != null) mDatas = mAppWorkList;
        notifyDataSetChanged();
    }

    @Override public void onBindRealViewHolder(DraggableGridAdapter.ViewHolder vh, int position) {
        ViewHolder holder = (ViewHolder) vh;
        Work work = mDatas.get(position);
        holder.setData(work);
    }


    @Override public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Same count as getItemCount, served through the provider interface.
     */
    @Override public int getCount() {
        return mDatas.size();
    }

    @Override public Work getItem(int index) {
        return mDatas.get(index);
    }

    /**
     * Callbacks that receive the Work bound to the tapped row.
     */
    public interface Delegate {

        void onClick(Work app);

        void onLongClick(Work app);

    }


    @Override public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // The removal shifts later indices, so toPosition refers to the shortened list: moving 0
        // to 2 in [A,B,C] gives [B,C] and then [B,C,A].
        final Work item = mDatas.remove(fromPosition);

        mDatas.add(toPosition, item);
        // Indices have shifted, so the stored removal position is dropped. The removed item is
        // kept and would be appended on undo.
        mLastRemovedPosition = -1;
    }

    // Dragging may only start when the touch point lies inside the icon
    @Override public boolean onCheckCanStartDrag(DraggableGridAdapter.ViewHolder holder, int position, int x, int y) {
        View icon = ((ViewHolder) holder).ivIcon;
        // The comparisons are strict, so a touch exactly on an icon edge does not start a drag.
        return x > icon.getLeft() && x < icon.getRight() && y > icon.getTop() && y < icon.getBottom();
    }

    @Override public void swapItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // A swap is symmetric, so the argument order does not matter.
        Collections.swap(mDatas, toPosition, fromPosition);
        mLastRemovedPosition = -1;
    }

    @Override public void removeItem(int position) {
        mLastRemovedData = mDatas.remove(position);
        mLastRemovedPosition = position;
    }

    @Override public int undoLastRemoval() {
        if (mLastRemovedData != null) {
            int insertedPosition;
            // Example: removing index 4 from six items leaves five, and since 4 < 5 the item goes
            // back at 4. If the list has shrunk below that index, the item is appended instead.
            if (mLastRemovedPosition >= 0 && mLastRemovedPosition < mDatas.size()) {
                insertedPosition = mLastRemovedPosition;
            } else {
                insertedPosition = mDatas.size();
            }

            mDatas.add(insertedPosition, mLastRemovedData);

            // Clearing both fields makes a second undo return -1 rather than insert the item
            // again.
            mLastRemovedData = null;
            mLastRemovedPosition = -1;

            return insertedPosition;
        } else {
            return -1;
        }
    }

    /**
     * Looks up the row's views once and rebinds them for each Work.
     */
    public static class ViewHolder extends DraggableGridAdapter.ViewHolder {

        private final Delegate mDelegate;

        public View wordContainer;
        public ImageView ivIcon;
        public TextView tvTitle;
        public TextView tvDesc;
        private TextView tvWorkCreatTime;
        private TextView tvWorkView;
        private TextView tvWorkZan;
        private SimpleDateFormat dateFormat;

        public ViewHolder(View itemView, Delegate delegate) {
            super(itemView);
            mDelegate = delegate;

            wordContainer = itemView.findViewById(R.id.fl_work_container);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_work_desc);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_workname);
            tvWorkCreatTime = (TextView) itemView.findViewById(R.id.tv_work_creat_time);
            tvWorkView = (TextView) itemView.findViewById(R.id.tv_work_view);
            tvWorkZan = (TextView) itemView.findViewById(R.id.tv_work_zan);

            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm更新");
        }

        @Override public FrameLayout getContainer() {
            return null;
        }

        public void setData(final Work data) {
            // Holders are reused, so the placeholder is set first to hide the previous row's image
            // while the new one loads.
            ivIcon.setImageResource(R.drawable.default_load_image);
            if (StringUtils.isNotEmpty(data.getImage_list())) {
                // Only the first comma-separated URL is shown.
                String[] images = data.getImage_list().split(",");
                if (images.length > 0) {
                    CoolGlideUtil.urlInto(ivIcon.getContext(), images[0], ivIcon,R.drawable.default_load_image);
                }
            }
            // Falls back to the content text when the name is null or empty.
            String title = TextUtils.isEmpty(data.getName()) ? data.getContent() : data.getName();
            tvTitle.setText(title);
            // The description is rendered as HTML markup, not as plain text.
            tvDesc.setText(Html.fromHtml(data.getDescription()));
            // Concatenating with "" turns the number into text, so setText(CharSequence) is called
            // instead of setText(int), which would treat the number as a resource id.
            tvWorkView.setText(data.getBrowse() + "");
            tvWorkZan.setText(data.getPlus_co() + "");
            tvWorkCreatTime.setText(String.format("%s 更新", data.getUpdate_time_name()));
            // Listeners are reassigned on every bind so they capture this position's Work, not one
            // bound earlier.
            wordContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    mDelegate.onLongClick(data);
                    return true;
                }
            });
            // Taps on the whole row and on the container both go to onClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mDelegate.onClick(data);
                }
            });
            wordContainer.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mDelegate.onClick(data);
                }
            });
        }
    }
}
