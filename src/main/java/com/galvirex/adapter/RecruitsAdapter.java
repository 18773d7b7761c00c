/*
 * Backs a list of recruitment search results, one row per job posting, and colours the search
 * keyword inside the row text. setContent replaces the data and addContent appends to it, and each
 * calls notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder kept in
 * the row's tag and hands the posting to bindData. bindData fills in the title, description,
 * salary, skill tags and company block, passing most strings through getString for the keyword
 * highlight. Tapping a row opens RecruitDetailActivity for that posting.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.employment.RecruitDetailActivity;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.SearchAllData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RecruitsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SearchAllData.RecruitsBean.ListBeanX> list;
    private Context mContext;
    private String keyword;

    /**
     * A null content becomes an empty list, so getCount returns 0 instead of failing.
     */
    public void setContent(List<SearchAllData.RecruitsBean.ListBeanX> content) {
        this.list = content;
        if (content == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list. A null batch is ignored and triggers no redraw.
     */
    public void addContent(List<SearchAllData.RecruitsBean.ListBeanX> content) {
        if (content != null) {
            list.addAll(content);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is kept as given, not copied, so addContent grows the caller's own list until
     * setContent replaces it.
     */
    public RecruitsAdapter(Context mContext, List<SearchAllData.RecruitsBean.ListBeanX> list, String keyword) {
        this.inflater = LayoutInflater.from(mContext);
        this.list = list;
        this.mContext = mContext;
        this.keyword = keyword;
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
        final SearchAllData.RecruitsBean.ListBeanX data = list.get(position);
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag. Otherwise the tag already holds the holder created when that row
        // was first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_employment_old, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(data);
        return convertView;
    }

    class ViewHolder {
        TextView mTvTitle;
        TextView mTvJobContent;
        TextView mTvSalary;
        TagFlowLayout mTagFlowLayoutSkills;
        ImageView mIvIcon;
        TextView mTvCompanyName;
        TextView mTvTime;
        View rootView;


        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        public void bindData(final SearchAllData.RecruitsBean.ListBeanX data) {
            // The listener is set again on every bind so that a recycled row opens the posting it
            // now shows, not the one it showed earlier.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecruitDetailActivity.startActivity(mContext, data);
                }
            });
            mTvTitle.setText(getString(data.title));
            mTvJobContent.setText(getString(data.description));
            mTvSalary.setText(getString(data.salaryName));
            // The tags are the skill names in order, followed by the experience name as a last tag
            // when it is non-empty. For example, skills Java and SQL with an experience of "3
            // years" give three tags.
            List<String> skills = new ArrayList<>();
            for (SearchAllData.RecruitsBean.ListBeanX.SkillsBean skillsBean : data.skills) {
                skills.add(skillsBean.name);
            }
            if (!TextUtils.isEmpty(data.experienceName)) {
                skills.add(data.experienceName);
            }
            mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(skills) {
                @Override
                public View getView(FlowLayout parent, int position, String skill) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_skill, parent, false);
                    tv.setText(getString(skill));
                    return tv;
                }
            });
            // The company fields are cleared first because a recycled row may still show the
            // previous posting's logo, name and time. Without companyInfo they stay empty.
            mIvIcon.setImageDrawable(null);
            mTvCompanyName.setText(null);
            mTvTime.setText(null);
            if (data.companyInfo != null) {
                // The default logo covers both the wait while loading and a failed load.
                ImageLoader.with(mIvIcon.getContext())
                        .load(data.companyInfo.logo)
                        .placeholder(R.drawable.ic_company_default_logo)
                        .error(R.drawable.ic_company_default_logo)
                        .into(mIvIcon);
                mTvCompanyName.setText(getString(data.companyInfo.name));
                mTvTime.setText(getString(data.auditAtFormat));
            }
        }
    }

    /**
     * Colours the first occurrence of keyword in str with ARGB 0xFF0093FD, from its index to that
     * index plus the keyword length. For example, keyword "dev" in "Android dev" spans 8 to 11.
     */
    private SpannableString getString(String str) {
        return SpanTextUtils.setTextColor(str, str.indexOf(keyword), str.indexOf(keyword) + keyword.length(), 0xFF0093FD, true);
    }
}
