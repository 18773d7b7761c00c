/*
 * Lets the user add or edit one work experience inside the full list passed in, then hands the
 * whole list to WorkEditPresenter for saving. onCreate copies the list, picks the entry at
 * "position" or appends a blank one, fills the form, and mounts an AttachmentsFragment that shows
 * any existing certificate image. submit validates the form, writes the values into that same
 * entry, and passes the list, index and attachments to the presenter. The presenter reports back
 * through the WorkEditView methods, and onSubmitSuccess returns RESULT_OK.
 */
package com.galvirex.sign.editwork;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.CoolBaseActivity;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.bean.Experience;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 添加或编辑一段工作经历。extra："experienceList"（全部工作经历，保存时整表提交），
 * "position"（编辑第几段；-1 或不带时新增）。保存成功后 RESULT_OK 返回。
 */
public class WorkEditActivity extends CoolBaseActivity implements WorkEditView {

    /**
     * Working copy of every experience; mExperience is an element of it, so edits to mExperience
     * appear in the submitted list.
     */
    private final List<Experience> mExperiences = new ArrayList<>();
    private int mPosition;
    private Experience mExperience;
    private WorkEditPresenter mPresenter;
    private AttachmentsFragment mAttachmentsFragment;

    private EditText mEtCompany;
    private EditText mEtTitle;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private CheckBox mCbMain;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_work_edit);
        // A missing extra gives null, which fails the instanceof check and leaves the list empty;
        // the unchecked cast assumes the items are Experience objects.
        Serializable list = getIntent().getSerializableExtra("experienceList");
        if (list instanceof List) {
            mExperiences.addAll((List<Experience>) list);
        }
        mPosition = getIntent().getIntExtra("position", -1);
        // Any out-of-range position, including the default -1 or an index past the end, falls back
        // to adding: a blank entry is appended and mPosition points at it, so with 3 entries it
        // becomes 3.
        if (mPosition < 0 || mPosition >= mExperiences.size()) {
            mExperience = new Experience();
            mExperiences.add(mExperience);
            mPosition = mExperiences.size() - 1;
            setmTopTitle("添加工作经历");
        } else {
            mExperience = mExperiences.get(mPosition);
            setmTopTitle("编辑工作经历");
        }
        mPresenter = new WorkEditPresenter(this);

        mEtCompany = findViewById(R.id.et_company);
        mEtTitle = findViewById(R.id.et_title);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mCbMain = findViewById(R.id.cb_main);
        mEtCompany.setText(mExperience.getCompany());
        mEtTitle.setText(mExperience.getTitle());
        mTvStartTime.setText(mExperience.getStart_time());
        mTvEndTime.setText(mExperience.getEnd_time());
        mCbMain.setChecked(mExperience.isMain());
        mTvStartTime.setOnClickListener(v -> pickMonth(mTvStartTime));
        mTvEndTime.setOnClickListener(v -> pickMonth(mTvEndTime));

        mAttachmentsFragment = new AttachmentsFragment();
        // Only a non-empty remote certificate URL is shown as an existing image attachment;
        // otherwise the fragment starts with none.
        if (!TextUtils.isEmpty(mExperience.workCertifyImg)) {
            Attachment attachment = new Attachment();
            attachment.type = Attachment.TYPE_IMAGE;
            attachment.remoteUrl = mExperience.workCertifyImg;
            List<Attachment> attachments = new ArrayList<>();
            attachments.add(attachment);
            mAttachmentsFragment.setAttachments(attachments);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment)
                .commit();
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * 选择年月，显示为 "yyyy-MM"。
     */
    private void pickMonth(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        // Only year and month are kept: the dialog opens on day 1 and the picked day is dropped,
        // and the zero-based month 0 shows as 01.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                target.setText(String.format(Locale.ENGLISH, "%d-%02d", year, month + 1)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();
    }

    private void submit() {
        String company = mEtCompany.getText().toString().trim();
        String title = mEtTitle.getText().toString().trim();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // Company, title and start time are required; the end time may be blank.
        if (TextUtils.isEmpty(company)) {
            ToastHelper.toast("请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastHelper.toast("请填写职位");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastHelper.toast("请选择入职时间");
            return;
        }
        // 同为 "yyyy-MM" 时按字符串比较即可
        if (!TextUtils.isEmpty(endTime) && endTime.compareTo(startTime) < 0) {
            ToastHelper.toast("离职时间不能早于入职时间");
            return;
        }
        // Values go into the list entry only after every check passes, so a rejected form leaves
        // the list unchanged.
        mExperience.setCompany(company);
        mExperience.setTitle(title);
        mExperience.setStart_time(startTime);
        mExperience.setEnd_time(endTime);
        mExperience.setMain(mCbMain.isChecked());
        mPresenter.submit(mExperiences, mPosition, mAttachmentsFragment.getAttachments());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        ToastHelper.toast(msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("保存中...");
    }

    @Override
    public void onSubmitSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
