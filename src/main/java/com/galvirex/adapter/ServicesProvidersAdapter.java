/*
 * Adapts service-provider search results to a ListView using item_solution rows. A ViewHolder
 * stored in each row's tag shows the title and description with the keyword colored, plus the
 * company logo. Tapping the area around the logo opens SolutionpageAcitvity for that provider's
 * id. setContent replaces the list and addContent appends to it; both refresh the view through
 * notifyDataSetChanged.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.constants.Uris;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SearchAllData;
import com.galvirex.solutions.SolutionpageAcitvity;

import java.util.ArrayList;
import java.util.List;

public class ServicesProvidersAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SearchAllData.ServiceProvidersBean.ProvidersBean> list;
    private Context mContext;

    /**
     * A null argument becomes an empty list, so getCount returns 0 instead of failing.
     */
    public void setContent(List<SearchAllData.ServiceProvidersBean.ProvidersBean> list){
        this.list = list;
        if(this.list == null){
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    /**
     * Appends to the list in place; a null argument leaves the list unchanged and sends no
     * refresh.
     */
    public void addContent(List<SearchAllData.ServiceProvidersBean.ProvidersBean> list){
        if(list != null){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Set only in the constructor, and read by getString for each row's title and description.
     */
    private String keyword;

    public ServicesProvidersAdapter(Context context, List<SearchAllData.ServiceProvidersBean.ProvidersBean> list,String keyword) {
        inflater = LayoutInflater.from(context);
        // The caller's list is stored as is, not copied, so a later addContent also appends to
        // that same list object.
        this.list = list;
        this.mContext = context;
        this.keyword = keyword;
    }

    @Override public int getCount() {
        return list.size();
    }

    @Override public Object getItem(int position) {
        return list.get(position);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SearchAllData.ServiceProvidersBean.ProvidersBean item = list.get(position);
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when nothing is recycled; a reused
        // row is rebound from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_solution, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(item);
        return convertView;
    }
    /**
     * Colors text from the first index of keyword up to that index plus the keyword's length with
     * 0xFF0093FD. For example, "AI" in "Open AI labs" covers characters 5 up to 7.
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
        TextView mTvTitle;
        TextView mTvDesc;
        ImageView mIvIcon;

        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(SearchAllData.ServiceProvidersBean.ProvidersBean mData) {
            ((View)mIvIcon.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The id is read from the bound item when the click happens. The page URL is
                    // built as Uris.SOLUTIONS + "/s/" + id + ".html", so id 42 yields SOLUTIONS
                    // followed by /s/42.html.
                    String id = mData.getId();
                    SolutionpageAcitvity.start(mContext, id, Uris.SOLUTIONS + "/s/" + id + ".html");
                }
            });
            mTvTitle.setText(getString(mData.getTitle()));
            mTvDesc.setText(getString(mData.getDescription()));
            // The logo falls back to the line_color color resource through error() when loading
            // fails.
            ImageLoader.with(mContext)
                    .load(mData.getCompany_logo())
                    .error(R.color.line_color)
                    .into(mIvIcon);
        }
    }
}
