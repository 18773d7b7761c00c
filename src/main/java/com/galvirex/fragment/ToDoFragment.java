/*
 * Shows the user's pending milestones and pending tasks in two lists, loaded from the pending-list
 * endpoint. Data is fetched on every resume while logged in and on pull-to-refresh. The success
 * callback fills each adapter, hides a section's header and list when that section is empty, then
 * recomputes a placeholder that appears only when both adapters are empty. Clicking a row routes a
 * milestone to hire or sub-project details and a task through its own URI. The options menu and a
 * click handler both lead to intoReplese, which picks the next screen from the stored user's
 * verification fields.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.ProjectDraftActivity;
import com.galvirex.activity.ProjectReleaseSelectActivity;
import com.galvirex.adapter.TodoProcessAdapter;
import com.galvirex.adapter.TodoTaskAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.result.GetPendingList;
import com.galvirex.project.subproject.detail.SubProjectActivity;

import java.util.List;

import retrofit2.Response;

public class ToDoFragment extends BaseFragment implements IWorkDashboardFragment {
    private static final int REQUESTCODE_CUPTURE = 12313;
    private TodoProcessAdapter mAdapterProcess;

    private ListView mListViewProcess;
    private ListView mListViewTask;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TodoTaskAdapter mAdapterTask;
    /**
     * Placeholder for the whole screen; updateEmptyView shows it only when both lists have zero
     * items.
     */
    private FrameLayout mFlEmptyView;

    /**
     * Section headers above each list; each is hidden together with its list and otherwise shows
     * that section's item count.
     */
    private TextView textViewProcess, textViewTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_todo, container, false);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reuses the same request as onResume; both the success and failure
        // callbacks stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                remote_get_pending_list();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_color));

        mListViewProcess = root.findViewById(R.id.lv_process);
        mAdapterProcess = new TodoProcessAdapter(getActivity());
        mListViewProcess.setAdapter(mAdapterProcess);

        mAdapterProcess.setFragment(this);

        //设置里程碑的跳转
        mListViewProcess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast requires the process adapter to return com.galvirex.model.Process
                // items; any other type throws ClassCastException here.
                com.galvirex.model.Process item = (com.galvirex.model.Process) parent.getAdapter().getItem(position);

                // Hire milestones open HireDetailsActivity with hireId under the "id" extra; all
                // other milestones open SubProjectActivity by their project id.
                if (item.isHire()) {
                    Intent intent = new Intent(getActivity(), HireDetailsActivity.class);
                    intent.putExtra("id", item.hireId);
                    startActivity(intent);

                } else {
                    SubProjectActivity.startActivity(getContext(), item.getPro_id());
                }

            }
        });

        mListViewTask = root.findViewById(R.id.lv_task);
        mAdapterTask = new TodoTaskAdapter(getActivity());
        mListViewTask.setAdapter(mAdapterTask);
        mListViewTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the task adapter to return GetPendingList.Task items.
                GetPendingList.Task item = (GetPendingList.Task) parent.getAdapter().getItem(position);
                // Each task carries its own target URI, which is handed to GalvirexUri for routing.
                GalvirexUri.startUrl(getActivity(), item.getUri());
                if (item.getUri().contains("project")) {
                }
            }
        });

        mFlEmptyView = root.findViewById(R.id.fl_null);

        textViewTask = root.findViewById(R.id.tv_task);
        textViewProcess = root.findViewById(R.id.tv_process);

        // Runs once at creation so the placeholder matches the adapters' counts before any
        // response arrives.
        updateEmptyView();
        return root;
    }

    private void updateEmptyView() {
        // setMode can call this before onCreateView has created the adapters; returning early
        // avoids a null dereference.
        if (mAdapterProcess == null || mAdapterTask == null) {
            return;
        }
        int vis = View.GONE;
        // Example: 0 milestones and 2 tasks leaves the placeholder GONE; 0 and 0 makes it VISIBLE.
        if (mAdapterProcess.getCount() == 0 && mAdapterTask.getCount() == 0) {
            vis = View.VISIBLE;
        }
        mFlEmptyView.setVisibility(vis);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While logged out no request is sent, so the lists keep whatever they last showed.
        if (!UserPref.isLogin()) {
            return;
        }
        remote_get_pending_list();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds the callback first and then enqueues the request with the map from a new UserRequest.
     * The result arrives asynchronously, and each call enqueues a separate request.
     */
    public void remote_get_pending_list() {
        ApiV2.BaseCallback<BaseResulty<GetPendingList>> callback = new ApiV2.BaseCallback<BaseResulty<GetPendingList>>() {
            @Override
            public void success(BaseResulty<GetPendingList> o, Response response) {
                super.success(o, response);
                // The response can arrive after the fragment is torn down; the isDestroy flag from
                // the base class stops all view work in that case.
                if (isDestroy) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // Only status 1 updates the lists. Any other status only stops the spinner and
                // leaves the earlier content in place.
                if (o.getStatus() == 1) {
                    List<com.galvirex.model.Process> milestones = o.getData().getMilestones();
                    // A null or empty list hides both the header and the list for that section.
                    if (milestones != null && milestones.size() > 0) {
                        mListViewProcess.setVisibility(View.VISIBLE);
                        textViewProcess.setVisibility(View.VISIBLE);

                        mAdapterProcess.setContent(o.getData().getMilestones());
                        // The count is appended in full-width parentheses, so 3 milestones gives a
                        // header ending in （3）.
                        textViewProcess.setText("待完成里程碑（" + o.getData().getMilestones().size() + "）");
                    } else {
                        textViewProcess.setVisibility(View.GONE);
                        mListViewProcess.setVisibility(View.GONE);
                    }

                    List<GetPendingList.Task> tasks = o.getData().getTasks();
                    if (tasks != null && tasks.size() > 0) {
                        textViewTask.setVisibility(View.VISIBLE);
                        mListViewTask.setVisibility(View.VISIBLE);


                        mAdapterTask.setContent(o.getData().getTasks());
                        // Same labelling as the milestone header, using the task count.
                        textViewTask.setText("待操作任务（" + o.getData().getTasks().size() + "）");
                    } else {
                        textViewTask.setVisibility(View.GONE);
                        mListViewTask.setVisibility(View.GONE);
                    }
                    // Runs after both sections are set, so the placeholder sees the final counts.
                    updateEmptyView();
                }

            }

            @Override
            public void failure(RetrofitError reason) {
                super.failure(reason);
                if (isDestroy) return;
                // A failed request only stops the spinner and keeps the current lists.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        ApiV2.getService().remote_get_pending_list(new UserRequest().getMap()).enqueue(callback);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The release button and the release menu item both go through intoReplese.
        if (v.getId() == R.id.ll_replese_project) {
            intoReplese();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu before menu_todo is inflated.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_todo, menu);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getResources().getString(R.string.project));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The release action reports the event as consumed. The draft action starts its activity
        // and then falls through to the base class result.
        if (id == R.id.action_project_release) {
            intoReplese();
            return true;
        } else if (id == R.id.action_project_draft) {
            startActivity(new Intent(getActivity(), ProjectDraftActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    //进入需求发布界面
    public void intoReplese() {
        // Because && binds tighter than ||, this reads (realname_re is neither "0" nor "3") or
        // mobi_status == 2. Example: realname_re "3" with mobi_status 2 goes to release selection,
        // while realname_re "0" with mobi_status 1 goes to phone binding. The release screen is
        // started from the activity, so its result reaches the activity's onActivityResult. The
        // bind screen is started from the fragment. Both use request code 101.
        User user = UserPref.readUserInfo();
        if (!user.getRealname_re().equals("0") && !user.getRealname_re().equals("3") || user.getMobi_status() == 2) {
            //如果已经实名认证，或者已经绑定手机的已经开始实名认证的
            getActivity().startActivityForResult(new Intent(getActivity(), ProjectReleaseSelectActivity.class), 101);
        } else {
            //如果没有绑定手机的就调到绑定界面
            Intent intent1 = new Intent(getActivity(), BindPhoneActivity.class);
            intent1.putExtra("type", 100);
            startActivityForResult(intent1, 101);
        }

    }


    @Override
    public void setMode(int mode) {
        updateEmptyView();
    }

}
