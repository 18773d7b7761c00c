/*
 * Binds one praise entry into a row: the reviewer's avatar and name, the rating time and text, and
 * the praised user's price, title and avatar. It also turns a response bean into a list of row
 * items. Each section is filled only when its sub-object is non-null, and otherwise those views
 * are left as they were. Tapping the praised user's block opens that user's home page through the
 * router, using the held Activity.
 */
package com.caltabex.adapter.privider;

import android.app.Activity;
import android.view.View;

import com.caltabex.adapter.item.DataItem;
import com.caltabex.bean.BestPraiseBean;
import com.caltabex.helper.RouterHelper;
import com.galvirex.utils.GalvirexUtil;
import com.fast.library.Adapter.multi.Item;
import com.fast.library.Adapter.multi.ItemViewProvider;
import com.fast.library.Adapter.multi.MultiItemViewHolder;
import com.galvirex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BestPraiseProvider extends ItemViewProvider<DataItem<BestPraiseBean.ListBean>> {

    /**
     * Held to start the home-page navigation from the click listener.
     */
    private Activity activity;

    public BestPraiseProvider(Activity activity) {
        this.activity = activity;
    }


    @Override protected void convert(MultiItemViewHolder helper, final DataItem<BestPraiseBean.ListBean> item) {
        if (item.data.user_from != null) {
            GalvirexUtil.setUserImg(helper.getImageView(R.id.ic_user), item.data.user_from.icon_url);
            helper.setText(R.id.tv_username, item.data.user_from.nickname);
        }
        if (item.data.rating != null) {
            helper.setText(R.id.tv_time, stampToDate(item.data.rating.create_time, "yyyy.MM.dd HH:mm"));
            helper.setText(R.id.tv_praise, item.data.rating.content);
        }

        if (item.data.user_to != null) {
            // %d needs an integral work_price. The text shows the price per 8 work hours.
            helper.setText(R.id.tv_work_price, String.format("%d元／8工时", item.data.user_to.work_price));
            helper.setText(R.id.tv_user_title, item.data.user_to.title);
            GalvirexUtil.setUserImg(helper.getImageView(R.id.civ_user_img), item.data.user_to.icon_url);
            helper.setOnClickListener(R.id.rl_user_home_page, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The uid is passed as a string. item is final, so the listener reads the
                    // entry bound here.
                    RouterHelper.startUserHomePage(activity, String.valueOf(item.data.user_to.uid));
                }
            });
        }
    }

    /**
     * Timestamps are in seconds and are multiplied by 1000, so 60 becomes 60,000 ms. The output
     * uses the default locale and time zone.
     */
    public static String stampToDate(long timeStamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long lt = timeStamp * 1000l;
        Date date = new Date(lt);
        return sdf.format(date);
    }


    /**
     * Returns an empty list, never null, when the bean or its list is missing. Otherwise it wraps
     * each entry in a DataItem, keeping their order.
     */
    public static List<Item> convert(BestPraiseBean bestPraiseBean) {
        List<Item> items = new ArrayList<>();
        if (bestPraiseBean == null || bestPraiseBean.list == null) return items;
        for (BestPraiseBean.ListBean listBean : bestPraiseBean.list) {
            items.add(new DataItem<>(listBean));
        }
        return items;
    }


    @Override protected int getItemLayoutId() {
        return R.layout.item_best_user_praise;
    }
}
