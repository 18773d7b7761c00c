package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.base.PagingAdapter;
import com.galvirex.bean.Experience;

/**
 * Work experiences of the resume: company and title, period, review status; the main one is
 * marked. With setExperiences(false) (section hidden from others) the rows are shown dimmed.
 */
public class WorkEditAdapter extends PagingAdapter<Experience> {

    private boolean mShowExperiences = true;

    public WorkEditAdapter(Context context) {
        super(context);
    }

    public void setExperiences(boolean showExperiences) {
        mShowExperiences = showExperiences;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResumeItemHolder holder = ResumeItemHolder.of(convertView, parent);
        Experience experience = list.get(position);
        String title = experience.getCompany() + " " + experience.getTitle();
        if (experience.isMain()) {
            title += "（主要）";
        }
        String endTime = TextUtils.isEmpty(experience.getEnd_time()) ? "至今" : experience.getEnd_time();
        holder.bind(title, experience.getStart_time() + "~" + endTime, experience.getStatus_name(), mShowExperiences);
        return holder.root;
    }
}
