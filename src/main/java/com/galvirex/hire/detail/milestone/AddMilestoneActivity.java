/*
 * Creates or edits one milestone of a hire. startActivityForResult passes the hire and an optional
 * existing milestone as JSON extras, and the presence of the milestone selects edit mode.
 * mRequestBuilder gathers the request fields across the screen's steps. onCreate seeds it with
 * either id and the current values (edit) or hire_id (add), the person picker sets assigned_uid,
 * and the save action writes title and due_date after validation. Save then sends to
 * addHireMilestone or updateHireMilestone, and a response status of 1 sets RESULT_OK and finishes
 * so the caller can refresh.
 */
package com.galvirex.hire.detail.milestone;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Process;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class AddMilestoneActivity extends BaseSwipeActivity {


    private TextView mTextViewDate;
    private TextView mTextViewPerson;
    private TextView mTextViewTitle;
    /**
     * Request parameters shared by onCreate, the assignee dialog and the save action; everything
     * put here is sent as the body on save.
     */
    private RequestBuilder mRequestBuilder = new RequestBuilder();
    /**
     * The milestone being edited, or null when adding; it decides the title, the seeded fields and
     * which endpoint save calls.
     */
    private Process process;
    /**
     * Lets save drop repeated taps before a second request is sent.
     */
    private FastClickInterceptor mFastClickInterceptor = new FastClickInterceptor();
    private Hire mHire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_process_add);
        // Gson returns null for a null string, so a launch without the process extra leaves
        // process null and selects add mode.
        mHire = new Gson().fromJson(getIntent().getStringExtra("hire"), Hire.class);
        process = new Gson().fromJson(getIntent().getStringExtra("process"), Process.class);
        mTextViewDate = findViewById(R.id.tv_date);
        mTextViewPerson = findViewById(R.id.tv_person);
        mTextViewTitle = findViewById(R.id.tv_title);
        // The activity itself handles these taps, routing them to onClick below.
        findViewById(R.id.ll_date).setOnClickListener(this);
        findViewById(R.id.ll_person).setOnClickListener(this);
        if (process != null) {
            mTextViewPerson.setText(process.getAssigned_nickname());
            mTextViewDate.setText(process.getDue_date());
            mTextViewTitle.setText(process.getTitle());
            // Edit mode sends the milestone id plus its current values, so fields the user leaves
            // untouched keep them.
            mRequestBuilder.put("id", process.getId());
            mRequestBuilder.put("title", process.getTitle());
            mRequestBuilder.put("due_date", process.getDue_date());
            mRequestBuilder.put("assigned_uid", process.getAssigned_uid());
            setTitle("编辑里程碑");
        } else {
            // Add mode only links the new milestone to the hire; title, date and assignee are
            // filled in later.
            mRequestBuilder.put("hire_id", mHire.getId());
            setTitle("添加里程碑");
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_date:
                Calendar calendar = Calendar.getInstance();

                calendar.setTime(new Date());
                // year, month and day hold the last picked date; a zero field is replaced by
                // today's value so the picker opens on the current date.
                if (year == 0)
                    year = calendar.get(Calendar.YEAR);
                if (month == 0)
                    month = calendar.get(Calendar.MONTH);
                if (day == 0)
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                AddMilestoneActivity.this.year = year;
                                AddMilestoneActivity.this.month = monthOfYear;
                                AddMilestoneActivity.this.day = dayOfMonth;
                                // DatePicker months are zero-based, hence the +1, and nothing is
                                // zero-padded; monthOfYear 2 and dayOfMonth 7 end the text in
                                // -3-7.
                                String dateStr = AddMilestoneActivity.this.year + "-" + (AddMilestoneActivity.this.month + 1) + "-" + AddMilestoneActivity.this.day;
                                mTextViewDate.setText(dateStr);
                            }
                        },
                        year, month, day);
                datePickerDialog.show();
                break;
            case R.id.ll_person:
                // Offers the hire's two parties, developer first and then hirer; the list index
                // matches the dialog item index, which the click handler relies on.
                final List<User> users = new ArrayList<>();
                users.add(mHire.getDeveloper_info());
                users.add(mHire.getHirer_info());
                final CharSequence[] charSequences = new CharSequence[users.size()];
                int i = 0;
                for (User user : users) {
                    charSequences[i] = user.getNickname();
                    i++;
                }
                new AlertDialog.Builder(this)
                        .setItems(charSequences, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTextViewPerson.setText(charSequences[which]);
                                // Only assigned_uid goes into the request; the nickname text is
                                // for display and for the non-empty check on save.
                                mRequestBuilder.put("assigned_uid", users.get(which).getUid());
                            }
                        })
                        .show();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_proces_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Last date picked in the dialog, with month zero-based as DatePicker gives it; kept across
     * openings so the picker reopens on it.
     */
    int year;
    int month;
    int day;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add) {
            // Checks run in order (title, date, assignee); the first empty field shows a toast and
            // consumes the event without sending anything.
            if (TextUtils.isEmpty(mTextViewTitle.getText())) {
                ToastHelper.showToash("请输入里程碑");
                return true;
            }
            // The title and date text overwrite any values seeded in onCreate, so the request
            // always carries what is on screen.
            mRequestBuilder.put("title", mTextViewTitle.getText().toString());

            if (TextUtils.isEmpty(mTextViewDate.getText())) {
                ToastHelper.showToash("请输入截至时间");
                return true;
            }
            mRequestBuilder.put("due_date", mTextViewDate.getText().toString());

            if (TextUtils.isEmpty(mTextViewPerson.getText())) {
                ToastHelper.showToash("请选择负责人");
                return true;
            }
            if(mFastClickInterceptor.shouldIntercept()){
                return true;
            }
            // The progress dialog stays up until a callback hides it.
            showProgressDialog(null,false);
            if (process == null) {
                ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty resulty, Response response) {
                        super.success(resulty, response);
                        // Skips UI work when the activity was destroyed while the request was in
                        // flight.
                        if (isDestroy)
                            return;
                        hideProgressDialog();
                        // Any status other than 1 hides the progress dialog but leaves the screen
                        // open for another attempt.
                        if (resulty.getStatus() == 1) {
                            ToastHelper.showToash("里程碑添加成功");
                            AddMilestoneActivity.this.setResult(RESULT_OK);
                            AddMilestoneActivity.this.finish();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy)
                            return;
                        hideProgressDialog();
                    }
                };
                // Add mode posts to addHireMilestone with hire_id and the collected fields.
                ApiV2.getService().addHireMilestone(mRequestBuilder.build()).enqueue(baseCallback);
            } else {
                ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy)
                            return;
                        hideProgressDialog();
                        if (resulty.getStatus() == 1) {
                            ToastHelper.showToash("里程碑修改成功");
                            AddMilestoneActivity.this.setResult(RESULT_OK);
                            AddMilestoneActivity.this.finish();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy)
                            return;
                        hideProgressDialog();
                    }
                };
                // Edit mode posts to updateHireMilestone, keyed by the id seeded in onCreate.
                ApiV2.getService().updateHireMilestone(mRequestBuilder.build()).enqueue(baseCallback);
            }

        }
        // The save branch also falls through here, as do all other menu items.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Null arguments leave their extra out; add mode still needs the hire, because onCreate reads
     * its id and the person picker lists its parties.
     */
    public static void startActivityForResult(Activity activity, Process process, Hire hire, int requestCode) {
        Intent intent = new Intent(activity, AddMilestoneActivity.class);
        if (process != null)
            intent.putExtra("process", new Gson().toJson(process));
        if (hire != null)
            intent.putExtra("hire", new Gson().toJson(hire));
        activity.startActivityForResult(intent, requestCode);
    }
}
