package com.galvirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.fragment.ToDoFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.ProcessBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import retrofit2.Response;

public class TodoProcessAdapter extends PagingAdapter<com.galvirex.model.Process> {
    /**
     * Set by setFragment and used only to reload the pending list after a finish or cancel
     * succeeds.
     */
    private ToDoFragment fragment;

    public TodoProcessAdapter(Context context) {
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
        // The position is the id, so ids shift when the paged list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is given; after that the holder is read
        // back from the view's tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_todo_process, parent, false);
            //设置标签
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(list.get(position), position);
        return convertView;
    }

    /**
     * Must be called before a finish or cancel can complete, because the success callbacks use
     * this field without a null check.
     */
    public void setFragment(ToDoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Caches the views of one row and rebinds them to whichever Process the row shows.
     */
    class ViewHolder {
        TextView textViewNickname;
        TextView textViewDate;
        TextView textViewTitle;
        RadioButton radioButton;
        ImageView imageViewStatus;
        TextView textViewProjectName;

        public ViewHolder(View convertView) {
            textViewNickname = convertView.findViewById(R.id.tv_nickname);
            textViewDate = convertView.findViewById(R.id.tv_date);
            textViewTitle = convertView.findViewById(R.id.tv_title);
            radioButton = convertView.findViewById(R.id.rb);
            imageViewStatus = convertView.findViewById(R.id.iv_status);
            textViewProjectName = convertView.findViewById(R.id.tv_project_name);
        }


        /**
         * Status 0 and 3 show an empty icon that finishes the milestone on tap; status 3 also
         * shows the nickname and date in red. Status 2 shows a filled icon that cancels completion
         * on tap. Any other status shows plain colors and no icon or listener.
         */
        public void setDate(final com.galvirex.model.Process data, int position) {
            textViewNickname.setText(data.getAssigned_nickname());
            textViewDate.setText(data.getDue_date());
            textViewTitle.setText(data.getTitle());
            textViewProjectName.setText(data.getPro_name());
            // Each status branch sets all three text colors and the icon's image and listener,
            // because a recycled row may still carry another status's state.
            if (data.getStatus() == 0) {
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageResource(R.drawable.icon_unchoose);
                // The listener captures this item, and a rebind replaces it with one for the row's
                // new item.
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishMilestone(data);
                    }
                });
            } else if (data.getStatus() == 2) {
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                imageViewStatus.setImageResource(R.drawable.icon_choose);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFinishMilestone(data);
                    }
                });
            } else if (data.getStatus() == 3) {
                textViewNickname.setTextColor(Color.RED);
                textViewDate.setTextColor(Color.RED);
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                imageViewStatus.setImageResource(R.drawable.icon_unchoose);
                imageViewStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishMilestone(data);
                    }
                });
            } else {
                textViewNickname.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewDate.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
                textViewTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
                // Clearing the image and the listener keeps a recycled row from an actionable
                // status from showing a tappable icon.
                imageViewStatus.setImageDrawable(null);
                imageViewStatus.setOnClickListener(null);
            }
        }

        /**
         * isHire picks the endpoint. The call is enqueued, so the result arrives later in the
         * callback and the row stays as it is until the fragment reloads.
         */
        private void finishMilestone(com.galvirex.model.Process data) {
            if (data.isHire()) {
                ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty model, Response response) {
                        super.success(model, response);
                        // Only a response status of 1 triggers the reload; any other status leaves
                        // the list and the row's icon unchanged.
                        if (model.getStatus() == 1) {
                            fragment.remote_get_pending_list();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are left entirely to the base callback; nothing in this adapter
                        // changes.
                        super.failure(error);
                    }
                };
                // The request map has the single key "id", holding the milestone's id.
                ApiV2.getService().finishHireMilestone(new RequestBuilder().put("id", data.getId()).build()).enqueue(callback);
            } else {
                // The non-hire path sends a ProcessBody with only id set, turned into a map by
                // getMap for the finish call.
                ProcessBody body = new ProcessBody();
                body.id = data.getId();
                Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty model, Response response) {
                        super.success(model, response);
                        if (model.getStatus() == 1) {
                            fragment.remote_get_pending_list();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                Api.getService().apioutsource_finishMilestone(body.getMap()).enqueue(callback);
            }
        }

        /**
         * Mirrors finishMilestone with the cancel endpoints. It is reached from status 2 rows and
         * ends the same way, reloading only when the response status is 1.
         */
        private void cancelFinishMilestone(com.galvirex.model.Process data) {

            if (data.isHire()) {
                ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty model, Response response) {
                        super.success(model, response);
                        // Only a response status of 1 makes the fragment reload the pending list.
                        if (model.getStatus() == 1) {
                            fragment.remote_get_pending_list();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                // Same single "id" map as the hire finish request.
                ApiV2.getService().cancelHireMilestone(new RequestBuilder().put("id", data.getId()).build()).enqueue(callback);
            } else {
                ProcessBody body = new ProcessBody();
                body.id = data.getId();
                Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty model, Response response) {
                        super.success(model, response);
                        if (model.getStatus() == 1) {
                            fragment.remote_get_pending_list();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                // Sends the same id-only ProcessBody map to the cancel endpoint.
                Api.getService().apioutsource_cancelMilestone(body.getMap()).enqueue(callback);
            }

        }
    }
}
