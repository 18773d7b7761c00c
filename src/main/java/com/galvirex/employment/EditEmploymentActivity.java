/*
 * Creates or edits a recruitment post. On start it asks the server whether the user may publish;
 * an unmet condition shows a blocking dialog or a message and closes the screen, and when an id
 * was passed the existing post is loaded into the form. Each form row is a TextView whose text is
 * shown and whose tag holds the value sent to the server, and every picker writes both. Submitting
 * first fetches the publish and refresh counts, then validates the tags, opens payment when the
 * relevant count is zero, or sends a create or edit request.
 */
package com.galvirex.employment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.event.EventUtils;
import com.google.gson.Gson;
import com.galvirex.PayBuilder;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.CompanyInfoActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.activity.PayActivity;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dialog.WorkSelecterDialogFragment;
import com.galvirex.employment.model.BasePublishCondition;
import com.galvirex.employment.model.Employment;
import com.galvirex.fragment.SimpleTextEditActivity;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.home.development.FastPublishActivity;
import com.galvirex.home.development.PublishRequirementActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.RecruitProductInfo;
import com.galvirex.modelv2.PublishNum;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.NewCityPupWindow;
import com.galvirex.pupwindow.NewSkillsPupWindow;
import com.galvirex.pupwindow.ProgrammerSlecterPupWindow;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.CityPickerActivity;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * Declared as listener for the skill pop-up, which reports through onSelecter(ArrayList), and for
 * the city pop-up, which reports through onSelecter(City); both write into form rows.
 */
public class EditEmploymentActivity extends BaseSwipeActivity implements NewCityPupWindow.OnSelecterListener, NewSkillsPupWindow.OnSelecterListener {
    /**
     * Intent extra keys shared by the static launchers at the end of the class and read back in
     * onCreate and submit.
     */
    private static final String EXTRA_CONVERSION_TYPE = "extra_conversion_type";
    private static final String EXTRA_CONTENT = "extra_content";
    /**
     * Label handed to the text editor screen by chooseWorkContent.
     */
    public static String EditEmployTag = "工作内容";
    private static final String EXTRA_IS_FULL = "extra_is_full";
    private static final String EXTRA_STR_ID = "id";
    private static final String EXTRA_IS_ZHUCHANG = "extra_is_zhuchang";
    /**
     * Assigned by EditEmploymentActivity$$ViewBinder when ButterKnife.bind runs in onCreate; the
     * package-private access lets that binder write them.
     */
    View llJobType;
    /**
     * Tag is a String[2] of occupation id then direction id; submit treats a null tag as no job
     * type chosen.
     */
    TextView mTvJobType;
    TextView mTvSalary;
    /**
     * Tag holds the month count (an Integer from the picker, the loaded month from setData, or ""
     * set by submit); it is cleared whenever "全职" is chosen.
     */
    TextView mTvWorkTime;
    /**
     * Tag is a comma-joined string of skill ids matching the comma-joined names in its text.
     */
    TextView mTvSkill;
    /**
     * Tag is the index chosen in the experience tag row (0 for "不限"), or the loaded workYear.
     */
    TextView mTvExperienceTime;
    /**
     * Tag is the workType code sent to the server: 1 for "远程", 2 for "驻场", 3 for "全职"; isAllWork
     * and isPresentWork compare its text, not the tag.
     */
    TextView mTvWorkWay;
    /**
     * Tag is a String[2] of province id then city id; it holds the location for both the full-time
     * area row and the resident row, since submit reads only this tag.
     */
    TextView mTvPresentArea;
    TextView mTvWorkContent;
    TextView wortypeTitle;
    LinearLayout ll_work_resident_container;
    /**
     * Shows only the resident city name; the ids for that choice are kept on mTvPresentArea's tag.
     */
    TextView tvWorkResident;
    Button mBtnDelete;

    /**
     * First row chooses "兼职" or "全职", the second ("远程"/"驻场") refines the part-time choice, and the
     * third lists experience requirements and is shown or hidden by chooseExperienceTimeLl.
     */
    TagFlowLayout tagFlowLayoutWorks;
    TagFlowLayout tagFlowLayoutWorksNext;
    TagFlowLayout tagFlowLayoutWorkLenghts;

    /**
     * Salary bounds as strings in the K-per-month units of the salary dialog; both are "-1" when
     * "面议" is chosen, and an empty mSalaryStart makes submit reject the form.
     */
    private String mSalaryStart;
    private String mSalaryEnd;
    /**
     * Id of the post being edited; null or empty means a new post, which selects the publish
     * request and the publish quota instead of the edit request and the refresh quota.
     */
    private String mId;
    private City selectCity;
    private boolean is_full;
    /**
     * When true, the second work-way row starts on "驻场" instead of "远程".
     */
    private boolean is_zhuchang;
    /**
     * Consulted before either upsell dialog opens PublishRequirementActivity; when shouldIntercept
     * returns true the tap is ignored.
     */
    private FastClickInterceptor mFastClickInterceptor = new FastClickInterceptor();

    /**
     * The two city codes tell onActivityResult which row's text to update; the pay code makes it
     * retry checkPublish.
     */
    public static final int REQUEST_CODE_FOR_PICK_CITY_1 = 200;
    public static final int REQUEST_CODE_FOR_PICK_CITY_2 = 201;
    public static final int REQUEST_CODE_FOR_PAY = 1380;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, because the binder looks every view up in the inflated
        // layout and throws if one is missing.
        setContentView(R.layout.activity_edit_employment);
        ButterKnife.bind(this);

