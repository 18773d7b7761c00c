/*
 * Shows a list of City entries in a RecyclerView, one text row per city using the item_lv_text
 * layout. Each ViewHolder stores its City as the row's tag and writes the city name into the tv
 * text view, so one shared click listener can read the clicked City back from the view tag. The
 * listener is attached only when holders are created, so setListener must be called before the
 * list is first laid out.
 */
package com.galvirex.district.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.model.City;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row root view; it carries the bound City as its tag and receives the click listener.
         */
        private View root;

        private TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.tv);

        }

        public void setData(City item) {
            root.setTag(item);
            titleTv.setText(item.getName());
        }

        public void setListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }

    private Context context;
    /**
     * Backing list read directly by onBindViewHolder and getItemCount; the constructor keeps the
     * caller's list, so later changes to it need a notify call to show.
     */
    private List<City> entities;
    private View.OnClickListener listener;

    public CityAdapter(Context context, List<City> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false means the parent only supplies layout params; RecyclerView
        // adds the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_lv_text, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        if (listener != null) {
            holder.setListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(entities.get(position));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
