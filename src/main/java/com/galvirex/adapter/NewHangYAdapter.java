/*
 * Shows industry categories as rows, each a heading over a TagFlowLayout of sub-industry chips,
 * and lets the user keep one chip selected across all rows. Each bind calls chooseIndustry, which
 * reloads the industry data through DataHelper and turns the matching category's children into
 * chip items; the holder keeps that list so the chip callbacks can index into it. selectItem is
 * shared by all rows and their chip adapters. Selecting a chip stores it and notifies
 * OnSelecterListener, deselecting the stored chip clears it, and each bind preselects the chip
 * matching selectItem.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.helper.DataHelper;
import com.galvirex.modelv2.Industry;
import com.galvirex.pupwindow.ProgrammerSelectorPopupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NewHangYAdapter extends PagingAdapter<ProgrammerSelectorPopupWindow.Item> {
    private OnSelecterListener onSelecterListener;
    /**
     * Null until a chip is selected by a tap. It is compared with chips by name plus the id of the
     * Industry held in origin.
     */
    private ProgrammerSelectorPopupWindow.Item selectItem;
    /**
     * Callbacks for the host: onSelecter receives the tapped chip item, and onUnSelecter fires
     * when the stored item is deselected.
     */
    public interface OnSelecterListener {
        void onSelecter(ProgrammerSelectorPopupWindow.Item b);

        void onUnSelecter();
    }

    public NewHangYAdapter(Context context, OnSelecterListener onSelecterListener) {
        super(context);
        this.onSelecterListener = onSelecterListener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_new_filters, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.setDate(list.get(position));
        return view;
    }

    /**
     * Scans all industries for names equal to item.name. A match with no children yields one item
     * over a new Industry labelled with the fixed catch-all label; otherwise each child becomes an
     * item named after it. When several industries share the name, all their entries are added,
     * and no match gives an empty list.
     */
    public List<ProgrammerSelectorPopupWindow.Item> chooseIndustry(ProgrammerSelectorPopupWindow.Item item) {
        List<ProgrammerSelectorPopupWindow.Item> subItems = new ArrayList<>();
        for (Industry industry : DataHelper.readIndustryData().getIndustry_data()) {
            if (TextUtils.equals(item.name, industry.getName())) {
                if (industry.getChildren() == null) {
                    Industry industry1 = new Industry();
                    subItems.add(new ProgrammerSelectorPopupWindow.Item(industry1, "全部"));
                } else {
                    for (Industry industry1 : industry.getChildren()) {
                        ProgrammerSelectorPopupWindow.Item item1 = new ProgrammerSelectorPopupWindow.Item(industry1, industry1.getName());
                        subItems.add(item1);
                    }
                }
            }
        }
        // A single resulting item is always relabelled with the catch-all label, so a category
        // with exactly one child shows that label instead of the child's name, while its origin
        // still holds that child.
        if (subItems.size() == 1) {
            subItems.get(0).name = "全部";
        }
        return subItems;
    }



    class ViewHolder {
        TextView textView;
        /**
         * Holds the chip items for the row currently bound. It is reassigned on every bind and
         * read by the callbacks of the adapter made in that bind.
         */
        private List<ProgrammerSelectorPopupWindow.Item> items;
        TagFlowLayout tagFlowLayoutItem;
        public ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.head);
            tagFlowLayoutItem = (TagFlowLayout) v.findViewById(R.id.tagFlowLayoutItem);
        }

        public void setDate(ProgrammerSelectorPopupWindow.Item b) {
            textView.setText(b.name);
            items = chooseIndustry(b);
            TagAdapter<ProgrammerSelectorPopupWindow.Item> adapter = new TagAdapter<ProgrammerSelectorPopupWindow.Item>(items) {
                @Override
                public View getView(FlowLayout parent, int position, ProgrammerSelectorPopupWindow.Item item) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_filters_check, parent, false);
                    tv.setText(item.name);
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // isPressed limits the handlers to chips the user is touching, not selections
                    // set in code such as the preselection loop below.
                    if (view.isPressed()) {
                        ProgrammerSelectorPopupWindow.Item b = items.get(position);
                        selectItem = b;
                        onSelecterListener.onSelecter(b);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    if (view.isPressed()) {
                        ProgrammerSelectorPopupWindow.Item b = items.get(position);
                        // Both origins are cast to Industry, which is the type chooseIndustry
                        // gives every item's origin.
                        Industry industry = (Industry) b.origin;
                        Industry industrySelect = (Industry) selectItem.origin;
                        // Equality is the name plus a null-safe id check: two null ids count as
                        // equal, and a non-null id must equal the other. Only a match clears the
                        // shared selection and notifies the listener.
                        if (b.name.equals(selectItem.name) && (industrySelect.getId() == null ? industry.getId() == null : industrySelect.getId().equals(industry.getId()))){
                            Log.i("onUnSelecter", selectItem.name);
                            selectItem = null;
                            onSelecterListener.onUnSelecter();
                        }
                    }
                }
            };
            tagFlowLayoutItem.setAdapter(adapter);

            // With nothing stored there is no preselection. Otherwise the loop selects the first
            // chip in this row that passes the same name and id test used when deselecting.
            if (selectItem == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                ProgrammerSelectorPopupWindow.Item item = items.get(i);
                Industry industry = (Industry) item.origin;
                Industry industrySelect = (Industry) selectItem.origin;
                if (item.name.equals(selectItem.name) && (industrySelect.getId() == null ? industry.getId() == null : industrySelect.getId().equals(industry.getId()))){
                    adapter.setSelectedList(i);
                    break;
                }
            }

        }


    }
}
