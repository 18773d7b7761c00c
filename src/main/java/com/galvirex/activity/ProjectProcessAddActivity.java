/*
 * Creates or edits a project milestone. When a "process" JSON extra is present, its fields prefill
 * the screen and the ProcessBody, and saving calls the update endpoint; otherwise only the project
 * id goes into the body and saving calls the add endpoint. The date row and the person row fill
 * body.due_date and body.assigned_uid through a date picker and a member dialog, while the title
 * is read from its view only at save time. Saving checks title, date and assignee in that order,
 * then sends body.getMap() asynchronously and closes with RESULT_OK once the server answers status
 * 1.
 */
package com.galvirex.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Project;
import com.galvirex.model.UserInfo;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.ProcessBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.pupwindow.GuidePupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class ProjectProcessAddActivity extends BaseSwipeActivity {


    private TextView mTextViewTitle;
    private TextView mTextViewDate;
    private TextView mTextViewPerson;
    private Project project;
    private com.galvirex.model.Process process;
    //add param
    private ProcessBody body = new ProcessBody();
    private FastClickInterceptor mFastClickInterceptor = new FastClickInterceptor();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_process_add);
        // Both extras are Gson JSON strings; a missing extra gives null, and process being null is
        // what selects add mode for the whole screen.
        project = new Gson().fromJson(getIntent().getStringExtra("project"), Project.class);
        process = new Gson().fromJson(getIntent().getStringExtra("process"), com.galvirex.model.Process.class);
        mTextViewDate = findViewById(R.id.tv_date);
        mTextViewPerson = findViewById(R.id.tv_person);
        mTextViewTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ll_date).setOnClickListener(this);
        findViewById(R.id.ll_person).setOnClickListener(this);
        if (process != null) {
            mTextViewPerson.setText(process.getAssigned_nickname());
            mTextViewDate.setText(process.getDue_date());
            // append adds to whatever text the layout already holds, and the saved title is
            // re-read from this view rather than kept from body.title.
            mTextViewTitle.append(process.getTitle());
            // The id is kept so the update call targets this milestone; add mode sends pro_id
            // instead.
            body.id = process.getId();
            body.title = process.getTitle();
            body.due_date = process.getDue_date();
            body.assigned_uid = process.getAssigned_uid();
        } else {
            body.pro_id = project.getPro_id();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_date) {
            showDate();
        } else if (id == R.id.ll_person) {
            showPersons();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_proces_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // The title is taken from the view here so typed changes are picked up; date and
            // assignee were already placed in body by the pickers.
            body.title = mTextViewTitle.getText().toString();
            if (TextUtils.isEmpty(body.title)) {
                ToastHelper.showToash("请输入里程碑");
                return true;
            }
            if (TextUtils.isEmpty(body.due_date)) {
                ToastHelper.showToash("请输入截至时间");
                return true;
            }
            if (TextUtils.isEmpty(body.assigned_uid)) {
                ToastHelper.showToash("请选择负责人");
                return true;
            }
            // Checked only after validation passes; when it reports true, the tap is consumed
            // without sending, guarding against double submission.
            if (mFastClickInterceptor.shouldIntercept()) {
                return true;
            }
            showProgressDialog(null, false);
            if (process != null) {
                Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty o, Response response) {
                        super.success(o, response);
                        hideProgressDialog();
                        // Only status 1 closes the screen; any other status just hides the
                        // progress dialog and leaves the form open for another try.
                        if (o.getStatus() == 1) {
                            setResult(RESULT_OK);
                            finish();
                            ToastHelper.showToash("里程碑更新成功");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        hideProgressDialog();
                    }
                };
                Api.getService().apioutsource_updateMilestone(body.getMap()).enqueue(callback);
            } else {
                Api.BaseCallback<BaseResulty> callback = new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty o, Response response) {
                        super.success(o, response);
                        hideProgressDialog();
                        if (o.getStatus() == 1) {
                            setResult(RESULT_OK);
                            finish();
                            ToastHelper.showToash("里程碑添加成功");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        hideProgressDialog();
                    }
                };
                Api.getService().apioutsource_addMilestone(body.getMap()).enqueue(callback);
            }
        }
        // Reached for every item, including action_add after a request is enqueued, so the base
        // class still sees the selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the dialog from project members and drops repeats by uid with a linear scan, so the
     * first entry per uid wins. name and nameIds stay index-aligned, so the dialog's which index
     * picks both the label and the uid; for members A(u1), B(u2), A'(u1) the list is A, B.
     */
    private void showPersons() {
        final List<UserInfo> nameIds = new ArrayList<UserInfo>();
        final List<String> name = new ArrayList<>();
        for (int i = 0; i < project.getMembers().size(); i++) {
            final UserInfo info = (UserInfo) project.getMembers().get(i);
            boolean exist = false;
            for (UserInfo id : nameIds) {
                if (TextUtils.equals(id.getUid(), info.getUid())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                name.add(info.getNickname());
                nameIds.add(info);
            }
        }
        new AlertDialog.Builder(this).setItems(name.toArray(new String[name.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTextViewPerson.setText(name.get(which));
                body.assigned_uid = nameIds.get(which).getUid();
            }
        }).show();
    }

    /**
     * Last picked date, with zero meaning unset; showDate seeds unset parts from today so the
     * picker reopens on the previous choice.
     */
    int year, month, day;

    private void showDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        if (year == 0) {
            year = c.get(Calendar.YEAR);
        }
        if (month == 0) {
            month = c.get(Calendar.MONTH);
        }
        if (day == 0) {
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                year = year1;
                month = monthOfYear;
                day = dayOfMonth;
                // DatePicker months start at 0, hence month + 1; there is no zero padding, so
                // monthOfYear 2 and day 5 give year-3-5.
                String strDate = year + "-" + (month + 1) + "-" + day;
                mTextViewDate.setText(strDate);
                body.due_date = strDate;
            }
        }, year, month, day).show();

    }


    /**
     * Shows a guide popup anchored below the title view; its dismiss listener does nothing.
     */
    public void showGuide() {
        final GuidePupWindow pupWindow = new GuidePupWindow(this, null, 0);
        pupWindow.showAsDropDown(mTextViewTitle);
        pupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
