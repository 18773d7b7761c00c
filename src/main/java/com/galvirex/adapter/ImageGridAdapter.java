/*
 * Draws each option of OptionGridAdapter as a square, centre-cropped image whose URL is the option
 * value's name, in place of the parent's text cells. Selection still lives in the parent's id set.
 * A selected cell's background shows through a 3dp padding as a coloured frame. A tap goes through
 * onOptionClick and then redraws, so the parent's single-choice rule holds.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galvirex.R;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.Skill;
import com.galvirex.netv2.data.ProjectFormData;
import com.galvirex.widget.SquareImageView;

/**
 * Grid of cover images (the option name is the image URL); tapping one selects it, and the selected
 * image is framed.
 */
public class ImageGridAdapter extends OptionGridAdapter {

    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new SquareImageView(parent.getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 3dp in pixels, truncated; at density 2 this is 6 pixels of frame on each side.
            int padding = (int) (3 * parent.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
        }
        @SuppressWarnings("unchecked")
        final ProjectFormData.FormOption<Skill> option = (ProjectFormData.FormOption<Skill>) getItem(position);
        boolean selected = getSelectedIds().contains(option.getId());
        // Colour 0 is fully transparent, so a reused cell loses any frame left from its earlier
        // option.
        imageView.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.app_color) : 0);
        ImageLoader.with(parent.getContext()).centerCrop().load(option.getValue().name).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redraw after the click clears the frame from the previously selected cell.
                onOptionClick(option.getId());
                notifyDataSetChanged();
            }
        });
        return imageView;
    }
}
