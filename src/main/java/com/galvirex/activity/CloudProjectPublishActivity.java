/*
 * Lets the user compose and publish a job posting. The user picks an occupation and direction from
 * two linked wheels, skills from a popup, a budget band, a full-time flag, an on-site flag with a
 * city, a description and attachments. Occupations and directions are read from the app's content
 * provider, and the user's saved choices are preselected. On the next button the inputs are
 * checked in order. Attachments are uploaded first, and their metadata is then sent with the form
 * in one API call, which closes the screen on success.
 */
package com.galvirex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.AttachmentsFragment;
import com.galvirex.bean.UploadImageBean;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.SystemBarTintManager;
import com.galvirex.helper.UserPref;
import com.galvirex.http.HireFileUploadTask;
import com.galvirex.http.RequestBuilder;
import com.galvirex.listener.ResponseListener;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.SkillsBean;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.NewSkillsPupWindow;
import com.galvirex.view.WheelView;
import com.galvirex.widget.BottomView;
import com.galvirex.widget.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives the chosen skills through onSelecter, which the skill popup calls with the current
 * selection.
 */
public class CloudProjectPublishActivity extends BaseSwipeActivity implements NewSkillsPupWindow.OnSelecterListener {
    private AttachmentsFragment mAttachmentsFragment;
    private TextView tvDevelopDirection, tvRemuneration, tvWorkResident;
    private AppCompatTextView tvNoNeed, tvNeed, tvNoStation, tvStation;
    //职位类型
    private List<WorkInfo> workInfoList;
    /**
     * Occupation names in wheel order, kept parallel to workInfoList and directionNameList so one
     * index addresses all three.
     */
    private List<String> workNameList;
    /**
     * One list of direction names per entry in workNameList, at the same index.
     */
    private List<List<String>> directionNameList;
    private String occupation_op, direction_op;
    /**
     * Indexes into workInfoList and its children. readWorkss seeds them from the user's saved ids,
     * the wheels update them, and tv_over clamps them before use.
     */
    private int occupation_position,direction_position;//职位 职位分类 选择后的index
    /**
     * match_directions actually receives the occupation id when tv_over is pressed. match_skills
     * is the comma-joined skill names from onSelecter.
     */
    private String match_skills, match_directions; //技能要求名称,职位ID
    private String direction_id;

    /**
     * Budget band code "1" to "4" set in chooseRemuneration. It stays "" until a band is tapped,
     * which blocks submission.
     */
    private String remuneration = ""; //预算

    /**
     * Set only from the city picker result and cleared when on-site is switched off. They are sent
     * only while isStation is true.
     */
    private String city_id, province_id;
    private EditText etContent;
    private SwitchCompat cbPush;
    private LinearLayout llWorkResident;

