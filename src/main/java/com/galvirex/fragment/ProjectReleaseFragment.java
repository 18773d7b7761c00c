/*
 * Lists the projects the current user published as hirer, page by page, with pull-to-refresh and
 * load-more hooks from RefreshBaseFragment, plus a button for publishing a new project.
 * loadData(true) resets the adapter to page 1 and replaces the rows, showing the empty view when
 * that first page has nothing. loadData(false) requests the adapter's current page and appends the
 * results. Each response, success or failure, clears whichever indicator matches the request kind.
 * Tapping a project opens either the sub-project screen or the project total screen, depending on
 * is_package. The publish button first checks the stored user's verification fields.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvirex.R;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.activity.ProjectReleaseSelectActivity;
import com.galvirex.activity.ProjectTotalActivity;
import com.galvirex.activity.VertifyPhoneActivity;
import com.galvirex.adapter.ProjectyListAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Project;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectListRequest;
import com.umeng.analytics.MobclickAgent;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

/**
 * 我发布的项目
 */
public class ProjectReleaseFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {
    /**listview*/
    private ListView mListView;
    /**adapter*/
    private ProjectyListAdapter mAdapter;
    /**空view*/
    private View viewNull;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_release,container,false);
        viewNull = view.findViewById(R.id.fl_null);
        viewNull.setVisibility(View.GONE);
        // Passing this as the listener works because onClick overrides the base fragment's
        // handler, so the publish tap lands in the switch below.
        view.findViewById(R.id.ll_replese_project).setOnClickListener(this);
        initViewList(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the first page, so coming back from another screen replaces the
        // list with fresh data.
        loadData(true);
    }

    /**初始化列表*/
    private void initViewList(View view) {
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new ProjectyListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout(view);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_replese_project://发布项目
                User mUser = UserPref.readUserInfo();
                // The phone check runs only when realname_re is "0" or "3" and mobi_status is not
                // 2. For example, "3" with status 1 opens phone verification with type 100 and
                // request code 101, while "3" with status 2 goes straight to the release selection
                // screen.
                if ((mUser.getRealname_re().equals("0") || mUser.getRealname_re().equals("3")) && mUser.getMobi_status() != 2) {
                    //判断是否添加手机,去添加手机
                    Intent intent = new Intent(getActivity(), VertifyPhoneActivity.class);
                    intent.putExtra("type", 100);
                    startActivityForResult(intent,101);//手机验证
                }else{
                    Intent intent = new Intent(getActivity(), ProjectReleaseSelectActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoad() {
        loadData(false);
    }

    /**
     * 获取数据
     * @param isRefresh 是否刷新
     */
    public void loadData(final boolean isRefresh){
        ProjectListRequest body = new ProjectListRequest();
        body.parent_id = "0";
        if (isRefresh) {
            // Only a refresh resets the page. Load-more sends whatever page the adapter currently
            // reports.
            mAdapter.setPage(1);
        }
        body.page =  mAdapter.getPage();
        ApiV2.getService().project_list_my_project_by_hirer(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ProjectListResult>>() {
            @Override
            public void success(BaseResulty<ProjectListResult> result, Response response) {
                super.success(result, response);
                // Clears only the indicator that this request started, spinner for refresh or
                // footer for load-more.
                if(isRefresh){
                    setRefreshing(false);
                }else{
                    setLoading(false);
                }
                if(result.getStatus()==1){
                    if(isRefresh){
                        // An empty first page only shows the empty view; the adapter keeps the
                        // rows it already had.
                        if(result.getData().getList().size()>0){
                            mAdapter.setContent(result.getData().getList());
                            viewNull.setVisibility(View.GONE);
                        }else{
                            viewNull.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Load-more appends whatever arrives, even an empty list, and never
                        // changes the empty view.
                        mAdapter.addContent(result.getData().getList());
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the rows and page stay unchanged, so the user can simply retry.
                if(isRefresh){
                    setRefreshing(false);
                }else{
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The analytics event is logged on every tap, before navigation.
        MobclickAgent.onEvent(getActivity(), "373proj_proj");
        // Reading through parent.getAdapter() lets the list's own adapter map the position,
        // including any wrapping the ListView applies.
        Project project = (Project) parent.getAdapter().getItem(position);
        // A value of 0 means a single project; any other value opens the package screen with
        // pro_id and type 1.
        if (project.getIs_package() == 0) {
            SubProjectActivity.startActivity(getActivity(), project.getPro_id());
            return;
        }
        Intent intent = new Intent(getActivity(), ProjectTotalActivity.class);
        intent.putExtra("pro_id", project.getPro_id());
        intent.putExtra("type", 1);//1项目
        startActivity(intent);

    }
}
