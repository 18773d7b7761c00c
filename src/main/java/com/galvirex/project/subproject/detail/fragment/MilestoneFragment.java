/*
 * Shows a project's milestones as two collapsible lists, uncompleted and completed, along with a
 * cooperation time range and a status line, and lets the user edit or delete milestones and change
 * the time range. Project data arrives through setProjectInfoResult, which may run before or after
 * onCreateView; the project field it fills is required by refreshData and by every user action
 * through onIntercept. refreshData fetches all milestones and splits them by status into the two
 * adapters, whose observers then show or hide each section. An edit returning RESULT_OK, a
 * confirmed delete, and an adapter's onMilestoneChanged callback all lead back to refreshData. The
 * completion percent goes to the Delegate, which has to be set before the first successful fetch.
 */
package com.galvirex.project.subproject.detail.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.ProjectProcessAddActivity;
import com.galvirex.adapter.ProjectProcessAdapter;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.CoopTimeBody;
import com.galvirex.net.body.ProcessBody;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProcessRsult;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.project.parentproject.fragment.ProjectFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Serves as the delegate of both adapters, so a change made from a row comes back through
 * onMilestoneChanged.
 */
public class MilestoneFragment extends ProjectFragment implements ProjectProcessAdapter.Delegate {

    /**
     * Passed through getRequestCode when the edit screen is started; onActivityResult does not
     * compare request codes and refreshes on any RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_ADD_MILESTONE = 2;

    // Bound by MilestoneFragment$$ViewBinder
    LinearLayout mLlUnCompletedTitleBar;
    TextView mTvUnCompletedCount;
    ImageView mIvUnCompletedToggle;

    LinearLayout mLlCompletedTitleBar;
    TextView mTvCompletedCount;
    ImageView mIvCompletedToggle;

    /**
     * Receives the completion percent after each successful fetch made while the fragment is
     * attached to an activity.
     */
    private Delegate mDelegate;

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {
        void updateProgress(float percent);
    }

    View layoutTimeStart;
    public View layoutTimeEnd;
    TextView textViewTimeStart;
    TextView textViewTimeEnd;
    TextView textViewProcess;
    private ListView mListViewFile;
    private ListView mListViewFile2;
    private ProjectProcessAdapter mUnCompletedAdapter;
    private ProjectProcessAdapter mCompletedAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Project project;
    /**
     * Hour and minute used as the initial value of each time picker. They default to 21:00 to
     * 23:00 until project info supplies a stored range or the user picks a time.
     */
    private int hourStart = 21;
    private int minStart = 00;
    private int hourEnd = 23;
    private int minEnd = 00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the six section-header fields through the generated binder; every
        // other view is looked up by hand below.
        View view = inflater.inflate(R.layout.fragment_hire_milestone, container, false);
        ButterKnife.bind(this, view);

        mListViewFile = (ListView) view.findViewById(R.id.scroll);
        mListViewFile2 = (ListView) view.findViewById(R.id.scroll2);
        // Both adapters get this fragment as their delegate. The first list holds milestones not
        // in status 2, the second those in status 2.
        mUnCompletedAdapter = new ProjectProcessAdapter(getActivity(), this);
        mListViewFile.setAdapter(mUnCompletedAdapter);
        mCompletedAdapter = new ProjectProcessAdapter(getActivity(), this);
        mListViewFile2.setAdapter(mCompletedAdapter);

        textViewTimeStart = (TextView) view.findViewById(R.id.tv_time_start);
        textViewTimeEnd = (TextView) view.findViewById(R.id.tv_time_end);
        textViewProcess = (TextView) view.findViewById(R.id.tv_process);
        layoutTimeStart = view.findViewById(R.id.ll_time_start);
        layoutTimeEnd = view.findViewById(R.id.ll_time_end);
        // Both rows route to this fragment's onClick, which dispatches on the view id.
        layoutTimeStart.setOnClickListener(this);
        layoutTimeEnd.setOnClickListener(this);

        // Replays project info that arrived before the view existed, because setProjectInfoResult
        // returns early while the lists are still null.
        if (mProjectInfoResult != null) {
            setProjectInfoResult(mProjectInfoResult);
        }

