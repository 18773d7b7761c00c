/*
 * Shows city groups, each row a heading over a TagFlowLayout of city chips, for picking one city
 * across all groups. selectCity is shared by every row. A tap that selects a chip stores that
 * city, reports it to the OnSelecterListener and calls notifyDataSetChanged. A tap that deselects
 * the stored city clears it and calls onUnSelecter. On each bind, the row's chip matching
 * selectCity is preselected.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.City;
import com.galvirex.pupwindow.NewCityPupWindow;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class NewCityAdapter extends PagingAdapter<NewCityPupWindow.ListBean> {
    private NewCityPupWindow.OnSelecterListener onSelecterListener;
    /**
     * Holds the current pick and may be null. It starts as the city passed to the constructor and
     * is updated by chip taps in any row.
     */
    private City selectCity;

    public NewCityAdapter(Context context, NewCityPupWindow.OnSelecterListener onSelecterListener, City selectCity) {
        super(context);
        this.selectCity = selectCity;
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
            view = mInflater.inflate(R.layout.item_new_city, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.setDate(list.get(position));
        return view;
    }

    class ViewHolder {
        TextView textView;
        TagFlowLayout tagFlowLayoutItem;

        public ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.head);
            tagFlowLayoutItem = (TagFlowLayout) v.findViewById(R.id.tagFlowLayoutItem);
        }

        public void setDate(NewCityPupWindow.ListBean bean) {
            textView.setText(bean.head);
            final List<City> cities = bean.cities;
            // A fresh TagAdapter is built on every bind over this row's cities. Its callbacks
            // index into that captured list, so a position always refers to a chip in this row.
            TagAdapter<City> adapter = new TagAdapter<City>(cities) {
                @Override
                public View getView(FlowLayout parent, int position, City city) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_city_check, parent, false);
                    tv.setText(city.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // isPressed limits the reaction to a chip the user is touching, so a selection
                    // applied in code, such as the preselection below, does not fire the listener
                    // again.
                    if (view.isPressed()) {
                        City b = cities.get(position);
                        selectCity = b;
                        onSelecterListener.onSelecter(b);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    if (view.isPressed()) {
                        City b = cities.get(position);
                        // Deselecting a chip clears the choice only when toCompare reports that
                        // chip equals the stored city. Deselecting any other chip changes nothing
                        // and calls no listener.
                        if (selectCity.toCompare(b)) {
                            selectCity = null;
                            onSelecterListener.onUnSelecter();
                        }
                    }
                }
            };
            tagFlowLayoutItem.setAdapter(adapter);
            // With no stored city nothing is preselected, and the new adapter shows every chip in
            // this row unselected.
            if (selectCity == null) {
                return;
            }
            for (int i = 0; i < cities.size(); i++) {
                City b = cities.get(i);
                // A match needs both the same name and the same is_hot flag, so a city listed
                // twice with different is_hot values is matched only where the flag agrees. The
                // first match in the row wins.
                if (b.getName().equals(selectCity.getName()) && selectCity.getIs_hot() == b.getIs_hot()) {
                    adapter.setSelectedList(i);
                    break;
                }
            }
        }
    }
}
