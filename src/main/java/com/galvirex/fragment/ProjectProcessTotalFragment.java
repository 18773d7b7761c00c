/*
 * Shows the report list for the project whose id the hosting ProjectTotalActivity holds, under a
 * header view that carries an empty-data hint. Every onResume calls loadData, which fetches the
 * package report through ApiV2. When that call returns status 1 with a non-empty list, loadData
 * stores the list, records its size in count and hands it to the adapter; an empty list only
 * reveals the hint. Row taps read the same stored list, so taps before the first successful load
 * do nothing. The host must be a ProjectTotalActivity, because loadData casts it to read pro_id.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.galvirex.R;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.activity.ProjectTotalActivity;
import com.galvirex.adapter.ProjectTotalProcessAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectListRequest;
import com.galvirex.project.ProjectUtil;

import java.util.List;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class ProjectProcessTotalFragment extends BaseFragment {
    private View viewHolder;
    private ProjectTotalProcessAdapter mAdapter;
    private ObservableListView mListViewFile;

    private Project project;
    private ProjectInfoResult projectInfoResult;
    private TextView mTextViewHint;
    private List<ProjectInfoResult> list;
    /**
     * Size of the last non-empty report list. It starts at 0 and keeps its previous value when a
     * load returns nothing or fails.
     */
    private int count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_process, container, false);
        mListViewFile = (ObservableListView) view.findViewById(R.id.scroll);
        // The header is inflated with no parent and added before setAdapter, which older Android
        // versions require for header views.
        viewHolder = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_project_process_total, null);
        mListViewFile.addHeaderView(viewHolder);

        mListViewFile.setDividerHeight(0);
        mAdapter = new ProjectTotalProcessAdapter(getActivity());
        mListViewFile.setAdapter(mAdapter);
        mAdapter.setFragment(this);
        mListViewFile.setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.container));
        // Scroll callbacks are wired only when the host implements the interface; otherwise the
        // list scrolls without reporting to it.
        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            mListViewFile.setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }

        mTextViewHint = (TextView) viewHolder.findViewById(R.id.tv_hint);
        mTextViewHint.setVisibility(View.GONE);


        mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the header view
                if (position < 1 || list == null) {
                    return;
                }
                // The header takes position 0, so a tap at position 3 reads list.get(2). A
                // pro_status of 1 opens the edit screen with the whole basic project; any other
                // status opens the sub-project screen by id.
                if (list.get(position - 1).getBasic().getPro_status() == 1) {//带编辑的
                    ProjectUtil.intoProjectEdit(getActivity(), list.get(position - 1).getBasic());
                } else {//非编辑状态
                    SubProjectActivity.startActivity(getActivity(), list.get(position - 1).getBasic().getPro_id());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
    }

    /**
     * Expects projectResult and its data to be non-null. It keeps the basic project and the full
     * info result, and copies the member list onto the project.
     */
    public void refresh(BaseResulty<ProjectInfoResult> projectResult) {
        project = projectResult.getData().getBasic();
        projectInfoResult = projectResult.getData();

        project.setMembers(projectResult.getData().getMembers());//加入成员

        if (projectInfoResult.getCoop_time() != null) {//协作时间
        }
    }


    public void loadData() {
        ProjectListRequest body = new ProjectListRequest();

        // The pro_id is read from the host activity on each load, so a changed id takes effect on
        // the next resume.
        body.pro_id = ((ProjectTotalActivity) getActivity()).pro_id;

        ApiV2.getService().project_get_package_report(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<List<ProjectInfoResult>>>() {
            @Override
            public void success(BaseResulty<List<ProjectInfoResult>> result, Response response) {
                super.success(result, response);
                // Only status 1 counts as success. Other statuses leave the stored list, the
                // adapter and the hint as they were.
                if (result.getStatus() == 1) {
                    List<ProjectInfoResult> listChild = result.getData();
                    if (listChild != null && listChild.size() > 0) {//有数据
                        count=listChild.size();
                        mTextViewHint.setVisibility(View.GONE);
                        list = result.getData();
                        mAdapter.setContent(list);

                    } else {//无数据
                        mTextViewHint.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures are ignored, so the previously shown list and count remain.
            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }


    /**
     * Returns 0 until the first non-empty load, and after that the size of the latest non-empty
     * list.
     */
    public int getSubCount(){
        return count;
    }
}
