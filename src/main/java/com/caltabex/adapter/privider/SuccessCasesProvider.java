/*
 * Renders success-case list entries for a multi-type adapter. The static convert wraps each
 * ListBean of a SuccessCasesBean in a DataItem, and the instance convert fills one row with the
 * name, a yuan-prefixed price, a formatted period and finish-time line, and a rounded thumbnail.
 * The fragment given to the constructor scopes the Glide image loads.
 */
package com.caltabex.adapter.privider;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.caltabex.adapter.item.DataItem;
import com.caltabex.bean.SuccessCasesBean;
import com.fast.library.Adapter.multi.Item;
import com.fast.library.Adapter.multi.ItemViewProvider;
import com.fast.library.Adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.MulBitmapTransformation;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成功案例的item
 */

public class SuccessCasesProvider extends ItemViewProvider<DataItem<SuccessCasesBean.ListBean>> {

    private Fragment mFragment;
    private MulBitmapTransformation mTransformation;

    public SuccessCasesProvider(Fragment fragment) {
        mFragment = fragment;
        // Built once per provider and reused for every row, with a corner radius of 4dp converted
        // to pixels.
        mTransformation = new MulBitmapTransformation(fragment.getContext(),2);
        mTransformation.setRadius(UIUtils.dip2px(4));
    }

    @Override
    protected void convert(@NonNull MultiItemViewHolder helper, @NonNull DataItem<SuccessCasesBean.ListBean> item) {
        helper.setText(R.id.tv_cases_name,item.data.name);
        helper.setText(R.id.tv_cases_money,"￥"+item.data.price);
        // The case_project_time string must take two format arguments, filled with period and then
        // finish_time.
        helper.setText(R.id.tv_cases_info, String.format(UIUtils.getString(R.string.case_project_time),item.data.period,item.data.finish_time));

        Glide.with(mFragment).load(item.data.thumbnail_abs).transform(mTransformation).centerCrop().into(helper.getImageView(R.id.iv_cases_img));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_success_cases;
    }

    public static List<Item> convert(SuccessCasesBean list){
        List<Item> items = new ArrayList<>();
        // A null bean or a null list gives an empty list rather than null.
        if(list != null && list.list != null){
            for(SuccessCasesBean.ListBean b : list.list){
                DataItem<SuccessCasesBean.ListBean> item = new DataItem<>(b);
                items.add(item);
            }
        }
        return items;
    }
}
