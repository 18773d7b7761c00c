/*
 * Shows a project's commit list in an observable list view that scrolls together with its hosting
 * activity. refresh stores the project and requests the first page from the v2 service. A reply
 * with status 1 replaces the adapter content.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.galvirex.R;
import com.galvirex.adapter.ProjectTimeAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectTimeResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectTimeBody;

import retrofit2.Response;

public class ProjectTimeFragment extends BaseFragment{
	private ObservableListView mListView;
	private ProjectTimeAdapter mTimeAdapter;
	private Project project;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmnet_project_time, container, false);
		mListView = (ObservableListView)view.findViewById(R.id.scroll);
	    final Activity parentActivity = getActivity();
	    // The hosting activity must contain a view with id container to receive touch
	    // interception. Scroll callbacks are registered only if the activity implements them.
	    mListView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
        	mListView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }
        mTimeAdapter=new ProjectTimeAdapter(getActivity());
        mListView.setAdapter(mTimeAdapter);
		return view;
	}

	/**
	 * project must be set first, since its id is read straight away. Only page 1 is ever
	 * requested.
	 */
	public void apioutsource_listCommitByProject(){
		ProjectTimeBody body=new ProjectTimeBody();
		body.pro_id=project.getPro_id();
		body.page=1;
		Api.BaseCallback<BaseResulty<ProjectTimeResult>> callback=new Api.BaseCallback<BaseResulty<ProjectTimeResult>>() {
			@Override
			public void success(BaseResulty<ProjectTimeResult> baseResulty, Response response) {
				super.success(baseResulty, response);
				// Returns without touching the adapter when the base fragment's isDestroy flag is
				// set, since the reply can arrive late.
				if(isDestroy){
					return;
				}
				if(baseResulty.getStatus()==1){
					mTimeAdapter.setContent(baseResulty.getData().getList());
				}
			}
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
		ApiV2.getService().project_get_commit_list_by_project(body.getMap()).enqueue(callback);
	}

	/**
	 * Entry point for the parent. It stores the project and reloads the commit list each time it
	 * is called.
	 */
	public void refresh(Project project){
		this.project=project;
		apioutsource_listCommitByProject();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}



}
