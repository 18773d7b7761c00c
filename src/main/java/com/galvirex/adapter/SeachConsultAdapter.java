/*
 * Backs a list of consultant search results. Each row shows an avatar, a level badge, at most two
 * sale titles, name, introduction, price, work years, city, consultation count and rating. The
 * constructor copies the incoming items into mList. getView recycles rows through a ViewHolder
 * stored in the row's tag, and bindData fills every view from one SearchConsultInfo. Tapping a row
 * opens the consultant's preview address in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.modelv2.SearchConsultBean;
import com.galvirex.utils.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeachConsultAdapter extends BaseAdapter {
    private Context mContext;
    private final LayoutInflater inflater;
    private String keyword = "";
    /**
     * The adapter owns this list. The constructor is the only place that fills it, so the rows are
     * fixed after construction.
     */
    private List<SearchConsultBean.SearchConsultInfo> mList = new ArrayList<>();

    /**
     * The list must not be null, since addAll reads it. Its items are copied, so later changes to
     * the caller's list do not change the rows.
     */
    public SeachConsultAdapter(Context context, List<SearchConsultBean.SearchConsultInfo> list, String keyword) {
        inflater = LayoutInflater.from(context);
        mList.addAll(list);
        this.keyword = keyword;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SearchConsultBean.SearchConsultInfo info = mList.get(i);
        ViewHolder viewHolder = null;
        // The row is inflated only when there is none to recycle. Otherwise the holder saved in
        // the tag is reused, so ButterKnife.bind runs once per row.
        if (view == null) {
            view = inflater.inflate(R.layout.item_consult, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.bindData(info);
        return view;
    }

    /**
     * Colours the first occurrence of keyword in str with ARGB 0xFF0093FD, from its index to that
     * index plus the keyword length.
     */
    private SpannableString getString(String str) {
        return SpanTextUtils.setTextColor(str, str.indexOf(keyword), str.indexOf(keyword) + keyword.length(), 0xFF0093FD, true);
    }

    class ViewHolder {
        AppCompatImageView ivHead;
        AppCompatTextView tvName;
        AppCompatTextView tvData;
        AppCompatTextView tvPrice;
        RecyclerView mRecyclerView;
        AppCompatTextView tvPeople;
        AppCompatTextView tvType;
        AppCompatTextView tvAddress;
        AppCompatTextView tvYear;
        AppCompatImageView ivLevel;
        ConstraintLayout clLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(SearchConsultBean.SearchConsultInfo info) {

            // This is the text tvType falls back to when the rating is empty.
            final String zx_total_num = "0";
            GlideImageLoader.create(ivHead).loadRoundImageCache(info.getZx_sale_img(), R.drawable.bg_img);
            List<SearchConsultBean.Data> sale_list = info.getSale_list();
            List<SearchConsultBean.Data> saleData = new ArrayList<>();

            int drawableId = R.drawable.icon_f0;
            // Levels "0" and "1" hide the badge, and "2" to "6" show their own icon. Any other
            // value keeps icon_f0 and leaves ivLevel's visibility as the recycled row last set it.
            switch (info.getFreework_level()) {
                case "0":
                    drawableId = R.drawable.icon_f0;
                    ivLevel.setVisibility(View.GONE);
                    break;
                case "1":
                    drawableId = R.drawable.icon_f1;
                    ivLevel.setVisibility(View.GONE);

                    break;
                case "2":
                    drawableId = R.drawable.icon_f2;
                    ivLevel.setVisibility(View.VISIBLE);

                    break;
                case "3":
                    drawableId = R.drawable.icon_f3;
                    ivLevel.setVisibility(View.VISIBLE);

                    break;
                case "4":
                    drawableId = R.drawable.icon_f4;
                    ivLevel.setVisibility(View.VISIBLE);

                    break;
                case "5":
                    drawableId = R.drawable.icon_f5;
                    ivLevel.setVisibility(View.VISIBLE);

                    break;
                case "6":
                    drawableId = R.drawable.icon_f6;
                    ivLevel.setVisibility(View.VISIBLE);

                    break;
            }
            GlideImageLoader.create(ivLevel).loadLocalImage(drawableId, 0);

            // At most two sale items are shown. A list of 3 or more contributes its first two, and
            // a shorter list contributes all of its items, so 5 gives 2, 2 gives 2 and 1 gives 1.
            if (sale_list.size() >= 3) {
                for (int j = 0; j < 2; j++) {
                    saleData.add(sale_list.get(j));
                }
            } else {
                saleData.addAll(sale_list);
            }

            // Each sale row shows a middle dot and a space before its title.
            CommonAdapter contentAdapter = new CommonAdapter<SearchConsultBean.Data>(SeachConsultAdapter.this.mContext, R.layout.item_sale_list, saleData) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SearchConsultBean.Data Data, int position) {
                    holder.setText(R.id.tv_title_one, "\u00b7 " + Data.getTitle());
                }
            };

            // Vertical scrolling is turned off so the short nested list does not scroll inside the
            // outer list row.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(SeachConsultAdapter.this.mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.setAdapter(contentAdapter);

            // Appending an empty string turns each value into text for setText.
            tvName.setText(info.getNickname() + "");

            tvData.setText(info.getIntroduction() + "");

            // The price is prefixed with the yuan sign and a space, and the work-years line with
            // its label.
            tvPrice.setText("￥ " + info.getWork_price());

            tvYear.setText("工作年限: " + info.getWork_year_name());
            tvAddress.setText(info.getCity_name() + "");
            tvPeople.setText(info.getZx_total_num() + "");

            // The rating is read as a fraction and shown as a rounded percentage, so "0.955"
            // becomes 95.5, then 96, then "96%". An empty rating shows "0", and a non-numeric one
            // makes Float.parseFloat throw NumberFormatException.
            tvType.setText(TextUtils.isEmpty(info.getZx_rating()) ? zx_total_num : Math.round(Float.parseFloat(info.getZx_rating()) * 100) + "%");

            // Clicks are taken on clLayout rather than on the whole row, and they open the preview
            // address with the consultant's title.
            clLayout.setOnClickListener(view -> WebActivity.startActivity(mContext, info.getPreview_url(), info.getTitle(), false));

        }

    }

}
