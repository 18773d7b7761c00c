/*
 * Collects a daily work report for the job whose id arrives in the launching intent, then sends
 * it. The user picks a date from the last three days and a whole number of hours from 1 to 12
 * through two option pickers, types the content and adds attachments in an embedded fragment.
 * Tapping the right-hand title button checks the content, uploads any attachments, and only then
 * submits the report, with the loading dialog kept up across both steps. A successful submit posts
 * a refresh event carrying the job id and closes the screen.
 */
package com.galvirex.cloud.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.dialog.LoadingDialog;
import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.google.gson.Gson;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.R;
import com.galvirex.activity.CoolBaseActivity;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.cloud.entity.FileEntity;
import com.galvirex.cloud.request.DailyReportRequest;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.FileUploadTask;
import com.galvirex.listener.ResponseListener;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DailyLogActivity extends CoolBaseActivity implements View.OnClickListener {

    private AttachmentsFragment mAttachmentsFragment;

    private OptionsPickerView datePickerView;
    private TextView dateTv;
    /**
     * Backs the date picker: the picker reports a selected index, and that index is looked up here
     * to get the text shown in dateTv.
     */
    private ArrayList<String> dateList;

    private TextView hourTv;
    private OptionsPickerView hourPickerView;
    /**
     * Holds "1" to "12"; the chosen string is copied into hourTv, which submitDailyReport later
     * parses as the hours value.
     */
    private ArrayList<String> hourList;
    private EditText contentEt;

    private LoadingDialog loadingDialog;
    /**
     * Kept as the raw string from the intent; it is parsed to an int on submit and passed
     * unchanged in the refresh event.
     */
    private String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_daily_log);
        ButterKnife.bind(this);

        iniData();
        initView();
    }

    private void iniData() {
        jobId = getIntent().getStringExtra("jobId");
    }

    private void initView() {
        setmTopTitle("今日日报");

        setmTvRightVisible(1);
        setTvRight("发送");

        dateTv = (TextView) findViewById(R.id.tv_date);
        hourTv = (TextView) findViewById(R.id.tv_work_hour);
        contentEt = (EditText) findViewById(R.id.et_content);

        dateTv.setText(DateUtil.timeStampToDateYMD(System.currentTimeMillis()));
        // Starts at "1" to match the hour picker's preselected index 0, so the field always holds
        // a number that parses.
        hourTv.setText("1");

        dateTv.setOnClickListener(this);
        hourTv.setOnClickListener(this);

        datePickerView = new OptionsPickerView(this);
        datePickerView.setTitle("日期选择");
        dateList = new ArrayList<>();
        // Two days back is 2 * 86,400,000 = 172,800,000 ms, which fits in an int; entries go
        // oldest first, so today sits at index 2.
        dateList.add(DateUtil.timeStampToDateYMD(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000));
        dateList.add(DateUtil.timeStampToDateYMD(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        dateList.add(DateUtil.timeStampToDateYMD(System.currentTimeMillis()));

        datePickerView.setPicker(dateList);
        // Index 2 preselects today, matching the initial text of dateTv.
        datePickerView.setSelectOptions(2);
        datePickerView.setCyclic(false);
        datePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String content = dateList.get(options1);
                dateTv.setText(content);
            }
        });

        hourPickerView = new OptionsPickerView(this);
        hourPickerView.setTitle("工时选择");
        hourList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            hourList.add(String.valueOf(i));
        }

        hourPickerView.setPicker(hourList);
        hourPickerView.setSelectOptions(0);
        hourPickerView.setCyclic(false);
        hourPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String content = hourList.get(options1);
                hourTv.setText(content);
            }
        });

        loadingDialog = new LoadingDialog(this);
        mAttachmentsFragment = new AttachmentsFragment();
        // The fragment owns the attachment list; uploadFiles and submitDailyReport both read it
        // through getAttachments().
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_attachments, mAttachmentsFragment).commit();
    }

    @Override
    protected void onClickLeft(View view) {
        finish();
    }

    @Override
    protected void onRightClick(View view) {
        if (checkInput()) {
            uploadFiles();
        }
    }

    private boolean checkInput() {
        // Content is trimmed first, so whitespace-only text counts as empty and blocks sending.
        if (StringUtil.isEmpty(contentEt.getEditableText().toString().trim())) {
            ToastHelper.show("日报内容不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date) {
            datePickerView.show();
        } else if (v.getId() == R.id.tv_work_hour) {
            hourPickerView.show();
        }
    }

    /**
     * 上传附件
     */
    private void uploadFiles() {
        loadingDialog.show();

        // With no attachments the upload step is skipped and the report goes straight out, still
        // under the dialog shown above.
        if (mAttachmentsFragment.getAttachments().size() == 0) {
            submitDailyReport();
            return;
        }

        // The report is submitted only after the upload succeeds; on error just the dialog is
        // closed, nothing is sent and the screen stays open for another try.
        FileUploadTask fileUploadTask = new FileUploadTask(mAttachmentsFragment.getAttachments(), new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                submitDailyReport();
            }

            @Override
            public void onError(String code, String description, Throwable e) {
                loadingDialog.dismiss();
            }
        });
        fileUploadTask.upload();
    }

    private void submitDailyReport() {
        DailyReportRequest request = new DailyReportRequest();

        // Expects the jobId extra to be a decimal integer string, since parseInt throws on
        // anything else.
        request.setJob_id(Integer.parseInt(jobId));
        request.setReport_date(dateTv.getText().toString());
        request.setHours(Integer.parseInt(hourTv.getText().toString()));
        request.setContent(contentEt.getEditableText().toString().trim());

        List<FileEntity> fileEntityList = new ArrayList<>();
        // Each attachment's remoteUrl, name and size become one file entry; with no attachments
        // the list stays empty and Gson writes "[]".
        for (Attachment attachment : mAttachmentsFragment.getAttachments()) {
            FileEntity entity = new FileEntity();
            entity.setPath(attachment.remoteUrl);
            entity.setFile_name(attachment.fileName);
            entity.setFile_size(attachment.fileSize);
            fileEntityList.add(entity);
        }
        String filePath = new Gson().toJson(fileEntityList);
        request.setFiles(filePath);

        ApiV2.BaseCallback<BaseResulty> callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);

                loadingDialog.dismiss();
                // Only status 1 counts as success; any other status leaves the screen open so the
                // user can send again.
                if (baseResulty.getStatus() == 1) {
                    ToastHelper.showToash("提交成功");
                    // Tells listeners for "refresh_cloud_job_detail" which job gained a report
                    // before this screen closes.
                    EventUtils.post(new EventCenter("refresh_cloud_job_detail", jobId));
                    DailyLogActivity.this.finish();
                } else {
                    ToastHelper.showToash("请求失败，请重试！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ToastHelper.showToash("请求失败，请重试！");
            }
        };

        ApiV2.getService().submitDailyReport(request.getMap()).enqueue(callback);
    }
}
