/*
 * Collects a hire booking (developer role and direction, working days and hours, start date, city,
 * and a written description) and passes it on to AddBookInfoNextActivity as JSON. findViews
 * restores a draft stored locally under the key "hireThroughBean", and leaving through the back
 * key or the title-bar left button writes the current values back into that draft. Each picker
 * updates both a TextView and the matching field. Validation in hireAppoint reads the TextViews
 * but submission sends the fields, so the two must stay in step. A HireThroughBookSuccessVO event
 * closes the screen.
 */
package com.galvirex.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.dialog.WorkTimeDialogFragment;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.City;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.HireThroughBean;
import com.galvirex.modelv2.HireThroughBookSuccessVO;
import com.galvirex.modelv2.HireThroughVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.utils.CoolSPUtil;
import com.galvirex.utils.PickUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预约信息填写页
 */

public class AddBookInfoActivity extends CoolBaseActivity {
    /**
     * Bound fields are not private because the binder assigns them directly.
     */
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.linear_role)
    LinearLayout linearRole;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.linear_time)
    LinearLayout linearTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.linear_start_time)
    LinearLayout linearStartTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.linear_address)
    LinearLayout linearAddress;
    @Bind(R.id.et_work_explain)
    EditText etWorkExplain;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_guize)
    LinearLayout llGuize;
    /**
     * These start as empty strings rather than null, so Gson still writes them into the draft and
     * the request before any role is picked.
     */
    private String roleId ="";
    private String direction_id ="";
    /**
     * days and hours stay 0 until a duration is chosen or restored, and 0 days with 0 hours counts
     * as no valid duration; start_date and address stay null until set.
     */
    public int days;
    public int hours;
    public String start_date;
    public String address;

    private OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_book_info);
        // Binding has to come before findViews, which writes restored values into the bound views.
        ButterKnife.bind(this);
        findViews();
    }

    /**
     * The stored draft is read first and only the form's keys are overwritten, so any other values
     * saved in the HireThroughBean survive the round trip.
     */
    @Override
    protected void onClickLeft(View v) {
        HireThroughBean tmp;
        if(!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean"))){
            String bookStr = CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean").toString();
            tmp= new Gson().fromJson(bookStr,HireThroughBean.class);
        }else {
            tmp = new HireThroughBean();
        }
        tmp.occupation_id=roleId;
        // The role TextView shows the direction name, so that name is saved as occupation and
        // findViews puts it back into tvRole.
        tmp.occupation=tvRole.getText().toString();
        tmp.direction_id=direction_id;
        tmp.days=days;
        tmp.hours=hours;
        tmp.start_date=start_date;
        tmp.address=address;
        tmp.description=etWorkExplain.getText().toString();
        CoolSPUtil.insertDataToLoacl(AddBookInfoActivity.this,"hireThroughBean",new Gson().toJson(tmp));
        finish();
        super.onClickLeft(v);
    }

    /**
     * Performs the same save as onClickLeft; both copies must change together when a field is
     * added to the form.
     */
    @Override
    public void onBackPressed() {
        HireThroughBean tmp;
        if(!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean"))){
            String bookStr = CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean").toString();
            tmp= new Gson().fromJson(bookStr,HireThroughBean.class);
        }else {
            tmp = new HireThroughBean();
        }
        tmp.occupation_id=roleId;
        tmp.occupation=tvRole.getText().toString();
        tmp.direction_id=direction_id;
        tmp.days=days;
        tmp.hours=hours;
        tmp.start_date=start_date;
        tmp.address=address;
        tmp.description=etWorkExplain.getText().toString();
        CoolSPUtil.insertDataToLoacl(AddBookInfoActivity.this,"hireThroughBean",new Gson().toJson(tmp));
        finish();
        super.onBackPressed();
    }

    /**
     * With a saved draft, tvTime shows for example "2天4小时" for days 2 and hours 4. A draft saved
     * before any duration was chosen restores "0天0小时", which leaves tvTime non-empty while days
     * and hours are 0.
     */
    private void findViews() {
        setmTopTitle("预约信息");
        if(!TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean"))){
            String bookStr = CoolSPUtil.getDataFromLoacl(AddBookInfoActivity.this,"hireThroughBean").toString();
            HireThroughBean tmp= new Gson().fromJson(bookStr,HireThroughBean.class);
            tvRole.setText(tmp.getOccupation());
            roleId = tmp.getOccupation_id();
            direction_id= tmp.direction_id;
            tvTime.setText(tmp.getDays()+"天"+tmp.getHours()+"小时");
            days = tmp.getDays();
            hours = tmp.getHours();
            tvStartTime.setText(tmp.getStart_date());
            start_date = tmp.getStart_date();
            tvAddress.setText(tmp.getAddress());
            address =tmp.getAddress();
            etWorkExplain.setText(tmp.getDescription());
        }
    }

    @Subscribe
    public void onEventMainThread(HireThroughBookSuccessVO vo) {
        // Closes the form without going through onBackPressed, so the draft is not rewritten here.
        finish();
    }

    @OnClick({R.id.linear_role, R.id.linear_time, R.id.linear_start_time, R.id.linear_address, R.id.tv_next, R.id.ll_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_role:
                // An empty or null role list shows a toast instead of the picker.
                List<WorkInfo> datas = DataHelper.readDirectionList();
                if (datas != null && datas.size() > 0) {
                    showOptions(datas);
                } else {
                    ToastHelper.toast("无角色数据，请重启应用");
                }
                break;
            case R.id.linear_time:
                WorkTimeDialogFragment dialog = new WorkTimeDialogFragment();
                dialog.setWorkTimeListener(new WorkTimeDialogFragment.WorkTimeListener() {
                    @Override
                    public void onConfirm(int days, int hours) {
                        // A zero duration is rejected with a toast, keeping the earlier days,
                        // hours and text.
                        if (days == 0 && hours == 0) {
                            ToastHelper.toast("请选择有效工作时长");
                            return;
                        }
                        tvTime.setText(days + "天" + hours + "小时");
                        tvTime.setHint("");
                        AddBookInfoActivity.this.days = days;
                        AddBookInfoActivity.this.hours = hours;
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.linear_start_time:
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                int year0 = c.get(Calendar.YEAR);
                int month0 = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog timeDialog = new DatePickerDialog(AddBookInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1, and nothing is
                        // zero-padded: month index 2 with day 5 gives "…-3-5".
                        start_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        tvStartTime.setText(start_date);
                    }
                }, year0, month0, day);
                timeDialog.show();
                break;
            case R.id.linear_address:
                // The user's city_op decides which city the wheel highlights first.
                final User info = UserPref.readUserInfo();
                final List<City> cityList = new ArrayList<>();
                List<String> alterItems = new ArrayList<>();
                int pos = 0;
                String[] projection = new String[] { "id",
                        "name", };
                Cursor c1 = getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI,projection,null,null,null);
                // With no city rows, the handler returns without showing a picker.
                if(!c1.moveToFirst()) {
                    return ;
                }
                c1.moveToFirst();
                while(!c1.isAfterLast()) {
                    String id;
                    int index1=c1.getColumnIndex("id");
                    int index2=c1.getColumnIndex("name");
                    id = c1.getString(index1);
                    String name = c1.getString(index2);
                    City city =new City();
                    city.setId(id);
                    city.setName(name);
                    cityList.add(city);
                    alterItems.add(name);
                    // pos is the wheel index (cursor row + 1, after "不限") of the row whose id
                    // equals the user's city_op. It stays 0 when no row matches.
                    if(info.getCity_op().equals(id + "")){
                        pos = c1.getPosition() + 1;
                    }
                    c1.moveToNext();
                }
                c1.close();
                // "不限" goes in at index 0 of both lists, so wheel position i always maps to
                // cityList.get(i); this shift is why the matched position adds 1, so cursor row 2
                // becomes wheel index 3.
                alterItems.add(0,"不限");
                City city =new City();
                // The "不限" entry has no id; only its name is used, so choosing it stores "不限" as
                // the address.
                city.setName("不限");
                cityList.add(0,city);
                PickUtil.alertBottomWheelOption(this, alterItems, pos,
                        new PickUtil.OnWheelViewClick() {
                            @Override
                            public void onClick(View view, int position) {
                                tvAddress.setText(cityList.get(position).getName());
                                address = cityList.get(position).getName();
                            }
                        });
                break;
            case R.id.tv_next:
                hireAppoint();
                break;
            case R.id.ll_guize:
                Intent intent = new Intent(AddBookInfoActivity.this, WebViewActivity.class);
                // Opens the hire rules page from Api in the in-app web view.
                intent.putExtra("url", Api.url_outsource_rule);
                startActivity(intent);
                break;
        }
    }

    /*
     * 发起预约
     * */
    public void hireAppoint(){
        // Checks run in form order, and the first one that fails shows its toast and stops the
        // submission.
        if (TextUtils.isEmpty(tvRole.getText().toString())) {
            ToastHelper.toast("请选择需要的开发角色");
            return;
        }

        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            ToastHelper.toast("请选择预约工作时长");
            return;
        }

        // Needed because a restored draft can show "0天0小时" in tvTime, which passes the empty-text
        // check above.
        if (days == 0 && hours == 0) {
            ToastHelper.toast("请选择有效工作时长");
            return;
        }

        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastHelper.toast("请选择预约开始工作时间");
            return;
        }

        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastHelper.toast("请选择工作地点");
            return;
        }

        if (TextUtils.isEmpty(etWorkExplain.getText().toString())) {
            ToastHelper.toast("请输入工作说明");
            return;
        }
        // Counts characters: a 9-character description is rejected and 10 are accepted.
        if (etWorkExplain.getText().toString().length() < 10) {
            ToastHelper.toast("工作说明不能少于10个字");
            return;
        }

        Intent intent = new Intent(AddBookInfoActivity.this, AddBookInfoNextActivity.class);
        // The request carries ids rather than the occupation text. This screen stays open
        // underneath the next one until the success event finishes it.
        HireThroughVO tmp=new HireThroughVO();
        tmp.occupation_id=roleId;
        tmp.direction_id=direction_id;
        tmp.days=days;
        tmp.hours=hours;
        tmp.start_date=start_date;
        tmp.address=address;
        tmp.description=etWorkExplain.getText().toString();

        intent.putExtra("hireThroughVO", new Gson().toJson(tmp));
        startActivity(intent);
    }

    /**
     * "全部职业" occupations and "全部" directions are removed in place. The loops run backwards, so a
     * removal never shifts an element that is still to be visited.
     */
    private void showOptions(final List<WorkInfo> workInfos) {
        for (int i = workInfos.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(workInfos.get(i).getOccupation_name(), "全部职业")) {
                workInfos.remove(i);
                continue;
            }
            WorkInfo info = workInfos.get(i);
            for (int j = info.getChildren().size() - 1; j >= 0; j--) {
                if (TextUtils.equals(workInfos.get(i).getChildren().get(j).getDirection_name(), "全部")) {
                    workInfos.get(i).getChildren().remove(j);
                }
            }
        }
        // options2Items.get(i) holds the direction names of options1Items.get(i), so both wheel
        // indexes point at the same workInfos entries that the listener reads.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        for (WorkInfo info : workInfos) {
            options1Items.add(info.getOccupation_name());
            List<String> dirNameLists = new ArrayList<>();
            for (WorkInfo.Direction direction : info.getChildren()) {
                dirNameLists.add(direction.getDirection_name());
            }
            options2Items.add(dirNameLists);
        }
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, true);
        pvOptions.setTitle("选择角色");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setTextSize(18);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The visible text is the direction name, while roleId takes the parent
                // occupation's id.
                tvRole.setText(workInfos.get(options1).getChildren().get(option2).getDirection_name());
                direction_id=workInfos.get(options1).getChildren().get(option2).getDirection_id();
                roleId = workInfos.get(options1).getOccupation_id();
            }
        });
        // Preselects the current choice, with 0 as the default for each wheel. If roleId matches
        // the occupation at index 1 but direction_id matches none of its directions, the wheels
        // open at (1, 0).
        int index1 = 0, index2 = 0;
        for (int i = 0; i < workInfos.size(); i++) {
            if (TextUtils.equals(workInfos.get(i).getOccupation_id(), roleId)) {
                index1 = i;
                for (int j = 0; j < workInfos.get(index1).getChildren().size(); j++) {
                    if (TextUtils.equals(workInfos.get(index1).getChildren().get(j).getDirection_id(),direction_id)) {
                        index2 = j;
                        break;
                    }
                }
                break;
            }
        }
        pvOptions.setSelectOptions(index1, index2);
        pvOptions.show();
    }
}
