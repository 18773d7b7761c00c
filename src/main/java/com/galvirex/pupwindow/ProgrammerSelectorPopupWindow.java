/*
 * Shows a two-column picker in which the left list comes from a DataProvider and tapping a left
 * item fills the right list with that item's entries, hiding the right list when it has none. Each
 * tap highlights the item by name and asks the Delegate whether to close the window, so
 * setDelegate must be called before the user taps. On open, both highlights come from the
 * provider's defaults, and the right data comes from the left default or else the first left item.
 * Both RecyclerView fields are filled by ButterKnife.bind through the generated binder.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvirex.R;

import java.util.ArrayList;
import java.util.List;

public class ProgrammerSelectorPopupWindow extends PopupWindow {
    private DataProvider mDataProvider;
    private Delegate mDelegate;

    public ProgrammerSelectorPopupWindow(Context context, final DataProvider dataProvider) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_programmer_selector, null);
        setContentView(contentView);
        // Must run before mRvLeft and mRvRight are touched, because it is what assigns them.
        ButterKnife.bind(this, contentView);

        mDataProvider = dataProvider;
        mRvLeft.setLayoutManager(new LinearLayoutManager(context));
        mRvRight.setLayoutManager(new LinearLayoutManager(context));

        // Created before the left adapter so the left click handler can refill it.
        final Adapter rightAdapter = new Adapter(false) {
            @Override
            protected void onClick(Item item) {
                setSelected(item.name);
                if (mDelegate.onClickRight(item)) {
                    dismiss();
                }
            }
        };
        mRvRight.setAdapter(rightAdapter);

        Adapter leftAdapter = new Adapter(true) {
            @Override
            protected void onClick(Item item) {
                setSelected(item.name);
                rightAdapter.setData(mDataProvider.getRightData(item));
                // The right highlight is cleared because the right list now holds a different
                // item's entries.
                rightAdapter.setSelected(null);
                mRvRight.setVisibility(rightAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                if (mDelegate.onClickLeft(item)) {
                    dismiss();
                }
            }
        };
        leftAdapter.setData(mDataProvider.getLeftData());
        mRvLeft.setAdapter(leftAdapter);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // With no left default, getLeftData must hold at least one item, since get(0) is read.
        rightAdapter.setData(mDataProvider.getRightData(mDataProvider.getLeftDefault() == null ? mDataProvider.getLeftData().get(0) : mDataProvider.getLeftDefault()));
        // Highlights match by name only, so a default lights every row carrying that name, and a
        // null default lights none.
        leftAdapter.setSelected(mDataProvider.getLeftDefault() == null ? null : mDataProvider.getLeftDefault().name);
        rightAdapter.setSelected(mDataProvider.getRightDefault() == null ? null : mDataProvider.getRightDefault().name);
        // Visibility is checked here and again whenever a left item is clicked.
        if (rightAdapter.getItemCount() == 0) { //如果右边的数据列表为空，隐藏之
            mRvRight.setVisibility(View.GONE);
        }

        // A tap that reaches the content view itself, outside any row, dismisses the window.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consumes the back key by dismissing; every other key passes through.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setFocusable(true);
    }

    /**
     * Left package-visible because the generated binder in the same package assigns them directly.
     */
    RecyclerView mRvLeft;
    RecyclerView mRvRight;

    /**
     * Each method returns true to close the window after the tap.
     */
    public interface Delegate {
        boolean onClickLeft(Item item);

        boolean onClickRight(Item item);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface DataProvider {
        List<Item> getLeftData();

        Item getLeftDefault();

        List<Item> getRightData(Item item);

        Item getRightDefault();
    }

    /**
     * origin is an opaque payload for the caller; ProgrammerFilterPopWindow stores the item's
     * index in it.
     */
    public static class Item {
        public String name;
        public Object origin;

        public Item() {
        }

        public Item(String name) {
            this.name = name;
        }

        public Item(Object origin, String name) {
            this.origin = origin;
            this.name = name;
        }
    }

    /**
     * Holds its own copy of the items plus a selected name; each subclass decides what a row click
     * does.
     */
    private abstract static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Item> mData = new ArrayList<>();
        private String mSelected;
        private boolean mShowDividerWhenSelected;

        public Adapter(boolean showDividerWhenSelected) {
            mShowDividerWhenSelected = showDividerWhenSelected;
        }

        /**
         * A null list empties the adapter.
         */
        public void setData(List<Item> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        public void setSelected(String selected) {
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programmer_filter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position is captured at bind time; setData and setSelected both call
            // notifyDataSetChanged, which rebinds every row and so refreshes the captured
            // positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Adapter.this.onClick(mData.get(position));
                }
            });
            holder.bindData(mData.get(position), mSelected, mShowDividerWhenSelected);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        protected abstract void onClick(Item item);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_title);
        }

        /**
         * Compares names with TextUtils.equals, so a null selection matches only a row whose name
         * is also null. When dividers are on, a selected row gets 1 px of top and bottom padding
         * and other rows get 1 px of right and bottom padding; the right list always gets none.
         */
        public void bindData(Item item, String selected, boolean showDividerWhenSelected) {
            mTv.setText(item.name);
            boolean isSelected = TextUtils.equals(item.name, selected);
            mTv.setTextColor(isSelected ? 0xff0093fd : 0xff333333);
            if (showDividerWhenSelected) {
                if (isSelected) {
                    itemView.setPadding(0, 1, 0, 1);
                } else {
                    itemView.setPadding(0, 0, 1, 1);
                }
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