        // A missing extra gives null, which TextUtils.isEmpty treats like an empty id, so the
        // screen then creates a new post.
        mId = getIntent().getStringExtra(EXTRA_STR_ID);
        String mWorkContent = getIntent().getStringExtra(EXTRA_CONTENT);
        // Prefilled text from startActivityContent; the editor opened by chooseWorkContent starts
        // from whatever this row shows.
        if (!TextUtils.isEmpty(mWorkContent)) {
            mTvWorkContent.setText(mWorkContent);
        }
        is_full = getIntent().getBooleanExtra(EXTRA_IS_FULL, false);
        is_zhuchang = getIntent().getBooleanExtra(EXTRA_IS_ZHUCHANG, false);

        // The check runs asynchronously, so the form setup below happens at once and fetchData
        // later overwrites it for an existing post.
        checkPublishCondition();//上架条件测试
        // chooseWayTime preselects tags whose onSelected handlers set the work-way text, tag and
        // row visibility before any user input.
        chooseWayTime();
        chooseExperienceTime();
    }

    // 上架条件测试
    private void checkPublishCondition() {
        showProgressDialog(false);
        // Everything after start depends on this response: an unmet condition closes the screen,
        // and the existing post is loaded only when all four flags pass and an id is present.
        ApiV2.BaseCallback<BaseResulty<BasePublishCondition>> callback = new ApiV2.BaseCallback<BaseResulty<BasePublishCondition>>() {
            @Override
            public void success(BaseResulty<BasePublishCondition> baseResulty, Response response) {
                // The response can arrive after the activity is gone, so nothing on screen is
                // touched then.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.isSuccess()) {
                    BasePublishCondition basePublishCondition = baseResulty.getData();
                    // Flags are checked in this order and only the first one equal to 0 is acted
                    // on; e.g. with isCompanyBaseInfo 1 and isMobileVerify 0, the phone dialog
                    // shows even if both limit flags are also 0.
                    if (basePublishCondition.isCompanyBaseInfo == 0) {
                        fillCompanyInfo(basePublishCondition);
                    } else if (basePublishCondition.isMobileVerify == 0) {
                        fillPhone(basePublishCondition);
                    } else if (basePublishCondition.isOpenNumberLimit == 0) {
                        // The two limit branches show the server's tip text and close at once,
                        // without a dialog.
                        showMsg(basePublishCondition.openNumberTip);
                        finish();
                    } else if (basePublishCondition.isOpenAndAuditNumberLimit == 0) {
                        showMsg(basePublishCondition.openAndAuditNumberTip);
                        finish();
                    } else {
                        // All conditions pass: a new post needs nothing loaded, while an existing
                        // one shows the delete button and fetches its data.
                        if (!TextUtils.isEmpty(mId)) {
                            mBtnDelete.setVisibility(View.VISIBLE);
                            fetchData();
                        }
                    }
                } else {
                    // A non-success result closes the screen without any message.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A network failure on the check also closes the screen, so the form is not left
                // open without a passed check.
                finish();
            }
        };
        // The RequestBuilder gets no fields of its own for this check.
        ApiV2.getService().getBasePublishCondition(new RequestBuilder().build()).enqueue(callback);
    }

    // 公司基础信息
    private void fillCompanyInfo(BasePublishCondition basePublishCondition) {
        // Non-cancelable choice between leaving and filling in company details; both buttons
        // finish this activity, so it has to be opened again for the check to run once more.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(basePublishCondition.companyBaseInfoTip)
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("前往填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(EditEmploymentActivity.this, CompanyInfoActivity.class));
                        finish();
                    }
                })
                .create();
        // Without this, Back or an outside tap would dismiss the dialog and leave the form open
        // with the condition unmet.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Same pattern as fillCompanyInfo, but the positive button opens BindPhoneActivity with its
     * bind type.
     */
    private void fillPhone(BasePublishCondition basePublishCondition) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(basePublishCondition.mobileVerifyTip)
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("前往绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditEmploymentActivity.this, BindPhoneActivity.class);
                        intent.putExtra("type", BindPhoneActivity.type_bind);
                        startActivity(intent);
                        finish();
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Loads the post named by mId and hands it to setData; a non-success result closes the screen,
     * and a network failure shows the error text and closes it.
     */
    private void fetchData() {
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<Employment>> callback = new ApiV2.BaseCallback<BaseResulty<Employment>>() {
            @Override
            public void success(BaseResulty<Employment> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.isSuccess()) {
                    Employment employment = baseResulty.getData();
                    setData(employment);
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                showMsg(error.getLocalizedMessage());
                finish();
            }
        };
        ApiV2.getService().getRecruit(
                new RequestBuilder()
                        .put("recruitId", mId)
                        .build()
        ).enqueue(callback);
    }

    /**
     * Copies a loaded post into the rows, writing both text and tag so that submit sends back the
     * same ids and codes unless the user changes them.
     */
    private void setData(Employment employment) {
        // A post that already has a direction keeps its job type: the row is disabled and dimmed,
        // so it no longer opens chooseJobType.
        if (!TextUtils.isEmpty(employment.directionId)) {
            mTvJobType.setText(GalvirexUtil.getDirectionName(getActivity(), employment.occupationId, employment.directionId));
            mTvJobType.setTag(new String[]{employment.occupationId, employment.directionId});
            llJobType.setEnabled(false);
            llJobType.setAlpha(0.7f);
        }

        // The server strings are kept as they are; chooseSalary looks them up in its wheel lists,
        // where a value that is not listed, such as "12", starts the wheel at its first entry.
        mSalaryStart = employment.minSalary;
        mSalaryEnd = employment.maxSalary;
        mTvSalary.setText(employment.salaryName);

        mTvWorkTime.setText(employment.month + "个月");
        mTvWorkTime.setTag(employment.month);

        // Tag and text come from the post's own skill getters, so the post keeps its skills unless
        // the skill pop-up replaces them.
        mTvSkill.setTag(employment.getSkillsIds());
        mTvSkill.setText(employment.getSkillsDesc());

        // The experience tag is replaced only when the server sends a name; otherwise the "不限"
        // default from onCreate, tag 0, stays.
        if (!TextUtils.isEmpty(employment.experienceName)) {
            mTvExperienceTime.setTag(employment.workYear);
            mTvExperienceTime.setText(employment.experienceName);
        }

        mTvWorkWay.setTag(employment.workType);
        mTvWorkWay.setText(employment.workTypeName);

        // Resolves the display name from bundled region data: the province name by default,
        // replaced by a child city's name when cityId matches; with no matching province the name
        // stays empty.
        List<Province> provinces = CityDataHelper.readData();
        String name = "";
        for (Province province : provinces) {
            if (TextUtils.equals(province.getId(), employment.provinceId)) {
                name = province.getName();
                if (!TextUtils.isEmpty(employment.cityId)) {
                    List<City> cities = province.getChildren();
                    for (City city : cities) {
                        if (TextUtils.equals(city.getId(), employment.cityId)) {
                            name = city.getName();
                            break;
                        }
                    }
                }
                break;
            }
        }
        // The work type picks which row shows the name and reselects matching tags: 3 selects "全职"
        // (index 1), 2 selects "兼职" then "驻场", anything else "兼职" then "远程"; those selections run
        // updatePresentAreaStatus.
        if (employment.workType == 3) {
            mTvPresentArea.setText(name);
            ((TagAdapter<String>)tagFlowLayoutWorks.getAdapter()).setSelectedList(1);
        } else {
            ((TagAdapter<String>)tagFlowLayoutWorks.getAdapter()).setSelectedList(0);
            // The resident text is set before "驻场" is selected, and updatePresentAreaStatus keeps
            // tvWorkResident because the mode is then resident.
            if (employment.workType == 2) {
                tvWorkResident.setText(name);
                ((TagAdapter<String>)tagFlowLayoutWorksNext.getAdapter()).setSelectedList(1);
            } else {
                ((TagAdapter<String>)tagFlowLayoutWorksNext.getAdapter()).setSelectedList(0);
            }
        }
        mTvWorkContent.setText(employment.description);
        // Written after the selections above, because updatePresentAreaStatus clears this tag
        // whenever the mode is neither "全职" nor "驻场"; set earlier, it could be wiped.
        mTvPresentArea.setTag(new String[]{employment.provinceId, employment.cityId});
    }

    void tvJobTip(){
        Tracker.trackEvent("Part_time_recruitment_release_workway-Android");
        startActivity(new Intent(this, FastPublishActivity.class));
    }

    /**
     * The dialog reports occupation and direction ids; the row text comes from the direction-name
     * helper and the tag keeps both ids in the order submit reads them.
     */
    void chooseJobType() {
        Tracker.trackEvent("Part_time_recruitment_release_job_type-Android");
        WorkSelecterDialogFragment fragment = new WorkSelecterDialogFragment();
        fragment.hideKeys();
        fragment.setOnSelecterListener(new ProgrammerSlecterPupWindow.OnSelecterListener() {
            @Override
            public void onSelecter(String item, String occupationId, String directionId) {
                mTvJobType.setText(GalvirexUtil.getDirectionName(getActivity(), occupationId, directionId));
                mTvJobType.setTag(new String[]{occupationId, directionId});
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Two wheels give the lower and upper bound; only the start wheel has "面议", and choosing it
     * ignores the end wheel and sets both bounds to "-1".
     */
    void chooseSalary() {
        Tracker.trackEvent("Part_time_recruitment_release_salary_range-Android");
        NormalDialog dialog = new NormalDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_start_time, null);
        dialog.setCustomContentView(view);
        final WheelView wlStart = (WheelView) view.findViewById(R.id.wl_1);
        wlStart.setWheelAdapter(new ArrayWheelAdapter(this));
        wlStart.setSkin(WheelView.Skin.Holo);
        final List<String> startList = convertToStringList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 25, 30, 50, 100, 200));
        startList.add("面议");
        wlStart.setWheelData(startList);
        // Maps the stored "-1" back to "面议" so reopening shows it; a bound not in the list, or
        // null on first open, gives -1 from indexOf and the wheel starts at index 0.
        int startPosition = startList.indexOf("-1".equals(mSalaryStart) ? "面议" : mSalaryStart);
        wlStart.setSelection(startPosition < 0 ? 0 : startPosition);

        final WheelView wlEnd = (WheelView) view.findViewById(R.id.wl_2);
        wlEnd.setWheelAdapter(new ArrayWheelAdapter(this));
        wlEnd.setSkin(WheelView.Skin.Holo);
        // The end list drops 1 and adds 500, so 1 can never be an upper bound; a stored "-1" is
        // not found and shows "2".
        final List<String> endList = convertToStringList(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 15, 20, 25, 30, 50, 100, 200, 500));
        int endPosition = endList.indexOf(mSalaryEnd);
        wlEnd.setWheelData(endList);
        wlEnd.setSelection(endPosition < 0 ? 0 : endPosition);

        dialog.setTitle("薪资范围(K/月)");
        dialog.setRightButton("确认", new NormalDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                if ("面议".equals(startList.get(wlStart.getCurrentPosition()))) {
                    mTvSalary.setText("面议");
                    mSalaryStart = "-1";
                    mSalaryEnd = "-1";
                } else {
                    // Both values parse as plain integers here, since only the start list contains
                    // "面议".
                    int selectStart = Integer.parseInt(startList.get(wlStart.getCurrentPosition()));
                    int selectEnd = Integer.parseInt(endList.get(wlEnd.getCurrentPosition()));
                    // Each rejection returns before dismiss, so the dialog stays open for another
                    // choice.
                    if (selectStart > selectEnd) {
                        ToastHelper.toast("起始薪资必须小于最高薪资！");
                        return;
                    }
                    // Example: start 10 allows an end from 10 to 20; start 10 with end 25 fails
                    // here, and start 10 with end 8 fails the check above.
                    if (selectEnd > 2 * selectStart) {
                        ToastHelper.toast("最高薪资 <= 2*起始薪资！");
                        return;
                    }
                    // show30kTip is a per-instance flag, so this tip appears at most once while
                    // the activity lives; the salary below is applied whether or not it shows.
                    if (selectStart >= 30 && show30kTip) {
                        new NormalDialog(EditEmploymentActivity.this)
                                .setCustomTitle("提示")
                                .setMessage("如果您需要开发一个新项目，可以试一试我们的整包服务~")
                                .setRightButton("了解整包", new NormalDialog.Callback() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        if(mFastClickInterceptor.shouldIntercept()){
                                            return;
                                        }
                                        Tracker.trackEvent("concurrentPost-learnPackage-Android");
                                        startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                                    }
                                })
                                .setLeftButton("取消", null)
                                .show();
                        show30kTip = false;
                    }
                    // Example: start 5 and end 8 display as "￥5-8K/月"; the bounds are stored as
                    // strings for the request.
                    mTvSalary.setText("￥" + selectStart + "-" + selectEnd + "K/月");
                    mSalaryStart = String.valueOf(selectStart);
                    mSalaryEnd = String.valueOf(selectEnd);
                }
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", null);
        dialog.show();
    }

    /**
     * Uses toString on each element, so Integer 15 becomes "15", the form that indexOf and
     * Integer.parseInt in chooseSalary expect.
     */
    private <T> List<String> convertToStringList(List<T> list) {
        List<String> stringList = new ArrayList<>();
        for (T t : list) {
            stringList.add(t.toString());
        }
        return stringList;
    }

    /**
     * Once-per-screen flags for the tip shown at a start salary of 30 or more and the tip shown
     * above 6 months.
     */
    boolean show30kTip = true;
    boolean show6MkTip = true;

    /**
     * Offers 1 to 12 months; the preselection comes from the tag's text, so a loaded month of 3
     * checks "3", while a null or "" tag checks nothing.
     */
    void chooseWorkTime() {
        Tracker.trackEvent("Part_time_recruitment_release_work_cycle-Android");
        final List<String> choices = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            choices.add(String.valueOf(i));
        }
        String selected = mTvWorkTime.getTag() == null ? "" : mTvWorkTime.getTag().toString();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedWorkTime = Integer.parseInt(choices.get(which));
                // Any choice of 7 or more months shows the cloud-work tip once, and the choice is
                // applied either way.
                if (selectedWorkTime > 6 && show6MkTip) {
                    new NormalDialog(EditEmploymentActivity.this)
                            .setCustomTitle("提示")
                            .setMessage("如果您长时间使用程序员，可以试一试我们的云端工作哦！工资托管，7天试用，交易无忧~")
                            .setRightButton("了解云端", new NormalDialog.Callback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    if(mFastClickInterceptor.shouldIntercept()){
                                        return;
                                    }
                                    Tracker.trackEvent("concurrentPost-learnCloud-Android");
                                    startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                                }
                            })
                            .setLeftButton("取消", null)
                            .show();
                    show6MkTip = false;
                }
                mTvWorkTime.setText(selectedWorkTime + "个月");
                // The tag keeps the Integer month; submit sends it through toString.
                mTvWorkTime.setTag(selectedWorkTime);
            }
        };
        singleChoose(choices, selected, listener);
    }

    /**
     * Dismisses on the first tap and then passes the index to callback, so the list works as a
     * one-tap picker; a selected value not in choices leaves nothing checked because indexOf
     * returns -1.
     */
    private void singleChoose(final List<String> choices, String selected, final DialogInterface.OnClickListener callback) {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(choices.toArray(new String[]{}), choices.indexOf(selected), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onClick(dialog, which);
                    }
                })
                .create()
                .show();
    }

    /**
     * Only shows or hides the experience tag row; choices are made inside that row.
     */
    void chooseExperienceTimeLl() {
        if(tagFlowLayoutWorkLenghts.getVisibility() == View.VISIBLE){
            tagFlowLayoutWorkLenghts.setVisibility(View.GONE);
        }else{
            tagFlowLayoutWorkLenghts.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Built once from onCreate; preselecting "不限" runs onSelected, which sets the row text and a
     * tag of 0 and also records the tracking event at startup.
     */
    void chooseExperienceTime() {
        final List<String> choices = Arrays.asList("不限", "3-5年", "5-10年", "10年以上");
        TagAdapter tagAdapter = new TagAdapter<String>(choices) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                mTvExperienceTime.setText(choices.get(position));
                // The tag is the list index, so the server receives 0 to 3 in the order of
                // choices, not the label.
                mTvExperienceTime.setTag(position);
                Tracker.trackEvent("Part_time_recruitment_release_experience_requirements-Android");
            }
        };
        tagFlowLayoutWorkLenghts.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(0);
    }

    void chooseSkill() {
        Tracker.trackEvent("Part_time_recruitment_release_skill_requirements-Android");
        newChooseSkills();
    }

    /**
     * Two linked rows produce the work-type code: "全职" gives 3, while "兼职" takes 1 or 2 from the
     * second row; each selection rewrites mTvWorkWay's text and tag and then updates the rows.
     */
    void chooseWayTime() {
        final List<String> choices = Arrays.asList("兼职", "全职");
        final List<String> choicesNext = Arrays.asList("远程", "驻场");
        TagAdapter tagAdapter = new TagAdapter<String>(choices) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // 全职 becomes 3. 兼职 takes the second row's current choice, so 远程 becomes 1 and 驻场
                // becomes 2.
                int next = position == 0 && tagFlowLayoutWorksNext.getSelectedList().contains(1) ? 1 : 0;
                mTvWorkWay.setText(position == 0 ? choicesNext.get(next) : choices.get(position));
                mTvWorkWay.setTag(position == 0 ? next + 1 : 3);
                // Must follow the text update, because isAllWork and isPresentWork read
                // mTvWorkWay's text.
                updatePresentAreaStatus();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        // Preselecting "兼职" runs onSelected while the second row has no selection yet, so the work
        // way starts as "远程" with tag 1 until the second row is set up below.
        tagFlowLayoutWorks.setAdapter(tagAdapter);
        ((TagAdapter<String>)tagFlowLayoutWorks.getAdapter()).setSelectedList(0);

        // A tap here sets the code as index + 1: "远程" gives 1, "驻场" gives 2.
        TagAdapter tagAdapterNext = new TagAdapter<String>(choicesNext) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_new_check, parent, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                mTvWorkWay.setText(choicesNext.get(position));
                mTvWorkWay.setTag(position+1);
                updatePresentAreaStatus();
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        tagFlowLayoutWorksNext.setAdapter(tagAdapterNext);
        // Either choice runs onSelected, which overwrites the value the first row set a moment
        // earlier.
        if(is_zhuchang){
            ((TagAdapter<String>)tagFlowLayoutWorksNext.getAdapter()).setSelectedList(1);
        }else{
            ((TagAdapter<String>)tagFlowLayoutWorksNext.getAdapter()).setSelectedList(0);
        }
    }

    /**
     * Places the skill pop-up just below the status bar by offsetting it by the bar height; it
     * starts with an empty item list, and results return through onSelecter(ArrayList) because
     * this activity is the listener.
     */
    void newChooseSkills() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        int statusBarHeight = config.getStatusBarHeight();
        ArrayList<NewSkillsPupWindow.Item> expandables = new ArrayList<>();
        NewSkillsPupWindow pop = new NewSkillsPupWindow(getContext(), this, expandables);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, statusBarHeight);
    }

    /**
     * Joins names and ids in the same order with commas, e.g. items named A and B with ids 3 and 7
     * give text "A,B" and tag "3,7"; an empty list gives "" for both, and each item's origin is
     * cast to SkillsBean.ChildBean.
     */
    @Override
    public void onSelecter(ArrayList<NewSkillsPupWindow.Item> expandables) {
        String skillText = "";
        String skillCheckId = "";
        for (int i = 0; i < expandables.size(); i++) {
            SkillsBean.ChildBean origin = (SkillsBean.ChildBean) expandables.get(i).origin;
            if(TextUtils.isEmpty(skillText)){
                skillText = skillText + origin.getSkillName();
                skillCheckId = skillCheckId + origin.getSkillId();
            }else{
                skillText = skillText + "," + origin.getSkillName();
                skillCheckId = skillCheckId + "," + origin.getSkillId();
            }
        }
        mTvSkill.setText(skillText);
        mTvSkill.setTag(skillCheckId);
    }

    /**
     * Visibility follows mTvWorkWay's text: "全职" shows the area row and hides the resident
     * container and the duration row, "驻场" shows the resident row, and "远程" hides both location
     * rows.
     */
    private void updatePresentAreaStatus() {
        findViewById(R.id.ll_present_area).setVisibility(isAllWork() ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_work_resident).setVisibility(isPresentWork() ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_work_resident_container).setVisibility(isAllWork() ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_work_time).setVisibility(isAllWork() ? View.GONE : View.VISIBLE);
        // The area tag is kept for "全职" and for "驻场", because both modes store their city ids
        // there; only "远程" drops them.
        if (!isAllWork() && !isPresentWork()) {
            mTvPresentArea.setText("");
            mTvPresentArea.setTag(null);
        }
        if (isAllWork()) {
            mTvWorkTime.setText("");
            mTvWorkTime.setTag(null);
        }
        if (!isPresentWork()) {
            tvWorkResident.setText("");
        }
        // "全职" gives the title "发布全职招聘"; every other mode gives "发布兼职招聘".
        wortypeTitle.setText("发布" + (isAllWork() ? "全职" : "兼职") + "招聘");
    }

    /**
     * Both checks compare the displayed text, so the labels in chooseWayTime must match these
     * strings exactly.
     */
    private boolean isPresentWork() {
        return "驻场".equals(mTvWorkWay.getText().toString());
    }

    private boolean isAllWork() {
        return "全职".equals(mTvWorkWay.getText().toString());
    }
    /**
     * The clicked view's id picks the request code: ll_present_area gets 200, any other view 201.
     */
    void choosePresentArea(View view) {
        startActivityForResult(new Intent(getContext(), CityPickerActivity.class), view.getId()==R.id.ll_present_area ? REQUEST_CODE_FOR_PICK_CITY_1 : REQUEST_CODE_FOR_PICK_CITY_2);
    }

    /**
     * When the city has no province id, scans the bundled region data for the province whose
     * children include this city's id; if none matches, provId keeps the value the city returned.
     */
    @Override
    public void onSelecter(City city) {
        String provId = city.getProv_id();
        final String cityId = city.getId();
        if (TextUtils.isEmpty(provId)) {
            List<Province> provinces = CityDataHelper.readData();
            boolean found = false;
            for (Province province : provinces) {
                List<City> cities = province.getChildren();
                for (City proCity : cities) {
                    if (TextUtils.equals(proCity.getId(), cityId)) {
                        provId = province.getId();
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }
        selectCity = city;
        mTvPresentArea.setText(city.getName());
        mTvPresentArea.setTag(new String[]{provId, cityId});
    }

    /**
     * Nothing is undone here; the previous selection stays in place.
     */
    @Override
    public void onUnSelecter() {

    }

    /**
     * The editor calls onSave with the text; returning true puts it into the row, while returning
     * false rejects it after showing a message.
     */
    void chooseWorkContent() {
        Tracker.trackEvent("Part_time_recruitment_release_job_content-Android");
        SimpleTextEditActivity.startActivity(this, EditEmployTag, mTvWorkContent.getText().toString(), "请输入…(5-5000)字 \n1. 工作内容 \n2. 任务要求 \n3. 特别说明", new SimpleTextEditActivity.Delegate() {
            @Override
            public boolean onSave(String text) {
                // The accepted length is 5 to 1600 characters inclusive, e.g. 4 characters or null
                // are rejected, 1600 are accepted and 1601 are rejected.
                if (text != null && text.length() >= 5) {
                    if (text.length() > 1600) {
                        showMsg("最多输入5000个字！");
                        return false;
                    }
                    mTvWorkContent.setText(text);
                    return true;
                } else {
                    showMsg("至少输入5个字！");
                    return false;
                }
            }
        });
    }

    /**
     * Fetches the remaining counts with a blocking execute on an io thread and delivers them on
     * the main thread to submit; any exception from the call goes to onError, which shows its
     * message when there is one.
     */
    void checkPublish() {
        Observable.create((ObservableOnSubscribe<PublishNum>) emitter -> {
            BaseResulty<PublishNum> bodyBaseResulty = ApiV2.getService().checkUserNum(new RequestBuilder().build()).execute().body();
            if (isDestroy) {
                return;
            }
            // A status other than 1 completes without onNext, so submit does not run and only the
            // progress dialog is hidden.
            if (bodyBaseResulty.getStatus() == 1) {
                emitter.onNext(bodyBaseResulty.getData());
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PublishNum>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs on the subscribing main thread before the io work starts, so
                // the progress dialog appears first.
                showProgressDialog();
            }

            @Override
            public void onNext(PublishNum value) {
                submit(value);
            }

            @Override
            public void onError(Throwable e) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (!TextUtils.isEmpty(e.getLocalizedMessage())) {
                    showMsg(e.getLocalizedMessage());
                }
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Result of the create request, passed whole to RecruitDetailActivity.startActivity after a
     * successful publish.
     */
    public class UrlResult {
        String title;
        String url;
        String obj_id;
        String recruitId;
    }

    /**
     * Validates in a fixed order and stops at the first missing required value with a message: job
     * type, salary, work way, then the area for "全职" or "驻场"; null month, skill and experience
     * tags become "" so the request can call toString on them.
     */
    void submit(PublishNum num) {
        Tracker.trackEvent("Part_time_recruitment_release_pulish_action-Android");
        if (mTvJobType.getTag() == null) {
            showMsg("请选择职位类型");
            return;
        }
        if (TextUtils.isEmpty(mSalaryStart)) {
            showMsg("请选择薪资范围");
            return;
        }
        // Full-time posts send an empty month even if one was chosen earlier.
        if (isAllWork()) {
            mTvWorkTime.setTag("");
        } else {
            if (mTvWorkTime.getTag() == null) {
                mTvWorkTime.setTag("");
            }
        }
        if (mTvSkill.getTag() == null) {
            mTvSkill.setTag("");
        }
        if (mTvExperienceTime.getTag() == null) {
            mTvExperienceTime.setTag("");
        }
        if (mTvWorkWay.getTag() == null) {
            showMsg("请选择工作方式");
            return;
        }
        if (isAllWork()) {
            if (mTvPresentArea.getTag() == null) {
                showMsg("请选工作地点");
                return;
            }
        }
        if (isPresentWork()) {
            if (mTvPresentArea.getTag() == null) {
                showMsg("请选择驻场地区");
                return;
            }
        }
        int len = mTvWorkContent.getText().length();

        // A new post needs publish_num above 0, or the pay screen opens for a publish purchase; an
        // edit needs refresh_num above 0, or purchaseRefresh fetches a product; both return
        // without sending, and a paid result re-runs checkPublish.
        if (TextUtils.isEmpty(mId)) {
            if (num.publish_num <= 0) {
                new PayBuilder()
                        .productType(PayActivity.PAY_PUBLISH_INFORMATION)
                        .title("发布岗位")
                        .start(this, REQUEST_CODE_FOR_PAY);
                return;
            }
        } else {
            if (num.refresh_num <= 0) {
                purchaseRefresh();
                return;
            }
        }
        Tracker.trackEvent("concurrentPost-publish-Android");
        showProgressDialog(false);
        // The job-type tag is cast to String[]: index 0 is the occupation id and 1 the direction
        // id, as chooseJobType and setData write them.
        RequestBuilder builder = new RequestBuilder()
                .put("occupationId", ((String[]) mTvJobType.getTag())[0])
                .put("directionId", ((String[]) mTvJobType.getTag())[1])
                .put("minSalary", mSalaryStart)
                .put("maxSalary", mSalaryEnd)
                .put("month", mTvWorkTime.getTag().toString())
                .put("skills", mTvSkill.getTag().toString())
                .put("experience", mTvExperienceTime.getTag().toString())
                .put("workType", mTvWorkWay.getTag().toString())
                .put("description", mTvWorkContent.getText().toString().trim());
        // Location ids are sent only for "全职" and "驻场"; for "远程" no province or city is sent.
        if (isAllWork() || isPresentWork()) {
            builder.put("provId", ((String[]) mTvPresentArea.getTag())[0])
                    .put("cityId", ((String[]) mTvPresentArea.getTag())[1]);
        }

        // conversion_type is sent only when the screen was opened by startActivityContent with a
        // non-empty value.
        String conversionType = getIntent().getStringExtra(EXTRA_CONVERSION_TYPE);
        if (!TextUtils.isEmpty(conversionType)) {
            builder.put("conversion_type", conversionType);
        }
        // No id means a create through publishEmployment; otherwise the edit goes through
        // editRecruit with recruitId added.
        if (TextUtils.isEmpty(mId)) {
            ApiV2.BaseCallback<BaseResulty<UrlResult>> callback = new ApiV2.BaseCallback<BaseResulty<EditEmploymentActivity.UrlResult>>() {
                @Override
                public void success(BaseResulty<UrlResult> postResulty, Response response) {
                    super.success(postResulty, response);
                    if (isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    // A non-success result only hides the progress dialog and leaves the form
                    // open.
                    if (postResulty.isSuccess()) {
                        showMsg("发布成功");
                        setResult(RESULT_OK);
                        RecruitDetailActivity.startActivity(EditEmploymentActivity.this, postResulty.getData());
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    showMsg(error.getLocalizedMessage());
                }
            };
            ApiV2.getService()
                    .publishEmployment(builder.build())
                    .enqueue(callback);
        } else {
            builder.put("recruitId", mId);
            ApiV2.BaseCallback<BaseResulty<Void>> callback = new ApiV2.BaseCallback<BaseResulty<Void>>() {
                @Override
                public void success(BaseResulty<Void> postResulty, Response response) {
                    super.success(postResulty, response);
                    if (isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    if (postResulty.isSuccess()) {
                        showMsg("岗位已提交审核，请您耐心等待！");
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (isDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    showMsg(error.getLocalizedMessage());
                }
            };
            ApiV2.getService()
                    .editRecruit(builder.build())
                    .enqueue(callback);
        }

    }

    private void purchaseRefresh() {
        ApiV2.BaseCallback<BaseResulty<RecruitProductInfo>> callback = new ApiV2.BaseCallback<BaseResulty<RecruitProductInfo>>() {
            @Override
            public void success(BaseResulty<RecruitProductInfo> recruitProductInfoResulty, Response response) {
                super.success(recruitProductInfoResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (recruitProductInfoResulty.getStatus() == 1) {
                    // The server chooses the product; its type, id, price and name go to the pay
                    // screen, whose result returns under REQUEST_CODE_FOR_PAY.
                    RecruitProductInfo.ProductInfoBean productInfo = recruitProductInfoResulty.getData().product_info;
                    new PayBuilder()
                            .productType(productInfo.product_type)
                            .productId(productInfo.product_id)
                            .amount(productInfo.price)
                            .title(productInfo.name)
                            .start(EditEmploymentActivity.this, REQUEST_CODE_FOR_PAY);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService()
                .purchaseRefresh(new RequestBuilder().build())
                .enqueue(callback);
    }

    /**
     * Sends deleteRecruit only after "是" is tapped; on success it posts DELETE_RECRUIT with the
     * id, opens MainActivity on its dashboard tab and sets RESULT_OK for a caller that used
     * startActivityForResult.
     */
    void delete() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("请您确认是否删除该岗位?")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiV2.BaseCallback<BaseResulty<String>> callback = new ApiV2.BaseCallback<BaseResulty<String>>() {
                            @Override
                            public void success(BaseResulty<String> listResulty, Response response) {
                                super.success(listResulty, response);
                                if (isDestroy) {
                                    return;
                                }
                                hideProgressDialog();
                                if (listResulty.isSuccess()) {
                                    showMsg("岗位已删除");
                                    EventUtils.postData("DELETE_RECRUIT", mId);
                                    Intent intent = new Intent(EditEmploymentActivity.this, MainActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                                    // MainActivity instead of stacking another copy on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("tabId", "work_dashboard");
                                    intent.putExtra("subTabIndex", 1);
                                    startActivity(intent);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                if (isDestroy) {
                                    return;
                                }
                                hideProgressDialog();
                                showMsg(error.getLocalizedMessage());
                            }
                        };
                        ApiV2.getService().deleteRecruit(
                                new RequestBuilder()
                                        .put("recruitId", mId)
                                        .build()
                        ).enqueue(callback);
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Results other than RESULT_OK are ignored; a pay result re-runs checkPublish so the counts
     * are fetched again, and request code 1001 writes the "tags" and "ids" extras into the skill
     * row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_FOR_PAY) {
            checkPublish();
        } else if (requestCode == 1001) {
            String tags = data.getStringExtra("tags");
            String ids = data.getStringExtra("ids");
            mTvSkill.setText(tags);
            mTvSkill.setTag(ids);
        }else if(requestCode==REQUEST_CODE_FOR_PICK_CITY_1||requestCode==REQUEST_CODE_FOR_PICK_CITY_2){
            // The picker returns province and city as JSON strings decoded with Gson; the city
            // name goes to the row matching the request code, while the ids always go to
            // mTvPresentArea's tag, which submit reads for both modes.
            Province province = new Gson().fromJson(data.getStringExtra("province"), Province.class);
            City city = new Gson().fromJson(data.getStringExtra("city"), City.class);
            if (requestCode == REQUEST_CODE_FOR_PICK_CITY_1) {
                mTvPresentArea.setText(city.getName());
            } else {
                tvWorkResident.setText(city.getName());
            }
            mTvPresentArea.setTag(new String[]{province.getId(), city.getId()});
        }
    }

    /**
     * Decodes the same extras as the city branch of onActivityResult but writes only the full-time
     * area row.
     */
    private void onPickCity(Intent data) {
        Province province = new Gson().fromJson(data.getStringExtra("province"), Province.class);
        City city = new Gson().fromJson(data.getStringExtra("city"), City.class);
        mTvPresentArea.setText(city.getName());
        mTvPresentArea.setTag(new String[]{province.getId(), city.getId()});
    }

    /**
     * Each launcher starts the screen only when hintLogin returns true; this one opens an existing
     * post by id.
     */
    public static void startActivity(Context context, String id) {
        if (GalvirexUtil.hintLogin(context)) {
            Intent intent = new Intent(context, EditEmploymentActivity.class);
            intent.putExtra(EXTRA_STR_ID, id);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a new post with "驻场" preselected when is_zhuchang is true.
     */
    public static void startActivityZhuChang(Context context,boolean is_zhuchang) {
        if (GalvirexUtil.hintLogin(context)) {
            Intent intent = new Intent(context, EditEmploymentActivity.class);
            intent.putExtra(EXTRA_IS_ZHUCHANG, is_zhuchang);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a new post with prefilled content and a conversion type that submit forwards when it
     * is not empty.
     */
    public static void startActivityContent(Context context, String content, String conversionType) {
        if (GalvirexUtil.hintLogin(context)) {
            Intent intent = new Intent(context, EditEmploymentActivity.class);
            intent.putExtra(EXTRA_CONTENT, content);
            intent.putExtra(EXTRA_CONVERSION_TYPE, conversionType);
            context.startActivity(intent);
        }
    }

    /**
     * Sets the full-time extra, which onCreate stores in is_full.
     */
    public static void startActivityFull(Context context) {
        if (GalvirexUtil.hintLogin(context)) {
            Intent intent = new Intent(context, EditEmploymentActivity.class);
            intent.putExtra(EXTRA_IS_FULL, true);
            context.startActivity(intent);
        }
    }

    /**
     * Like startActivity, but the caller gets the result; RESULT_OK is set after a successful
     * publish, edit or delete.
     */
    public static void startActivityForResult(Activity activity, String id, int requestCode) {
        if (GalvirexUtil.hintLogin(activity)) {
            Intent intent = new Intent(activity, EditEmploymentActivity.class);
            intent.putExtra(EXTRA_STR_ID, id);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
