/*
 * Lets the user set weekday and weekend working-hour ranges and save them to the server. onCreate
 * fills the two checkboxes and four time labels from the work-time object in the cached user info.
 * Each time row opens showDialogTime, which writes the chosen half-hour slot back into its label.
 * The confirm menu item checks the ticked ranges and writes them into workTimeOpBean. It then
 * sends that object as JSON, and on status 1 copies it into the cached user, sets RESULT_OK and
 * finishes.
 */
package com.galvirex.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltabex.event.EventUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.bean.WorkTimeOpBean;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WorkTimeActivity extends BaseSwipeActivity {

    private CheckBox checkBoxWorkDay;
    private CheckBox checkBoxWorkEnd;
    /**
     * Working-hour object shared by onCreate and the confirm handler; after onCreate it is never
     * null, so onOptionsItemSelected calls its setters without a check.
     */
    private WorkTimeOpBean workTimeOpBean;
    private TextView textViewWorkDayStart,textViewWorkDayEnd,textViewWorkEndStart,textViewWorkEndEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_time);
        checkBoxWorkDay = findViewById(R.id.cb_workday);
        checkBoxWorkEnd = findViewById(R.id.cb_workend);
        textViewWorkDayStart = findViewById(R.id.tv_workday_start);
        textViewWorkDayEnd = findViewById(R.id.tv_workday_end);
        textViewWorkEndStart = findViewById(R.id.tv_weekend_start);
        textViewWorkEndEnd = findViewById(R.id.tv_weekend_end);
        findViewById(R.id.ll_workday_start).setOnClickListener(this);
        findViewById(R.id.ll_workday_end).setOnClickListener(this);
        findViewById(R.id.ll_weekend_start).setOnClickListener(this);
        findViewById(R.id.ll_weekend_end).setOnClickListener(this);

        workTimeOpBean = UserPref.readUserInfo().getWork_time_op();
        if(workTimeOpBean!=null){
            // A range is shown only when its list holds exactly two entries, start then end; any
            // other size leaves that checkbox unchecked and its labels as inflated.
            if(workTimeOpBean.getWorkday()!=null&&workTimeOpBean.getWorkday().size()==2){
                checkBoxWorkDay.setChecked(true);
                textViewWorkDayStart.setText(workTimeOpBean.getWorkday().get(0));
                textViewWorkDayEnd.setText(workTimeOpBean.getWorkday().get(1));
            }
            if(workTimeOpBean.getWeekend()!=null&&workTimeOpBean.getWeekend().size()==2){
                checkBoxWorkEnd.setChecked(true);
                textViewWorkEndStart.setText(workTimeOpBean.getWeekend().get(0));
                textViewWorkEndEnd.setText(workTimeOpBean.getWeekend().get(1));
            }
        }else{
            // Gives the confirm handler an object to fill when the stored user has no working
            // hours yet.
            workTimeOpBean = new WorkTimeOpBean();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_workday_start:
                showDialogTime(textViewWorkDayStart);
                break;
            case R.id.ll_workday_end:
                showDialogTime(textViewWorkDayEnd);
                break;
            case R.id.ll_weekend_start:
                showDialogTime(textViewWorkEndStart);
                break;
            case R.id.ll_weekend_end:
                showDialogTime(textViewWorkEndEnd);
                break;
            default:break;
        }
    }

    /**
     * Shows a wheel of times and writes the confirmed entry into the given label, so all four rows
     * share one dialog.
     */
    public void showDialogTime(final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_work_time, null);
        builder.setView(dialogView);

        WheelView wheelView = dialogView.findViewById(R.id.wl);
        wheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        wheelView.setSkin(WheelView.Skin.Holo);
        List<String> list = new ArrayList<>();
        // Builds 49 labels, 0:00, 0:30 … 23:30, 24:00: each hour adds ":00" and, below 24, ":30",
        // giving 25 + 24 entries with unpadded hours.
        for (int i = 0; i <=24 ; i++) {
            list.add(i+":00");
            if(i<24){
                list.add(i+":30");
            }
        }

        wheelView.setWheelData(list);
        // Index 16 is "8:00" (two entries per hour, 8 × 2). It is used when the label's text
        // matches no entry, for example when the label is empty or reads "08:00".
        int add = 16;
        for (int i = 0; i <list.size() ; i++) {
            if(textView.getText().toString().equals(list.get(i))){
                add = i;
            }
        }
        wheelView.setSelection(add);
        builder.setTitle("选择时间");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reads the wheel position at confirm time, so the label changes only on confirm;
                // cancel leaves it untouched.
                textView.setText(list.get(wheelView.getCurrentPosition()));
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_at, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            List<String> workDays = new ArrayList<>();
            // Validation order: at least one range ticked, then for each ticked range a non-empty
            // start, a non-empty end, and start different from end. Only equality is rejected, so
            // 22:00 to 6:00 is accepted.
            if(!checkBoxWorkDay.isChecked()&&!checkBoxWorkEnd.isChecked()){
                ToastHelper.showToash("请选择工作时间");
                return true;
            }
            if(checkBoxWorkDay.isChecked()){
                if(TextUtils.isEmpty(textViewWorkDayStart.getText().toString())){
                    ToastHelper.showToash("请设置工作日的开始时间");
                    return true;
                }
                if(TextUtils.isEmpty(textViewWorkDayEnd.getText().toString())){
                    ToastHelper.showToash("请设置工作日的结束时间");
                    return true;
                }
                if(textViewWorkDayEnd.getText().toString().equals(textViewWorkDayStart.getText().toString())){
                    ToastHelper.showToash("工作日开始时间和结束时间一致，请重新设置");
                    return true;
                }
                workDays.add(textViewWorkDayStart.getText().toString());
                workDays.add(textViewWorkDayEnd.getText().toString());
            }
            // An unticked range is stored as an empty list rather than null, so after reload the
            // size-2 check in onCreate leaves it unticked.
            workTimeOpBean.setWorkday(workDays);

            List<String> weekEnds = new ArrayList<>();
            if(checkBoxWorkEnd.isChecked()){
                if(TextUtils.isEmpty(textViewWorkEndStart.getText().toString())){
                    ToastHelper.showToash("请设置周末的开始时间");
                    return true;
                }
                if(TextUtils.isEmpty(textViewWorkEndEnd.getText().toString())){
                    ToastHelper.showToash("请设置周末的结束时间");
                    return true;
                }
                if(textViewWorkEndStart.getText().toString().equals(textViewWorkEndEnd.getText().toString())){
                    ToastHelper.showToash("周末开始时间和结束时间一致，请重新设置");
                    return true;
                }
                weekEnds.add(textViewWorkEndStart.getText().toString());
                weekEnds.add(textViewWorkEndEnd.getText().toString());
            }
            workTimeOpBean.setWeekend(weekEnds);


            // The whole object, both lists included, is sent as one JSON string in the
            // work_time_op field of the update request.
            final String work_time_op = new Gson().toJson(workTimeOpBean);
            UserUpdateRequest request = new UserUpdateRequest();
            request.work_time_op = work_time_op;
            ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
                @Override
                public void success(BaseResulty<BaseResulty> result, Response response) {
                    super.success(result, response);

                    // Only status 1 updates the cached user and closes the screen; any other
                    // status leaves the screen open with nothing saved locally.
                    if (result.getStatus() == 1) {
                        User user = UserPref.readUserInfo();
                        user.setWork_time_op(workTimeOpBean);
                        UserPref.saveUserInfo(user);
                        ToastHelper.showToash("保存成功");
                        setResult(RESULT_OK);
                        WorkTimeActivity.this.finish();
                        // The event is posted after finish(), so listeners see the cached user
                        // already updated.
                        EventUtils.postDefult("settting_working_time");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    hideProgressDialog();
                }
            };
            //联网请求
            ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
        }
        // Every item, confirm included, falls through to the superclass; the request result
        // arrives later through the callback.
        return super.onOptionsItemSelected(item);
    }
}