        // The tag records a manual collapse. A non-null tag means the user hid the list, so the
        // data observer will not reopen it on refresh; expanding clears the tag again.
        mIvUnCompletedToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListViewFile.getVisibility() == View.VISIBLE) {
                    mIvUnCompletedToggle.setImageResource(R.drawable.ic_arrow_up);
                    mListViewFile.setVisibility(View.GONE);
                    mIvUnCompletedToggle.setTag(new Object());
                } else {
                    mIvUnCompletedToggle.setImageResource(R.drawable.ic_arrow_down);
                    mListViewFile.setVisibility(View.VISIBLE);
                    mIvUnCompletedToggle.setTag(null);
                }
            }
        });
        mIvCompletedToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListViewFile2.getVisibility() == View.VISIBLE) {
                    mIvCompletedToggle.setImageResource(R.drawable.ic_arrow_up);
                    mListViewFile2.setVisibility(View.GONE);
                    mIvCompletedToggle.setTag(new Object());
                } else {
                    mIvCompletedToggle.setImageResource(R.drawable.ic_arrow_down);
                    mListViewFile2.setVisibility(View.VISIBLE);
                    mIvCompletedToggle.setTag(null);
                }
            }
        });

        // Headers start hidden and appear only once the observer sees a non-empty adapter. For
        // example, three items give the count text (3) and a visible header, and the list opens
        // too unless its toggle tag marks it as collapsed.
        mLlUnCompletedTitleBar.setVisibility(View.GONE);
        mUnCompletedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mTvUnCompletedCount.setText(String.format(Locale.ENGLISH, "(%d)", mUnCompletedAdapter.getCount()));
                if (mUnCompletedAdapter.getCount() == 0) {
                    mLlUnCompletedTitleBar.setVisibility(View.GONE);
                    mListViewFile.setVisibility(View.GONE);
                } else {
                    mLlUnCompletedTitleBar.setVisibility(View.VISIBLE);
                    if (mIvUnCompletedToggle.getTag() == null) {
                        mListViewFile.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Follows the same rules as the uncompleted section, applied to the completed adapter and
        // the second list.
        mLlCompletedTitleBar.setVisibility(View.GONE);
        mCompletedAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mTvCompletedCount.setText(String.format(Locale.ENGLISH, "(%d)", mCompletedAdapter.getCount()));
                if (mCompletedAdapter.getCount() == 0) {
                    mLlCompletedTitleBar.setVisibility(View.GONE);
                    mListViewFile2.setVisibility(View.GONE);
                } else {
                    mLlCompletedTitleBar.setVisibility(View.VISIBLE);
                    if (mIvCompletedToggle.getTag() == null) {
                        mListViewFile2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        if (scrollView != null) {
            // Pull-to-refresh is enabled only while the scroll view is at its top, so a downward
            // drag inside scrolled content scrolls instead of refreshing. The scroll view is
            // optional in the layout, hence the null check.
            scrollView.getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
                            }
                        }
                    });
            // Scrolls back to the top 300 ms after creation, which also puts the scroll position
            // where the refresh gesture is enabled.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 300);
        }

        // refreshData sends nothing while project is still null. The spinner set next is turned
        // off only by a request's success or failure callback.
        refreshData();
        mSwipeRefreshLayout.setRefreshing(true);
        return view;
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first for every click; only the two time rows are handled
        // here, and both are blocked by onIntercept.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_time_start:
                if (onIntercept()) {
                    return;
                }
                // The picker opens at the last known start time in 24-hour mode. The new start is
                // saved together with the end label's current text, so each save changes one end
                // of the range.
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        hourStart = hourOfDay;
                        minStart = minute;
                        // Pads minutes below ten: hour 9 and minute 5 give 9:05, and minute 30
                        // gives 9:30. Hours are never padded, so the hour 9 stays 9.
                        if (minute / 10 == 0)
                            apioutsource_saveCoopTime(hourOfDay + ":0" + minute, textViewTimeEnd.getText().toString());
                        else
                            apioutsource_saveCoopTime(hourOfDay + ":" + minute, textViewTimeEnd.getText().toString());
                    }
                }, hourStart, minStart, true);//Yes 24 hour time
                timePickerDialog.show();
                break;
            case R.id.ll_time_end:
                showTimeEnd();
                break;
        }
    }

    /**
     * Public, so the end picker can also be opened from outside this fragment. It mirrors the
     * start picker and keeps the start label's current text.
     */
    public void showTimeEnd() {
        if (onIntercept()) {
            return;
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // These fields change before the server answers, so the next picker opens at this
                // time even if the save is not accepted.
                hourEnd = hourOfDay;
                minEnd = minute;
                if (minute / 10 == 0)
                    apioutsource_saveCoopTime(textViewTimeStart.getText().toString(), hourOfDay + ":0" + minute);
                else
                    apioutsource_saveCoopTime(textViewTimeStart.getText().toString(), hourOfDay + ":" + minute);
            }
        }, hourEnd, minEnd, true);//Yes 24 hour time
        timePickerDialog.show();
    }

    /**
     * Sends both ends of the range for the current project and updates the two labels only when
     * the response status is 1. Without a project or project id, nothing is sent.
     */
    private void apioutsource_saveCoopTime(final String start_time, final String end_time) {
        if (project == null || TextUtils.isEmpty(project.getPro_id())) {
            return;
        }
        CoopTimeBody body = new CoopTimeBody();
        body.pro_id = project.getPro_id();
        body.start_time = start_time;
        body.end_time = end_time;
        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (baseResulty.getStatus() == 1) {
                    ToastHelper.showToash("设置成功");
                    textViewTimeStart.setText(start_time);
                    textViewTimeEnd.setText(end_time);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Api.getService().apioutsource_saveCoopTime(body.getMap()).enqueue(callback);
    }

    @Override
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        super.setProjectInfoResult(projectInfoResult);

        // Keeps the basic project and attaches the member list to it, so the project is stored
        // even when the view does not exist yet.
        project = projectInfoResult.getBasic();
        if (project != null) {
            project.setMembers(projectInfoResult.getMembers());
        }

        // Without the view, the method stops here; onCreateView calls it again with the saved
        // result.
        if (mListViewFile == null) {
            return;
        }

        if (projectInfoResult.getCoop_time() != null) {
            // Each time is split on its colon: 21:30 gives hour 21 and minute 30, and these seed
            // the pickers.
            hourStart = Integer.parseInt(projectInfoResult.getCoop_time().getStart_time().split(":")[0]);
            minStart = Integer.parseInt(projectInfoResult.getCoop_time().getStart_time().split(":")[1]);
            hourEnd = Integer.parseInt(projectInfoResult.getCoop_time().getEnd_time().split(":")[0]);
            minEnd = Integer.parseInt(projectInfoResult.getCoop_time().getEnd_time().split(":")[1]);
            if (textViewTimeStart != null) {
                textViewTimeStart.setText(projectInfoResult.getCoop_time().getStart_time());
            }
            if (textViewTimeEnd != null) {
                textViewTimeEnd.setText(projectInfoResult.getCoop_time().getEnd_time());
            }
        }

        // Refetches the milestones, since the project may have changed.
        refreshData();

        if (mListViewFile != null) {
            // Item clicks are attached here rather than in onCreateView, so the lists react to
            // taps only once project info has been applied.
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    processAction(mUnCompletedAdapter.getList(), position);
                }
            });
        }
        if (mListViewFile2 != null) {
            mListViewFile2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    processAction(mCompletedAdapter.getList(), position);
                }
            });
        }
    }

    @Override
    public void refreshData() {
        if (project == null) {
            return;
        }
        ProjectDetailBody body = new ProjectDetailBody();
        body.pro_id = project.getPro_id();
        Api.BaseCallback<BaseResulty<ProcessRsult>> callback = new Api.BaseCallback<BaseResulty<ProcessRsult>>() {
            @Override
            public void success(BaseResulty<ProcessRsult> processRsultBaseResulty, Response response) {
                super.success(processRsultBaseResulty, response);
                mSwipeRefreshLayout.setRefreshing(false);
                if (processRsultBaseResulty.isSuccess()) {
                    // With an empty list, both lists are cleared and the status text changes. The
                    // message depends on whether the project status is 53.
                    if (processRsultBaseResulty.getData().getList().size() > 0) {
                        // Status 2 marks a completed milestone; every other status counts as
                        // uncompleted.
                        List<com.galvirex.model.Process> unCompletedList = new ArrayList<>();
                        List<com.galvirex.model.Process> completedList = new ArrayList<>();
                        for (com.galvirex.model.Process p : processRsultBaseResulty.getData().getList()) {

                            if (p.getStatus() == 2) {
                                completedList.add(p);
                            } else {
                                unCompletedList.add(p);
                            }
                        }
                        // Each list is sorted by Process's natural ordering before it reaches its
                        // adapter.
                        Collections.sort(unCompletedList);
                        Collections.sort(completedList);
                        mUnCompletedAdapter.setContent(unCompletedList);
                        mCompletedAdapter.setContent(completedList);
                        // The due date comes from the last element of the list as received, not
                        // from either sorted list.
                        String dueDate = processRsultBaseResulty.getData().getList().get(processRsultBaseResulty.getData()
                                .getList().size() - 1).getDue_date();
                        // Status 7 shows the pending count and the remaining share: a percent of
                        // 0.25 gives (1 - 0.25) * 100 = 75, truncated to an int. Other statuses
                        // show the total count and the due date.
                        if (project.getPro_status() == 7) {
                            textViewProcess.setText("待完成：剩余" + processRsultBaseResulty.getData().getPending()
                                    + "个里程碑，" + (int) ((1.0f - processRsultBaseResulty.getData().getPercent()) * 100) + "%任务");
                        } else {
                            textViewProcess.setText("共" + processRsultBaseResulty.getData().getTotal() + "个里程碑，交付时间"
                                    + dueDate);
                        }
                    } else {
                        // Handing the empty list to both adapters clears them, and their observers
                        // then hide both sections.
                        mUnCompletedAdapter.setContent(processRsultBaseResulty.getData().getList());
                        mCompletedAdapter.setContent(processRsultBaseResulty.getData().getList());
                        if (project.getPro_status() == 53) {
                            textViewProcess.setText("您还没有建立里程碑，请点击下方按钮添加里程碑");
                        } else {
                            textViewProcess.setVisibility(View.GONE);
                        }
                    }
                    // The percent is forwarded only while the fragment is attached to an activity.
                    if (processRsultBaseResulty != null && processRsultBaseResulty.getData() != null && getActivity() !=
                            null) {
                        setProgress(processRsultBaseResulty.getData().getPercent());
                    }
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                mSwipeRefreshLayout.setRefreshing(false);
                super.failure(retrofitError);
            }
        };

        Api.getService().apioutsource_getAllMilestoneInfo(body.getMap()).enqueue(callback);
    }

    private void setProgress(float percent) {
        mDelegate.updateProgress(percent);
    }

    @Override
    public String getName() {
        return "流程";
    }

    /**
     * Takes the tapped milestone from the list that belongs to the tapped ListView, then offers
     * edit or delete after onIntercept allows it.
     */
    public void processAction(List<com.galvirex.model.Process> list, int position) {
        final com.galvirex.model.Process process = list.get(position);
        if (process == null) {
            return;
        }
        if (onIntercept()) {
            return;
        }
        final CharSequence items[] = new CharSequence[]{"编辑", "删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int witch) {
                // 编辑
                if (witch == 0) {
                    if (project != null) {
                        // The milestone and the project travel to the edit screen as JSON strings.
                        // A RESULT_OK return from it triggers refreshData through
                        // onActivityResult.
                        Intent intent = new Intent(getActivity(), ProjectProcessAddActivity.class);
                        intent.putExtra("process", new Gson().toJson(process));
                        intent.putExtra("project", new Gson().toJson(project));
                        startActivityForResult(intent, getRequestCode(REQUEST_CODE_FOR_ADD_MILESTONE));
                    }
                } else if (witch == 1) {
                    // 删除
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                    builder.setMessage("请确认是否删除里程碑？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int witch) {
                            dialog.dismiss();
                            // Deletes by milestone id. The lists refresh only after a status 1
                            // response, so a rejected delete leaves them as they are.
                            ProcessBody body = new ProcessBody();
                            body.id = process.getId();
                            Api.BaseCallback callback = new Api.BaseCallback<BaseResulty>() {
                                @Override
                                public void success(BaseResulty baseResulty, Response response) {
                                    super.success(baseResulty, response);
                                    if (baseResulty.getStatus() == 1) {
                                        ToastHelper.showToash("您已删除里程碑");
                                        refreshData();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    super.failure(retrofitError);
                                }
                            };
                            Api.getService().apioutsource_deleteMilestone(body.getMap()).enqueue(callback);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int witch) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result refetches, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        refreshData();
    }

    //拦截事件，如果项目不在开发状态中,返回true
    @Override
    public boolean onIntercept() {

        // Only status 7 or 53 lets an action through. Without project info every action is blocked.
        // Every other blocked path shows a toast explaining why before returning true.
        if (project == null) {
            return true;
        }
        // Status 54 shows a waiting message only when the role info says developer; every other
        // blocked status gets the general message.
        if (project.getPro_status() == 7
                || project.getPro_status() == 53) {
            return false;
        } else if (project.getPro_status() == 54
                && project.getRole_info().is_developer()) {
            ToastHelper.showToash("正在等待需求方确认流程");
        } else {
            ToastHelper.showToash("开发状态中才可以操作开发流程");
        }
        return true;
    }

    @Override
    public void onMilestoneChanged() {
        // Called by an adapter; the refetch moves a changed milestone into the list that matches
        // its new status.
        refreshData();
    }
}
