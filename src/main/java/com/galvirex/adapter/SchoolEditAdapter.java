/*
 * Lists the resume's education entries through ResumeItemHolder: university and major as the
 * title, start~end as the period, and education background as the status. setSchools only stores
 * the flag and does not redraw, so a change shows on the next redraw.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.base.PagingAdapter;
import com.galvirex.modelv2.SchoolInfoVO;

/**
 * Education entries of the resume: school and major, period, degree. With setSchools(false)
 * (section hidden from others) the rows are shown dimmed.
 */
public class SchoolEditAdapter extends PagingAdapter<SchoolInfoVO> {

    private boolean mShowSchools = true;

    public SchoolEditAdapter(Context context) {
        super(context);
    }

    public void setSchools(boolean showSchools) {
        mShowSchools = showSchools;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResumeItemHolder holder = ResumeItemHolder.of(convertView, parent);
        SchoolInfoVO school = list.get(position);
        // An empty or null end time is replaced by a fixed label, so an open period still reads
        // start~label.
        String endTime = TextUtils.isEmpty(school.getEnd_time()) ? "至今" : school.getEnd_time();
        holder.bind(school.getUniversity() + " " + school.getMajor(), school.getStart_time() + "~" + endTime,
                school.getEducation_background(), mShowSchools);
        return holder.root;
    }
}
