/*
 * Shows the developer's own projects once their developer sign-up is approved, and otherwise shows
 * a sign-up panel. Each resume asks for the sign status. A data status of 2 loads page 1 of the
 * project list and hides the panel, 1 shows a pending-review message, and any other value shows
 * the panel. Inside the panel, the agreement checkbox enables the go button, and the button
 * fetches fresh user info, saves it and routes by its realname_re value. Project list paging and
 * tapping follow the shared refresh base and the adapter's page.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.caltabex.helper.RouterHelper;
import com.fast.library.utils.UIUtils;
import com.galvirex.R;
import com.galvirex.project.subproject.detail.SubProjectActivity;
import com.galvirex.activity.ProjectTotalActivity;
import com.galvirex.adapter.ProjectyListAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Project;
import com.galvirex.model.SignStatu;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.body.UserBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectListRequest;
import com.galvirex.netv2.request.UserRequest;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

//项目开发者
public class ProjectDevFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private ProjectyListAdapter mAdapter;
    /**
     * Empty-state text, shown when a refresh returns no projects; it also receives the
     * pending-review message.
     */
    private TextView textViewHied;
    /**
     * The sign-up panel; the checkbox and go button are looked up inside it.
     */
    private View viewContainerMeInfo;
    private CheckBox cboxAccept;
    private Button btnGo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_dev, null);
        // Must be assigned before initView, which finds cboxAccept and btnGo through this
        // container.
        viewContainerMeInfo = view.findViewById(R.id.sv_dev_sign);
        initView(view);
        // The panel stays hidden until the sign-status response says otherwise.
        viewContainerMeInfo.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-queries the sign status, and the project list is loaded only from that
        // response.
        apioutsource_developerGetSignInfo();
    }


    private void initView(View view) {
        cboxAccept = (CheckBox) viewContainerMeInfo.findViewById(R.id.cbox_accept);
        btnGo = (Button) viewContainerMeInfo.findViewById(R.id.btn_go);
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new ProjectyListAdapter(getActivity());
        mAdapter.setDev(true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        textViewHied = (TextView) view.findViewById(R.id.tv_hied);
        initRefreshLayout(view);
        view.findViewById(R.id.btn_go).setOnClickListener(this);
        view.findViewById(R.id.tv_xieyi).setOnClickListener(this);
        view.findViewById(R.id.tv_guize).setOnClickListener(this);

        // Checked enables the button and paints it app_color; unchecked disables it and paints it
        // gray. Until the first toggle, the button keeps its layout state.
        cboxAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnGo.setEnabled(true);
                    btnGo.setBackgroundColor(UIUtils.getColor(R.color.app_color));
                }else{
                    btnGo.setEnabled(false);
                    btnGo.setBackgroundColor(UIUtils.getColor(R.color.app_gray_dark));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_xieyi:
                RouterHelper.startWebView(getActivity(), Api.url_project_xieyi);
                break;
            case R.id.tv_guize:
                RouterHelper.startWebView(getActivity(), Api.url_project_guize);
                break;
            case R.id.btn_go:
                // Reads the user only when status is 1, saving it before routing. realname_re "0"
                // or "3" opens the sign detail, "1" opens the sign success page, and any other
                // value leaves the screen as it is.
                ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<User>>() {
                    @Override
                    public void success(BaseResulty<User> userBaseResulty, Response response) {
                        super.success(userBaseResulty, response);
                        if (userBaseResulty.getStatus() == 1) {
                            UserPref.saveUserInfo(userBaseResulty.getData());
                            switch (userBaseResulty.getData().getRealname_re()) {
                                case "0":
                                case "3":
                                    RouterHelper.startDevSignDetail(getActivity());
                                    break;
                                case "1":
                                    RouterHelper.startSignSuccess(getActivity());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
                break;
            default:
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

    public void loadData(final boolean isRefresh) {
        ProjectListRequest body = new ProjectListRequest();
        if (isRefresh) {
            // A refresh resets the adapter to page 1, and load-more sends the adapter's current
            // page.
            mAdapter.setPage(1);
        }
        body.page = mAdapter.getPage();
        ApiV2.getService().project_list_my_project_by_developer(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ProjectListResult>>() {
            @Override
            public void success(BaseResulty<ProjectListResult> worksResultBaseResulty, Response response) {
                super.success(worksResultBaseResulty, response);
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                final int status = worksResultBaseResulty.getStatus();
                // Rows change only on status 1; any other status leaves the list as it was.
                if (status == 1) {
                    if (isRefresh) {
                        mAdapter.setContent(worksResultBaseResulty.getData().getList());
                        // An empty first page hides the whole refresh layout and shows the empty
                        // text. Since the pull gesture is then gone, the list returns only through
                        // a later resume that reports status 2.
                        if (worksResultBaseResulty.getData().getList().size()==0) {
                            textViewHied.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }else {
                            textViewHied.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Load-more appends rows without touching the empty-state views.
                        mAdapter.addContent(worksResultBaseResulty.getData().getList());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only stops the indicator, without calling the base failure handling used
                // elsewhere.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Project project = (Project) parent.getAdapter().getItem(position);
        // A project with is_package 0 opens SubProjectActivity, and any other value opens
        // ProjectTotalActivity with pro_id and type 2.
        if (project.getIs_package() == 0) {
            SubProjectActivity.startActivity(getActivity(), project.getPro_id());
            return;
        }
        Intent intent = new Intent(getActivity(), ProjectTotalActivity.class);
        intent.putExtra("pro_id", project.getPro_id());
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    public void apioutsource_developerGetSignInfo(){
        UserBody body = new UserBody();
        Api.getService().apioutsource_developerGetSignInfo(body.getMap()).enqueue(new Api.BaseCallback<BaseResulty<SignStatu>>(){
            @Override
            public void success(BaseResulty<SignStatu> signStatuBaseResulty, Response response) {
                super.success(signStatuBaseResulty, response);
                int status = signStatuBaseResulty.getStatus();
                if (status == 1) {
                    // Data status 2 means approved, and it is the only branch that loads projects.
                    // Status 1 only changes the text of textViewHied and leaves its visibility as
                    // it is.
                    if (signStatuBaseResulty.getData().getStatus() == 2) {
                        loadData(true);
                        viewContainerMeInfo.setVisibility(View.GONE);
                    }else if (signStatuBaseResulty.getData().getStatus() == 1) {
                        textViewHied.setText("正在审核您的开发者申请。请先在客栈四处逛逛，结识更多优秀的程序员吧。");
                        viewContainerMeInfo.setVisibility(View.GONE);
                    }else {
                        // Every other value shows the sign-up panel, and no project request is
                        // made.
                        viewContainerMeInfo.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }
}
