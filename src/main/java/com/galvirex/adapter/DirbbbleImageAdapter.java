/*
 * Shows each URL string of the inherited list as a square, centre-cropped image cell in a grid,
 * loaded through ImageLoader. A new SquareImageView is built in code only when there is no view to
 * recycle; a recycled cell keeps its layout and scale type.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.widget.SquareImageView;

/**
 * Dribbble shot images (URLs) as square grid cells.
 */
public class DirbbbleImageAdapter extends PagingAdapter<String> {

    public DirbbbleImageAdapter(Context context) {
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
        }
        // Every bind starts a fresh load into the view, so a recycled cell is pointed at the URL
        // of its new position.
        ImageLoader.with(parent.getContext()).centerCrop().load(list.get(position)).into(imageView);
        return imageView;
    }
}
