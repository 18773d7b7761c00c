/*
 * Shows employment postings as recycled list rows. getView inflates each row at most once and
 * stores a holder on it, then rebinds the holder to the item at the current position. The holder
 * turns one posting into a title, salary, skill and condition tags, owner avatar and name,
 * company, time, status and three counters. Row and button clicks pass the currently bound posting
 * up to the adapter's onClickItem and onClickGotoPagge, which subclasses supply.
 */
package com.galvirex.employment.worktab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.base.PagingAdapter;
import com.galvirex.employment.model.Employment;
import com.galvirex.imageloader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘列表适配器
 */
public abstract class EmployListAdapter extends PagingAdapter<Employment> {

    public EmployListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // list is inherited from PagingAdapter, and it is the only data source for count, items
        // and views.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. A reused row already carries its
        // holder as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_employ_dashboard_project, viewGroup, false);
            // The anonymous holder forwards both click callbacks to this adapter, so subclasses
            // only override the adapter's methods.
            viewHolder = new ViewHolder(convertView) {
                @Override
                public void onClickItem(Employment data) {
                    EmployListAdapter.this.onClickItem(data);
                }

                @Override
                public void onClickGotoPagge(Employment data) {
                    EmployListAdapter.this.onClickGotoPagge(data);
                }
            };
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, overwriting whatever an earlier item left in the
        // holder.
        viewHolder.bindData(list.get(i));
        return convertView;
    }

    /**
     * Does nothing unless a subclass overrides it, so the goto button is silent by default.
     */
    protected void onClickGotoPagge(Employment data) {}

    public abstract void onClickItem(Employment data);


    abstract class ViewHolder {

        //招聘信息标题(岗位)
        TextView mTvTitle;
        //发布者昵称
        TextView tvUserName;
        //薪水
        TextView mTvSalary;
        //tag
        TagFlowLayout mTagFlowLayoutSkills;
        //头像
        ImageView mIvIcon;
        //公司名称
        TextView mTvCompanyName;
        //时间
        TextView mTvTime;
        //状态
        TextView mTvStatus;

        //沟通中
        TextView mTvCountCommunicating;
        //投递简历
        TextView mTvCountRequested;
        //浏览
        TextView mTvCountView;
        View gotoPagge;

        /**
         * Updated on every bindData. Because of this, the listeners attached once in the
         * constructor always report the item currently shown.
         */
        private Employment mData;
        private View mItemView;

        public ViewHolder(final View itemView) {
            mItemView = itemView;
            // Must run before gotoPagge is used below, because the field is null until the binder
            // fills it.
            ButterKnife.bind(this, mItemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(mData);
                }
            });
            gotoPagge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickGotoPagge(mData);
                }
            });
        }


        public abstract void onClickItem(Employment data);

        public abstract void onClickGotoPagge(Employment data);


        public void bindData(Employment data) {
            mData = data;
            mTvTitle.setText(data.directionName);

            // If directionName matches a listed language or role, ignoring case, the suffix is
            // appended. For example, "java" becomes "java工程师", while a name not in the list keeps
            // the plain text set above.
            String [] prefixes = "C++、Go、Java、PHP、C、C#、Python、Ruby、Node.js、Android、iOS、DBA、测试".split("、");
            for(int i = 0; i < prefixes.length; i++){
                if(prefixes[i].compareToIgnoreCase(data.directionName) == 0){
                    mTvTitle.setText(data.directionName + "工程师");
                    break;
                }
            }

            mTvSalary.setText(data.salaryName);

            // Tag order is fixed: skills first, then experience, city, duration in months and work
            // type.
            List<String> tags = new ArrayList<>();
            for (Employment.Skill s : data.skills) {
                tags.add(s.name);
            }
            if (!TextUtils.isEmpty(data.experienceName)) {
                // An experience of exactly "不限" is shown as "经验不限". Any other non-empty value is
                // shown unchanged.
                String experiencesname = "不限".equals(data.experienceName) ? "经验不限" : data.experienceName;
                tags.add(experiencesname);
            }
            if (!TextUtils.isEmpty(data.cityName)) {
                tags.add(data.cityName);
            }
            // The months tag is skipped when workType is 3, and also when month is empty or "0". A
            // month of "6" gives the tag "6个月".
            if (3 != data.workType) {
                if (!TextUtils.isEmpty(data.month) && !TextUtils.equals(data.month, "0")) {
                    tags.add(data.month + "个月");
                }
            }
            // The work type name is added only when workType is 2.
            if (2 == data.workType) {
                if (!TextUtils.isEmpty(data.workTypeName)) {
                    tags.add(data.workTypeName);
                }
            }

            // A new TagAdapter is built on every bind, so the tags of a recycled row never mix
            // with those of the previous item.
            mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_recruit_skill, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });

            // Clears the fields that are filled only conditionally below, so a recycled row never
            // shows the previous item's avatar, name, company or time.
            mIvIcon.setImageDrawable(null);
            mTvTime.setText(null);
            tvUserName.setText(null);
            mTvCompanyName.setText(null);
            Employment.OwnerInfoBean ownerInfo = data.getOwnerInfo();
            if (ownerInfo != null) {
                ImageLoader.with(mIvIcon.getContext())
                        .load(ownerInfo.getIconUrl())
                        .placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher)
                        .into(mIvIcon);
                tvUserName.setText(ownerInfo.getNickname());
            }
            // The time is shown only when company info is present. Otherwise the time stays blank,
            // as cleared above.
            if (data.companyInfo != null) {
                mTvCompanyName.setText(data.companyInfo.name);
                mTvTime.setText(data.auditAtFormat);
            }
            mTvStatus.setText(data.statusName);

            // Counters are ints turned into text. setText(int) would treat them as resource ids.
            mTvCountCommunicating.setText(String.valueOf(data.communicatingCount));
            mTvCountRequested.setText(String.valueOf(data.requestedCount));
            mTvCountView.setText(String.valueOf(data.viewCount));
        }

    }

}
