/*
 * Edits a sub-project release request that arrives as JSON in the launching intent and then sends
 * it to the server. The layout is inflated only after the request parses. The form is then filled
 * from the request. Each chooser (service, work type, skills, industry, feature, finish date)
 * writes its pick into the matching label and into mRequest, the state every method shares. Saving
 * a draft or submitting copies the typed fields into mRequest and uploads the attachments. Only
 * after the upload succeeds is the request posted. Once the server reports success, the activity
 * broadcasts a change event, sets RESULT_OK and closes.
 */
package com.galvirex.project.subproject;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.database.CollectionUtil;
import com.google.gson.Gson;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.dialog.IndustryDialogFragment;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.dialog.WorkSelecterDialogFragment;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.FileUploadTask;
import com.galvirex.http.RequestBuilder;
import com.galvirex.listener.ResponseListener;
import com.galvirex.model.Category;
import com.galvirex.model.Project;
import com.galvirex.model.ProjectFile;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.Industry;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectReleaseRequest;
import com.galvirex.project.event.SubProjectChangedEvent;
import com.galvirex.pupwindow.NewSkillsPupWindow;
import com.galvirex.pupwindow.NewWorkTypePupWindow;
import com.galvirex.pupwindow.ProgrammerSlecterPupWindow;
import com.galvirex.track.Tracker;
import com.galvirex.utils.DateTimeUtil;
import com.galvirex.utils.FloatInputFilter;
import com.galvirex.utils.MoneyUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.ViewUtil;
import com.galvirex.view.AgreementView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 子项目
 */

public class ReleaseSubProjectActivity extends BaseSwipeActivity implements NewSkillsPupWindow.OnSelecterListener {

