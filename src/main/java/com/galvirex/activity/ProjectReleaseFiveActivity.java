/*
 * Final step of the project release flow. It takes the ProjectReleaseRequest passed as JSON from
 * the previous screen and fills the industry, function, skill, description and deadline views from
 * that request and from cached preference data. Each of those fields can then be edited through a
 * dialog or a child activity, and the result is written back into the same request. The static
 * releaseRequest is shared by the click handlers, the dialog listeners, onActivityResult and
 * loadSavedFunctions, so every edit lands in the object that is later submitted. Submitting goes
 * through publishOrPay, which posts the request and then shows the review result, saves a draft,
 * or, for is1980 requests, fetches pay info and opens PayActivity. The events "project_colse" and
 * "project_colse_draft" close this screen, and the release screens One, Three and Four also
 * subscribe to them.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.Switch;
import android.widget.TextView;

import com.fast.library.tools.EventMessage;
import com.caltabex.event.EventUtils;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.dialog.FunctionList;
import com.galvirex.dialog.FunctionPickerDialog;
import com.galvirex.dialog.IndustryPickerDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.FunctionInfo;
import com.galvirex.model.Project;
import com.galvirex.model.ProductPayInfo;
import com.galvirex.modelv2.Industry;
import com.galvirex.modelv2.CheckValue;
import com.galvirex.modelv2.Skill;
import com.galvirex.net.ApiUrls;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.body.PayBody;
import com.galvirex.net.request.ProductBody;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.netv2.request.ProjectReleaseRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProjectReleaseFiveActivity extends BaseSwipeActivity {
    private static final int REQUEST_CODE = 10000;

    private TextView industryText;
    private TextView functionText;
    private TextView skillText;
    private TextView descriptionText;
    private TextView timeText;
    private CheckBox protocolCheckBox;
    private Switch autoPublishSwitch;
    /**
     * Static field, replaced by each onCreate; the instance methods and listeners below all read
     * and change this one object.
     */
    private static ProjectReleaseRequest releaseRequest;
    /**
     * Parsed from the "KEY_SIMPLE_DATA_industry" preference; it stays null when nothing is cached,
     * and then no industry name is shown.
     */
    private IndustryData industryData;
    /**
     * Snapshot of the switch, taken at the start of every onClick and written into
     * auto_publish_manager when the request is saved or submitted.
     */
    private boolean autoPublishChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_release_five);

        // Gson returns null for a missing extra, and the early return then leaves the views
        // unbound and no click listeners set.
        releaseRequest = new Gson().fromJson(getIntent().getStringExtra(ProjectReleaseOneActivity.EXTRA_PROJECT_RELEASE), ProjectReleaseRequest.class);
        if (releaseRequest == null) {
            return;
        }
        industryText = (TextView) findViewById(R.id.et_class);
        functionText = (TextView) findViewById(R.id.et_function);
        descriptionText = (TextView) findViewById(R.id.tv_descrption);
        skillText = (TextView) findViewById(R.id.et_skill);
        timeText = (TextView) findViewById(R.id.et_time);
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_accept_protocol);
        autoPublishSwitch = (Switch)findViewById(R.id.checked_sw);

        String data = PrefsHelper.getStringPref(this, "key_simple_data");
        if (TextUtils.isEmpty(data)) {
            finish();
        }

        descriptionText.setText(releaseRequest.pro_descrption);
        timeText.setText(releaseRequest.pro_finishtime);

        industryData = new Gson().fromJson(PrefsHelper.getStringPref(this, "KEY_SIMPLE_DATA_industry"), IndustryData.class);
        // Only child industries (the second level) are matched against industry_id, and a later
        // match overwrites an earlier one; with no match the label is set to an empty string.
        if (!TextUtils.isEmpty(releaseRequest.industry_id) && industryData!= null) {
            String industryName = "";
            for(Industry in : industryData.getIndustry_data()) {
                for(Industry in2: in.getChildren()) {
                    if(releaseRequest.industry_id.equals(in2.getId())) {
                        industryName = in2.getName();
                    }
                }
            }
            industryText.setText(industryName);
        }

        // The request holds only function ids, so the names are resolved asynchronously by
        // loadSavedFunctions.
        if (!TextUtils.isEmpty(releaseRequest.pro_function_ops)) {
            loadSavedFunctions();
        }
        // Each skill name is followed by a comma, so "Java" and "Kotlin" give "Java,Kotlin,". This
        // label text is what later gets copied into pro_skills.
        if (!TextUtils.isEmpty(releaseRequest.pro_skills) && releaseRequest.getSkills() != null) {
            String skills = "";
            for (CheckValue skill : releaseRequest.getSkills()) {
                skills += (skill.name + ",");
            }
            skillText.setText(skills);
        }
        // An unpaid is1980 request keeps the same R.id.btn handler; only the button label changes
        // to a pay prompt.
        if (releaseRequest.is1980() && !releaseRequest.hasPaid()) {
            TextView payText = (TextView) findViewById(R.id.btn);
            payText.setText("去付款");
        }

        findViewById(R.id.tv_class).setOnClickListener(this);
        findViewById(R.id.tv_function).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
        findViewById(R.id.btn_draft).setOnClickListener(this);
        findViewById(R.id.ll_description).setOnClickListener(this);
        findViewById(R.id.ll_time).setOnClickListener(this);
        findViewById(R.id.tv_skill).setOnClickListener(this);
        findViewById(R.id.tv_protocol_link).setOnClickListener(this);
        // The manager row is hidden when parent_id is empty or "0", and also when service_type is
        // "9"; in every other case it is shown.
        if (TextUtils.isEmpty(releaseRequest.parent_id) || "0".equals(releaseRequest.parent_id)) {
            findViewById(R.id.ll_selected_manager).setVisibility(View.GONE);
        }else {
            if (releaseRequest.service_type.equalsIgnoreCase("9")) {
                findViewById(R.id.ll_selected_manager).setVisibility(View.GONE);
            }else {
                findViewById(R.id.ll_selected_manager).setVisibility(View.VISIBLE);
            }
        }

        // A stored "1" turns the switch on; any other value leaves the switch in its layout
        // default.
        if (releaseRequest.auto_publish_manager.equals("1")) {
            autoPublishSwitch.setChecked(true);
        }

    }

    @Override
    public void onClick(View v) {
        // The switch is read on every click, before any branch. Saving or submitting writes "1"
        // for a checked switch and "0" for an unchecked one into auto_publish_manager.
        autoPublishChecked = autoPublishSwitch.isChecked();
        switch (v.getId()) {
            case R.id.tv_class:
                //选取行业
                IndustryPickerDialog dialog = new IndustryPickerDialog();
                // The picked industry replaces both the visible label and industry_id, so the
                // industry check on submit passes once a pick is made.
                dialog.setOnIndustrySelectedListener(new IndustryPickerDialog.OnIndustrySelectedListener() {
                    @Override
                    public void onIndustrySelected(Industry industry) {
                        industryText.setText(industry.getName());
                        releaseRequest.industry_id = industry.getId();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_skill:
                //选取技能
                Intent intent = new Intent(this, SearchSkillActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_function:
                //选取功能，请求期间禁止重复点击
                findViewById(R.id.tv_function).setOnClickListener(null);
                ApiUrls.getService().fetchFunctions(new BaseBody().getMap(), new ApiUrls.ApiCallback<ApiResult<List<FunctionInfo>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<FunctionInfo>> listApiResult, Response response) {
                        super.onSuccess(listApiResult, response);
                        // The listener is restored before the result code is checked, so a non-1
                        // code also makes the row clickable again.
                        findViewById(R.id.tv_function).setOnClickListener(ProjectReleaseFiveActivity.this);
                        if (listApiResult.getCode() == 1) {
                            FunctionList functionList = new FunctionList();
                            List<FunctionList.FunctionItem> functionItems = new ArrayList<>();
                            List<FunctionInfo> functions = listApiResult.getData();
                            // Only names are copied into the picker items; the ids stored in
                            // pro_function_ops come from the listener's functionIds argument.
                            for (FunctionInfo info : functions) {
                                FunctionList.FunctionItem functionItem = new FunctionList.FunctionItem();
                                functionItem.setName(info.getName());
                                functionItems.add(functionItem);
                            }
                            functionList.setItems(functionItems);

                            functionList.setOnFunctionSelectedListener(new FunctionPickerDialog.OnFunctionSelectedListener() {
                                @Override
                                public void onFunctionSelected(String functionNames, String functionIds) {
                                    functionText.setText(functionNames);
                                    releaseRequest.pro_function_ops = functionIds;
                                }
                            });
                            FunctionPickerDialog dialog = new FunctionPickerDialog();
                            dialog.setFunctionList(functionList);
                            dialog.show(getSupportFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onError(RetrofitError error) {
                        super.onError(error);
                        findViewById(R.id.tv_function).setOnClickListener(ProjectReleaseFiveActivity.this);
                    }
                });
                break;
            case R.id.ll_description:
                //编辑描述
                Intent intentDescription = new Intent(this, ProjectDescriptionActivity.class);
                intentDescription.putExtra("pro_description", releaseRequest.pro_descrption);
                startActivityForResult(intentDescription, 100);
                break;

            case R.id.ll_time:
                //交付时间
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1 (a monthOfYear of 2
                        // becomes 3), and month and day are not zero-padded.
                        String time = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        timeText.setText(time);
                        releaseRequest.pro_finishtime = time;
                    }
                }, mYear, mMonth, mDay).show();
                break;

            case R.id.tv_protocol_link:
                //项目发布协议
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", ApiUrls.PROTOCOL_URL);
                startActivity(intent1);
                break;

            case R.id.btn_draft:
                // The draft path skips all validation. pro_skills is replaced only when the skill
                // label is non-empty, so an empty label keeps the value that was loaded.
                releaseRequest.auto_publish_manager = autoPublishChecked ? "1" : "0";
                //存草稿
                String skills = skillText.getText().toString();
                if (!TextUtils.isEmpty(skills)) {
                    releaseRequest.pro_skills = skills;
                }
                releaseRequest.is_draft = "1";
                // publish passes a null activity and payAfter false, so publishOrPay shows "saved
                // as draft" and posts "project_colse_draft" instead of going to payment.
                publish(releaseRequest);
                break;

            case R.id.btn:
                //发请求
                String industry = industryText.getText().toString();
                String function = functionText.getText().toString();
                String skill = skillText.getText().toString();

                // Checks run in this order: industry label, function label, deadline, description,
                // protocol checkbox. The first one that fails shows a toast and ends the click.
                // Industry and function are judged by their labels, while deadline and description
                // are judged by the request fields.
                if (TextUtils.isEmpty(industry)) {
                    ToastHelper.show("请选择所属行业");
                    break;
                }
                if (TextUtils.isEmpty(function)) {
                    ToastHelper.show("请选择功能");
                    break;
                }
                if (TextUtils.isEmpty(releaseRequest.pro_finishtime)) {
                    ToastHelper.show("请选择交付时间");
                    break;
                }
                if (TextUtils.isEmpty(releaseRequest.pro_descrption)) {
                    ToastHelper.show("请填写项目介绍");
                    break;
                }
                if (!protocolCheckBox.isChecked()) {
                    ToastHelper.show("请先阅读并同意程序员客栈项目发布协议");
                    break;
                }

                // Unlike the draft path, pro_skills is always overwritten here, even with an empty
                // label.
                releaseRequest.pro_skills = skill;
                releaseRequest.is_draft = "0";
                releaseRequest.auto_publish_manager = autoPublishChecked ? "1" : "0";
                // An is1980 request is first saved as a package draft (hotsale_id "4"), with this
                // activity passed in so that publishOrPay can continue to payment.
                if (releaseRequest.is1980()) {
                    releaseRequest.hotsale_id = "4";
                    releaseRequest.is_package = "1";
                    //先存成草稿
                    releaseRequest.is_draft = "1";
                    publishOrPay(this, releaseRequest, true);
                }else{
                    publish(releaseRequest);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the description editor started from ll_description; its text
        // replaces both the request field and the label.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            releaseRequest.pro_descrption = data.getStringExtra("pro_description");
            descriptionText.setText(releaseRequest.pro_descrption);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Only the "tags" text updates the label; pro_skills is copied from that label when
            // the user saves or submits.
            String tags = data.getStringExtra("tags");
            data.getStringExtra("ids");
            skillText.setText(tags);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            //支付成功，关闭发布流程
            EventUtils.postDefult("project_colse");
        }

    }

    /**
     * Also used by the draft buttons of steps three and four. The null activity means
     * payForProject never starts payment from this path.
     */
    public static void publish(ProjectReleaseRequest releaseRequest) {
        publishOrPay(null, releaseRequest, false);
    }

    /**
     * Acts only on result code 1. With is_draft "0" it shows the publish result. With is_draft
     * "1", an is1980 request and payAfter, it shows the result if already paid and otherwise goes
     * to payForProject. Every other draft shows a toast and posts "project_colse_draft". Other
     * codes and network errors do nothing beyond the base callback.
     */
    public static void publishOrPay(final Activity activity, final ProjectReleaseRequest releaseRequest , final boolean payAfter){
        //提交项目：发布、存草稿，或先存草稿再去支付
        ApiService.getService().submitProject(releaseRequest.getMap(), new ApiService.ApiCallback<ApiResult<Project>>() {
            @Override
            public void onSuccess(ApiResult<Project> apiResult, Response response) {
                super.onSuccess(apiResult, response);
                if (apiResult.getCode() == 1) {
                    if (releaseRequest.is_draft.equals("0")) {
                        showPublishResult(apiResult.getData());
                    }else{
                        if (releaseRequest.is1980() && payAfter) {
                            if (releaseRequest.hasPaid()) {
                                showPublishResult(apiResult.getData());
                            }else{
                                payForProject(activity, apiResult.getData());
                            }
                        }else{
                            ToastHelper.show("保存草稿成功");
                            EventUtils.postDefult("project_colse_draft");
                        }
                    }
                }
            }

            @Override
            public void onError(RetrofitError error) {
                super.onError(error);
            }
        });
    }

    /**
     * A successful submit can still come back with need_company_info, and the toast then says the
     * project stayed a draft. Either way "project_colse" closes every subscribed release screen.
     */
    private static void showPublishResult(Project project){
        if (project.isNeed_company_info()) {
            ToastHelper.show("已保存为草稿，请完善信息后才能发布项目");
        } else {
            ToastHelper.show("已提交审核");
        }
        EventUtils.postDefult("project_colse");
    }

    /**
     * Does nothing when activity is null. Otherwise it asks for pay info with the new project id
     * as product_id and product_type 2, then builds a PayBody from those ids and the returned
     * amount.
     */
    private static void payForProject(final Activity activity, Project project) {
        if (activity != null) {
            final ProductBody productBody = new ProductBody();
            productBody.product_id = project.getPro_id();
            productBody.product_type = 2;
            ApiUrls.getService().fetchPayInfo(productBody.getMap(), new ApiUrls.ApiCallback<ApiResult<ProductPayInfo>>() {
                @Override
                public void onSuccess(ApiResult<ProductPayInfo> productPayInfoApiResult, Response response) {
                    super.onSuccess(productPayInfoApiResult, response);
                    if (productPayInfoApiResult.getCode() == 1) {
                        ProductPayInfo info = productPayInfoApiResult.getData();
                        PayBody body = new PayBody();
                        body.product_id = productBody.product_id;
                        body.product_type = productBody.product_type;
                        body.amount = info.getAmount();
                        Intent intent = new Intent(activity, PayActivity.class);
                        intent.putExtra("pay_body", new Gson().toJson(body));
                        intent.putExtra("msg", info.getOrderInfo().getMessage());
                        intent.putExtra("coupon", info.getOrderInfo().getCouponId());
                        // Request code 1 is handled in onActivityResult, where RESULT_OK posts
                        // "project_colse" to end the flow.
                        activity.startActivityForResult(intent, 1);
                    }
                }

                @Override
                public void onError(RetrofitError error) {
                    super.onError(error);
                }
            });
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        switch (event.type) {
            case "project_colse":
            case "project_colse_draft":
                finish();
                break;
        }
    }

    /**
     * Fetches the full function list again and keeps the items whose id String.contains finds in
     * pro_function_ops. Matching names are joined with commas and no trailing comma; a failed call
     * leaves the label unchanged.
     */
    public void loadSavedFunctions() {
        ApiUrls.getService().fetchFunctions(new BaseBody().getMap(), new ApiUrls.ApiCallback<ApiResult<List<FunctionInfo>>>() {
            @Override
            public void onSuccess(ApiResult<List<FunctionInfo>> listApiResult, Response response) {
                super.onSuccess(listApiResult, response);
                if (listApiResult.getCode() == 1) {
                    String funcs = "";
                    List<FunctionInfo> functions = listApiResult.getData();
                    for (FunctionInfo item : functions) {
                        if (releaseRequest.pro_function_ops.contains(item.getId())) {
                            if (TextUtils.isEmpty(funcs)) {
                                funcs += item.getName();
                            } else {
                                funcs += ("," + item.getName());
                            }
                        }
                    }
                    functionText.setText(funcs);
                }
            }

            @Override
            public void onError(RetrofitError error) {
                super.onError(error);
            }
        });
    }
}
