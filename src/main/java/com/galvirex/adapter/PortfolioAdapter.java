/*
 * Binds a list of Work items to a ListView with a single row layout, reusing recycled rows through
 * a ViewHolder kept in each view's tag. Each bind re-attaches the click and long-click handlers to
 * the parent of the work container, so they report the item currently shown. The browse count is
 * shown only when isTheSameUser was set at construction.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.Work;
import com.galvirex.utils.CoolGlideUtil;

import java.text.SimpleDateFormat;

public class PortfolioAdapter extends PagingAdapter<Work> {
    /**
     * Receives both item clicks and long clicks, and is called without a null check, so it must
     * not be null once rows can be tapped.
     */
    public PortOnLongClickListener onLongClickListener;
    public boolean isTheSameUser;

    public PortfolioAdapter(Context context, PortOnLongClickListener onLongClickListener, boolean isTheSameUser) {
        super(context);
        this.onLongClickListener = onLongClickListener;
        this.isTheSameUser = isTheSameUser;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder vh;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.item_app_works, parent, false);
            vh = new ViewHolder(v);
            v.setTag(vh);
        } else {
            v = convertView;
            vh = (ViewHolder) v.getTag();
        }
        vh.setData(list.get(position));
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface PortOnLongClickListener {
        void onLongClick(Work work);

        void onItemClick(Work work);
    }

    public class ViewHolder {
        public ImageView ivIcon;
        public TextView tvDesc, tvTitle;
        public View wordContainer;
        private TextView tvWorkCreatTime, tvWorkView, tvWorkZan;
        private SimpleDateFormat dateFormat = null;

        public ViewHolder(View v) {
            wordContainer = v.findViewById(R.id.fl_work_container);
            ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
            tvDesc = (TextView) v.findViewById(R.id.tv_work_desc);
            tvTitle = (TextView) v.findViewById(R.id.tv_workname);
            tvWorkCreatTime = (TextView) v.findViewById(R.id.tv_work_creat_time);
            tvWorkView = (TextView) v.findViewById(R.id.tv_work_view);
            tvWorkZan = (TextView) v.findViewById(R.id.tv_work_zan);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm 更新");
        }

        public void setData(final Work data) {
            // The placeholder is set first so that a recycled row does not keep the previous
            // item's picture when no image is loaded.
            ivIcon.setImageResource(R.drawable.default_load_image);
            if (StringUtils.isNotEmpty(data.getImage_list())) {
                // image_list is comma-separated and only its first entry is shown, e.g.
                // "a.jpg,b.jpg" loads "a.jpg". The length check matters because split drops
                // trailing empty strings, so "," yields an empty array.
                String[] images = data.getImage_list().split(",");
                if (images.length > 0) {
                    CoolGlideUtil.urlInto(ivIcon.getContext(), images[0], ivIcon, R.drawable.default_load_image);
                }
            }

            // Falls back to the content text when the name is null or empty.
            String title = TextUtils.isEmpty(data.getName()) ? data.getContent() : data.getName();
            tvTitle.setText(title);
            tvDesc.setText(Html.fromHtml(data.getDescription()));
            // Appending an empty string turns each count into text, so setText never takes the int
            // overload, which would look the number up as a resource id.
            tvWorkView.setText(data.getBrowse() + "");
            tvWorkZan.setText(data.getPlus_co() + "");
            tvWorkCreatTime.setText(String.format("%s 更新", data.getUpdate_time_name()));
            ((ViewGroup) wordContainer.getParent()).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongClickListener.onLongClick(data);
                    // Returning true consumes the long press, so the click handler set below does
                    // not also fire for it.
                    return true;
                }
            });
            ((ViewGroup) wordContainer.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLongClickListener.onItemClick(data);
                }
            });
            // Set in both branches because rows are recycled.
            if (isTheSameUser) {
                tvWorkView.setVisibility(View.VISIBLE);
            } else {
                tvWorkView.setVisibility(View.GONE);
            }
        }
    }
}
