/*
 * Gives TabFragment its content by inflating fragment_new_work against the container without
 * attaching it.
 */
package com.galvirex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.R;
import com.galvirex.home.TabFragment;

public class NewWorkFragment extends TabFragment {
    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_work, container, false);
    }
}
