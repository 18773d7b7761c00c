/*
 * Collects the fields of a cloud job posting into a CloudJobEntity draft, saves that draft as JSON
 * in preferences under "key_cloud_job_info" after direction, hour and skill choices, and publishes
 * it. onCreate runs initData (restores the draft, reads intent extras), then initView (binds
 * widgets and pickers), then loadData fetches option lists and tax settings, while loadUserBase
 * may fill an appointed developer through a UserBaseViewModel. Picking both a direction and weekly
 * hours triggers requestSalary. The Next button runs checkRequiredOK, submit uploads attachments,
 * and publish creates or edits the job, then fetches payment info and either pays through
 * PayBuilder or calls onPublishSuccess.
 */
package com.galvirex.cloud.ui;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.caltabex.dialog.LoadingDialog;
import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.belveren.pushlibrary.utils.ToastUtil;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.ChooseHireInviteActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.cloud.entity.CloudEngineerEntity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.cloud.entity.CloudSalaryEntity;
import com.galvirex.cloud.request.PublishCloudJobRequest;
import com.galvirex.constants.Uris;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.HireFileUploadTask;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.listener.ResponseListener;
import com.galvirex.model.City;
import com.galvirex.model.ProductInfo;
import com.galvirex.model.Province;
import com.galvirex.model.UserBaseBean;
import com.galvirex.model.UserBaseViewModel;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.publishproject.track.TrackHelper;
import com.galvirex.pupwindow.NewSkillsPupWindow;
import com.galvirex.track.Tracker;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.Constants;
import com.galvirex.utils.UIUtil;
import com.galvirex.view.AgreementView;
import com.galvirex.view.DialogHireTime;
import com.galvirex.view.DialogHireWay;
import com.galvirex.view.WheelView;
import com.galvirex.widget.BottomView;
import com.galvirex.widget.CityPickerActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * Implements OnClickListener so most rows route their taps through the single onClick dispatcher,
 * and OnSelecterListener so NewSkillsPupWindow can hand the chosen skills back through onSelecter.
 */
