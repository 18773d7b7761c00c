/*
 * Subclass of TimelineAdapter that only adds setData. It passes the list straight to the inherited
 * setContent, so the behaviour is the same.
 */
package com.galvirex.adapter;

import android.content.Context;

import com.galvirex.hire.detail.timeline.TimelineAdapter;
import com.galvirex.modelv2.HireTimeline;

import java.util.List;

/**
 * Hire progress entries (hire.detail.timeline.TimelineAdapter) for the older TimeLineFragment.
 */
public class TimeLineAdapter extends TimelineAdapter {

    public TimeLineAdapter(Context context) {
        super(context);
    }

    public void setData(List<HireTimeline> timelines) {
        setContent(timelines);
    }
}
