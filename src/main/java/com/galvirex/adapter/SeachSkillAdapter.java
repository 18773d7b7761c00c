/*
 * Adapts skill search results to a ListView. The constructor copies the given SkillInfo items and
 * keeps the keyword. getView inflates or reuses item_operat_skills rows, with the ViewHolder kept
 * in the view tag. bindData loads a corner-transformed cover image and the author's avatar, sets
 * the author's name, the title with the keyword colored, the price and the view count, and makes
 * the row's layout open the preview URL in WebActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.belveren.pushlibrary.component.picture.imageEngine.impl.CornerTransform;
import com.galvirex.R;
import com.galvirex.activity.WebActivity;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SkillInfo;
import com.galvirex.utils.DisplayUtil;
import com.galvirex.view.CoolCircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SeachSkillAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Used by getString for every row; only the constructor sets it.
     */
    private String keyword = "";
    private List<SkillInfo> mList = new ArrayList<>();
    private Context mContext;

    public SeachSkillAdapter(Context context, List<SkillInfo> on_showBeans, String keyword) {
        this.inflater = LayoutInflater.from(context);
        // The items are copied into this adapter's own list, so changes the caller later makes to
        // its list are not seen here.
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
        SkillInfo item = mList.get(position);
        ViewHolder holder;
        // Inflates a row only when no recycled one is given. A reused row gets its holder back
        // from the tag and is rebound to the item at this position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_operat_skills, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(item);

        return convertView;
    }
    /**
     * Colors the first occurrence of keyword, from its index to that index plus the keyword's
     * length. For example, "kit" in "Toolkit" spans characters 4 up to 7.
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
        AppCompatImageView ivIcon;
        CoolCircleImageView userHead;
        AppCompatTextView userName;
        TextView operatSkillsDesc;
        TextView operatSkillsPrice;
        AppCompatTextView operatSkillsLearnNum;
        LinearLayout clLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(SkillInfo item) {
            // DisplayUtil.dip2px gives the pixel value for 10f, which is handed to CornerTransform
            // for the cover image.
            int dp10 = DisplayUtil.dip2px(mContext, 10f);
            // requireNonNull makes a null mContext throw here instead of being passed on to the
            // image loader.
            ImageLoader.with(Objects.requireNonNull(mContext))
                    .load(item.getImage())
                    .placeholder(R.color.color_FFF2F2F2)
                    .transformCenterCrop(new CornerTransform(mContext, dp10))
                    .into(ivIcon);
            // When the item has no user, the avatar still gets a load call, with an empty string,
            // so the call is made on every bind.
            ImageLoader.with(mContext)
                    .load(item.getUser() != null ? item.getUser().getIcon_url() : "")
                    .placeholder(R.color.color_FFF2F2F2)
                    .into(userHead);
            // When there is no user, the name is set to an empty string, so a reused row does not
            // keep the previous author's name.
            userName.setText(item.getUser() != null ? "" + getString(item.getUser().getNickname()) : "");
            operatSkillsDesc.setText(getString(item.getTitle()));
            operatSkillsPrice.setText("￥ " + item.getPrice());
            operatSkillsLearnNum.setText(item.getView_num() + "已下载");
            // The listener is set again on each bind, so the click always opens the item this row
            // currently shows, titled with its title.
            clLayout.setOnClickListener((v) -> {
                WebActivity.startActivity(v.getContext(), item.getPreview_url(), item.getTitle(), false);
            });
        }
    }
}
