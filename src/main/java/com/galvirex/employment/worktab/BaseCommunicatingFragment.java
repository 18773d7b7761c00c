/*
 * Supplies a list adapter and row holder for job lists whose rows show a poster, a company, skill
 * tags and a per-tab state badge. getView inflates a row once, stores its holder as the view tag
 * and rebinds it for each position. The holder forwards clicks and the date and badge step back to
 * the adapter's abstract methods, which concrete fragments implement in createAdapter. The
 * fragment itself adds nothing to BaseEmployListFragment beyond this nested adapter.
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
import com.galvirex.employment.model.Employment;
import com.galvirex.imageloader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommunicatingFragment extends BaseEmployListFragment {

    /**
     * Reads rows from the inherited list, so the count, item lookup and binding all follow what
     * that list holds; item ids are just positions.
     */
    protected abstract static class MyEmployListAdapter extends EmployListAdapter {

        public MyEmployListAdapter(Context context) {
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
        public abstract void onClickItem(Employment data);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // For recycling, a new row gets a holder whose abstract hooks delegate to this
            // adapter, while a reused row gets its holder back from the tag. That means bindData
            // must overwrite every field a previous item set.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_communicated_employ, parent, false);
                holder = new ViewHolder(convertView) {
                    @Override
                    public void setStateInfo(TextView mTvDate, TextView mTvDelivered, Employment data) {
                        MyEmployListAdapter.this.setStateInfo(mTvDate, mTvDelivered, data);
                    }

                    @Override
                    public void onClickItem(Employment data) {
                        MyEmployListAdapter.this.onClickItem(data);
                    }
                };
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData(list.get(position));
            return convertView;
        }

        public abstract void setStateInfo(TextView mTvDate, TextView mTvDelivered, Employment data);

        abstract class ViewHolder {

            // Views are bound by the generated ViewBinder.
            TextView mTvTitle;
            TextView tvUserName;
            TextView mTvSalary;
            TagFlowLayout mTagFlowLayoutSkills;
            ImageView mIvIcon;
            TextView mTvCompanyName;
            TextView mTvTime;
            TextView mTvStatus;
            TextView mTvDate;
            TextView mTvDelivered;

            private View mItemView;
            private Employment mData;

            /**
             * Binding views here means the fields are ready before bindData runs. The click
             * listener reads mData at tap time, so a recycled row reports the item it was last
             * bound to.
             */
            public ViewHolder(View itemView) {
                mItemView = itemView;
                ButterKnife.bind(this, itemView);
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickItem(mData);
                    }
                });
            }

            public abstract void onClickItem(Employment data);

            public abstract void setStateInfo(TextView mTvDate, TextView mTvDelivered, Employment data);

            public void bindData(Employment employment) {
                mData = employment;
                mTvSalary.setText(employment.salaryName);
                mTvTitle.setText(employment.directionName);

                // Directions that match this list case-insensitively get the engineer suffix
                // appended. For example, a directionName of "java" equals "Java" and shows
                // "java工程师", while a name not in the list keeps the plain title set above. The two
                // literals join into a single "Node.js" entry.
                String specialities = "C++、Go、Java、PHP、C、C#、Python、Ruby、Node" +
                        ".js、Android、iOS、DBA、测试";
                String[] array = specialities.split("、");
                for (int i = 0; i < array.length; i++) {
                    if (array[i].compareToIgnoreCase(employment.directionName) == 0) {
                        mTvTitle.setText(employment.directionName + "工程师");
                        break;
                    }
                }

                // Tags are the skill names in order, followed by the experience label only when it
                // is non-empty, so an item with no skills and no experience shows an empty tag
                // row.
                List<String> tags = new ArrayList<String>();
                for (Employment.Skill skill : employment.skills) {
                    tags.add(skill.name);
                }
                if (!TextUtils.isEmpty(employment.experienceName)) {
                    tags.add(employment.experienceName);
                }

                mTagFlowLayoutSkills.setAdapter(new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_recruit_skill, parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                // These are cleared first because the owner and company blocks below fill them
                // only when present; without this, a reused row would keep the previous item's
                // icon, names and time.
                mIvIcon.setImageDrawable(null);
                mTvCompanyName.setText(null);
                mTvTime.setText(null);
                tvUserName.setText(null);
                Employment.OwnerInfoBean ownerInfoBean = employment.getOwnerInfo();
                if (ownerInfoBean != null) {
                    ImageLoader.with(mIvIcon.getContext()).load(ownerInfoBean.getIconUrl())
                            .placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(mIvIcon);
                    tvUserName.setText(ownerInfoBean.getNickname());
                }
                if (employment.companyInfo != null) {
                    mTvCompanyName.setText(employment.companyInfo.name);
                    mTvTime.setText(employment.auditAtFormat);
                }
                mTvStatus.setText(employment.statusName);
                // Date and badge text depend on the tab, so this last step is left to the concrete
                // adapter.
                setStateInfo(mTvDate, mTvDelivered, employment);
            }
        }
    }
}
