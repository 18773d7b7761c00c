/*
 * Base RecyclerView adapter for drag-to-reorder grids built on the advrecyclerview draggable
 * library. Item count, ids and view types all come from an AbstractDataProvider, which must be set
 * with setProvider before the adapter is used. When the library reports a move, the adapter moves
 * or swaps items in the provider depending on the move mode. Subclasses bind content in
 * onBindRealViewHolder and may override getBackgroundResWithState to give the item container a
 * background for the active, dragging or idle drag state.
 */
package com.galvirex.drag;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public abstract class DraggableGridAdapter
        extends RecyclerView.Adapter<DraggableGridAdapter.ViewHolder>
        implements DraggableItemAdapter<DraggableGridAdapter.ViewHolder> {

    // NOTE: Make accessible with short name
    private interface Draggable extends DraggableItemConstants {
    }

    private static final String TAG = "MyDraggableItemAdapter";
    /**
     * 0 makes onMoveItem call moveItem; any other value makes it call swapItem.
     */
    private int mItemMoveMode = 0;
    private AbstractDataProvider mProvider;

    public static abstract class ViewHolder extends AbstractDraggableItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Container whose background shows the drag state; returning null skips the background
         * update.
         */
        public abstract FrameLayout getContainer();
    }

    public DraggableGridAdapter() {
        // DraggableItemAdapter requires stable ID, and also
        // have to implement the getItemId() method appropriately.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the provider, so each item's id must be unique and must stay the same
        // while it moves.
        return mProvider.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return mProvider.getItem(position).getViewType();
    }

    public void setProvider(AbstractDataProvider provider) {
        mProvider = provider;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mProvider.getItem(position);
        onBindRealViewHolder(holder, position);
        if (holder.getContainer() == null) {
            return;
        }
        // The library sets these flags on the holder; the background is changed only when the
        // updated flag is set.
        final int dragState = holder.getDragStateFlags();
        if (((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0)) {
            int bgResId;
            // Active is tested first, so a holder with both active and dragging flags gets the
            // active background.
            if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = getBackgroundResWithState(Draggable.STATE_FLAG_IS_ACTIVE);
                DrawableUtils.clearState(holder.getContainer().getForeground());
            } else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
                bgResId = getBackgroundResWithState(Draggable.STATE_FLAG_DRAGGING);
            } else {
                // Integer.MIN_VALUE is passed when neither flag is set, marking the idle state.
                bgResId = getBackgroundResWithState(Integer.MIN_VALUE);
            }
            // -1 means no background for that state, so the container keeps the one it already
            // has.
            if (bgResId != -1) {
                holder.getContainer().setBackgroundResource(bgResId);
            }
        }
    }

    @Override
    public int getItemCount() {
        // This dereferences mProvider, so the provider must be set before the adapter is attached.
        return mProvider.getCount();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d(TAG, "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");
        if (mItemMoveMode == 0) {
            mProvider.moveItem(fromPosition, toPosition);
        } else {
            mProvider.swapItem(fromPosition, toPosition);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Any item can start a drag from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding every visible holder at drag start and end makes onBindViewHolder refresh each
        // background for the new drag state.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    public void setItemMoveMode(int itemMoveMode) {
        mItemMoveMode = itemMoveMode;
    }



    /**
     * The default returns -1 for every state, so no background changes unless a subclass overrides
     * it.
     */
    public int getBackgroundResWithState(int state) {
        return -1;
    }
    /**
     * The subclass binds the item's own content here; it runs before the drag-state background
     * update.
     */
    public abstract void onBindRealViewHolder(ViewHolder holder, int position);
}
