/*
 * Form that either edits an existing milestone (Process) or adds one to a hire, chosen by whether
 * a "process" extra arrived. start serializes the Process and Hire to JSON extras, and onCreate
 * parses them back, fills the views and seeds requestParams: id, title, due date and assignee when
 * editing, or hire_id when adding. onClick fills the date and assignee, and onOptionsItemSelected
 * validates title, date and assignee, copies title and date into requestParams and sends
 * updateProcess or addProcess. A status of 1 in the response closes the screen.
 */
package com.galvirex.hire.detail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Process;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 添加里程碑
 */

public class AddMilestoneActivity extends BaseSwipeActivity {

    private Hire hire;
    private Process process;
    private TextView dateView;
    private TextView personView;
    private TextView titleView;
    /**
     * Collects fields across onCreate, the assignee picker and submit; build() is called only when
     * sending.
     */
    private RequestBuilder requestParams = new RequestBuilder();
    /**
     * Checked on submit to drop repeated taps in quick succession.
     */
    private FastClickInterceptor clickGuard = new FastClickInterceptor();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_process_add);
        // Gson returns null for a null string, so hire or process is null whenever start omitted
        // it.
        hire = new Gson().fromJson(getIntent().getStringExtra("hire"), Hire.class);
        process = new Gson().fromJson(getIntent().getStringExtra("process"), Process.class);
        dateView = ((TextView) findViewById(R.id.tv_date));
        personView = ((TextView) findViewById(R.id.tv_person));
        titleView = ((TextView) findViewById(R.id.tv_title));
        findViewById(R.id.ll_date).setOnClickListener(this);
        findViewById(R.id.ll_person).setOnClickListener(this);

        // A non-null process selects edit mode: its id and current values go into requestParams so
        // unchanged fields are sent back.
        if (process != null) {
            personView.setText(process.getAssigned_nickname());
            dateView.setText(process.getDue_date());
            titleView.setText(process.getTitle());

            requestParams.put("id", process.getId());
            requestParams.put("title", process.getTitle());
            requestParams.put("due_date", process.getDue_date());
            requestParams.put("assigned_uid", process.getAssigned_uid());
            setTitle("编辑里程碑");
        } else {
            // In add mode hire is dereferenced unconditionally, so a hire must be passed when no
            // process is.
            requestParams.put("hire_id", hire.getId());
            setTitle("添加里程碑");
        }
    }

    /**
     * Hold the last picked date for reopening the picker. Zero counts as unset, and month is
     * 0-based as in Calendar.
     */
    int year;
    int month;
    int day;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_date:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // On first open all three parts are zero and become today's date.
                if (year == 0) year = calendar.get(Calendar.YEAR);
                if (month == 0) month = calendar.get(Calendar.MONTH);
                if (day == 0) day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year_, int monthOfYear, int dayOfMonth) {
                        year = year_;
                        month = monthOfYear;
                        day = dayOfMonth;
                        // Adds one to the 0-based month and pads nothing: monthOfYear 2 and
                        // dayOfMonth 5 give a date ending in "-3-5".
                        String time = year + "-" + (month+1) + "-" + day;
                        dateView.setText(time);
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.ll_person:
                // Needs hire even when editing; without it the tap does nothing. The developer
                // comes first and the hirer second.
                if (hire == null) break;
                // names keeps the same order, so the tapped index selects the matching user.
                final List<User> users = new ArrayList<>();
                users.add(hire.getDeveloper_info());
                users.add(hire.getHirer_info());
                // Built in the same order as users, so the tapped index maps to the right user.
                final CharSequence[] names = new CharSequence[users.size()];
                int index = 0;
                for (User user : users) {
                    names[index] = user.getNickname();
                    index++;
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        personView.setText(names[which]);
                        // Only the uid is sent; the visible name stays in personView, which submit
                        // checks for emptiness.
                        requestParams.put("assigned_uid", users.get(which).getUid());
                    }
                }).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_proces_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Fields are checked as title, then date, then person. The first empty one shows a
            // toast and returns true, so the event is consumed and nothing is sent.
            if (TextUtils.isEmpty(titleView.getText())) {
                ToastHelper.show("请输入里程碑");
                return true;
            }
            requestParams.put("title", titleView.getText().toString());

            if (TextUtils.isEmpty(dateView.getText())) {
                ToastHelper.show("请输入截至时间");
                return true;
            }
            requestParams.put("due_date", dateView.getText().toString());
            // personView is filled only by the edit-mode prefill or the picker, and in both cases
            // assigned_uid is already in requestParams.
            if (TextUtils.isEmpty(personView.getText())) {
                ToastHelper.show("请选择负责人");
                return true;
            }
            if (clickGuard.shouldIntercept()) return true;
            // Both callbacks dismiss this dialog, on success and on failure.
            showProgressDialog(null, false);
            if (process != null) {
                ApiService.getInstance().updateProcess(requestParams.build(), new ApiService.ApiCallback<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult apiResult, Response response) {
                        super.onSuccess(apiResult, response);
                        dismissProgressDialog();
                        // Any other status only dismisses the dialog and leaves the form open for
                        // another try.
                        if (apiResult.getStatus() == 1) {
                            finish();
                            ToastHelper.show("里程碑添加成功");
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error) {
                        super.onFailure(error);
                        dismissProgressDialog();
                    }
                });
            } else {
                ApiService.getInstance().addProcess(requestParams.build(), new ApiService.ApiCallback<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult apiResult, Response response) {
                        super.onSuccess(apiResult, response);
                        dismissProgressDialog();
                        if (apiResult.getStatus() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error) {
                        super.onFailure(error);
                        dismissProgressDialog();
                    }
                });
            }

        }
        // Also reached after a request has been sent, and for every other menu item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Either extra may be omitted. Omitting both makes onCreate use a null hire.
     */
    public static void start(@NonNull Activity activity, @Nullable Process process, @Nullable Hire hire) {
        Intent intent = new Intent(activity, AddMilestoneActivity.class);
        if (process != null) {
            intent.putExtra("process", new Gson().toJson(process));
        }
        if (hire != null) {
            intent.putExtra("hire", new Gson().toJson(hire));
        }
        activity.startActivity(intent);
    }
}
