/*
 * Shows a hire's milestones in two collapsible lists, completed (status 2) and all others,
 * together with an editable daily start and end time. setData parses the hire's stored times into
 * the labels and picker defaults, then fetches the milestones. The fetch result is split by
 * status, sorted and pushed into two adapters. Observers on those adapters refresh each header's
 * count and visibility. Time saves, edits and deletes are gated by onIntercept. Successful
 * deletes, milestone changes and edit results ask the host activity to reload the hire. setData
 * does nothing until onCreateRealView has built the adapters.
 */
package com.galvirex.hire.detail.milestone;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.helper.ToastHelper;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.hire.detail.TabFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Process;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProcessRsult;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class MilestoneFragment extends TabFragment implements MilestoneAdapter.Delegate {

    /**
     * Passed to AddMilestoneActivity and matched in onActivityResult to trigger a reload after an
     * edit.
     */
    private static final int REQUEST_CODE_FOR_MILESTONE = 16001;
    TextView textViewTimeStart;
    TextView textViewTimeEnd;
    TextView textViewProcess;
    LinearLayout mLlUnCompletedTitleBar;
    TextView mTvUnCompletedCount;
    ImageView mIvUnCompletedToggle;
    LinearLayout mLlCompletedTitleBar;
    TextView mTvCompletedCount;
    ImageView mIvCompletedToggle;
    View layoutTimeStart;
    public View layoutTimeEnd;
    private MilestoneAdapter mUnCompletedAdapter;
    private MilestoneAdapter mCompletedAdapter;
    /**
     * Full milestone list from the last successful fetch, before it is split by status.
     */
    private List<Process> list;
    private ListView mListViewFile;
    private ListView mListViewFile2;

    /**
     * Initial times for the pickers, 21:00 start and 23:00 end, until setData parses stored times
     * or the user picks new ones.
     */
    private int hourStart = 21;
    private int minStart = 0;
    private int hourEnd = 23;
    private int minEnd = 0;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(
                R.layout.fragment_hire_milestone, container, false);
        // Must run before the toggle listeners and observers below, because it fills the
        // mIv/mLl/mTv fields they use.
        ButterKnife.bind(this, view);
        mListViewFile = view.findViewById(R.id.scroll);
        mListViewFile2 = view.findViewById(R.id.scroll2);
        mUnCompletedAdapter = new MilestoneAdapter(getActivity(), this);
        mListViewFile.setAdapter(mUnCompletedAdapter);
        mCompletedAdapter = new MilestoneAdapter(getActivity(), this);
        mListViewFile2.setAdapter(mCompletedAdapter);
        textViewTimeStart = view.findViewById(R.id.tv_time_start);
        textViewTimeEnd = view.findViewById(R.id.tv_time_end);
        textViewProcess = view.findViewById(R.id.tv_process);
        layoutTimeStart = view.findViewById(R.id.ll_time_start);
        layoutTimeEnd = view.findViewById(R.id.ll_time_end);
        // Both rows route to this fragment's onClick, which tells them apart by view id.
        layoutTimeStart.setOnClickListener(this);
        layoutTimeEnd.setOnClickListener(this);

        // The icon's tag records a manual collapse: non-null means the user hid the list. The data
        // observer reads it so a refresh does not reopen a collapsed list.
        mIvUnCompletedToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListViewFile.getVisibility() == View.VISIBLE) {
                    mIvUnCompletedToggle.setImageResource(R.drawable.ic_arrow_up);
                    mListViewFile.setVisibility(View.GONE);
                    // Any non-null object marks the list as collapsed.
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

        // The header stays hidden until the adapter reports data.
        mLlUnCompletedTitleBar.setVisibility(View.GONE);
        // Runs whenever the adapter notifies observers. For example, 3 items gives "(3)" and a
        // visible header, and the list is shown unless the tag marks it collapsed. 0 items hides
        // both the header and the list.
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

        // If a hire was set before the view existed, apply it now, because setData skipped its
        // work while the adapters were null.
        if (mHire != null) {
            setData(mHire);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_time_start://工作开始时间
                // Opens no picker when there is no hire or when edits are forbidden.
                if (onIntercept()) return;
                TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picker defaults update right away, even if the save below fails. The
                        // next dialog then opens at the chosen time.
                        hourStart = hourOfDay;
                        minStart = minute;
                        // minute / 10 == 0 means the minute is below 10, so it is zero-padded: 9
                        // and 5 give "9:05", and 21 and 30 give "21:30". The hour is never padded.
                        // The end time is taken as it currently appears in its label.
                        if ((minute / 10) == 0) {
                            apioutsource_saveCoopTime(hourOfDay + ":0" + minute, textViewTimeEnd.getText().toString());
                        } else {
                            apioutsource_saveCoopTime(hourOfDay + ":" + minute, textViewTimeEnd.getText().toString());
                        }
                    }
                }, hourStart, minStart, true);
                dialog.show();
                break;
            case R.id.ll_time_end://工作结束时间
                showTimeEnd();
                break;
        }
    }

    @Override
    public boolean onIntercept() {
        // Returns true, blocking the action, while no hire has been set, and with a toast when the
        // hire's state forbids milestone edits.
        if (mHire == null) {
            return true;
        }
        if (mHire.canEditMilestone()) {
            return false;
        }
        ToastHelper.showToash("当前状态不能操作开发流程");
        return true;
    }

    @Override
    public void onMilestoneChanged() {
        onOperationSuccess();
    }

    /**
     * Same flow as the start picker but for the end time. It sends the current start label
     * together with the newly picked end. It is public, so callers outside the fragment can open
     * it.
     */
    public void showTimeEnd() {
        if (onIntercept()) return;
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                hourEnd = hourOfDay;
                minEnd = minute;
                if ((minute / 10) == 0) {
                    apioutsource_saveCoopTime(textViewTimeStart.getText().toString(), hourOfDay + ":0" + minute);
                } else {
                    apioutsource_saveCoopTime(textViewTimeStart.getText().toString(), hourOfDay + ":" + minute);
                }
            }
        }, hourEnd, minEnd, true);
        dialog.show();
    }

    /**
     * Sends both times in one request. The labels change only after the server answers with status
     * 1, so a failed save leaves the old text. mHire must be non-null; both picker paths pass
     * onIntercept first.
     */
    public void apioutsource_saveCoopTime(final String startTime, final String endTime) {

        ApiV2.BaseCallback<BaseResulty> base = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResult, Response response) {
                super.success(baseResult, response);
                // Stops the callback from touching views once the fragment has been destroyed
                // while the request was pending.
                if (isDestroy) {
                    return;
                }
                if (baseResult.getStatus() == 1) {
                    ToastHelper.showToash("设置成功");
                    textViewTimeStart.setText(startTime);
                    textViewTimeEnd.setText(endTime);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };

        ApiV2.getService().saveHireCoopTime(new RequestBuilder()
                .put("hire_id", mHire.getId())
                .put("coop_time_begin", startTime)
                .put("coop_time_end", endTime)
                .build())
                .enqueue(base);

    }

    @Override
    public void setData(Hire hire) {
        super.setData(hire);
        // Null adapters mean the view does not exist yet. onCreateRealView calls setData again
        // once it has built them.
        if (mCompletedAdapter == null) {
            return;
        }

        // Expects "H:MM" text split on the colon, so "21:30" gives 21 and 30. Text without a colon
        // or with non-numeric parts throws.
        if (!TextUtils.isEmpty(mHire.coop_time_begin)) {
            hourStart = Integer.parseInt(mHire.coop_time_begin.split(":")[0]);
            minStart = Integer.parseInt(mHire.coop_time_begin.split(":")[1]);
            // The label fields are set in onCreateRealView, so these checks cover calls before the
            // view exists.
            if (textViewTimeStart != null) {
                textViewTimeStart.setText(mHire.coop_time_begin);
            }
        }
        if (!TextUtils.isEmpty(mHire.coop_time_end)) {
            hourEnd = Integer.parseInt(mHire.coop_time_end.split(":")[0]);
            minEnd = Integer.parseInt(mHire.coop_time_end.split(":")[1]);
            if (textViewTimeEnd != null) {
                textViewTimeEnd.setText(mHire.coop_time_end);
            }
        }
        // Refetches the milestones on every setData call, which keeps both lists in step with the
        // newest hire data.
        apioutsource_getAllMilestoneInfo();
        // The item listeners are replaced on each call. Each passes its own adapter's list, so the
        // position refers to the tapped list.
        if (mListViewFile != null) {
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    processAction(mUnCompletedAdapter.getList(), i);
                }
            });
            mListViewFile2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    processAction(mCompletedAdapter.getList(), i);
                }
            });
        }
    }

    public void apioutsource_getAllMilestoneInfo() {
        if (mHire == null) {
            return;
        }
        ApiV2.BaseCallback<BaseResulty<ProcessRsult>> base = new ApiV2.BaseCallback<BaseResulty<ProcessRsult>>() {
            @Override
            public void success(BaseResulty<ProcessRsult> baseResult, Response response) {
                super.success(baseResult, response);
                if (isDestroy) {
                    return;
                }
                // Only status 1 updates the screen. Other statuses and failures leave the previous
                // lists and text unchanged.
                if (baseResult.getStatus() == 1) {
                    mHire.processRsult = baseResult.getData();
                    list = baseResult.getData().getList();
                    List<Process> uncompleted = new ArrayList<>();
                    List<Process> completed = new ArrayList<>();
                    for (Process process : list) {
                        // Status 2 counts as completed. Every other status value goes to the
                        // uncompleted list.
                        if (process.getStatus() == 2) {
                            completed.add(process);
                        } else {
                            uncompleted.add(process);
                        }
                    }
                    // Uses Process's natural ordering, so each list is sorted independently after
                    // the split.
                    Collections.sort(uncompleted);
                    Collections.sort(completed);
                    mUnCompletedAdapter.setContent(uncompleted);
                    mCompletedAdapter.setContent(completed);
                    // The delivery date is read from the last item of the server's unsorted list,
                    // not from the sorted lists.
                    if (baseResult.getData().getList().size() > 0) {
                        String strTime = baseResult.getData().getList().get(baseResult.getData().getList().size() - 1).getDue_date();//处理结束日期
                        // For hire status 7 the remaining share is (1 - percent) * 100, truncated
                        // by the int cast. A percent of 0.25 shows 75, and 0.333 shows 66.
                        if (mHire.getStatus() == 7) {
                            textViewProcess.setText("待完成：剩余" + baseResult.getData().getPending() + "个里程碑，" + (int) ((1 - baseResult.getData().getPercent()) * 100) + "%任务");
                        } else {
                            textViewProcess.setText("共" + baseResult.getData().getTotal() + "个里程碑，" + "交付时间" + strTime);
                        }
                    } else {
                        textViewProcess.setText("您还没有建立里程碑，请点击下方按钮添加里程碑");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };

        ApiV2.getService().getAllHireMilestoneInfo(new RequestBuilder()
                .put("hire_id", mHire.getId())
                .build())
                .enqueue(base);
    }

    /**
     * The item is looked up before the intercept check. A null entry shows no dialog.
     */
    public void processAction(final List<Process> list, final int position) {
        final Process process = list.get(position);
        if (process != null) {
            if (onIntercept()) return;
            // Index 0 opens the editor and index 1 asks to confirm deletion, matching the which
            // values below.
            CharSequence[] strings = {"编辑", "删除"};
            new AlertDialog.Builder(getActivity()).setItems(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        if (mHire != null) {
                            // The result comes back to onActivityResult under
                            // REQUEST_CODE_FOR_MILESTONE.
                            AddMilestoneActivity.startActivityForResult(getActivity(), process, mHire, REQUEST_CODE_FOR_MILESTONE);
                        }
                    } else if (which == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                        builder.setMessage("请确认是否删除里程碑？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirmation closes before the request is sent. The list
                                // reloads only after the server reports status 1.
                                dialog.dismiss();
                                ApiV2.BaseCallback<BaseResulty> base = new ApiV2.BaseCallback<BaseResulty>() {
                                    @Override
                                    public void success(BaseResulty baseResult, Response response) {
                                        super.success(baseResult, response);
                                        if (isDestroy) {
                                            return;
                                        }
                                        if (baseResult.getStatus() == 1) {
                                            ToastHelper.showToash("您已删除里程碑");
                                            onOperationSuccess();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        super.failure(error);
                                    }
                                };

                                ApiV2.getService().deleteHireMilestone(new RequestBuilder()
                                        .put("id", process.getId())
                                        .build())
                                        .enqueue(base);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            }).show();
        }
    }

    /**
     * Assumes the host is a HireDetailsActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private void onOperationSuccess() {
        // 重新加载雇佣详情
        HireDetailsActivity activity = (HireDetailsActivity) getActivity();
        activity.hireDateil();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits cause no reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_MILESTONE) {
            onOperationSuccess();
        }
    }

    @Override
    public String getName() {
        // Title of this tab in the hire detail pager.
        return "开发流程";
    }

}
