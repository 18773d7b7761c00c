/*
 * Shows a project's milestone list under a header that holds the daily cooperation time window and
 * a milestone summary line. refresh must be called with the project detail first. It stores the
 * project, seeds the start and end picker values from the saved "H:mm" times, requests the
 * milestone list and wires the row listeners. Every editing path (time pickers, row actions,
 * adapter status taps) first goes through showHint, which lets it proceed only while the project
 * status is 7 or 53. Time changes and deletions are sent to the server, and the header or list is
 * updated only when the reply status is 1.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.ProjectProcessAddActivity;
import com.galvirex.adapter.ProjectProcessAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Process;
import com.galvirex.model.Project;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.CoopTimeBody;
import com.galvirex.net.body.ProcessBody;
import com.galvirex.net.body.ProjectDetailBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProcessRsult;
import com.galvirex.net.result.ProjectInfoResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as the list's click and long-click listener, and both open the same edit/delete menu. The
 * two header time rows are handled by the onClick overridden below.
 */
public class ProjectProcessFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private ObservableListView mListViewFile;
    private Project project;
    TextView textViewTimeStart,textViewTimeEnd,textViewProcess;
    private ProjectProcessAdapter mAdapter;
    /**
     * Milestones last loaded from the server. Row position p maps to list.get(p - 1), because the
     * header view takes position 0.
     */
    private List<Process> list;
    /**
     * Hour and minute the start picker opens at. They stay at 21:00 until refresh or a pick
     * replaces them.
     */
    private int hourStart=21,minStart=0;
    /**
     * Same for the end picker, starting at 23:00.
     */
    private int hourEnd=23,minEnd=0;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_process, container, false);
        mListViewFile = (ObservableListView)view.findViewById(R.id.scroll);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_project_process, null);
        // The header is added before setAdapter, so every data row sits one position after its
        // index in list.
        mListViewFile.addHeaderView(headView);
        // Status taps on a row are blocked by showHint, and a finished or reopened milestone
        // reloads the list.
        mAdapter=new ProjectProcessAdapter(getActivity(), new ProjectProcessAdapter.Delegate() {
            @Override
            public boolean onIntercept() {
                return showHint();
            }

            @Override
            public void onMilestoneChanged() {
                apioutsource_getAllMilestoneInfo();
            }
        });
        mListViewFile.setAdapter(mAdapter);
        final Activity parentActivity = getActivity();
        // The hosting activity must contain a view with id container, which gets touch
        // interception so scrolling can pass between the list and that view. The activity is
        // registered for scroll callbacks only if it implements them.
        mListViewFile.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            mListViewFile.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }
        textViewTimeStart=(TextView) headView.findViewById(R.id.tv_time_start);
        textViewTimeEnd=(TextView) headView.findViewById(R.id.tv_time_end);
        textViewProcess=(TextView) headView.findViewById(R.id.tv_process);
        layoutTimeStart=headView.findViewById(R.id.ll_time_start);
        layoutTimeEnd=headView.findViewById(R.id.ll_time_end);

        // Both header rows route to onClick, which tells them apart by view id.
        layoutTimeStart.setOnClickListener(this);
        layoutTimeEnd.setOnClickListener(this);
        return view;
    }

    View layoutTimeStart;
    public View layoutTimeEnd;
    /**
     * Fills the given ListView with 100 placeholder rows, "Item 1" to "Item 100", built by
     * getDummyData.
     */
    protected void setDummyData(ListView listView) {
        int itemsCount = 100;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getDummyData(itemsCount));
        listView.setAdapter(adapter);
    }

    /**
     * Returns itemsCount strings numbered from 1. A zero or negative count gives an empty list.
     */
    public static ArrayList<String> getDummyData(int itemsCount) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 1; i <= itemsCount; i++) {
            items.add("Item " + i);
        }
        return items;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ProjectDetailBody body=new ProjectDetailBody();
        // project must already be set by refresh before any header row is tapped, since its id is
        // read first.
        body.pro_id=project.getPro_id();
        switch (v.getId()){
            case R.id.ll_time_start:
                // showHint shows a toast and returns true when the status does not allow editing,
                // so the picker never opens.
                if (showHint()) {
                    return;
                }
                TimePickerDialog timePickerDialogStart = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener(){
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                // The picked values are stored at once, so the next dialog opens
                                // at this choice even if the save fails.
                                hourStart=i;
                                minStart=i1;
                                // Minutes below 10 get a leading zero: hour 21 with minute 5 gives
                                // "21:05", and minute 30 gives "21:30". Hours are not padded, so 9
                                // and 5 give "9:05". The end time is sent as currently shown in
                                // the header.
                                if(i1/10==0){
                                    apioutsource_saveCoopTime(i+":0"+i1,textViewTimeEnd.getText().toString());
                                }else {
                                    apioutsource_saveCoopTime(i+":"+i1,textViewTimeEnd.getText().toString());
                                }
                            }
                        },
                        hourStart, minStart, true);
                timePickerDialogStart.show();
                break;
            case R.id.ll_time_end:
                showTimeEnd(null);
                break;
        }
    }

    /**
     * Opens the end-time picker. The optional listener is notified as soon as a time is picked,
     * before the save is sent. The header row passes null.
     */
    public void showTimeEnd(final OnTimeEndListener onTimeEndListener){
        if (showHint()) {
            return;
        }
        TimePickerDialog timePickerDialogEnd = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener(){
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        if(onTimeEndListener!=null){
                            onTimeEndListener.onlistener();
                        }
                        hourEnd=i;
                        minEnd=i1;
                        // Same padding as the start picker, with the start time taken from the
                        // header text.
                        if(i1/10==0){
                            apioutsource_saveCoopTime(textViewTimeStart.getText().toString(),i+":0"+i1);
                        }else {
                            apioutsource_saveCoopTime(textViewTimeStart.getText().toString(),i+":"+i1);
                        }
                    }
                },
                hourEnd, minEnd, true);
        timePickerDialogEnd.show();
    }
    /**
     * Sends both times together for the project. Only status 1 shows the success toast and writes
     * both strings into the header, so on any other reply the header keeps the old times while the
     * picker fields already hold the new one.
     */
    public void apioutsource_saveCoopTime(final String startTime, final String endTime){
        CoopTimeBody body=new CoopTimeBody();
        body.pro_id=project.getPro_id();
        body.start_time=startTime;
        body.end_time=endTime;
        Api.BaseCallback<BaseResulty> callback=new Api.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if(baseResulty.getStatus()==1){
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
        Api.getService().apioutsource_saveCoopTime(body.getMap()).enqueue(callback);

    }


    public void refresh(BaseResulty<ProjectInfoResult> baseResult){
        // Takes the project detail result: the basic project gets the member list attached from
        // the same result.
        this.project=baseResult.getData().getBasic();
        projectInfoResult=baseResult.getData();
        project.setMembers(baseResult.getData().getMembers());
        if(projectInfoResult.getCoop_time()!=null){
            // Saved times are split at the colon, so "21:30" gives hour 21 and minute 30. Both
            // times must contain a colon with numbers on each side.
            hourStart=Integer.parseInt(projectInfoResult.getCoop_time().getStart_time().split(":")[0]);
            minStart=Integer.parseInt(projectInfoResult.getCoop_time().getStart_time().split(":")[1]);
            hourEnd=Integer.parseInt(projectInfoResult.getCoop_time().getEnd_time().split(":")[0]);
            minEnd=Integer.parseInt(projectInfoResult.getCoop_time().getEnd_time().split(":")[1]);
            // The header text views are null until onCreateView has run, so text is set only once
            // the view exists. The picker values are updated either way.
            if(textViewTimeStart!=null){
                textViewTimeStart.setText(projectInfoResult.getCoop_time().getStart_time());
            }
            if(textViewTimeEnd!=null){
                textViewTimeEnd.setText(projectInfoResult.getCoop_time().getEnd_time());
            }
        }
        apioutsource_getAllMilestoneInfo();
        // Row listeners are attached here rather than in onCreateView, so rows react only after
        // refresh runs with the view already created.
        if(mListViewFile!=null){
            mListViewFile.setOnItemLongClickListener(this);
            mListViewFile.setOnItemClickListener(this);
        }

    }
    private ProjectInfoResult projectInfoResult;
    /**
     * Does nothing until refresh has stored a project. It is also called by the adapter delegate
     * and after a deletion.
     */
    public void apioutsource_getAllMilestoneInfo(){
        if(project==null){
            return;
        }
        ProjectDetailBody body=new ProjectDetailBody();
        body.pro_id=project.getPro_id();
        Api.BaseCallback<BaseResulty<ProcessRsult>> callback=new Api.BaseCallback<BaseResulty<ProcessRsult>>() {
            @Override
            public void success(BaseResulty<ProcessRsult> baseResulty, Response response) {
                super.success(baseResulty, response);
                if(baseResulty.getStatus()==1){
                    // An empty result clears list and the adapter.
                    if(baseResulty.getData().getList().size()>0){
                        list=baseResulty.getData().getList();
                        mAdapter.setContent(list);
                        // The last milestone in the returned order supplies the delivery date
                        // shown in the summary.
                        Process endProcess=baseResulty.getData().getList().get(baseResulty.getData().getList().size()-1);
                        String endTime=endProcess.getDue_date();
                        textViewProcess.setVisibility(View.VISIBLE);
                        // Status 7 shows the pending count and the share of work left. A percent
                        // of 0.25 gives (1 - 0.25) * 100 = 75, and the int cast truncates, so
                        // 0.333 gives 66.
                        if(project.getPro_status()==7){
                            textViewProcess.setText("待完成："+"剩余"+baseResulty.getData().getPending()+"个里程碑，"+(int)((1-baseResulty.getData().getPercent())*100)+"%任务");
                        }else{
                            textViewProcess.setText("共"+baseResulty.getData().getTotal()+"个里程碑，交付时间"+endTime);
                        }
                    }else {
                        list=baseResulty.getData().getList();
                        mAdapter.setContent(list);
                        // With no milestones, status 53 shows a prompt to add one; any other
                        // status hides the summary.
                        if(project.getPro_status()==53){
                            textViewProcess.setText("您还没有建立里程碑，请点击下方按钮添加里程碑");
                        }else {
                            textViewProcess.setVisibility(View.GONE);
                        }
                    }

                    if(baseResulty!=null&&baseResulty.getData()!=null){
                        getActivity();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Api.getService().apioutsource_getAllMilestoneInfo(body.getMap()).enqueue(callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap and a long-press show the same menu for the row.
        processAction(position, null);
    }


    /**
     * Lets callers of showTimeEnd react once an end time has been picked.
     */
    public interface OnTimeEndListener{
        void onlistener();
    }

    /**
     * Lets a caller of processAction follow the menu. onGuideEdit runs just before the edit screen
     * starts, and onGuideDelete runs after the server confirms a deletion and the reload is
     * requested.
     */
    public interface OnGuideListener{
        void onGuideEdit();
        void onGuideDelete();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        processAction(position, null);
        return false;
    }

    /**
     * Shows an edit/delete menu for a list position. Only positions 1 to list.size() are accepted,
     * so the header at 0 and anything beyond are ignored. list must already be loaded.
     */
    public void processAction(int position, final OnGuideListener onGuideListener){
        if(position>0 && position<=list.size()){
            final Process process=list.get(position-1);
            if(process!=null){
                // The status check comes after the row lookup, so only taps on real milestone rows
                // show the toast.
                if (showHint()) {
                    return;
                }
                String[] item={"编辑","删除"};
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            //编辑
                            if(project!=null){

                                if(onGuideListener!=null){
                                    onGuideListener.onGuideEdit();
                                }
                                Intent intent=new Intent(getActivity(), ProjectProcessAddActivity.class);
                                // The edit screen receives the milestone and the project as Gson
                                // JSON strings under the extras "process" and "project".
                                intent.putExtra("process",new Gson().toJson(process));
                                intent.putExtra("project",new Gson().toJson(project));
                                startActivity(intent);
                            }
                        }else if(which==1){
                            //删除
                            AlertDialog.Builder deleteDialog= new AlertDialog.Builder(getActivity(),R.style.AppTheme_Dialog);
                            deleteDialog.setMessage("请确认是否删除里程碑？");
                            deleteDialog.setTitle("提示");
                            deleteDialog.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            //开始删除
                                            ProcessBody body=new ProcessBody();
                                            body.id=process.getId();
                                            Api.BaseCallback<BaseResulty> callback=new Api.BaseCallback<BaseResulty>() {
                                                @Override
                                                public void success(BaseResulty baseResulty, Response response) {
                                                    super.success(baseResulty, response);
                                                    if(baseResulty.getStatus()==1){
                                                        ToastHelper.showToash("您已删除里程碑");
                                                        // Reloads so the list and summary reflect the
                                                        // removal.
                                                        apioutsource_getAllMilestoneInfo();
                                                        if(onGuideListener!=null){
                                                            onGuideListener.onGuideDelete();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void failure(RetrofitError error) {
                                                    super.failure(error);
                                                }
                                            };

                                            Api.getService().apioutsource_deleteMilestone(body.getMap()).enqueue(callback);
                                        }
                                    });

                            deleteDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            deleteDialog.create().show();
                        }

                    }
                });
                builder.show();
            }
        }

    }

    /**
     * Returns false, allowing edits, only for status 7 or 53. Any other status shows a toast and
     * returns true. Status 54, when the role info marks the user as developer, gets a waiting
     * message, and every other case gets a general message about the development state.
     */
    public boolean showHint(){
        if(project.getPro_status()==7||project.getPro_status()==53){
        }else{
            if(project.getPro_status()==54&&project.getRole_info().is_developer()){
                ToastHelper.showToash("正在等待需求方确认流程");
            }else {
                ToastHelper.showToash("开发状态中才可以操作开发流程");
            }
            return true;
        }
        return false;
    }

    /**
     * True when no milestones are loaded or every milestone has status 2. The first other status
     * returns false.
     */
    public boolean isFinishProcess(){
        if(list==null||list.size()==0){
            return true;
        }
        for(Process process:list){
            if(process.getStatus()!=2){
                return false;
            }
        }
        return true;
    }
}
