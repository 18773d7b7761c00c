/*
 * A RecyclerView adapter that shows one tile per entry of a Field array plus a trailing tile. Each
 * entry's tile loads the image whose URL is the field's name, rounded by CornerTransform with the
 * given radius, and the final position shows icon_dot. Holders are the fragment's inner
 * WorkViewHolder, so an owning OperatingFragment is required.
 */
package com.galvirex.home.developers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.imageloader.ImageLoader;

import java.lang.reflect.Field;

class WorkAdapter extends RecyclerView.Adapter {

    OperatingFragment fragment;
    Field[] fields;
    int radius;

    WorkAdapter(final OperatingFragment fragment, final Field[] fields, final int radius) {
        this.fragment = fragment;
        this.fields = fields;
        this.radius = radius;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return fragment.new WorkViewHolder(View.inflate(parent.getContext(), R.layout.item_operat_works, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView workIV = holder.itemView.findViewById(R.id.works_phone);
        // With 3 fields, positions 0 to 2 load images and position 3 is the icon_dot tile,
        // matching getItemCount of 4.
        if (position == fields.length) {
            workIV.setImageResource(R.drawable.icon_dot);
        } else {
            Field field = this.fields[position];
            // The field's name itself is used as the image URL passed to ImageLoader.
            String url = field.getName();
            ImageLoader.with(fragment.requireContext())
                    .load(url)
                    .transformCenterCrop(new CornerTransform(fragment.requireContext(), radius))
                    .into(workIV);
            holder.itemView.setOnClickListener(v -> {

            });
        }
    }

    @Override
    public int getItemCount() {
        return fields.length + 1;
    }
}