public class GalvirexCloudPublishActivity extends BaseSwipeActivity implements View.OnClickListener,
        NewSkillsPupWindow.OnSelecterListener {
    /**
     * Intent extra naming the publish mode; initData copies it into publishType only when
     * non-empty, and publish calls the edit endpoint only when it equals "edit".
     */
    public static final String INTENT_KEY_PUBLISH_TYPE = "publish_type";
    /**
     * Intent extra carrying a User as JSON; initData parses it and initView then shows that user
     * as the appointed developer and copies their ids into jobEntity.
     */
    public static final String INTENT_KEY_PUBLISH_USER = "publish_user";
    /**
     * Boolean extra; when true initView preselects the second work-area tag (on-site) and checks
     * mCbNeedPresentHire.
     */
    public static final String NEEDPRESENTHIRE = "need_present_hire";
    private static final String TAG = GalvirexCloudPublishActivity.class.getSimpleName();

    private TagFlowLayout tagFlowLayoutWorkLenghts;
    private TagFlowLayout tagFlowLayoutWorksNext;
    private TextView tvDevelopDirection;
    private Button btnNext;

    private TextView tvWorkResident;
    /**
     * Filled once in loadData from the server's direction list; the direction picker's callback
     * indexes it by options1, so it must hold exactly the items given to that picker, in the same
     * order.
     */
    private ArrayList<CloudEngineerEntity.BaseItem> developDirectionString;
    private OptionsPickerView<CloudEngineerEntity.BaseItem> developDirectionPickerView;
    private List<WorkInfo> workInfoList;
    /**
     * Built by readWorkss with one inner list of direction names per occupation, kept parallel to
     * workNameList and workInfoList so the same index addresses all three.
     */
    private List<List<String>> directionNameList;
    /**
     * Index into workInfoList; readWorkss sets it to the row whose id equals the user's
     * occupation_op, the occupation wheel updates it, and the confirm handler resets it to 0 when
     * out of range.
     */
    private int occupation_position;
    /**
     * Index into the selected occupation's children; set the same way as occupation_position from
     * direction_op and the direction wheel, and reset to 0 when it exceeds the child count.
     */
    private int direction_position;
    /**
     * Copied from the logged-in user's info in readWorkss and compared against database ids to
     * find the initial wheel positions.
     */
    private String direction_op;
    private String occupation_op;
    private List<String> workNameList;
    /**
     * Id of the job returned by the create or edit call; used as product_id for the payment lookup
     * and passed to CloudDetailActivity after success.
     */
    private String jobId;
    /**
     * Blocking dialog shown during loadData and publish; every response path that finishes a
     * request dismisses it unless the activity is already destroyed.
     */
    private LoadingDialog loading;
    /**
     * Ids of the province and city chosen in CityPickerActivity, written only by onActivityResult.
     */
    private String provinceId;
    private String cityId;

    private TextView tvTime;
    private LinearLayout llSalary;

    /**
     * Weekly-hour groups from loadData; backs timePickerView and is searched by indexOfName to
     * preselect the current text.
     */
    private ArrayList<CloudEngineerEntity.WorkHourGroup> timeOptions;
    private OptionsPickerView<CloudEngineerEntity.WorkHourGroup> timePickerView;

    private EditText contentEt;
    private TextView tvLanguage;
    private AttachmentsFragment mAttachmentsFragment;

    private TextView mTvSalary;
    private TextView mTvSalaryUnit;
    /**
     * The draft being edited; restored from preferences in initData, written by every picker,
     * saved by saveJobInfo and set to null in onPublishSuccess.
     */
    private CloudJobEntity jobEntity;

    private CheckBox mCbNeedInvoice;
    private CheckBox mCbNeedProbation;
    private CheckBox mCbNeedPresentHire;
    private User user;
    private ImageView ivIcon;
    private TextView tvDevelopName;
    private View llDeveloperUser;
    private View llDeveloperType;
    private View llLangangeRequirement;
    /**
     * Stays "create" unless the intent supplies another publish type.
     */
    private String publishType = "create";
    /**
     * Throttles only the over-length toast in the content watcher, separate from
     * fastClickInterceptor so typing does not consume the Next button's click window.
     */
    private FastClickInterceptor clickInterceptor = new FastClickInterceptor();
    private TextView mTvAgreement;
    TextView mTvExperienceTime;

    /**
     * is_new hides the action bar in initData; needPresentHire comes from NEEDPRESENTHIRE and
     * drives the initial work-area selection.
     */
    private boolean is_new, needPresentHire;

    /**
     * Index of the selected work-area tag; publish sends needPresentHire as true only when it is
     * 1.
     */
    private int work_area = 0;//0远程，1驻场
    View llWorkResident;
    private int IS_APPOINT_FREELANCE = 0;

    private TextView ll_service_time_type_tv;
    private TextView ll_immerse_time_type_tv;
    private DialogHireWay dialogHireWay;
    private DialogHireTime dialogHireTime;

    private AppCompatTextView tvNoNeed;
    private AppCompatTextView tvNeed;
    private AppCompatTextView tvNoStation;
    private AppCompatTextView tvStation;

    private UserBaseViewModel baseViewModel;
    /**
     * Budget code "1" to "4" set by chooseRemuneration; while it is empty checkRequiredOK blocks
     * submission.
     */
    private String remuneration = "";//支付的工资

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView because initView writes into jobEntity and reads user
        // and needPresentHire, which initData sets up.
        super.onCreate(savedInstanceState);
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_publish_cloud);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("发布岗位");

        // initView also creates the loading dialog that loadData shows, so these two calls must
        // precede loadData.
        initData();
        initView();

        // A "type" of "1" removes the stored draft and lets readWork preselect a direction; the
        // draft already loaded into jobEntity by initData stays in memory. initView also writes
        // this same extra into tvDevelopDirection, and readWork replaces that text only when it
        // finds a match.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            PrefsHelper.removePref(getContext(), "key_cloud_job_info");
            readWork();
        }

        // loadData fetches the option lists; loadUserBase returns at once when no "uid" extra is
        // present.
        loadData();
        loadUserBase();

        // loadUserBase's success callback posts into baseViewModel, so this assignment has to be
        // done before that callback runs.
        baseViewModel = new ViewModelProvider(this).get(UserBaseViewModel.class);
        // A user with a non-empty uid shows the developer row, hides the type and language rows,
        // and overwrites the direction ids set from the intent: direction_op goes to direction_id
        // and occupation_op to match_directions, the same mapping initView uses.
        baseViewModel.getUserBaseLiveData().observe(this, bean -> {
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.uid)) {
                    llDeveloperUser.setVisibility(View.VISIBLE);
                    llDeveloperType.setVisibility(View.GONE);
                    llLangangeRequirement.setVisibility(View.GONE);
                    jobEntity.setDirection_id(bean.direction_op);
                    jobEntity.setMatch_directions(bean.occupation_op);
                    jobEntity.setPre_appoint_uid(bean.uid);

                    ImageLoader.with(ivIcon.getContext())
                            .load(bean.icon)
                            .placeholder(R.drawable.ic_share_logo)
                            .error(R.drawable.ic_share_logo)
                            .into(ivIcon);
                    tvDevelopName.setText(bean.nickname);
                } else {
                    llDeveloperUser.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        setTitle("发布岗位");

        // Only a non-empty extra replaces the default "create".
        if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_KEY_PUBLISH_TYPE))) {
            publishType = getIntent().getStringExtra(INTENT_KEY_PUBLISH_TYPE);
        }

        needPresentHire = getIntent().getBooleanExtra(NEEDPRESENTHIRE, false);
        is_new = getIntent().getBooleanExtra(ChooseHireInviteActivity.IS_NEW, false);
        if (is_new) getSupportActionBar().hide();
        developDirectionString = new ArrayList<>();
        timeOptions = new ArrayList<>();
        // A stored draft JSON is restored into jobEntity; with none, an empty entity is used, so
        // later code can rely on jobEntity being non-null.
        String content = PrefsHelper.getStringPref(this, "key_cloud_job_info");
        if (!TextUtils.isEmpty(content)) {
            jobEntity = GsonUtils.toBean(content, CloudJobEntity.class);
        } else {
            jobEntity = new CloudJobEntity();
        }

        // Set on every start from the intent, so a restored draft's value is replaced, with null
        // when the extra is absent.
        jobEntity.setFree_work_type(getIntent().getStringExtra(ChooseHireInviteActivity.FREE_WORK_TYPE));

        // Gson returns null for a null string, and a malformed one throws and is swallowed here;
        // both leave user null and hide the developer row.
        try {
            user = new Gson().fromJson(getIntent().getStringExtra(INTENT_KEY_PUBLISH_USER), User.class);
        } catch (Exception exception) {

        }
    }

    /**
     * Binds the four experience tags; picking one shows its label and stores its position as a
     * string, so "不限" is "0" and "10年以上" is "3".
     */
    void chooseExperienceTime() {
        List<String> mVals = Arrays.asList("不限", "3-5年", "5-10年", "10年以上");
        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                mTvExperienceTime.setText(mVals.get(position));
                jobEntity.setMatchExperience("" + position);
                Tracker.trackEvent("Part_time_recruitment_release_experience_requirements-Android");
            }
        };
        tagFlowLayoutWorkLenghts.setAdapter(adapter);
        // Marks the first tag, "不限", as selected when the adapter is attached.
        adapter.setSelectedList(0);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_template).setOnClickListener(this);
        tvNoNeed = findViewById(R.id.tv_no_need);
        tvNeed = findViewById(R.id.tv_need);
        tvNoStation = findViewById(R.id.tv_no_station);
        tvStation = findViewById(R.id.tv_station);
        tvNoNeed.setOnClickListener(this);
        tvNeed.setOnClickListener(this);
        tvNoStation.setOnClickListener(this);
        tvStation.setOnClickListener(this);

        mTvExperienceTime = findViewById(R.id.tv_experience_time);
        tagFlowLayoutWorksNext = findViewById(R.id.tagFlowLayoutWorksNext);
        tagFlowLayoutWorkLenghts = findViewById(R.id.tagFlowLayoutWorkLenghts);
        tvWorkResident = findViewById(R.id.tv_work_resident);
        llWorkResident = findViewById(R.id.ll_work_resident);

        llDeveloperUser = findViewById(R.id.ll_developer_user);
        tvDevelopName = findViewById(R.id.tv_develop_name);
        llDeveloperType = findViewById(R.id.ll_developer_type);
        llLangangeRequirement = findViewById(R.id.ll_langange_requirement);

        // The attachment list lives in this fragment, created with an empty "type" argument;
        // submit later reads the picked files from it.
        mAttachmentsFragment = new AttachmentsFragment();
        Bundle args = new Bundle();
        args.putString("type", "");
        mAttachmentsFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fl_attachments, mAttachmentsFragment).commit();

        tvLanguage = findViewById(R.id.tv_language);
        tvDevelopDirection = findViewById(R.id.tv_develop_direction);

        ivIcon = findViewById(R.id.iv_icon);
        // An appointed user from the intent shows their row and copies uid, direction_op into
        // direction_id and occupation_op into match_directions; the type and language rows are
        // hidden because these values are already fixed.
        if (user != null) {
            llDeveloperUser.setVisibility(View.VISIBLE);
            tvDevelopName.setText(user.getNickname());
            ImageLoader.with(ivIcon.getContext())
                    .load(user.getIcon_url())
                    .placeholder(R.drawable.ic_share_logo)
                    .error(R.drawable.ic_share_logo)
                    .into(ivIcon);
            jobEntity.setPre_appoint_uid(user.getUid());
            jobEntity.setDirection_id(user.getDirection_op());
            jobEntity.setMatch_directions(user.getOccupation_op());
            llDeveloperType.setVisibility(View.GONE);
            llLangangeRequirement.setVisibility(View.GONE);
        } else {
            llDeveloperUser.setVisibility(View.GONE);
        }

        // Non-empty extras override the direction text and ids restored from the draft; they run
        // after the user block, so they also replace the user's ids.
        String devlopName = getIntent().getStringExtra("type");
        String jobIdd = getIntent().getStringExtra("match_directions");
        String directionId = getIntent().getStringExtra("direction_id");
        if (!TextUtils.isEmpty(devlopName))
            tvDevelopDirection.setText(devlopName);
        if (!TextUtils.isEmpty(jobIdd))
            jobEntity.setMatch_directions(jobIdd);
        if (!TextUtils.isEmpty(directionId))
            jobEntity.setDirection_id(directionId);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        // Request code 0xc9 ties this city picker launch to its branch in onActivityResult, which
        // fills the address.
        findViewById(R.id.ll_work_resident).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localIntent = new Intent(getContext(), CityPickerActivity.class);
                startActivityForResult(localIntent, 0xc9);
            }
        });
        llDeveloperType.setOnClickListener(this);
        tvTime = findViewById(R.id.tv_time);
        findViewById(R.id.ll_work_time).setOnClickListener(this);

        contentEt = findViewById(R.id.et_content);

        llLangangeRequirement.setOnClickListener(this);
        mTvSalary = findViewById(R.id.tv_salary);
        mTvSalaryUnit = findViewById(R.id.tv_salary_unit);

        developDirectionPickerView = new OptionsPickerView<>(this);
        developDirectionPickerView.setTitle("开发职位类型");
        // Maps the picked row back through developDirectionString, stores its id as
        // match_directions, saves the draft and refreshes the salary range.
        developDirectionPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                CloudEngineerEntity.BaseItem developDirection = developDirectionString.get(options1);
                tvDevelopDirection.setText(developDirection.getName());
                jobEntity.setMatch_directions(String.valueOf(developDirection.getId()));
                saveJobInfo();
                requestSalary();
            }
        });

        // Position 0 is remote and 1 is on-site; choosing remote clears the stored address and
        // hides the city row, choosing on-site reveals it so a city can be picked.
        List<String> mVals = Arrays.asList("远程", "驻场");
        tagFlowLayoutWorksNext.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (position == 1) {
                    llWorkResident.setVisibility(View.VISIBLE);
                } else {
                    jobEntity.setAddress("");
                    tvWorkResident.setText("");
                    llWorkResident.setVisibility(View.GONE);
                }
                work_area = position;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        // Preselects on-site when the caller asked for present hire, otherwise remote.
        if (needPresentHire) {
            tagFlowLayoutWorksNext.getAdapter().setSelectedList(1);
        } else {
            tagFlowLayoutWorksNext.getAdapter().setSelectedList(0);
        }

        timePickerView = new OptionsPickerView<>(this);
        timePickerView.setTitle("每周工作时间");
        // Stores the group's id as work_hours, then saves and refreshes the salary, which needs
        // both direction and hours.
        timePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvTime.setText(timeOptions.get(options1).getName());
                jobEntity.setWork_hours(timeOptions.get(options1).getId());
                saveJobInfo();
                requestSalary();
            }
        });
        mCbNeedInvoice = findViewById(R.id.cb_need_invoice);
        mCbNeedProbation = (CheckBox) findViewById(R.id.cb_need_probation);
        mCbNeedPresentHire = (CheckBox) findViewById(R.id.cb_need_present_hire);
        // Mirrors the intent flag; publish does not read this box and uses work_area instead.
        mCbNeedPresentHire.setChecked(needPresentHire);
        loading = new LoadingDialog(getContext());

        // Builds the consent line with two clickable agreement links; LinkMovementMethod makes the
        // spans respond to taps.
        List<AgreementView.Agreement> agreementList = new ArrayList<>();
        agreementList.add(new AgreementView.Agreement("《程序员客栈服务协议》", Uris.SERVICE_AGREEMENT));
        agreementList.add(new AgreementView.Agreement("《程序员客栈工作规则》", Uris.HOME_PAGE.getUri() + "outsource/rule"));
        mTvAgreement = findViewById(R.id.tv_agreement);
        mTvAgreement.setText(AgreementUtil.createAgreementString(this, "2、发布需求，即代表您同意%s。", agreementList));
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        //限制工作内容长度
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text longer than Constants.FABU_MAXLENGTH is cut back to that length; the delete
                // re-enters this watcher, but the second pass sees an exact-length text and stops.
                // The toast is throttled so holding a key does not stack toasts.
                if (editable.toString().length() > Constants.FABU_MAXLENGTH) {
                    if (!clickInterceptor.shouldIntercept()) {
                        ToastHelper.showToash("工作内容不能超过5000个字符");
                    }
                    editable.delete(Constants.FABU_MAXLENGTH, editable.length());
                }
            }
        });

        //远程服务时间
        dialogHireWay = new DialogHireWay(GalvirexCloudPublishActivity.this, (time, timeTxt) -> {
            jobEntity.setWork_time_type(time + "");
            ll_service_time_type_tv.setText(timeTxt);
        });

        dialogHireTime = new DialogHireTime(GalvirexCloudPublishActivity.this, (time, timeTxt) -> {
            jobEntity.setWork_time_point(time + "");
            ll_immerse_time_type_tv.setText(timeTxt);
        });

        // The lambdas above read these text views only when a choice is made, after this
        // assignment has run.
        ll_service_time_type_tv = findViewById(R.id.ll_service_time_type_tv);
        ll_immerse_time_type_tv = findViewById(R.id.ll_immerse_time_type_tv);
        findViewById(R.id.ll_service_time_type_rl).setOnClickListener(this);
        findViewById(R.id.ll_immerse_time_rl).setOnClickListener(this);
        llSalary = findViewById(R.id.ll_salary);
        llSalary.setOnClickListener(this);
        // tvRemuneration is declared further down next to chooseRemuneration and must be bound
        // here before its sheet can set the label.
        tvRemuneration = findViewById(R.id.tv_remuneration);
    }

    private void loadUserBase() {
        // Without a "uid" extra no lookup is made and the developer row keeps whatever initView
        // chose.
        String uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) return;
        ApiV2.BaseCallback<BaseResulty<UserBaseBean>> callback = new ApiV2.BaseCallback<BaseResulty<UserBaseBean>>() {
            @Override
            public void success(BaseResulty<UserBaseBean> resulty, Response response) {
                // The response can arrive after the activity is gone; isDestroy stops it from
                // touching views.
                if (isDestroy) {
                    return;
                }

                // Only a successful result reaches the view model, whose observer in onCreate
                // fills the developer row.
                if (resulty.isSuccess()) {
                    baseViewModel.setUserBaseLiveData(resulty.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        Map<String, String> map = new UserRequest().getMap();
        map.put("uid", uid);
        ApiV2.getService(this).getUserBase(map).enqueue(callback);
    }

    private void loadData() {
        // Dismissed in both success and failure paths; a destroyed activity leaves it as is.
        loading.show();

        ApiV2.BaseCallback<BaseResulty<CloudEngineerEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudEngineerEntity>>() {
            @Override
            public void success(BaseResulty<CloudEngineerEntity> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy)
                    return;
                loading.dismiss();

                CloudEngineerEntity dataObject = resulty.getData();
                // Kept even when null because checkIfNeedToPayIntent later reads its intentAmount;
                // a null value finishes the activity right away.
                mCloudEngineerEntity = dataObject;
                if (null == dataObject) {
                    onRequestConfigFailed();
                    return;
                }

                // loadData runs once per onCreate, so appending does not duplicate entries.
                developDirectionString.addAll(dataObject.getDirectionsList());
                developDirectionPickerView.setPicker(developDirectionString);
                developDirectionPickerView.setTextSize(14f);
                developDirectionPickerView.setCyclic(false, false, false);

                timeOptions.addAll(dataObject.getWorkHoursGroup());
                timePickerView.setPicker(timeOptions);
                timePickerView.setTextSize(14f);
                timePickerView.setCyclic(false);
                // A saved work_hours is kept only if it equals some option id. Example: saved 3
                // with option ids 1 and 2 finds no match, so the value is reset and the first
                // option with isDefault equal to 1 is used instead.
                boolean matched = false;
                if (jobEntity.getWork_hours() > 0) {
                    for (CloudEngineerEntity.WorkHourGroup option : timeOptions) {
                        if (jobEntity.getWork_hours() == option.getId()) {
                            tvTime.setText(option.getName());
                            matched = true;
                            break;
                        }
                    }
                }
                // If no option is flagged default, work_hours stays 0, which makes requestSalary
                // return early and checkRequiredOK ask for a selection.
                if (!matched) {
                    // 未匹配到已保存的工作时间时使用默认项
                    jobEntity.setWork_hours(0);
                    for (CloudEngineerEntity.WorkHourGroup option : timeOptions) {
                        if (option.isDefault == 1) {
                            jobEntity.setWork_hours(option.getId());
                            tvTime.setText(option.getName());
                            break;
                        }
                    }
                }

                // Runs with the restored or default values, returning quietly if either direction
                // or hours is still missing.
                requestSalary();
                if (!TextUtils.isEmpty(jobEntity.getMatchSkills())) {
                    tvLanguage.setText(jobEntity.getMatchSkills());
                }
                // Restores the draft description; the length watcher trims it if needed, and the
                // cursor goes to the end.
                contentEt.setText(jobEntity.getDescription());
                contentEt.setSelection(contentEt.getText().length());
                // companyTaxRate must be numeric text. A rate of "0" hides and unchecks the
                // invoice option; any other rate, such as "6", shows "需要发票(税率6%)", where %% prints
                // a literal percent sign. forceNeedInvoice equal to 1 locks the box in its checked
                // state.
                if (Float.parseFloat(dataObject.companyTaxRate) == 0) {
                    findViewById(R.id.ll_need_invoice).setVisibility(View.GONE);
                    mCbNeedInvoice.setChecked(false);
                } else {
                    findViewById(R.id.ll_need_invoice).setVisibility(View.VISIBLE);
                    mCbNeedInvoice.setChecked(true);
                    mCbNeedInvoice.setText(String.format(Locale.ENGLISH, "需要发票(税率%s%%)", dataObject.companyTaxRate));
                    mCbNeedInvoice.setEnabled(dataObject.forceNeedInvoice != 1);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy)
                    return;
                loading.dismiss();
                // Without the option lists the form cannot be completed, so the failure path
                // toasts and finishes.
                onRequestConfigFailed();
            }
        };
        ApiV2.getService().getCloudEngineerOptions().enqueue(callback);
    }

    private void onRequestConfigFailed() {
        ToastHelper.show("获取云端发布参数失败，请重试");
        finish();
    }

    private void requestSalary() {
        // The salary query needs a direction and an hour group of at least 1; otherwise nothing is
        // shown or reset.
        if (TextUtils.isEmpty(jobEntity.getMatch_directions())) {
            return;
        }
        if (jobEntity.getWork_hours() < 1) {
            return;
        }

        // Clearing the range first means a failed or rejected lookup leaves min and max at 0
        // instead of an outdated range.
        jobEntity.setMatch_salary_min(0);
        jobEntity.setMatch_salary_max(0);
        showProgressDialog("加载中...");
        ApiV2.BaseCallback<BaseResulty<CloudSalaryEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudSalaryEntity>>() {
            @Override
            public void success(BaseResulty<CloudSalaryEntity> resulty, Response response) {
                if (isDestroy)
                    return;
                hideProgressDialog();
                // A successful reply stores the bounds and shows them as whole numbers, for
                // example min 8 and max 15 shows "8~15".
                if (resulty.isSuccess()) {
                    mTvSalaryUnit.setVisibility(View.GONE);
                    jobEntity.setMatch_salary_min(resulty.getData().min);
                    jobEntity.setMatch_salary_max(resulty.getData().max);
                    mTvSalary.setText(String.format(Locale.ENGLISH, "%d~%d", resulty.getData().min, resulty.getData().max));
                } else if (resulty.getStatus() == -99) {
                    Intent intent = new Intent(GalvirexCloudPublishActivity.this, LoginActivity.class);
                    intent.putExtra("returnSource", true);
                    startActivityForResult(intent, 8);
                } else {
                    // Other statuses go through the base handler, show the server's info text and
                    // blank the salary label.
                    super.success(resulty, response);
                    ToastUtil.toastShortMessage(resulty.getInfo() + "");
                    mTvSalaryUnit.setVisibility(View.GONE);
                    mTvSalary.setText(null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy)
                    return;
                hideProgressDialog();
                mTvSalaryUnit.setVisibility(View.GONE);
                mTvSalary.setText(null);
                super.failure(error);
            }
        };

        // Sends the direction ids and the hour group id as a string form map.
        ApiV2.getService()
                .getSalaryRange(new RequestBuilder()
                        .put("match_directions", jobEntity.getMatch_directions())
                        .put("work_hours_group", String.valueOf(jobEntity.getWork_hours()))
                        .build())
                .enqueue(callback);
    }

    /**
     * Throttles the Next button so one quick double tap cannot start two uploads and publishes.
     */
    FastClickInterceptor fastClickInterceptor = new FastClickInterceptor();

    @Override
    public void onClick(View view) {
        // The description is copied into jobEntity only after validation, right before submit
        // uploads attachments and publishes.
        if (view == btnNext) {
            if (fastClickInterceptor.shouldIntercept())
                return;
            if (!checkRequiredOK()) {
                return;
            }
            jobEntity.setDescription(contentEt.getText().toString());
            Tracker.trackEvent("publishCloud-work-submitReview-Android");
            submit(mAttachmentsFragment.getAttachments());
        } else if (view.getId() == R.id.ll_developer_type) {
            choosePositionType();
        } else if (view.getId() == R.id.ll_work_time) {
            // Preselects the row whose name matches the current label, falling back to the first
            // row when indexOfName returns -1.
            int index = indexOfName(timeOptions, tvTime.getText().toString());
            if (index < 0) {
                index = 0;
            }
            timePickerView.setSelectOptions(index);
            timePickerView.show();
        } else if (view.getId() == R.id.ll_langange_requirement) {
            newChooseSkills();
        } else if (view.getId() == R.id.ll_service_time_type_rl) {
            // ll_service_time_type_rl opens dialogHireTime and ll_immerse_time_rl opens
            // dialogHireWay; each dialog's callback from initView decides which field and label it
            // fills.
            dialogHireTime.show();
        } else if (view.getId() == R.id.ll_immerse_time_rl) {
            dialogHireWay.show();
        } else if (view.getId() == R.id.ll_salary) {
            chooseRemuneration();
        } else if (view.getId() == R.id.tv_no_need) {
            // These four branches only restyle the two toggle pairs; no choice is stored in
            // jobEntity or sent by publish.
            tvNoNeed.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvNoNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
            tvNeed.setTextColor(getResources().getColor(R.color.color_999999));
            tvNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
        } else if (view.getId() == R.id.tv_need) {
            tvNeed.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
            tvNoNeed.setTextColor(getResources().getColor(R.color.color_999999));
            tvNoNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
        } else if (view.getId() == R.id.tv_no_station) {
            tvNoStation.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvNoStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
            tvStation.setTextColor(getResources().getColor(R.color.color_999999));
            tvStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
        } else if (view.getId() == R.id.tv_station) {
            tvStation.setTextColor(getResources().getColor(R.color.color_308EFF));
            tvStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
            tvNoStation.setTextColor(getResources().getColor(R.color.color_999999));
            tvNoStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
        }
    }

    private TextView tvRemuneration;

    /**
     * Shows a new bottom sheet on each call, so the highlight starts unset while remuneration
     * keeps its earlier value. Tapping an option stores its code "1" to "4" and highlights only
     * that option.
     */
    private void chooseRemuneration() {
        BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.dialog_choose_remuneration);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        AppCompatTextView tvDataOne = (AppCompatTextView) bottomView.getView().findViewById(R.id.tv_data_one);
        AppCompatTextView tvDataTwo = (AppCompatTextView) bottomView.getView().findViewById(R.id.tv_data_two);
        AppCompatTextView tvDataThree = (AppCompatTextView) bottomView.getView().findViewById(R.id.tv_data_three);
        AppCompatTextView tvDataFour = (AppCompatTextView) bottomView.getView().findViewById(R.id.tv_data_four);
        AppCompatTextView tvAccomplish = (AppCompatTextView) bottomView.getView().findViewById(R.id.tv_accomplish);
        tvDataOne.setOnClickListener(v -> {
            remuneration = "1";
            tvDataOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            tvDataTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataFour.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        tvDataTwo.setOnClickListener(v -> {
            remuneration = "2";
            tvDataOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            tvDataThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataFour.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        tvDataThree.setOnClickListener(v -> {
            remuneration = "3";
            tvDataOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            tvDataFour.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        tvDataFour.setOnClickListener(v -> {
            remuneration = "4";
            tvDataOne.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataTwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataThree.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            tvDataFour.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
        });
        // Confirm maps the code to a label, for example "2" shows "6-12K"; with no code chosen the
        // switch matches nothing, the label stays as it was, and the sheet still closes.
        tvAccomplish.setOnClickListener(v -> {
            switch (remuneration) {
                case "1":
                    tvRemuneration.setText("0-6K");
                    break;
                case "2":
                    tvRemuneration.setText("6-12K");
                    break;
                case "3":
                    tvRemuneration.setText("12-18K");
                    break;
                case "4":
                    tvRemuneration.setText("18以上");
                    break;
            }
            bottomView.dismissBottomView();
        });
    }


    /**
     * Returns the position of the first NameObject whose name equals val, or -1; the counter
     * advances for every element, so the index lines up with list positions even when some
     * elements are skipped.
     */
    private <T> int indexOfName(List<T> list, String val) {
        int i = 0;
        for (T t : list) {
            if (t instanceof CloudEngineerEntity.NameObject) {
                if (TextUtils.equals(((CloudEngineerEntity.NameObject) t).getName(), val)) {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * Stores the whole draft as JSON so initData can restore it on the next visit.
     */
    private void saveJobInfo() {
        PrefsHelper.savePref(getContext(), "key_cloud_job_info", GsonUtils.toJson(jobEntity));
    }

    /**
     * Checks run in order and stop at the first failure with one toast: direction, hours,
     * non-empty content, length between 5 and 5000, then budget. Example: a 4-character
     * description fails the minimum-length check.
     */
    private boolean checkRequiredOK() {
        if (TextUtils.isEmpty(jobEntity.getMatch_directions())) {
            ToastHelper.showToash("请选择开发职位类型");
            return false;
        }

        if (jobEntity.getWork_hours() <= 0) {
            ToastHelper.showToash("请选择每周工作时间");
            return false;
        }

        String content = contentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToash("请填写具体工作内容");
            return false;
        }

        if (content.length() < 5) {
            ToastHelper.showToash("请输入工作内容最少5个字符");
            return false;
        }

        if (content.length() > 5000) {
            ToastHelper.showToash("工作内容不能超过5000个字符");
            return false;
        }
        if (TextUtils.isEmpty(remuneration)) {
            ToastHelper.show("请选择预算范围");
            return false;
        }
        return true;
    }

    /**
     * Opens the skill picker popup at the bottom of the decor view, offset by the status bar
     * height read from SystemBarTintManager.
     */
    void newChooseSkills() {
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = systemBarTintManager.getConfig();
        int statusHeight = config.getStatusBarHeight();
        NewSkillsPupWindow pupWindow = new NewSkillsPupWindow(getContext(), this, 5);
        pupWindow.setClippingEnabled(true);
        pupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                statusHeight);
    }

    @Override
    public void onSelecter(ArrayList<NewSkillsPupWindow.Item> datas) {
        String s = "";
        String s2 = "";
        for (int i = 0; i < datas.size(); i++) {
            SkillsBean.ChildBean childBean = (SkillsBean.ChildBean) datas.get(i).origin;
            // The first item is detected by the name string still being empty, so an item with an
            // empty name leaves the next one without a leading comma.
            if (TextUtils.isEmpty(s)) {
                s += childBean.getSkillName();
                s2 += childBean.getSkillId();
            } else {
                s += "," + childBean.getSkillName();
                s2 += "," + childBean.getSkillId();
            }
        }
        tvLanguage.setText(s);
        jobEntity.setMatch_skills(s2);
        jobEntity.setMatchSkills(s);
        saveJobInfo();
    }

    /**
     * Uploads the attachments first and publishes in both outcomes; only a successful upload
     * stores the attachment list in jobEntity.
     */
    public void submit(final List<Attachment> attachments) {
        showProgressDialog(null);
        new HireFileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                hideProgressDialog();
                jobEntity.setAttachmentList(attachments);
                publish();
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable error) {
                hideProgressDialog();
                //附件上传失败时仍继续发布
                publish();
            }
        }).upload();
    }

    private void publish() {
        // The draft is saved before sending, so a failed publish can still be restored on the next
        // visit.
        saveJobInfo();
        loading.show();
        PublishCloudJobRequest request = new PublishCloudJobRequest(jobEntity);
        request.setNeedInvoice(mCbNeedInvoice.isChecked());

        request.setNeedProbation(mCbNeedProbation.isChecked());
        // The present-hire flag comes from the work-area tag, on-site index 1, not from
        // mCbNeedPresentHire.
        request.setNeedPresentHire(this.work_area == 1);
        request.setRemuneration(remuneration);
        // Edit mode calls editCloudJob and treats status 1 as success; create mode calls
        // publishCloudJobNew and reads the new id from the response map.
        if (TextUtils.equals(publishType, "edit")) {
            ApiV2.BaseCallback<BaseResulty<CloudJobEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {
                @Override
                public void success(BaseResulty<CloudJobEntity> resulty, Response response) {
                    super.success(resulty, response);
                    if (isDestroy)
                        return;

                    if (resulty.getStatus() == 1) {
                        // An edited job whose status is 3 only posts a detail refresh event and
                        // closes, skipping the payment lookup.
                        if (jobEntity.getStatus() == 3) {
                            EventUtils.post(new EventCenter<>("refresh_cloud_job_detail", ""));
                            getActivity().finish();
                        } else {
                            // Other edits look up payment info for the job as product type "8";
                            // status 1 leads to the intent-fee check, and -10 refreshes the detail
                            // and completes as a success without payment.
                            jobId = resulty.getData().getId();
                            RequestBuilder builder = new RequestBuilder();
                            builder.put("product_id", jobId);
                            builder.put("product_type", "8");
                            ApiV2.BaseCallback<BaseResulty<ProductInfo>> callback = new ApiV2.BaseCallback<BaseResulty<ProductInfo>>() {
                                @Override
                                public void success(BaseResulty<ProductInfo> resulty, Response response) {
                                    if (isDestroy)
                                        return;
                                    loading.dismiss();
                                    if (resulty.getStatus() == 1) {
                                        checkIfNeedToPayIntent(resulty.getData());
                                    } else if (resulty.getStatus() == -10) {
                                        EventUtils.post(new EventCenter<>("refresh_cloud_job_detail", jobId));
                                        onPublishSuccess();
                                    } else {
                                        super.success(resulty, response);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    if (isDestroy)
                                        return;
                                    loading.dismiss();
                                }
                            };
                            ApiV2.getService().apipay_getPaymentInfo(builder.build()).enqueue(callback);
                        }
                    } else {
                        loading.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroy)
                        return;
                    loading.dismiss();
                }
            };
            ApiV2.getService().editCloudJob(request.getMap()).enqueue(callback);
        } else {
            ApiV2.BaseCallback<BaseResulty<LinkedHashMap>> callback = new ApiV2.BaseCallback<BaseResulty<LinkedHashMap>>() {
                @Override
                public void success(BaseResulty<LinkedHashMap> resulty, Response response) {
                    super.success(resulty, response);
                    if (isDestroy)
                        return;

                    if (resulty.getStatus() == 1) {
                        // The create response is a raw map, so the id is read by key and cast to
                        // String.
                        LinkedHashMap _resulty = resulty.getData();
                        jobId = (String) _resulty.get("id");
                        RequestBuilder builder = new RequestBuilder();
                        builder.put("product_id", jobId);
                        builder.put("product_type", "8");
                        ApiV2.BaseCallback<BaseResulty<ProductInfo>> callback = new ApiV2.BaseCallback<BaseResulty<ProductInfo>>() {
                            @Override
                            public void success(BaseResulty<ProductInfo> resulty, Response response) {
                                if (isDestroy)
                                    return;
                                loading.dismiss();
                                // Same branching as the edit path, except success is judged by
                                // isSuccess and -10 posts no refresh event.
                                if (resulty.isSuccess()) {
                                    checkIfNeedToPayIntent(resulty.getData());
                                } else if (resulty.getStatus() == -10) {
                                    onPublishSuccess();
                                } else {
                                    super.success(resulty, response);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (isDestroy)
                                    return;
                                loading.dismiss();
                            }
                        };
                        ApiV2.getService().apipay_getPaymentInfo(builder.build()).enqueue(callback);
                    } else {
                        loading.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroy)
                        return;
                    loading.dismiss();
                }
            };
            ApiV2.getService().publishCloudJobNew(request.getMap()).enqueue(callback);
        }
    }

    /**
     * Uses the config's intentAmount to decide whether a fee applies: zero or less publishes at
     * once. Otherwise a dialog shows the product amount to two decimals, for example 99.5 shows
     * "99.50", and only the positive button starts payment.
     */
    private void checkIfNeedToPayIntent(final ProductInfo productInfo) {
        if (mCloudEngineerEntity.intentAmount <= 0.0) {
            onPublishSuccess();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("意向金提示")
                .setMessage(String.format(Locale.ENGLISH,
                        "发布“云端工作”，需要支付%.2f元意向金，成功雇佣后可抵扣",
                        productInfo.getAmount()))
                .setNegativeButton("我再想想", null)
                .setPositiveButton("确认发布", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pay(productInfo);
                    }
                })
                .create()
                .show();
    }

    /**
     * The product type arrives as text and must parse as an integer; request code 1 routes the
     * payment result to onActivityResult.
     */
    private void pay(ProductInfo productInfo) {
        TrackHelper.trackJobPayEnter();
        final int productType = Integer.parseInt(productInfo.getProduct_info().getType());
        new PayBuilder()
                .productId(productInfo.getProduct_info().getId())
                .productType(productType)
                .start(this, 1);
    }

    private CloudEngineerEntity mCloudEngineerEntity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0x3e9 carries skill names in "tags" and ids in "ids", stored like onSelecter's
        // result.
        if (requestCode == 0x3e9) {
            if (resultCode == RESULT_OK) {
                String tags = data.getStringExtra("tags");
                String ids = data.getStringExtra("ids");
                tvLanguage.setText(tags);
                jobEntity.setMatch_skills(ids);
                jobEntity.setMatchSkills(tags);
                saveJobInfo();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                TrackHelper.trackJobPaySuccess();
                onPublishSuccess();
            } else if (data != null) {
                int tryCount = data.getIntExtra("tryCount", 0);
                for (int i = 0; i < tryCount; i++) {
                    TrackHelper.trackJobPayConfirm();
                }
            }
        } else if (requestCode == 0xc9) {
            if (resultCode == RESULT_OK) {
                Province pro = new Gson().fromJson(data.getStringExtra("province"), Province.class);
                City city = new Gson().fromJson(data.getStringExtra("city"), City.class);
                tvWorkResident.setText(city.getName() + "");
                jobEntity.setAddress(city.getName() + "");
                cityId = city.getId();
                provinceId = pro.getId();
            }
        } else if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                requestSalary();
            } else {
                finish();
            }
        }
    }

    /**
     * Clears the stored draft so the next visit starts empty, then returns to MainActivity on the
     * work dashboard's third sub-tab and closes this screen.
     */
    private void onPublishSuccess() {
        ToastHelper.show("发布成功");
        PrefsHelper.removePref(getContext(), "key_cloud_job_info");
        jobEntity = null;

        //切换到首页并跳转到新的发布岗位列表
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabId", "work_dashboard");
        intent.putExtra("subTabIndex", 2);
        startActivity(intent);
        getActivity().finish();
        //延时打开云端详情
        UIUtil.postToUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), CloudDetailActivity.class);
                intent.putExtra("jobId", jobId);
                intent.putExtra("role", "company");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
        }, 500);
    }

    /**
     * Shows a fixed example layout of task requirements, skill requirements and acceptance
     * criteria in a dialog with one close button.
     */
    private void showWorkDescriptionTemplate() {
        //示例
        String message = "\n" +
                "任务需求\n" +
                "1、完成一个xx程序/为产品开发xx功能/解决xx技术问题\n" +
                "2.具体需要实现xx功能点，要求xx\n" +
                "……\n" +
                "\n" +
                "技能要求\n" +
                "1、需要熟练xx语言、xx框架\n" +
                "2、有过开发xx项目的经验\n" +
                "…… \n" +
                "\n" +
                "验收标准\n" +
                "1、能实现xx功能，达到预期效果\n" +
                "2、程序运行正常，无明显影响使用的bug\n" +
                "3、关键代码有注释\n" +
                "……";

        new AlertDialog.Builder(this)
                .setTitle("工作说明模板")
                .setMessage(message)
                .setPositiveButton("关闭", null)
                .create()
                .show();
    }

    /**
     * Reads occupations from the works table and, for each, its directions filtered by
     * occupation_id, building WorkInfo entries. If the works table is empty or any occupation has
     * no directions it returns without selecting anything.
     */
    public void readWork() {
        List<WorkInfo> list = new ArrayList<>();
        String[] _projection = new String[]{
                "id", "occupation_name"
        };
        ContentResolver uriCursor = getActivity().getContentResolver();
        Cursor cursor1 = uriCursor.query(GalvirexContentProvider.WORKS_CONTENT_URI, _projection, null, null, null);
        if (!cursor1.moveToFirst()) {
            return;
        }
        cursor1.moveToFirst();
        while (!cursor1.isAfterLast()) {
            int columnIndex1Works = cursor1.getColumnIndex("id");
            int columnIndex2Works = cursor1.getColumnIndex("occupation_name");
            String id = cursor1.getString(columnIndex1Works);
            String occupation_name = cursor1.getString(columnIndex2Works);
            String[] worksProjection = new String[]{
                    "id", "occupation_name", "occupation_id"
            };
            ContentResolver directionsResolver = getActivity().getContentResolver();
            Cursor directionsCursor = directionsResolver.query(
                    GalvirexContentProvider.DIRECTIONS_CONTENT_URI,
                    worksProjection,
                    "occupation_id= ? ",
                    new String[]{id + ""},
                    null);

            if (!directionsCursor.moveToFirst()) {
                return;
            }
            List<WorkInfo.Direction> directionsList = new ArrayList<>();
            directionsCursor.moveToFirst();
            while (!directionsCursor.isAfterLast()) {
                int columnIndex1Directions = cursor1.getColumnIndex("id");
                int columnIndex2Directions = cursor1.getColumnIndex("occupation_name");
                String directions_id = directionsCursor.getString(columnIndex1Directions);
                String directions_name = directionsCursor.getString(columnIndex2Directions);
                WorkInfo.Direction direction = new WorkInfo.Direction();
                direction.setDirection_id(directions_id);
                direction.setDirection_name(directions_name);

                directionsList.add(direction);
                directionsCursor.moveToNext();
            }
            directionsCursor.close();

            WorkInfo workInfo = new WorkInfo();
            workInfo.setOccupation_id(id);
            workInfo.setOccupation_name(occupation_name);
            workInfo.setChildren(directionsList);
            list.add(workInfo);
            cursor1.moveToNext();
        }
        cursor1.close();
        {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOccupation_name().contains("运维")) {
                    WorkInfo parent = list.get(i);
                    String occupation_id = parent.getOccupation_id();
                    List<WorkInfo.Direction> child = parent.getChildren();
                    if (child.size() > 0) {
                        WorkInfo.Direction child2 = child.get(0);
                        if (child2.getDirection_name().contains("运维")) {
                            String direction_id = child2.getDirection_id();
                            String direction_name = child2.getDirection_name();

                            //设置开发职位类型
                            tvDevelopDirection.setText(direction_name + "");
                            jobEntity.setMatch_directions(occupation_id);
                            jobEntity.setDirection_id(direction_id);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Opens a two-wheel bottom sheet for occupation and direction; readWorkss refreshes the lists
     * and start positions before the wheels are filled.
     */
    private void choosePositionType() {
        BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.choose_position);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        // 关闭对话框
        view.findViewById(R.id.tv_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();

                if (occupation_position >= workInfoList.size()) {
                    occupation_position = 0;
                }
                if (direction_position >= workInfoList.get(occupation_position).getChildren().size()) {
                    direction_position = 0;
                }

                WorkInfo parent = workInfoList.get(occupation_position);
                WorkInfo.Direction child = workInfoList.get(occupation_position).getChildren().get(direction_position);

                //设置开发职位类型
                tvDevelopDirection.setText(child.getDirection_name());
                jobEntity.setMatch_directions(parent.getOccupation_id());
                jobEntity.setDirection_id(child.getDirection_id());
                saveJobInfo();
                requestSalary();
            }
        });

        //设置选中值
        readWorkss();
        // readWorkss leaves the lists null or empty when no user is stored or the works table is
        // empty, and then the sheet is closed at once.
        if (workInfoList == null || workInfoList.isEmpty()) {
            bottomView.dismissBottomView();
            return;
        }

        WheelView wva2 = (WheelView) view.findViewById(R.id.dialog_wv_2);
        WheelView wva3 = (WheelView) view.findViewById(R.id.dialog_wv_3);
        // Each wheel takes half the screen width.
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = wva2.getLayoutParams();
        layoutParams.width = width / 2;
        wva2.setLayoutParams(layoutParams);
        wva2.setItems(workNameList);
        wva2.setSeletion(occupation_position);
        // The wheel's reported index is treated as two ahead of the list position, so subtracting
        // 2 picks the occupation; the direction wheel is refilled with that occupation's names
        // while direction_position is left for the confirm clamp.
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                wva3.setItems(directionNameList.get(selectedIndex - 2));
                occupation_position = selectedIndex - 2;
            }
        });

        ViewGroup.LayoutParams layoutParams3 = wva3.getLayoutParams();
        layoutParams3.width = width / 2;
        wva3.setLayoutParams(layoutParams3);
        // The direction wheel starts on the current occupation's names at the stored direction
        // index.
        if (directionNameList.size() > 0) {
            wva3.setItems(directionNameList.get(occupation_position));
            wva3.setSeletion(direction_position);
            wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    Log.d(TAG, "direction selectedIndex: " + selectedIndex + ", item: " + item);
                    direction_position = selectedIndex - 2;
                }
            });
        }
    }

    /**
     * Rebuilds workInfoList, workNameList and directionNameList from the works and directions
     * tables and sets the wheel start positions where the user's saved ids match; without a match
     * the positions keep their earlier values. Without a stored user it returns and the lists stay
     * as before.
     */
    public void readWorkss() {
        User user = UserPref.readUserInfo();
        if (user == null) {
            return;
        }
        direction_op = user.getDirection_op();
        occupation_op = user.getOccupation_op();
        workInfoList = new ArrayList<>();
        workNameList = new ArrayList<>();
        directionNameList = new ArrayList<>();
        String[] _projection = new String[]{
                "id", "occupation_name"
        };
        ContentResolver uriCursor = getActivity().getContentResolver();
        Cursor cursor1 = uriCursor.query(GalvirexContentProvider.WORKS_CONTENT_URI, _projection, null, null, null);
        if (!cursor1.moveToFirst()) {
            return;
        }
        int i2 = 0;
        cursor1.moveToFirst();
        while (!cursor1.isAfterLast()) {
            int columnIndex1Works = cursor1.getColumnIndex("id");
            int columnIndex2Works = cursor1.getColumnIndex("occupation_name");
            String id = cursor1.getString(columnIndex1Works);
            String occupation_name = cursor1.getString(columnIndex2Works);
            // The name is added before the direction query, so an occupation without directions
            // ends the method with its name in workNameList but not in the other two lists.
            workNameList.add(occupation_name);
            String[] worksProjection = new String[]{
                    "id", "occupation_name", "occupation_id"
            };
            ContentResolver directionsResolver = getActivity().getContentResolver();
            Cursor directionsCursor = directionsResolver.query(
                    GalvirexContentProvider.DIRECTIONS_CONTENT_URI,
                    worksProjection,
                    "occupation_id= ? ",
                    new String[]{id + ""},
                    null);

            if (!directionsCursor.moveToFirst()) {
                return;
            }
            List<String> strings = new ArrayList<>();
            List<WorkInfo.Direction> directionsList = new ArrayList<>();
            directionsCursor.moveToFirst();
            int i1 = 0;
            while (!directionsCursor.isAfterLast()) {
                int columnIndex1Directions = cursor1.getColumnIndex("id");
                int columnIndex2Directions = cursor1.getColumnIndex("occupation_name");
                String directions_id = directionsCursor.getString(columnIndex1Directions);
                String directions_name = directionsCursor.getString(columnIndex2Directions);
                strings.add(directions_name);
                WorkInfo.Direction direction = new WorkInfo.Direction();
                direction.setDirection_id(directions_id);
                direction.setDirection_name(directions_name);
                directionsList.add(direction);
                // The direction index i1 counts within the current occupation only, so the saved
                // direction sets a position inside its own occupation's list.
                if (directions_id != null && direction_op != null && direction_op.equals(directions_id)) {
                    direction_position = i1;
                }
                i1++;
                directionsCursor.moveToNext();

            }

            directionsCursor.close();


            WorkInfo workInfo = new WorkInfo();
            workInfo.setOccupation_id(id);
            workInfo.setOccupation_name(occupation_name);
            workInfo.setChildren(directionsList);
            workInfoList.add(workInfo);
            directionNameList.add(strings);
            // i2 counts occupation rows so occupation_position matches the index used by all three
            // lists.
            if (id != null && occupation_op != null && occupation_op.equals(id)) {
                occupation_position = i2;

            }
            i2++;
            cursor1.moveToNext();
        }
        cursor1.close();

    }
}
