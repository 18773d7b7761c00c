/*
 * Shows works in a paged list where each row can be liked or unliked, the author's icon opens
 * their homepage, and the row body opens the work's url in a web view. The liked state lives on
 * each Work: a non-empty worksplus_id means liked. The toggle request's reply rewrites that field
 * and the count on the same object before the list is redrawn. setIconShow controls whether author
 * icons appear, and the list, inflater and Context come from PagingAdapter.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.Work;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.PraisePlusBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.WorkToggloplusResult;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

public class WorksAdapter extends PagingAdapter<Work> {


    /**
     * Defaults to showing icons. A change only affects rows bound afterwards, since the setter
     * does not refresh.
     */
    private boolean isIconShow = true;

    public WorksAdapter(Context context) {
        super(context);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_works, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind replaces all texts, icons and click listeners, so nothing carries over from
        // the row this view showed before.
        holder.setDate(list.get(position), position);
        return convertView;
    }


    class ViewHolder {

        ImageView imageViewIc;
        TextView textViewWorkName;
        TextView textViewTime;
        TextView textViewUrl;
        TextView textViewPraise;
        View viewContainer;
        View viewPraise;
        ImageView imageViewPraise;

        public ViewHolder(View convertView) {
            imageViewIc = convertView.findViewById(R.id.ic_user);
            textViewWorkName = convertView.findViewById(R.id.tv_woekname);
            textViewTime = convertView.findViewById(R.id.tv_time);
            textViewUrl = convertView.findViewById(R.id.tv_url);
            textViewPraise = convertView.findViewById(R.id.tv_praise_num);
            viewContainer = convertView.findViewById(R.id.ll_container);
            viewPraise = convertView.findViewById(R.id.ll_praise);
            imageViewPraise = convertView.findViewById(R.id.iv_praise);
        }

        public void setDate(final Work works, final int position) {
            // A work whose name is null or empty shows its content text as the title.
            if (TextUtils.isEmpty(works.getName())) {
                textViewWorkName.setText(works.getContent());
            } else {
                textViewWorkName.setText(works.getName());
            }
            textViewTime.setText(works.getDuty());
            textViewUrl.setText(works.getDescription());
            textViewPraise.setText(works.getPlus_co() + "");

            // Any non-empty worksplus_id, whatever its value, gives the highlighted icon and app
            // color. Empty or null gives the normal icon and title color.
            if (!TextUtils.isEmpty(works.getWorksplus_id())) {
                imageViewPraise.setImageResource(R.drawable.icon_good_hover);
                textViewPraise.setTextColor(mContext.getResources().
                        getColor(R.color.app_color));
            } else {
                imageViewPraise.setImageResource(R.drawable.icon_good_normal);
                textViewPraise.setTextColor(mContext.getResources().
                        getColor(R.color.text_color_title));
            }

            viewPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in gets only the hint from hintLogin, and no
                    // request is sent.
                    if (!GalvirexUtil.hintLogin(mContext)) {
                        return;
                    }
                    PraisePlusBody bean = new PraisePlusBody();
                    // The toggle request sends only the work id; the reply's is_cancel flag tells
                    // which way the toggle went.
                    bean.wid = works.getWid();
                    Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<WorkToggloplusResult>>() {
                        @Override
                        public void success(BaseResulty<WorkToggloplusResult> baseResulty, Response response) {
                            super.success(baseResulty, response);
                            // Replies with any status other than 1 leave the work and the row
                            // unchanged.
                            if (baseResulty.getStatus() == 1) {
                                // Not cancelled means the work is now liked. Store the server's
                                // count and set worksplus_id to "1", which only needs to be
                                // non-empty for the liked check in setDate.
                                if (!baseResulty.getData().isIs_cancel()) {
                                    works.setPlus_co(baseResulty.getData().getCount());
                                    works.setWorksplus_id("1");
                                    // works is the list's own item, changed in place, and the
                                    // refresh rebinds the row to show the new icon, color and count.
                                    notifyDataSetChanged();
                                } else {
                                    // A cancel stores the new count and clears worksplus_id, so
                                    // the next bind shows the normal icon and color.
                                    works.setPlus_co(baseResulty.getData().getCount());
                                    works.setWorksplus_id("");
                                    notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    };
                    Api.getService().apiworks_toggleplus(bean.getMap()).enqueue(callback);
                }
            });
            // Returning false leaves the long press unconsumed, so it is not handled here.
            viewPraise.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            // The icon is shown only when the work has a large icon url and icons are enabled;
            // otherwise the view is hidden.
            if (!TextUtils.isEmpty(works.getIcon_large()) && isIconShow) {
                imageViewIc.setVisibility(View.VISIBLE);
                CoolGlideUtil.urlInto(mContext, works.getIcon_large(), imageViewIc);
                imageViewIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HomepageAcitvity.class);
                        // The homepage is opened for the work's uid, passed as intent_user_id.
                        intent.putExtra("intent_user_id", works.getUid());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imageViewIc.setVisibility(View.GONE);
            }

            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The body tap opens WebViewActivity with the work's url as the url extra.
                    intent.putExtra("url", works.getUrl());
                    mContext.startActivity(intent);
                }
            });

            viewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

        }
    }

    /**
     * Only changes the flag; rows already on screen update only after the adapter is refreshed.
     */
    public void setIconShow(boolean iconShow) {
        isIconShow = iconShow;
    }
}