    /**
     * "" means not required and "1" means required. It is sent unchanged as is_appoint_freelance.
     */
    private String fullTime = ""; // 全日制的属性
    /**
     * Toggled by the two on-site buttons. It decides whether a city is validated and sent.
     */
    private boolean isStation = false;
    private TextView tvLanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_cloud_project);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("发布岗位");
        // initView is called explicitly here after the layout is set, since it looks up views in
        // that layout.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment is created with an empty "type" argument and placed into fl_attachments.
        // Its getAttachments() list is what submit uploads.
        mAttachmentsFragment = new AttachmentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        mAttachmentsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_attachments, mAttachmentsFragment).commit();

        findViewById(R.id.ll_developer_type).setOnClickListener(this);
        findViewById(R.id.tv_line2).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.ll_salary).setOnClickListener(this);
        findViewById(R.id.ll_langange_requirement).setOnClickListener(this);
        cbPush = findViewById(R.id.cb_push);
        llWorkResident = findViewById(R.id.ll_work_resident);
        llWorkResident.setOnClickListener(this);
        tvDevelopDirection = findViewById(R.id.tv_develop_direction);
        tvNoNeed = findViewById(R.id.tv_no_need);
        tvNeed = findViewById(R.id.tv_need);
        tvNoStation = findViewById(R.id.tv_no_station);
        tvStation = findViewById(R.id.tv_station);
        tvRemuneration = findViewById(R.id.tv_remuneration);
        tvLanguage = findViewById(R.id.tv_language);
        tvWorkResident = findViewById(R.id.tv_work_resident);

        etContent = findViewById(R.id.et_content);
        tvNoNeed.setOnClickListener(this);
        tvNeed.setOnClickListener(this);
        tvNoStation.setOnClickListener(this);
        tvStation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_developer_type:
                choosePositionType();
                break;
            case R.id.tv_line2:
                // Shows a custom call dialog inside an AlertDialog. Its confirm button opens the
                // dialer with the number prefilled, and the other button only dismisses it.
                AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.service_phone, null);
                AppCompatTextView btn_change = view1.findViewById(R.id.btn_change);
                AppCompatTextView btn_evaluate = view1.findViewById(R.id.btn_evaluate);
                final Dialog dialog = builder3.create();
                dialog.show();
                dialog.getWindow().setContentView(view1);
                btn_evaluate.setOnClickListener(view -> dialog.dismiss());
                btn_change.setOnClickListener(view -> {
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "0000-00000000")));
                });
                break;
            case R.id.ll_salary:
                chooseRemuneration();
                break;
            case R.id.ll_langange_requirement:
                newChooseSkills();
                break;
            case R.id.btn_next:
                // Checks run in a fixed order and stop at the first failure with one toast:
                // occupation and direction, skills, description, budget, then city when on-site.
                if(TextUtils.isEmpty(match_directions)||TextUtils.isEmpty(direction_id)){
                    ToastHelper.toast("请选择职位类型");
                    return;
                }
                if (TextUtils.isEmpty(match_skills)){
                    ToastHelper.toast("请选择技能要求");
                    return;
                }
                // Spaces are stripped before the emptiness test, so a description of only spaces
                // counts as empty.
                if(TextUtils.isEmpty(etContent.getText().toString().replaceAll(" ", ""))){
                    ToastHelper.toast("请填写工作描述");
                    return;
                }
                if(TextUtils.isEmpty(remuneration)){
                    ToastHelper.toast("请选择预算");
                    return;
                }
                // Blocks only when both ids are empty. A result carrying either id passes.
                if (isStation) {
                    if (TextUtils.isEmpty(province_id) && TextUtils.isEmpty(city_id)) {
                        ToastHelper.toast("您还没有选择驻场城市");
                        return;
                    }
                }
                // Control continues asynchronously: submit uploads files, then publishCloudProject
                // sends the form.
                submit(mAttachmentsFragment.getAttachments());
                break;
            case R.id.ll_work_resident:
                Intent intent = new Intent(getContext(), CityPickerActivity.class);
                // Request code 201 is matched in onActivityResult to read the picked province and
                // city.
                startActivityForResult(intent, 201);
                break;
            case R.id.tv_no_need:
                tvNoNeed.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvNoNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
                tvNeed.setTextColor(getResources().getColor(R.color.color_999999));
                tvNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
                // Each pair of buttons works like a radio group. The chosen one gets the blue text
                // and background, the other the grey ones.
                fullTime = "";
                break;
            case R.id.tv_need:
                tvNeed.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
                tvNoNeed.setTextColor(getResources().getColor(R.color.color_999999));
                tvNoNeed.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
                fullTime = "1";
                break;
            case R.id.tv_no_station:
                tvNoStation.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvNoStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
                tvStation.setTextColor(getResources().getColor(R.color.color_999999));
                tvStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
                // Hiding the city row also clears the stored ids and label, so a stale city is
                // neither validated nor sent after switching back.
                llWorkResident.setVisibility(View.GONE);
                isStation = false;
                province_id = "";
                city_id = "";
                tvWorkResident.setText("");
                break;
            case R.id.tv_station:
                tvStation.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_e6f1ff_4));
                tvNoStation.setTextColor(getResources().getColor(R.color.color_999999));
                tvNoStation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_eeeff0));
                llWorkResident.setVisibility(View.VISIBLE);
                isStation = true;
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns province and city as JSON strings in the "province" and "city"
        // extras, which Gson turns into model objects. Only the city name is shown.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            Province resultP = new Gson().fromJson(data.getStringExtra("province"), Province.class);
            City resultC = new Gson().fromJson(data.getStringExtra("city"), City.class);
            tvWorkResident.setText("" + resultC.getName());
            city_id = resultC.getId();
            province_id = resultP.getId();
        }
    }
    public void submit(final List<Attachment> attachments) {
        showProgressDialog(null);
        // The listener runs after the upload task finishes. Success maps each attachment's name,
        // size, short path and remote URL into an UploadImageBean.
        new HireFileUploadTask(attachments, new ResponseListener<Void>() {
            @Override
            public void onResponse(Void result) {
                hideProgressDialog();
                List<UploadImageBean> list = new ArrayList<>();
                for (Attachment a : attachments) {
                    UploadImageBean b = new UploadImageBean();
                    b.setName(a.fileName);
                    b.setSize(a.fileSize);
                    b.setPath(a.shortPath);
                    b.setUrl(a.remoteUrl);
                    list.add(b);
                }
                publishCloudProject(list);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable e) {
                // An upload error still publishes the posting, but with an empty file list, so the
                // job goes out without attachments.
                hideProgressDialog();
                List<UploadImageBean> list = new ArrayList<>();
                publishCloudProject(list);
            }
        }).upload();
    }

    private void choosePositionType() {
        final BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.choose_position);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);

        View view = bottomView.getView();
        // The confirm button commits the wheel positions. It shows the direction name and stores
        // the occupation id and direction id that btn_next validates.
        view.findViewById(R.id.tv_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomView.dismissBottomView();
                if (workInfoList.isEmpty()) return;
                // Clamps stale indexes to 0. For example, direction_position 4 under an occupation
                // with only 3 directions becomes 0, which avoids an out-of-range get.
                if (occupation_position >= workInfoList.size()) {
                    occupation_position = 0;
                }
                if (direction_position >= workInfoList.get(occupation_position).getChildren().size()) {
                    direction_position = 0;
                }
                WorkInfo data = workInfoList.get(occupation_position);
                WorkInfo.Direction direction = workInfoList.get(occupation_position).getChildren().get(direction_position);
                tvDevelopDirection.setText("" +direction.getDirection_name());
                match_directions = data.getOccupation_id();
                direction_id = direction.getDirection_id();
            }
        });
        // The lists must be rebuilt before the wheels are filled below, because setItems reads
        // workNameList and directionNameList.
        readWorkss();
        // Each wheel takes half the screen width so the two sit side by side.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        final WheelView wvOne = view.findViewById(R.id.dialog_wv_2);
        final WheelView wvTwo = view.findViewById(R.id.dialog_wv_3);
        ViewGroup.LayoutParams lp1 = wvOne.getLayoutParams();
        lp1.width = width;
        wvOne.setLayoutParams(lp1);
        wvOne.setItems(workNameList);
        wvOne.setSeletion(occupation_position);
        // Changing the occupation swaps the right wheel's items to that occupation's directions.
        // The listener subtracts 2 from the wheel's reported index before using it as a list
        // index; for example, a reported 3 selects entry 1.
        wvOne.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                //更改职位分类
                wvTwo.setItems(directionNameList.get(selectedIndex - 2));
                occupation_position = selectedIndex - 2;
            }
        });

        ViewGroup.LayoutParams lp2 = wvTwo.getLayoutParams();
        lp2.width = width;
        wvTwo.setLayoutParams(lp2);
        // With no occupations loaded, the right wheel is left empty and gets no listener.
        if (directionNameList.size() > 0) {
            wvTwo.setItems(directionNameList.get(occupation_position));
            wvTwo.setSeletion(direction_position);
            wvTwo.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // Applies the same offset of 2 as the left wheel before the index is stored
                    // for tv_over.
                    direction_position = selectedIndex - 2;
                }
            });
        }
    }

    //读取工作信息列表
    public void readWorkss() {
        User user = UserPref.readUserInfo();
        // Without a logged-in user nothing is read, and the lists and indexes keep their previous
        // values.
        if (user == null) return;
        direction_op = user.getDirection_op();
        occupation_op = user.getOccupation_op();

        // The lists are recreated on every call, so reopening the picker reloads from the provider
        // instead of appending duplicates.
        workInfoList = new ArrayList<>();
        workNameList = new ArrayList<>();
        directionNameList = new ArrayList<>();

        String[] projection = {"id", "occupation_name"};
        Cursor cursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, projection, null, null, null);
        // With no occupation rows the method returns, leaving all three lists empty.
        if (!cursor.moveToFirst()) return;
        cursor.moveToFirst();
        int index1 = 0, index2 = 0;
        while (!cursor.isAfterLast()) {
            int columnIndex1 = cursor.getColumnIndex("id");
            int columnIndex2 = cursor.getColumnIndex("occupation_name");
            String cityPrimaryId = cursor.getString(columnIndex1);
            String cityName = cursor.getString(columnIndex2);
            workNameList.add(cityName);


            //读取 方向列表
            String[] projection6 = {"id", "occupation_name", "occupation_id"};
            Cursor cursor2 = getActivity().getContentResolver().query(
                    GalvirexContentProvider.DIRECTIONS_CONTENT_URI, projection6,
                    "occupation_id= ? ",
                    new String[]{"" + cityPrimaryId}, null);
            // An occupation with no directions is dropped. Its name, already added, is removed
            // again and index1 is not advanced, so the three lists stay aligned. For example, with
            // A (2 directions), B (none) and C (3 directions), the lists hold A and C, and C is at
            // index 1.
            if (!cursor2.moveToFirst()) {
                cursor2.close();
                workNameList.remove(workNameList.size() - 1);
                cursor.moveToNext();
                continue;
            }
            List<String> strings22 = new ArrayList<>();
            List<WorkInfo.Direction> directions = new ArrayList<>();
            cursor2.moveToFirst();
            index2 = 0;
            while (!cursor2.isAfterLast()) {
                int index22 = cursor.getColumnIndex("id");
                int index33 = cursor.getColumnIndex("occupation_name");
                String direction_op2 = cursor2.getString(index22);
                String direction_name2 = cursor2.getString(index33);
                strings22.add(direction_name2);

                WorkInfo.Direction direction = new WorkInfo.Direction();
                direction.setDirection_id(direction_op2);
                direction.setDirection_name(direction_name2);
                directions.add(direction);
                // direction_position becomes the index of the direction whose id equals the user's
                // saved direction. If several occupations contain a match, the last one read wins.
                if (direction_op2 != null && direction_op2.equals(direction_op)) {
                    direction_position = index2;
                }
                index2++;
                cursor2.moveToNext();
            }
            cursor2.close();

            WorkInfo info = new WorkInfo();
            info.setOccupation_id(cityPrimaryId);
            info.setOccupation_name(cityName);
            info.setChildren(directions);
            workInfoList.add(info);

            directionNameList.add(strings22);
            // occupation_position is the user's saved occupation, counted only among the
            // occupations that were kept.
            if (cityPrimaryId != null && occupation_op != null && occupation_op.equals(cityPrimaryId)) {
                occupation_position = index1;
            }

            index1++;
            cursor.moveToNext();
        }
        cursor.close();
    }
    private void chooseRemuneration(){
        final BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.dialog_choose_remuneration);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        AppCompatTextView appCompatTextView1 = bottomView.getView().findViewById(R.id.tv_data_one);
        AppCompatTextView appCompatTextView2 = bottomView.getView().findViewById(R.id.tv_data_two);
        AppCompatTextView appCompatTextView3 = bottomView.getView().findViewById(R.id.tv_data_three);
        AppCompatTextView appCompatTextView4 = bottomView.getView().findViewById(R.id.tv_data_four);
        AppCompatTextView appCompatTextViews = bottomView.getView().findViewById(R.id.tv_accomplish);
        appCompatTextView1.setOnClickListener(v -> {
            // Each band button records its code and outlines itself in blue while the other three
            // revert to the grey frame.
            remuneration = "1";
            appCompatTextView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            appCompatTextView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        appCompatTextView2.setOnClickListener(v -> {
            remuneration = "2";
            appCompatTextView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            appCompatTextView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        appCompatTextView3.setOnClickListener(v -> {
            remuneration = "3";
            appCompatTextView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
            appCompatTextView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
        });
        appCompatTextView4.setOnClickListener(v -> {
            remuneration = "4";
            appCompatTextView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_ced3d9_1));
            appCompatTextView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_frame_308e_1));
        });
        // The label is only updated for codes 1 to 4. Confirming with nothing tapped leaves both
        // the label and remuneration unchanged and simply closes the sheet.
        appCompatTextViews.setOnClickListener(v -> {
            switch (remuneration){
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

    /*==============================================================================
     *****************************选择技能***************************************
     *============================================================================*/
    void newChooseSkills() {
        int statusBarHeight = new SystemBarTintManager(this).getConfig().getStatusBarHeight();
        // The popup is shown at the bottom of the decor view, offset by the status bar height. It
        // reports back through onSelecter on this activity.
        NewSkillsPupWindow pupWindow = new NewSkillsPupWindow(getContext(), this, 5);
        pupWindow.setClippingEnabled(true);
        pupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight);
    }
    @Override
    public void onSelecter(ArrayList<NewSkillsPupWindow.Item> list) {
        String skills_name = "";
        String skill_ids = "";
        // Joins names with commas, adding a comma before every item after the first non-empty
        // name. For example, Java and Kotlin give "Java,Kotlin". The ids are joined the same way.
        for(int i = 0;i<list.size();i++){
            SkillsBean.ChildBean item = (SkillsBean.ChildBean) list.get(i).origin;
            if(TextUtils.isEmpty(skills_name)){
                skills_name += item.getSkillName();
                skill_ids += item.getSkillId();
            }else {
                skills_name += "," + item.getSkillName();
                skill_ids += "," + item.getSkillId();
            }
        }
        // Only the names are kept and sent as match_skills, and they replace any earlier
        // selection.
        match_skills = skills_name;
        tvLanguage.setText(skills_name);
    }

    private void publishCloudProject(List<UploadImageBean> jobFils) {
        showProgressDialog(null);
        RequestBuilder requestBuilder = new RequestBuilder();
        // The field values are those checked by btn_next, so this runs only after validation
        // passed.
        requestBuilder.put("match_directions", match_directions);
        requestBuilder.put("direction_id", direction_id);
        requestBuilder.put("match_skills", match_skills);
        // The description is sent with every space removed, the same transform used in validation.
        // For example, "a b" is sent as "ab".
        requestBuilder.put("description", etContent.getText().toString().replaceAll(" ", ""));
        requestBuilder.put("ys_money_type", remuneration);
        if (isStation) {
            requestBuilder.put("province_id", province_id);
            requestBuilder.put("city_id", city_id);
        }
        // The push switch maps to "1" when on and "" when off.
        requestBuilder.put("is_need_manager", cbPush.isChecked() ? "1" : "");
        requestBuilder.put("is_appoint_freelance", fullTime);
        // The file metadata is sent as a JSON array string. An empty list serializes to "[]".
        requestBuilder.put("job_files", new Gson().toJson(jobFils));
        ApiV2.getService().publishCloudPeoject(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                hideProgressDialog();
                // The screen closes only when the result reports success. Otherwise the dialog is
                // hidden and the form stays filled for another try.
                if (resulty.isSuccess()) {
                    ToastHelper.toast("发布成功");
                    finish();
                }

            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                // The progress dialog that publishCloudProject opened is hidden on failure as
                // well.
                hideProgressDialog();
            }
        });
    }
}
