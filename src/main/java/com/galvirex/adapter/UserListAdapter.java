/*
 * Shows a user's collected entries in a paged list, where each row is either a developer profile
 * or a company and has a button that cancels the collection on the server. The list, inflater and
 * Context come from PagingAdapter. getView builds rows through an anonymous ViewHolder subclass
 * whose onRemoved hook calls back into the adapter's remove. A successful cancel request therefore
 * deletes the row and refreshes the list.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.ReocrdsUserWorks;
import com.galvirex.net.Api;
import com.galvirex.net.request.QuanTaBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

public class UserListAdapter extends PagingAdapter<ReocrdsUserWorks> {

    public UserListAdapter(Context context) {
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

    /**
     * Removes by index and refreshes. The index must be within the list, which the cancel callback
     * ensures by checking indexOf first.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The id is just the row index, so it changes whenever a row before it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ReocrdsUserWorks user = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_list, parent, false);
            // The anonymous subclass ties the abstract onRemoved hook to this adapter, so the
            // holder itself never changes the list.
            holder = new ViewHolder(convertView) {
                @Override
                public void onRemoved(int position) {
                    UserListAdapter.this.remove(position);
                }
            };
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder is rebound on every call, replacing the texts, image and click listener left
        // by any earlier row.
        holder.setDate(user, position);
        return convertView;
    }

    abstract class ViewHolder {

        ImageView imageViewIc;
        TextView textViewNickName;
        TextView textViewDesc;

        TextView button;
        View buttonContainer;

        public ViewHolder(View convertView) {
            imageViewIc = convertView.findViewById(R.id.ic_user);
            textViewNickName = convertView.findViewById(R.id.tv_nickname);
            textViewDesc = convertView.findViewById(R.id.tv_desc);
            button = convertView.findViewById(R.id.btn);
            buttonContainer = convertView.findViewById(R.id.ll_btn);
        }

        public void setDate(final ReocrdsUserWorks user, final int position) {
            // Developer entries use their own nickname, direction and city fields and load the
            // small icon through CoolGlideUtil. Other entries take name, description and logo from
            // companyInfo and load the logo via ImageLoader.
            if (user.isDeveloperHomepage()) {
                textViewNickName.setText(user.getNickname());
                textViewDesc.setText(GalvirexUtil.getDirectionName(mContext, user.getOccupation_op(),
                        user.getDirection_op()) + " " + GalvirexUtil.getCityName(mContext, user.getCity_op()));
                CoolGlideUtil.urlInto(mContext, user.getIcon_small(), imageViewIc);
            } else {
                textViewNickName.setText(user.companyInfo.getDisplayName());
                textViewDesc.setText(user.companyInfo.description);
                ImageLoader.with(imageViewIc.getContext())
                        .load(user.companyInfo.logo)
                        .into(imageViewIc);
            }
            button.setText(R.string.cancel_collect);
            button.setOnClickListener(null);
            // The listener captures this row's user object, so a reply that arrives after the view
            // is recycled still acts on the user that was tapped.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request body carries only the target uid, sent as a map to quantacancel.
                    QuanTaBody bean = new QuanTaBody();
                    bean.touid = user.getUid();
                    Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                        @Override
                        public void success(BaseResulty baseResulty, Response response) {
                            super.success(baseResulty, response);
                            // The row is removed only when the server returns status 1. Removal
                            // uses the user's current position in the list.
                            if (baseResulty.getStatus() == 1) {
                                ToastHelper.toast(R.string.cancel_collect_success);
                                int current = list.indexOf(user);
                                if (current >= 0) {
                                    onRemoved(current);
                                }
                            }
                        }
                    };
                    Api.getService().quantacancel(bean.getMap()).enqueue(callback);
                }
            });
        }

        /**
         * Called with the item's current index after a successful cancel; the subclass made in
         * getView decides what removal means.
         */
        public abstract void onRemoved(int position);
    }
}
