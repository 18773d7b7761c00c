/*
 * Adapts a list of resource search results to a ListView. The constructor copies the given beans
 * and stores the search keyword, and getView inflates item_resources rows, reusing each one
 * through a ViewHolder kept in the view's tag. bindData shows the name and description with the
 * keyword colored, plus the price, the download count and a rounded image, and it makes a tap on
 * the row open the item's preview URL in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.modelv2.ResourcesBean;
import com.galvirex.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeachResourceAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The keyword is set once in the constructor, so getString colors it in every row bound for
     * the life of this adapter.
     */
    private String keyword = "";
    private List<ResourcesBean> mList = new ArrayList<>();
    private Context mContext;

    public SeachResourceAdapter(Context context, List<ResourcesBean> on_showBeans, String keyword) {
        this.inflater = LayoutInflater.from(context);
        // The adapter keeps its own list of the same elements, so later adds or removes on the
        // caller's list do not change what it shows.
        this.mList.addAll(on_showBeans);
        this.keyword = keyword;
        this.mContext = context;
    }

    @Override public int getCount() {
        return mList.size();
    }

    @Override public Object getItem(int position) {
        return mList.get(position);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ResourcesBean item = mList.get(position);
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its holder is stored in the tag.
        // Otherwise the holder from the tag is reused and only its data is bound again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_resources, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(item);

        return convertView;
    }
    /**
     * Colors from the first index of keyword to that index plus the keyword's length with
     * 0xFF0093FD. For example, keyword "ab" in "xaby" covers characters 1 up to 3.
     */
    private SpannableString getString(String str) {
        return SpanTextUtils.setTextColor(str,
                str.indexOf(keyword),
                str.indexOf(keyword) + keyword.length(),
                0xFF0093FD, true);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        AppCompatImageView ivPicss;
        AppCompatTextView tvTitle;
        AppCompatTextView tvData;
        AppCompatTextView tvMoney;
        AppCompatTextView tvDown;
        ConstraintLayout clLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(ResourcesBean item) {
            tvTitle.setText(getString(item.getName()));
            tvData.setText(getString(item.getDescription()));
            tvMoney.setText("￥ " + item.getPrice());
            tvDown.setText(item.getDown_num() + "已下载");
            GlideImageLoader.create(ivPicss).loadRoundImageCache(item.getImage(), R.drawable.bg_img);
            // The listener is replaced on every bind, so a reused row opens the preview of the
            // item it currently shows.
            clLayout.setOnClickListener((view) -> {
                WebActivity.startActivity(view.getContext(), item.getPreview_url(), item.getName(), false);
            });
        }
    }
}