    /**
     * Intent extra key for the request as Gson JSON; startActivity writes it and parseIntent reads
     * it back.
     */
    private static final String EXTRA_OBJ_PROJECT = "project";
    /**
     * Request code that payFor1980 passes to the pay screen. When that screen returns RESULT_OK,
     * onActivityResult reports the project as submitted and closes this activity.
     */
    private static final int REQUEST_PAY = 1;
    // 技能标签选择页的请求码
    private static final int REQUEST_TAGS = 1001;
    /**
     * The view fields are package-private so the generated binder can assign them. They are null
     * before bind and after unbind.
     */
    TextView mTvService;
    AgreementView mAgreementView;
    EditText mEtMoney;
    TextView mTvSkill;
    TextView mTvWork;
    TextView mTvIndustry;
    TextView mTvFeature;
    TextView mEndTime;
    EditText mEtNote;
    EditText mEtDesc;
    CheckBox mCbNeedManager;
    Button mBtnSubmit;
    /**
     * The request being edited, shared by every chooser, the save and submit paths, and
     * releaseProject. It is null only when parsing fails, and onCreate then finishes before any
     * view is touched.
     */
    private ProjectReleaseRequest mRequest;
    /**
     * The service list from the latest fetch. The picker's select listener indexes into it with
     * the chosen position.
     */
    private List<ProjectService> mProjectServices;
    /**
     * Created on the first onChooseService call and reused after that.
     */
    private OptionsPickerView<ProjectService> mServicePickerView;
    /**
     * Holds the attachments. setData loads the request's existing files into it, and
     * releaseProject uploads from it.
     */
    private AttachmentsFragment mAttachmentsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing has to come before setContentView because a missing or unparseable extra leaves
        // mRequest null, and the activity then closes without inflating anything.
        parseIntent();
        if (mRequest == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_project_release_sub_project);
        ButterKnife.bind(this);
        setupView();
        setData();
    }

    private void parseIntent() {
        // Any parse failure is caught and reported to Bugly, leaving mRequest null for onCreate to
        // check.
        try {
            String json = getIntent().getStringExtra(EXTRA_OBJ_PROJECT);
            mRequest = new Gson().fromJson(json, ProjectReleaseRequest.class);
        } catch (Exception e) {
            e.printStackTrace();
            BuglyHelper.postCaughtException(e);
        }
    }

    private void setupView() {
        mAttachmentsFragment = new AttachmentsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_attachments, mAttachmentsFragment)
                .commit();
        // Adds a FloatInputFilter with argument 2 to the money field, whose text onSaveDraft and
        // onSubmit later pass to Double.parseDouble.
        ViewUtil.addInputFilter(mEtMoney, new FloatInputFilter(2));
    }

    @Override
    protected void setData() {
        super.setData();
        mAgreementView.setAgreement("《程序员客栈项目发布协议》", Api.url_publish_project_protocol);
        mTvService.setText(mRequest.serviceTypeName);
        mTvSkill.setText(mRequest.getSkillName());
        mTvIndustry.setText(mRequest.industryName);
        mTvFeature.setText(mRequest.getFunctionName());
        // The price is shown only when it is positive, so an unset or zero price leaves the field
        // empty instead of showing 0.
        if (mRequest.originPrice > 0) {
            mEtMoney.setText(MoneyUtil.getHumanReadable(this,mRequest.originPrice));
        }
        mEtNote.setText(mRequest.note);
        mEndTime.setText(mRequest.pro_finishtime);
        mEtDesc.setText(mRequest.pro_descrption);
        // The request stores the checkbox as "1" for checked, and the save and submit paths write
        // back "1" or "0".
        mCbNeedManager.setChecked("1".equals(mRequest.auto_publish_manager));

        // Files already in the request become Attachments that carry their remote URL.
        // releaseProject rebuilds mRequest.files from this list, so any file dropped here would be
        // lost on the next save.
        if (!CollectionUtil.isEmpty(mRequest.files)) {
            List<Attachment> list = new ArrayList<>();
            for (ProjectFile projectFile : mRequest.files) {
                Attachment attachment = new Attachment();
                attachment.fileName = projectFile.getFile_name();
                try {
                    // A null or non-numeric size is caught here, so the attachment keeps whatever
                    // fileSize it was constructed with and the loop goes on.
                    attachment.fileSize = Long.parseLong(projectFile.getFile_size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                attachment.remoteUrl = projectFile.getFile_url();
                list.add(attachment);
            }
            mAttachmentsFragment.setAttachments(list);
        }
    }


    void onChooseService() {
        // The picker is built once. Its listener reads mProjectServices at the moment of
        // selection, and the callback below fills that list before showing the picker.
        if (mServicePickerView == null) {
            mServicePickerView = new OptionsPickerView<>(this);
            mServicePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mRequest.service_type = mProjectServices.get(options1).key;
                    mTvService.setText(mProjectServices.get(options1).name);
                }
            });
        }

        // The service list is fetched again on every tap. If the result is not a success, the
        // picker is not shown.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<List<ProjectService>>>() {
            @Override
            public void success(BaseResulty<List<ProjectService>> result, Response response) {
                super.success(result, response);
                // The response can arrive after the activity has been destroyed, and returning
                // here keeps the callback away from views that are gone.
                if(isDestroy){
                    return;
                }
                if (result.isSuccess()) {
                    mProjectServices = result.getData();
                    mServicePickerView.setPicker((ArrayList) mProjectServices);
                    mServicePickerView.setCyclic(false);
                    mServicePickerView.setTextSize(14);
                    // The first row is selected by default. The loop then moves the selection to
                    // the row whose name matches the current label, so reopening shows the current
                    // choice. With services A, B, C and the label "B", index 1 is selected. With
                    // no match, index 0 stays.
                    mServicePickerView.setSelectOptions(0);
                    for (int i = 0; i < mProjectServices.size(); i++) {
                        ProjectService projectService = mProjectServices.get(i);
                        if (TextUtils.equals(mTvService.getText(), projectService.name)) {
                            mServicePickerView.setSelectOptions(i);
                            break;
                        }
                    }
                    mServicePickerView.show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().getProjectServices(new RequestBuilder().build()).enqueue(callback);
    }

    void onChooseWork() {
        chooseJobType();
    }

    void onChooseSkill() {
        // 技能标签
        newChooseSkills();

    }

    /**
     * Opens the skills popup with 5 as its max argument. It is anchored to the top of the decor
     * view and offset by the status bar height so that it sits just below the status bar.
     */
    void newChooseSkills() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        int statusHeight = config.getStatusBarHeight();

        int max = 5;
        NewSkillsPupWindow pupWindow = new NewSkillsPupWindow(getContext(), this, max);

        pupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusHeight);
    }

    /**
     * The popup calls this with the chosen items, and their names are joined with commas. For
     * items named Java and Kotlin, both the label and pro_skills become "Java,Kotlin".
     */
    @Override
    public void onSelecter(ArrayList<NewSkillsPupWindow.Item> selectedList) {
        String skillNames = "";
        String skillIds = "";
        for (int i = 0; i < selectedList.size(); i++) {
            // Each item's origin must be a SkillsBean.ChildBean, or the cast throws
            // ClassCastException.
            SkillsBean.ChildBean skillsBean = (SkillsBean.ChildBean) selectedList.get(i).origin;
            if (TextUtils.isEmpty(skillNames)) {
                skillNames += skillsBean.getSkillName();
                skillIds += skillsBean.getSkillId();
            } else {
                skillNames += ("," + skillsBean.getSkillName());
                skillIds += ("," + skillsBean.getSkillId());
            }
        }

        mTvSkill.setText(skillNames);
        mRequest.pro_skills = skillNames;

    }

    //工作类型 单选
    void chooseJobType() {
        // The tracking event is sent before the dialog opens, so it counts taps even when nothing
        // is chosen.
        Tracker.trackEvent("Part_time_recruitment_release_job_type-Android");
        WorkSelecterDialogFragment fragment = new WorkSelecterDialogFragment();
        fragment.setOnSelecterListener(new ProgrammerSlecterPupWindow.OnSelecterListener() {
            @Override
            public void onSelecter(String str, String occupation_id, String direction_id) {

                // The label comes from GalvirexUtil.getDirectionName for the chosen pair, and both
                // ids go into the request.
                mTvWork.setText(GalvirexUtil.getDirectionName(getActivity(), occupation_id, direction_id));
                mRequest.occupation_id = occupation_id;
                mRequest.direction_id = direction_id;
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }


    /**
     * Opens the work-type popup with 1 as its last argument. The first selected item's parent
     * WorkInfo supplies the work label and occupation_id.
     */
    void newChooseIndustry() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        int statusHeight = config.getStatusBarHeight();

        ArrayList<WorkInfo> pInfos = new ArrayList<>();
        NewWorkTypePupWindow pupWindow = new NewWorkTypePupWindow(getContext(), new NewWorkTypePupWindow.OnSelecterListener() {
            @Override
            public void onSelecter(ArrayList<NewWorkTypePupWindow.Item> selectedList) {
                // An empty selection leaves the request unchanged. A failed cast or lookup is
                // swallowed with the same result.
                if (selectedList.size() > 0) {
                    try {
                        WorkInfo p = (WorkInfo) selectedList.get(0).parentWorkInfo.origin;
                        mTvWork.setText(p.getOccupation_name());
                        mRequest.occupation_id = p.getOccupation_id();
                    } catch (Exception e) {

                    }
                }


            }
        }, 1);

        pupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusHeight);
    }


    /**
     * The dialog hands back an Industry: its name goes to the label and its id to industry_id,
     * which onSubmit requires.
     */
    void onChooseIndustry() {
        // 产品行业
        IndustryDialogFragment fragment = new IndustryDialogFragment();
        fragment.setIndustryListener(new IndustryDialogFragment.IndustryListener() {
            @Override
            public void onIndustry(Industry id) {
                mTvIndustry.setText(id.getName());
                mRequest.industry_id = id.getId();
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Fetches the function list through the older Api service each time. Each Category's name
     * becomes one option in a selection dialog.
     */
    void onChooseFeature() {
        Api.BaseCallback<BaseResulty<List<Category>>> callback = new Api.BaseCallback<BaseResulty<List<Category>>>() {
            @Override
            public void success(BaseResulty<List<Category>> result, Response response) {
                super.success(result, response);
                if(isDestroy){
                    return;
                }

                // Status 1 means success. Any other status shows nothing.
                if (1 == result.getStatus()) {

                    SelectListDialogData fragmentData = new SelectListDialogData();

                    List<Category> list = result.getData();
                    List<SelectListDialogData.SelectStr> selectStrList = new ArrayList<>();
                    for (Category category : list) {
                        SelectListDialogData.SelectStr selectedStr = new SelectListDialogData.SelectStr();
                        selectedStr.setStr(category.getOutsourcefunc_name());
                        selectStrList.add(selectedStr);
                    }
                    fragmentData.setSelectStrList(selectStrList);


                    // The dialog returns both the display text and a pro_function_ops value.
                    // onSubmit checks that value, not the label.
                    fragmentData.setDialogListListener(new SelectListDialogFragment.DialogListListener() {
                        @Override
                        public void onItemClick(String item, String pro_function_ops) {
                            mTvFeature.setText(item);
                            mRequest.pro_function_ops = pro_function_ops;
                        }
                    });
                    SelectListDialogFragment dialogFragment = new SelectListDialogFragment();
                    dialogFragment.setmDialogData(fragmentData);
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

            }
        };
        BaseBody body = new BaseBody();
        Map<String, String> map = body.getMap();

        Api.getService().apioutsource_getFunctionList(map).enqueue(callback);

    }

    void onChooseTime() {
        // 交付时间
        final Calendar calendar = Calendar.getInstance();

        // A non-positive parse result counts as no date, so the picker opens on today.
        long time = DateTimeUtil.parse(mRequest.pro_finishtime, "yyyy-MM-dd");
        if (time > 0) {
            calendar.setTimeInMillis(time);
        }
        DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, so 1 is added. Parts are not zero-padded: month 0
                // and day 9 give "…-1-9".
                String s = year + "-" + (month + 1) + "-" + day;
                mEndTime.setText(s);
                mRequest.pro_finishtime = s;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be picked. onSubmit still checks the date, because the stored value may
        // have come in with the request.
        picker.getDatePicker().setMinDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * Saves without any validation: it copies the form into the request, marks it as a draft with
     * is_draft "1", and releases it with intentForPublish false.
     */
    void onSaveDraft() {
        // 存草稿
        if (mEtMoney.length() > 0) {
            // originPrice is overwritten only when the field has text, so an empty field keeps the
            // earlier price.
            mRequest.originPrice = Double.parseDouble(mEtMoney.getText().toString());
        }
        mRequest.auto_publish_manager = mCbNeedManager.isChecked() ? "1" : "0";
        mRequest.note = mEtNote.getText().toString().trim();
        mRequest.pro_descrption = mEtDesc.getText().toString().trim();
        mRequest.is_draft = "1";
        releaseProject(false);
    }

    /**
     * The checks run in order, and the first one that fails shows a toast and stops, leaving the
     * request unchanged.
     */
    void onSubmit() {

        if (TextUtils.isEmpty(mRequest.service_type)) {
            ToastHelper.showToash("请选择开发服务");
            return;
        }
        if (TextUtils.isEmpty(mRequest.industry_id)) {
            ToastHelper.showToash("请选择产品行业");
            return;
        }
        if (TextUtils.isEmpty(mRequest.pro_function_ops)) {
            ToastHelper.showToash("请选择产品功能");
            return;
        }
        if (TextUtils.isEmpty(mRequest.pro_finishtime)) {
            ToastHelper.showToash("请选择交付时间");
            return;
        }
        // Compares the finish date with today, both as yyyy-MM-dd. A negative result means the
        // date is earlier than today; today itself passes.
        int compare = DateTimeUtil.compare(mRequest.pro_finishtime, DateTimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        if (compare < 0) {
            ToastHelper.showToash("交付时间不允许小于今天");
            return;
        }
        if (TextUtils.isEmpty(mEtDesc.getText().toString().trim())) {
            ToastHelper.showToash("请填写项目介绍");
            return;
        }
        // If the agreement check fails, submission stops without a toast from this method.
        if (!mAgreementView.check()) {
            return;
        }


        if (mEtMoney.length() > 0) {
            mRequest.originPrice = Double.parseDouble(mEtMoney.getText().toString());
        }
        mRequest.note = mEtNote.getText().toString().trim();
        mRequest.pro_descrption = mEtDesc.getText().toString().trim();
        mRequest.auto_publish_manager = mCbNeedManager.isChecked() ? "1" : "0";
        mRequest.is_draft = "0";
        // A request that is1980 flags also gets hotsale_id "4" and is_package "1". Both branches
        // publish the same way.
        if (mRequest.is1980()) {
            mRequest.hotsale_id = "4";
            mRequest.is_package = "1";
            releaseProject(true);
        } else {
            releaseProject(true);
        }

    }

    /**
     * Shows a progress dialog and uploads the attachments. When the upload finishes, it converts
     * them into ProjectFiles and posts the request. intentForPublish is true for a submit and
     * false for a draft save.
     */
    private void releaseProject(final boolean intentForPublish) {
        showProgressDialog(false);
        // The file list is rebuilt from scratch so that repeated saves do not add the same files
        // twice.
        mRequest.files = new ArrayList<>();
        FileUploadTask fileUploadTask = new FileUploadTask(mAttachmentsFragment.getAttachments(), new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                List<Attachment> attachments = mAttachmentsFragment.getAttachments();
                for (Attachment attachment : attachments) {
                    ProjectFile projectFile = new ProjectFile();
                    projectFile.setFile_name(attachment.fileName);
                    projectFile.setFile_type(attachment.getMimeType());
                    projectFile.setFile_size(String.valueOf(attachment.fileSize));
                    projectFile.setFile_url(attachment.remoteUrl);
                    mRequest.files.add(projectFile);
                }
                ApiV2.BaseCallback<BaseResulty<Project>> callback = new ApiV2.BaseCallback<BaseResulty<Project>>() {
                    @Override
                    public void success(BaseResulty<Project> result, Response response) {
                        super.success(result, response);
                        if(isDestroy){
                            return;
                        }
                        hideProgressDialog();
                        // Only status 1 counts as success. Any other status just hides the
                        // progress dialog and leaves the activity open.
                        if (result.getStatus() == 1) {
                            // The flag passed on picks the toast in onPublishSuccess. For a submit
                            // it is the server's need_company_info, so a submit the server flags
                            // shows the saved-as-draft message. A draft save passes true.
                            if (mRequest.is_draft.equals("0")) {
                                onPublishSuccess(result.getData().isNeed_company_info());
                            } else {
                                if (intentForPublish) {//提交审核
                                    onPublishSuccess(result.getData().isNeed_company_info());
                                } else {
                                    onPublishSuccess(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if(isDestroy){
                            return;
                        }
                        // A network failure hides the progress dialog and keeps the form open so
                        // the user can retry.
                        hideProgressDialog();
                    }
                };
                ApiV2.getService().project_publish(mRequest.getMap()).enqueue(callback);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable error) {
                // An upload error stops the flow before the request is posted, and its message is
                // shown.
                if(isDestroy){
                    return;
                }
                hideProgressDialog();
                ToastHelper.show(msg);
            }
        });
        fileUploadTask.upload();
    }

    /**
     * Posts SubProjectChangedEvent so EventBus subscribers can refresh, then returns RESULT_OK and
     * closes.
     */
    private void onPublishSuccess(boolean isSaveDraft) {

        if (isSaveDraft) {
            ToastHelper.showToash("已保存为草稿，请完善信息后才能发布项目");
        } else {
            ToastHelper.showToash("已提交审核");
        }

        EventBus.getDefault().post(new SubProjectChangedEvent());

        setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * Starts payment for the given project with product type 2. The result arrives in
     * onActivityResult under REQUEST_PAY.
     */
    private void payFor1980(Project project) {
        new PayBuilder().productId(project.getPro_id())
                .productType(2)
                .start(this, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAGS) {
            // The tag screen returns the skills under the "tags" extra, and the value replaces
            // both pro_skills and the label.
            String newJobName = data.getStringExtra("tags");

            mRequest.pro_skills = newJobName;
            mTvSkill.setText(newJobName);

        } else if (requestCode == REQUEST_PAY) {
            ToastHelper.showToash("已提交审核");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Serializes the request to JSON under EXTRA_OBJ_PROJECT, which parseIntent reads back when
     * the activity starts.
     */
    public static void startActivity(Context context, ProjectReleaseRequest projectReleaseRequest) {
        Intent starter = new Intent(context, ReleaseSubProjectActivity.class);
        starter.putExtra(EXTRA_OBJ_PROJECT, new Gson().toJson(projectReleaseRequest));
        context.startActivity(starter);
    }
}
