/*
 * Shows and edits the signed-up user's work settings: weekly schedule, weekly hours, daily wage,
 * home area, and the full-time and on-site switches with their city. initData fills the fields and
 * widgets from the user cached by UserPref, and then attaches the listeners. Each edit changes one
 * field and then calls a submit method, which rebuilds a complete UserUpdateRequest from every
 * field and the current switch states and sends it through ApiV2. On success the callback calls
 * UserPref.update(). Edits arrive from dialogs, a picker, a child activity result for the area,
 * and an EventCenter event posted once the schedule is set elsewhere.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.caltabex.helper.RouterHelper;
import com.fast.library.tools.EventCenter;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.WorkHour;
import com.galvirex.bean.WorkTimeOpBean;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.SelecterDialogData;
import com.galvirex.dialog.SelecterDialogFragment;
import com.galvirex.district.ui.ProvinceActivity;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.City;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 签约信息
 */
public class FragmentSignWorkInfo extends BaseFragment {

    private static final String TAG = "FragmentSignWorkInfo";
    /**
     * Passed to startActivityForResult for the area screen and checked again in onActivityResult.
     * Results with any other code are ignored.
     */
    private static final int REQUEST_CODE_AREA = 1000;
    /**
     * 每周工作时长选择
     */
    private OptionsPickerView<WorkHour> mWorkHourPicker;


    /**
     * The id is only trusted when the matching name is non-empty. initData and the submit methods
     * both test the name, not the id, so an id of 0 with no name is never sent.
     */
    private int mWorkTimePerWeek;// 工作小时数
    private String mWorkTimePerWeekName; // 工作小时数名称
    /**
     * These ids start from the cached user and are replaced by onActivityResult. mDistrictName is
     * only ever set there, so only a fresh area pick sends a district name.
     */
    private String mCityId;
    private String mProvinceId;
    private String mDistrictId;
    private String mDistrictName;

