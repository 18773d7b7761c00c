/*
 * Grid of images that supplies the two hooks NineGridLayout calls. displayImage loads a cell's URL
 * through GlideImageLoader's rounded-image loader with the bg_fff2f2f2f drawable. onClickImage
 * opens a full-screen ImagePreview positioned at the tapped image within the whole URL list.
 */
package com.galvirex.widget;

import android.content.Context;
import android.util.AttributeSet;

import cc.shinichi.library.ImagePreview;

import com.galvirex.R;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.view.NineGridLayout;

import java.util.List;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class MyNineGridLayout extends NineGridLayout {

    protected static final int MAX_W_H_RATIO = 3;


    public MyNineGridLayout(Context context) {
        super(context);
    }

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        GlideImageLoader.create(imageView)
                .loadRoundImage(url, R.drawable.bg_fff2f2f2f);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // The preview starts at index i of urlList, can be closed by dragging, and hides both the
        // download button and the page indicator.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(i)
                .setImageList(urlList)
                .setEnableDragClose(true)
                .setShowDownButton(false)
                .setShowIndicator(false)
                .start();
    }
}
