/*
 * A list adapter that draws a hire's milestones (Process items), each with a status icon that
 * toggles completion. Each row's status chooses its colours, icon and click action. Status 0 and 3
 * show an unchecked icon that calls finishHireMilestone, status 2 shows a checked icon that calls
 * cancelHireMilestone, and any other status shows no icon and takes no taps. The Delegate can veto
 * each request through onIntercept and hears of successful changes through onMilestoneChanged, so
 * the adapter itself never edits its list.
 */
package com.galvirex.hire.detail.milestone;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Process;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public class MilestoneAdapter extends PagingAdapter<Process> {
    /**
     * Receives the tap veto and change notices; the adapter relies on it to reload data after a
     * change.
     */
    private final Delegate mDelegate;

    public MilestoneAdapter(Context context, Delegate delegate) {
        super(context);
        this.mDelegate = delegate;
    }

    @Override
    public int getCount() {
        // Backed directly by the list held in PagingAdapter.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and caches a holder only for new rows; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_process, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every branch of setDate resets all three colours, the icon and the click listener, so a
        // recycled row keeps nothing from its previous item.
        viewHolder.setDate(list.get(position), position);

        return convertView;
    }

    /**
     * Holds a row's views so recycled rows skip the repeated findViewById lookups.
     */
    class ViewHolder {
        TextView textViewNickname;
        TextView textViewDate;
        TextView textViewTitle;
        ImageView imageViewStatus;

        public ViewHolder(View view) {
            textViewNickname = view.findViewById(R.id.tv_nickname);
            textViewDate = view.findViewById(R.id.tv_date);
            textViewTitle = view.findViewById(R.id.tv_title);
            imageViewStatus = view.findViewById(R.id.iv_status);
        }


        /**
         * @param date     数据
         * @param position 数据索引
         */
        public void setDate(final Process date, int position) {
            textViewNickname.setText(date.getAssigned_nickname());
            textViewDate.setText(date.getDue_date());
            textViewTitle.setText(date.getTitle());
            // Status 0 shows normal colours with an unchecked icon; a tap asks the server to mark
            // the milestone finished.
            if (date.getStatus() == 0) {
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));

                imageViewStatus.setImageResource(R.drawable.ic_un_checked);
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delegate may block the tap, for example when the viewer may not
                        // change milestones, and then no request is sent.
                        if(mDelegate.onIntercept()){
                            return;
                        }
                        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                // Only a response status of 1 notifies the delegate; failures and
                                // other statuses leave the row unchanged until the next reload.
                                if (resulty.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        // The request carries only the milestone id, taken from the item this row
                        // was bound with.
                        ApiV2.getService().finishHireMilestone(new RequestBuilder().put("id", date.getId()).build()).enqueue(baseCallback);

                    }
                });
            } else if (date.getStatus() == 2) {

                // Status 2 shows a checked icon with the title dimmed to the content colour; a tap
                // asks the server to cancel the completion.
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                imageViewStatus.setImageResource(R.drawable.ic_checked);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_content));

                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mDelegate.onIntercept()){
                            return;
                        }
                        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                if (resulty.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        ApiV2.getService().cancelHireMilestone(new RequestBuilder().put("id", date.getId()).build()).enqueue(baseCallback);

                    }
                });
            } else if (date.getStatus() == 3) {
                // Status 3 shows the assignee and date in red with an unchecked icon and, like
                // status 0, a tap marks the milestone finished.
                textViewNickname.setTextColor(Color.RED);
                textViewDate.setTextColor(Color.RED);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));

                imageViewStatus.setImageResource(R.drawable.ic_un_checked);
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mDelegate.onIntercept()){
                            return;
                        }
                        ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty resulty, Response response) {
                                super.success(resulty, response);
                                if (resulty.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        ApiV2.getService().finishHireMilestone(new RequestBuilder().put("id", date.getId()).build()).enqueue(baseCallback);

                    }
                });
            } else {
                // Any other status shows normal colours and no icon.
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageDrawable(null);
                // Clearing the listener matters because a recycled row may still hold one from an
                // item with a tappable status.
                imageViewStatus.setOnClickListener(null);
            }


        }
    }

    /**
     * Implemented by the screen that owns the list. onIntercept returns true to block a status
     * toggle, and onMilestoneChanged is called after the server accepts one.
     */
    public interface Delegate {
        boolean onIntercept();
        void onMilestoneChanged();
    }
}