    /**
     * These package-private fields are filled by the view binder during onCreateView and nulled
     * again on unbind.
     */
    TextView tvWorkTime;
    SwitchCompat switchOnsiteWork;
    SwitchCompat switchAllWork;
    TextView mTvWorkHour;
    LinearLayout llOnsiteWork; // 异地接单
    TextView tvOnsiteWorkLocation;// 异地接单地点
    LinearLayout llOnsiteWorkLocation;
    TextView tvWage;// 日薪
    TextView tvArea;// 地区
    /**
     * mWorkTimeOp holds the schedule structure serialized to JSON by Gson, and it is sent as-is.
     * mWorkTime is only the display text for that schedule.
     */
    private String mWorkTime;
    private String mWorkTimeOp;
    private String mOnSiteLocation;
    private String mOnSiteLocationId;
    private int mWorkPrice;
    private boolean mIsAllWork;
    private boolean mIsRemoteWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to run before initData, because initData writes to these widgets.
        // onViewCreated calls it after this method returns.
        View mView = inflater.inflate(R.layout.fragment_sign_work_detail, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        // When no user is cached, there is nothing to edit. The host activity is closed, and the
        // return skips every widget setup below.
        if (UserPref.readUserInfo() == null) {
            ToastHelper.showToash("数据错误！");
            getActivity().finish();
            return;
        } else {
            mWorkPrice = UserPref.readUserInfo().getWork_price();
            // The server stores flags as strings. Only "1" counts as on, so null, "0" or any other
            // value leaves the switch off.
            mIsRemoteWork = "1".equals(UserPref.readUserInfo().getWork_remote()) ? true : false;
            mIsAllWork = "1".equals(UserPref.readUserInfo().getFull_time_status()) ? true : false;
            mOnSiteLocation = UserPref.readUserInfo().getCity_name();
            mOnSiteLocationId = UserPref.readUserInfo().getCity_op();
            mWorkTime = UserPref.readUserInfo().getWorkTime();
            if (UserPref.readUserInfo().getWork_time_op() != null) {
                // The schedule object is kept as a JSON string so that every submit can send it
                // unchanged. If no schedule is cached, mWorkTimeOp stays null and the field is
                // left out of the request.
                mWorkTimeOp = GsonUtils.toJson(UserPref.readUserInfo().getWork_time_op());
            }
            // Both hour values are copied only when the name exists. Otherwise mWorkTimePerWeek
            // stays 0, the picker label is left alone, and the hours are not sent.
            if (!TextUtils.isEmpty(UserPref.readUserInfo().workTimePerWeekName)) {
                mWorkTimePerWeek = UserPref.readUserInfo().workTimePerWeek;
                mWorkTimePerWeekName = UserPref.readUserInfo().workTimePerWeekName;
            }
            mProvinceId = UserPref.readUserInfo().provinceId;
            mCityId = UserPref.readUserInfo().cityId;
            mDistrictId = UserPref.readUserInfo().districtId;
        }
        // 开发时间
        ViewTools.setText(tvWorkTime, mWorkTime);

        ViewTools.setText(tvOnsiteWorkLocation, mOnSiteLocation);
        // The switches are set before their listeners are attached. If the order were swapped,
        // setChecked would fire a server update as soon as the screen opened.
        switchOnsiteWork.setChecked(mIsRemoteWork);

        // 日薪
        if (mWorkPrice > 0) {
            ViewTools.setText(tvWage, String.valueOf(mWorkPrice));
        }
        // Matches the location row to the switch's starting state. From then on the listener keeps
        // the two in step.
        enableOnSiteWorkLocation(switchOnsiteWork.isChecked());
        switchOnsiteWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enableOnSiteWorkLocation(isChecked);
                mIsRemoteWork = isChecked;
                // The field is set first because submitReadResident's success callback reads
                // mIsRemoteWork to choose its hint. The request itself reads the switch state
                // directly.
                submitReadResident();
            }
        });
        if (switchOnsiteWork.isChecked()) {
            /**
             *  异地接单地点
             */
            if (StringUtils.isNotEmpty(mOnSiteLocation)) {
                tvOnsiteWorkLocation.setText(mOnSiteLocation);
            }
        }
        switchAllWork.setChecked(mIsAllWork);
        switchAllWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAllWork = isChecked;
                // Same pattern as the on-site switch: the success hint for this toggle depends on
                // mIsAllWork.
                submitReadFullTime();
            }
        });
        // A district name is preferred over a city name. If neither is cached, the area label
        // keeps its layout text.
        if (!TextUtils.isEmpty(UserPref.readUserInfo().districtName)) {
            tvArea.setText(UserPref.readUserInfo().districtName);
        } else if (!TextUtils.isEmpty(UserPref.readUserInfo().cityName)) {
            tvArea.setText(UserPref.readUserInfo().cityName);
        }

        mWorkHourPicker = new OptionsPickerView<WorkHour>(getContext());
        mWorkHourPicker.setTitle("每周工作时长");
        mWorkHourPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the same list that setPicker receives below. For example,
                // choosing the third row takes element 2 of WorkHour.getWorkHours(), and its id
                // and name are stored and then submitted.
                WorkHour workHour = WorkHour.getWorkHours().get(options1);
                mWorkTimePerWeek = workHour.id;
                mWorkTimePerWeekName = workHour.name;
                mTvWorkHour.setText(workHour.name);
                submitRead();
            }
        });
        mWorkHourPicker.setPicker((ArrayList<WorkHour>) WorkHour.getWorkHours());
        mWorkHourPicker.setCyclic(false);

        // Restores the label from the stored id. If no WorkHour has that id, such as the default 0
        // with no cached name, getWorkHourWithId returns null and the label stays unchanged.
        WorkHour workHour = WorkHour.getWorkHourWithId(mWorkTimePerWeek);
        if (workHour != null) {
            mTvWorkHour.setText(workHour.name);
        }

    }

    /**
     * 接收异地接单
     *
     * @param enable
     */
    private void enableOnSiteWorkLocation(boolean enable) {
        // When the switch is off, the row is hidden and disabled, so its click route can't open
        // the city dialog.
        if (enable) {
            llOnsiteWorkLocation.setVisibility(View.VISIBLE);
            llOnsiteWorkLocation.setEnabled(true);
            llOnsiteWorkLocation.setBackgroundResource(R.drawable.selector_item);
        } else {
            llOnsiteWorkLocation.setVisibility(View.GONE);
            llOnsiteWorkLocation.setEnabled(false);
            llOnsiteWorkLocation.setBackgroundColor(UIUtils.getColor(R.color.c_efeff4));
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // View ids come from the binder's click routes. ll_onsite_work_location and ll_wage finish
        // their work in dialog callbacks, not here.
        switch (view.getId()) {
            case R.id.ll_work_time:// 工作时间
                //跳转工作时间表选择页
                RouterHelper.startWorkTime(getActivity());
                break;
            case R.id.ll_onsite_work_location:// 异地接单地点
                //弹出城市选择框
                final User user = UserPref.readUserInfo();
                SelecterDialogData selecterDialogData = new SelecterDialogData();
                final List<City> cityList = new ArrayList<>();
                final List<String> strings = new ArrayList<String>();
                String[] projection = new String[]{"id", "name"};
                // The city list is read from the app's local content provider. Each row gives an
                // id and a name, which go into parallel lists so that one index picks both the
                // name and the City.
                Cursor categoryCursor = getActivity().getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI, projection, null, null, null);
                // With no cities at all, no dialog is shown.
                if (!categoryCursor.moveToFirst()) {
                    return;
                }
                int defPosition = 0;
                categoryCursor.moveToFirst();
                int n = 0;
                while (!categoryCursor.isAfterLast()) {
                    int idclumn = categoryCursor.getColumnIndex("id");
                    int nameclumn = categoryCursor.getColumnIndex("name");
                    String id = categoryCursor.getString(idclumn);
                    String name = categoryCursor.getString(nameclumn);
                    City city = new City();
                    city.setId(id);
                    city.setName(name);
                    cityList.add(city);
                    strings.add(name);
                    // Preselects the user's current on-site city. If no row matches, position 0 is
                    // used. For example, if the user's city_op is "12" and that row is the fifth,
                    // defPosition becomes 4.
                    if (user.getCity_op().equals("" + id)) {
                        defPosition = n;
                    }
                    n++;
                    categoryCursor.moveToNext();
                }
                categoryCursor.close();
                selecterDialogData.setList(strings);
                selecterDialogData.setPosition(defPosition);
                // Reset before showing, so that closing the dialog without scrolling picks the
                // preselected city and not one left over from an earlier dialog.
                mSelectedOnSiteLocationIndex = defPosition;
                selecterDialogData.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The wheel reports indices that include the blank slots at its ends, and
                        // 2 is taken off to get the list index. For example, selectedIndex 5 maps
                        // to city 3.
                        mSelectedOnSiteLocationIndex = selectedIndex - 2; //两头是空的
                    }
                });
                SelecterDialogFragment selecterDialogFragment = new SelecterDialogFragment();
                selecterDialogFragment.setmDialogData(selecterDialogData);
                selecterDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The selection is applied on any dismissal. The server is only called
                        // when the city id differs from mOnSiteLocationId.
                        tvOnsiteWorkLocation.setText(cityList.get(mSelectedOnSiteLocationIndex).getName());
                        mOnSiteLocation = cityList.get(mSelectedOnSiteLocationIndex).getName();
                        if (TextUtils.equals(cityList.get(mSelectedOnSiteLocationIndex).getId(), mOnSiteLocationId)) {
                            //没改变
                        } else {
                            //改变了
                            mOnSiteLocationId = cityList.get(mSelectedOnSiteLocationIndex).getId();
                            submitRead();
                        }
                    }
                });
                selecterDialogFragment.show(getChildFragmentManager(), TAG);
                break;
            case R.id.ll_wage:// 日薪
                editData(tvWage, new EditDialogFragment.AlertDialogListener() {

                    @Override
                    public void onPositiveListener(String data) {
                        try {
                            int price = Integer.parseInt(data);
                            // Accepts wages from 300 to 2000 inclusive. "250" and "2001" show the
                            // range toast, "800" is shown and submitted, and text that does not
                            // parse, such as "8k", makes parseInt throw and shows the input-error
                            // toast instead.
                            if (!TextUtils.isEmpty(data) && (price < 300 || price > 2000)) {
                                ToastHelper.showToash("请输入正确的日薪，日薪的范围为：300-2000");
                            } else {
                                tvWage.setText(data);
                                mWorkPrice = price;
                                submitRead();
                            }
                        } catch (Exception e) {

                            ToastHelper.showToash("日薪输入错误");
                        }
                    }
                });
                break;
            case R.id.ll_work_hour: // 每周工作时长
                // The picker was built in initData, so a click before initData has run would find
                // it null.
                mWorkHourPicker.show();
                break;
            case R.id.ll_area:// 地区
                // The area screen returns its ids and names through onActivityResult under
                // REQUEST_CODE_AREA.
                startActivityForResult(new Intent(getActivity(), ProvinceActivity.class), REQUEST_CODE_AREA);
                break;
            default:
                break;
        }
    }

    /**
     * 编辑
     *
     * @param textView
     * @param alertDialogListener
     */
    private void editData(TextView textView, EditDialogFragment.AlertDialogListener alertDialogListener) {
        EditDialogData editDialogData = new EditDialogData();
        editDialogData.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String data) {
                // Empty input and a null listener are both dropped here, so the caller's listener
                // only ever sees non-empty text.
                if (!TextUtils.isEmpty(data) && null != alertDialogListener) {
                    alertDialogListener.onPositiveListener(data);
                }
            }
        });
        // The dialog opens with the TextView's current text, so the user edits the value that is
        // already shown.
        editDialogData.setMessage(textView.getText().toString());
        EditDialogFragment selecterDialogFragment = new EditDialogFragment();
        selecterDialogFragment.setmDialogData(editDialogData);
        selecterDialogFragment.show(getChildFragmentManager(), "EditDialogFragment");
    }

    /**
     * Runs after the schedule has been changed on another screen. It takes the display text and
     * schedule object from the given user, stores the object as JSON, and submits the whole
     * profile.
     */
    public void setWorkTime(User user) {
        WorkTimeOpBean workTimeOp = user.getWork_time_op();
        tvWorkTime.setText(user.getWorkTime());
        mWorkTime = user.getWorkTime();
        mWorkTimeOp = GsonUtils.toJson(workTimeOp);
        submitRead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter eventCenter) {
        // Only the schedule event is handled. It rereads the cached user, which is expected to
        // already hold the new schedule.
        switch (eventCenter.type) {
            case "settting_working_time":
                setWorkTime(UserPref.readUserInfo());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same request as submitRead, without the district name. On success it also shows a
     * hint that matches the new full-time state.
     */
    private void submitReadFullTime() {
        UserUpdateRequest req = new UserUpdateRequest();
        if (StringUtils.isNotEmpty(mWorkTimeOp)) {
            req.work_time_op = mWorkTimeOp;
        }
        if (StringUtils.isNotEmpty(mWorkTimePerWeekName)) {
            req.workHourPerWeek = mWorkTimePerWeek;
        }

        if (!TextUtils.isEmpty(mCityId)) {
            req.city_op_id  = mCityId;
        }
        if (!TextUtils.isEmpty(mProvinceId)) {
            req.province_op_id  = mProvinceId;
        }
        if (!TextUtils.isEmpty(mDistrictId)) {
            req.district_op_id  = mDistrictId;
        }
        // The on-site city is only sent while the switch is on. When it is off, only work_remote
        // "0" goes out.
        if (switchOnsiteWork.isChecked()) {
            req.work_remote = "1";
            req.city_op = mOnSiteLocationId;
        } else {
            req.work_remote = "0";
        }
        if (switchAllWork.isChecked()) {
            req.full_time_status = "1";
        } else {
            req.full_time_status = "0";
        }

        // String concatenation always yields at least one digit, so work_price is set on every
        // call. It is "0" when no wage is stored.
        if (StringUtils.isNotEmpty("" + mWorkPrice)) {
            req.work_price = "" + mWorkPrice;
        }

        // The progress dialog is hidden in both success and failure, so each request is paired
        // with one hide.
        showProgressDialog(null);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> baseResulty, Response response) {
                super.success(baseResulty, response);
                hideProgressDialog();
                // The cached user is refreshed whatever the status. The hint is only shown when
                // the server reports status 1.
                UserPref.update();
                if (baseResulty.getStatus() == 1) {
                    if (mIsAllWork) {
                        showPingHint("您已切换至接受全职招聘岗位推荐状态", R.drawable.icon_face2);
                    } else {
                        showPingHint("您已切换至不接受全职招聘岗位推荐状态", R.drawable.icon_face);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_update_info(req.getMap()).enqueue(baseCallback);
    }


    /**
     * Same request as submitReadFullTime. The success hint reflects mIsRemoteWork, the on-site
     * toggle, instead.
     */
    private void submitReadResident() {
        UserUpdateRequest req = new UserUpdateRequest();
        if (StringUtils.isNotEmpty(mWorkTimeOp)) {
            req.work_time_op = mWorkTimeOp;
        }
        if (StringUtils.isNotEmpty(mWorkTimePerWeekName)) {
            req.workHourPerWeek = mWorkTimePerWeek;
        }

        if (!TextUtils.isEmpty(mCityId)) {
            req.city_op_id  = mCityId;
        }
        if (!TextUtils.isEmpty(mProvinceId)) {
            req.province_op_id  = mProvinceId;
        }
        if (!TextUtils.isEmpty(mDistrictId)) {
            req.district_op_id  = mDistrictId;
        }
        if (switchOnsiteWork.isChecked()) {
            req.work_remote = "1";
            req.city_op = mOnSiteLocationId;
        } else {
            req.work_remote = "0";
        }
        if (switchAllWork.isChecked()) {
            req.full_time_status = "1";
        } else {
            req.full_time_status = "0";
        }

        if (StringUtils.isNotEmpty("" + mWorkPrice)) {
            req.work_price = "" + mWorkPrice;
        }

        showProgressDialog(null);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> baseResulty, Response response) {
                super.success(baseResulty, response);
                hideProgressDialog();
                UserPref.update();
                if (baseResulty.getStatus() == 1) {
                    if (mIsRemoteWork) {
                        showPingHint("您已切换至短期驻场接单状态", R.drawable.icon_face2);
                    } else {
                        showPingHint("您已切换至短期驻场不接单状态", R.drawable.icon_face);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_update_info(req.getMap()).enqueue(baseCallback);
    }

    /**
     * Used for every edit other than the two switches. It sends the full profile without showing a
     * hint, and it is the only submit method that adds the district name.
     */
    private void submitRead() {
        UserUpdateRequest req = new UserUpdateRequest();
        if (StringUtils.isNotEmpty(mWorkTimeOp)) {
            req.work_time_op = mWorkTimeOp;
        }
        if (StringUtils.isNotEmpty(mWorkTimePerWeekName)) {
            req.workHourPerWeek = mWorkTimePerWeek;
        }

        if (!TextUtils.isEmpty(mCityId)) {
            req.city_op_id  = mCityId;
        }
        if (!TextUtils.isEmpty(mProvinceId)) {
            req.province_op_id  = mProvinceId;
        }
        if (!TextUtils.isEmpty(mDistrictId)) {
            req.district_op_id  = mDistrictId;
        }
        // mDistrictName is only set by onActivityResult, so this field is sent only after an area
        // pick.
        if (!TextUtils.isEmpty(mDistrictName)) {
            req.district_op_name  = mDistrictName;
        }
        if (switchOnsiteWork.isChecked()) {
            req.work_remote = "1";
            req.city_op = mOnSiteLocationId;
        } else {
            req.work_remote = "0";
        }
        if (switchAllWork.isChecked()) {
            req.full_time_status = "1";
        } else {
            req.full_time_status = "0";
        }

        if (StringUtils.isNotEmpty("" + mWorkPrice)) {
            req.work_price = "" + mWorkPrice;
        }

        showProgressDialog(null);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> baseResulty, Response response) {
                super.success(baseResulty, response);
                hideProgressDialog();
                UserPref.update();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_update_info(req.getMap()).enqueue(baseCallback);
    }


    /**
     * 异地接单地点选择
     */
    private int mSelectedOnSiteLocationIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled area pick leaves the stored ids and the label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_AREA) {
                String cityId = intent.getStringExtra("city_op_id");
                String cityName = intent.getStringExtra("city_op_name");
                String provinceId = intent.getStringExtra("province_op_id");
                String districtName = intent.getStringExtra("district_op_name");

                // All three ids are cleared before the new ones are read. The district id is never
                // filled again here, so after a pick the district goes out as a name, not an id.
                mProvinceId = null;
                mCityId = null;
                mDistrictId = null;
                mDistrictName = districtName;
                if (!TextUtils.isEmpty(cityId)) {
                    mCityId = cityId;
                }
                if (!TextUtils.isEmpty(provinceId)) {
                    mProvinceId = provinceId;
                }
                if (!TextUtils.isEmpty(cityName)) {
                    tvArea.setText(cityName);
                }
                // The district name is written after the city name, so it wins on the label. For
                // example, a result with both a city and a district shows the district.
                if (!TextUtils.isEmpty(districtName)) {
                    tvArea.setText(districtName);
                }
                // Sends the new area together with every other current field.
                submitRead();
            }
        }
    }
}
