/*
 * Lets the user add or edit one education record and save it to the server. onCreate parses the
 * optional "school" JSON extra. A non-empty id switches the screen to edit mode and fills the
 * fields. Later, that id decides whether submit sends an add or an update request. Degree choices
 * are fetched from the server into mLevels and feed the picker dialog, dates come from a date
 * picker, and the save reply is handed to finishWhenSaved.
 */
package com.galvirex.sign.editschool;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.CoolBaseActivity;
import com.galvirex.bean.SchoolLeve;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.SchoolInfoVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserEducationAddRequest;
import com.galvirex.netv2.request.UserEducationUpdateRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加（不带 extra）或编辑一段教育经历（extra "school"，含 id 的 JSON）。保存成功后 RESULT_OK 返回。
 */
public class SchoolEditActivity extends CoolBaseActivity {

    /**
     * Server id of the record being edited; it stays null when adding, which makes submit call the
     * add endpoint.
     */
    private String mId;
    /**
     * Degree options from the server; the list is empty until loadLevels succeeds, and
     * pickBackground checks that before opening the picker.
     */
    private final List<SchoolLeve> mLevels = new ArrayList<>();

    private EditText mEtUniversity;
    private EditText mEtMajor;
    private TextView mTvBackground;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_school_edit);
        mEtUniversity = findViewById(R.id.et_university);
        mEtMajor = findViewById(R.id.et_major);
        mTvBackground = findViewById(R.id.tv_education_background);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mEtDescription = findViewById(R.id.et_description);

        // Without the extra, getStringExtra gives null and Gson's fromJson returns null for it, so
        // the add path is taken; a parsed school without an id is also treated as new.
        SchoolInfoVO school = new Gson().fromJson(getIntent().getStringExtra("school"), SchoolInfoVO.class);
        if (school != null && !TextUtils.isEmpty(school.getId())) {
            mId = school.getId();
            setmTopTitle("编辑教育经历");
            mEtUniversity.setText(school.getUniversity());
            mEtMajor.setText(school.getMajor());
            mTvBackground.setText(school.getEducation_background());
            mTvStartTime.setText(school.getStart_time());
            mTvEndTime.setText(school.getEnd_time());
            mEtDescription.setText(school.getDescription());
        } else {
            setmTopTitle("添加教育经历");
        }
        mTvBackground.setOnClickListener(v -> pickBackground());
        mTvStartTime.setOnClickListener(v -> pickDate(mTvStartTime));
        mTvEndTime.setOnClickListener(v -> pickDate(mTvEndTime));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Starts the fetch at creation; a tap on the degree field before it arrives starts another
        // fetch from pickBackground.
        loadLevels();
    }

    private void loadLevels() {
        ApiV2.getService().select_education_background(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<List<SchoolLeve>>>() {
                    @Override
                    public void success(BaseResulty<List<SchoolLeve>> result, Response response) {
                        super.success(result, response);
                        // Only a status of 1 with data replaces the list; a failed or empty reply
                        // keeps the previous options, so a later tap can still retry.
                        if (result.getStatus() == 1 && result.getData() != null) {
                            mLevels.clear();
                            mLevels.addAll(result.getData());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    private void pickBackground() {
        // Instead of showing an empty dialog, the user is asked to wait and a new fetch starts;
        // the list opens on a later tap.
        if (mLevels.isEmpty()) {
            ToastHelper.toast("学历选项加载中，请稍后");
            loadLevels();
            return;
        }
        // The dialog's which index matches the order of mLevels, and the lambda reads the same
        // names array to set the chosen label.
        final String[] names = new String[mLevels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mLevels.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> mTvBackground.setText(names[which]))
                .show();
    }

    /**
     * 选择日期，显示为 "yyyy-MM-dd"。
     */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based in the callback, hence month + 1, so month 0 with day 5 shows as
        // -01-05; Locale.ENGLISH keeps the digits ASCII on any device locale.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                target.setText(String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Checks run in order and stop at the first empty required field with a toast; the end time is
     * never checked, so it may be left blank.
     */
    private void submit() {
        String university = mEtUniversity.getText().toString().trim();
        String major = mEtMajor.getText().toString().trim();
        String background = mTvBackground.getText().toString();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        String description = mEtDescription.getText().toString().trim();
        if (TextUtils.isEmpty(university)) {
            ToastHelper.toast("请填写学校名称");
            return;
        }
        if (TextUtils.isEmpty(major)) {
            ToastHelper.toast("请填写专业");
            return;
        }
        if (TextUtils.isEmpty(background)) {
            ToastHelper.toast("请选择学历");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastHelper.toast("请选择入学时间");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastHelper.toast("请填写专业描述");
            return;
        }
        Call<BaseResulty> call;
        // Both request types get the same fields; only the update also carries mId.
        if (TextUtils.isEmpty(mId)) {
            UserEducationAddRequest request = new UserEducationAddRequest();
            request.university = university;
            request.major = major;
            request.education_background = background;
            request.start_time = startTime;
            request.end_time = endTime;
            request.description = description;
            call = ApiV2.getService().user_education_add(request.getMap());
        } else {
            UserEducationUpdateRequest request = new UserEducationUpdateRequest();
            request.id = mId;
            request.university = university;
            request.major = major;
            request.education_background = background;
            request.start_time = startTime;
            request.end_time = endTime;
            request.description = description;
            call = ApiV2.getService().user_education_update(request.getMap());
        }
        showProgressDialog("保存中...");
        call.enqueue(new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty result, Response response) {
                super.success(result, response);
                // The reply is ignored unless isActivityValid holds, so a reply that comes after
                // the screen is gone does nothing here beyond the base callback.
                if (!isActivityValid()) return;
                finishWhenSaved(result, "保存成功", null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                // On failure only the progress dialog is closed; the form keeps its input so the
                // user can submit again.
                hideProgressDialog();
            }
        });
    }
}
