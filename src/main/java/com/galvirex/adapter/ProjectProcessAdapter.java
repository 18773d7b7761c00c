/*
 * Lists a project's milestones and lets the user tick or untick them from the list. Each row shows
 * the assignee, due date and title, colored by the milestone's status code. Tapping the status
 * icon sends a finish or cancel request through Api. The Delegate given at construction can veto a
 * tap through onIntercept, and it is told through onMilestoneChanged when the server answers with
 * status 1, so the owner can reload. The adapter never changes the row itself. Because views are
 * recycled, setDate resets the colors, icon and click listener for every status.
 */
package com.galvirex.adapter;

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
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;

import retrofit2.Response;

public class ProjectProcessAdapter extends PagingAdapter<Process> {

    /**
     * Asked on every icon tap and after each successful change. Taps call it without a null check,
     * so it must not be null.
     */
    private final Delegate mDelegate;

    public interface Delegate {
        /**
         * Returning true cancels the tap before any request is built.
         */
        boolean onIntercept();

        /**
         * Called after the server reports status 1 for a finish or cancel request; the list itself
         * is not updated here.
         */
        void onMilestoneChanged();
    }

    public ProjectProcessAdapter(Context context, Delegate delegate) {
        super(context);
        mDelegate = delegate;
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
        // Row views are inflated from item_project_process only when none is recycled. The holder
        // rides in the view's tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_process, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(list.get(position), position);
        return convertView;
    }



    class ViewHolder {
        TextView textViewNickname;
        TextView textViewDate;
        TextView textViewTitle;
        ImageView imageViewStatus;

        /**
         * Looks up the four views once. The ids must exist in item_project_process, or the fields
         * stay null and setDate fails.
         */
        public ViewHolder(View convertView) {
            textViewNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            textViewDate = (TextView) convertView.findViewById(R.id.tv_date);
            textViewTitle = (TextView) convertView.findViewById(R.id.tv_title);
            imageViewStatus = (ImageView) convertView.findViewById(R.id.iv_status);
        }

        /**
         * Statuses handled are 0 unfinished, 2 finished and 3 overdue; any other value gets no
         * icon and no tap action. Every branch sets all three text colors, the icon and the
         * listener, so nothing from a previous row leaks through recycling.
         */
        public void setDate(final Process process, int position) {
            textViewNickname.setText(process.getAssigned_nickname());
            textViewDate.setText(process.getDue_date());
            textViewTitle.setText(process.getTitle());
            if (process.getStatus() == 0) {
                //未完成
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageResource(R.drawable.ic_un_checked);
                // The listener captures this row's process, which is why it is replaced on every
                // bind rather than added once in the constructor.
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.onIntercept()) {
                            return;
                        }
                        // The base callback's success and failure run first. Only a status of 1 in
                        // the result triggers onMilestoneChanged; other statuses and failures
                        // leave the owner untouched.
                        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty result, Response response) {
                                super.success(result, response);
                                if (result.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        // The request carries only the milestone id, under the key id.
                        RequestBuilder builder = new RequestBuilder()
                                .put("id", process.getId());
                        // enqueue sends the request asynchronously, so the icon keeps its current
                        // look until the owner refreshes after onMilestoneChanged. Repeated taps
                        // can send several requests.
                        Api.getService().apioutsource_finishMilestone(builder.build()).enqueue(callback);
                    }
                });
            } else if (process.getStatus() == 2) {
                //已完成
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                // A finished milestone shows a checked icon, and tapping it asks the server to
                // cancel completion.
                imageViewStatus.setImageResource(R.drawable.ic_checked);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.onIntercept()) {
                            return;
                        }
                        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty result, Response response) {
                                super.success(result, response);
                                if (result.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        RequestBuilder builder = new RequestBuilder()
                                .put("id", process.getId());
                        // Cancel rather than finish: this is the only branch that undoes a
                        // milestone.
                        Api.getService().apioutsource_cancelMilestone(builder.build()).enqueue(callback);
                    }
                });
            } else if (process.getStatus() == 3) {
                //已逾期
                textViewNickname.setTextColor(Color.RED);
                // Overdue rows show the assignee and due date in red but otherwise behave like
                // unfinished ones, with an unchecked icon whose tap sends the same finish request.
                textViewDate.setTextColor(Color.RED);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageResource(R.drawable.ic_un_checked);
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate.onIntercept()) {
                            return;
                        }
                        Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                            @Override
                            public void success(BaseResulty result, Response response) {
                                super.success(result, response);
                                if (result.getStatus() == 1) {
                                    mDelegate.onMilestoneChanged();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                            }
                        };
                        RequestBuilder builder = new RequestBuilder()
                                .put("id", process.getId());
                        Api.getService().apioutsource_finishMilestone(builder.build()).enqueue(callback);
                    }
                });
            } else {
                // An unknown status gets the default colors.
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageDrawable(null);
                // Clearing the listener matters because a recycled view would otherwise keep the
                // tap action, and the milestone id, of the row it last showed.
                imageViewStatus.setOnClickListener(null);
            }
        }
    }
}
