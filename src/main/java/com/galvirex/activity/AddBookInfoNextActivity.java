/*
 * Second step of a booking form: it takes the first step's data as JSON in the intent extra
 * "hireThroughVO", lets the user pick a function, an industry, skills and a daily fee range, and
 * submits everything in one request. Selections live in private fields, while the text views show
 * their labels. Leaving by back or by the title-bar left button merges the first step's data and
 * these selections into the JSON stored locally under "hireThroughBean", which findViews reads
 * back on the next open. Submitting needs the user's mobi_status to be 2; otherwise the phone
 * binding screen runs first, and its OK result triggers the submit.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.lvfq.pickerview.OptionsPickerView;
import com.galvirex.R;
import com.galvirex.dialog.SelectListDialogData;
import com.galvirex.dialog.SelectListDialogFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.Category;
import com.galvirex.modelv2.AppointBatchVO;
import com.galvirex.modelv2.HireThroughBean;
import com.galvirex.modelv2.HireThroughBookSuccessVO;
import com.galvirex.modelv2.HireThroughVO;
import com.galvirex.modelv2.Industry;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireAppointBatchRequest;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.utils.CoolSPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AddBookInfoNextActivity extends CoolBaseActivity {

    TextView tvFunction; //职能
    LinearLayout linearFunction; //职能点击
    TextView tvIndustry; //优先行业
    LinearLayout linearIndustry;
    TextView tvLanguage; //技能要求
    LinearLayout linearLanguage; //技能要求
    TextView tvSalary; //日薪
    LinearLayout linearSalary; //日薪
    TextView tvConfirm; //确认预约
    LinearLayout llGuize;

    /**
     * These ids are sent with the request; they stay empty until chosen or restored from the saved
     * draft.
     */
    private String hire_function_ops = "";//职能编号
    private String industry_id = ""; //行业编号
    private String hire_skills = ""; //技能
    /**
     * The fee bounds start at the ends of salarys, so a submit with no salary choice sends 300 to
     * 2000.
     */
    private int developer_fee_min = 300;
    private int developer_fee_max  = 2000;

    /**
     * First step's data; it is null when the extra is missing, and findViews then closes the
     * screen.
     */
    private HireThroughVO hireThroughVO;

    /**
     * Shared by both pickers and replaced each time one is opened.
     */
    private OptionsPickerView pvOptions;

    /**
     * Re-read in onResume, so a phone binding done on another screen is seen by the confirm check.
     */
    private User user;

    /**
     * Daily fee choices in steps of 100, used for both columns of the salary picker.
     */
    private int[] salarys = new int[]{300,400,500,600,700,800,900,1000,1100,1200,1300,1400,1500,1600,1700,1800,1900,2000};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_book_info_next);
        // The VO is parsed before findViews because findViews checks it; the layout is set before
        // ButterKnife.bind so the views can be found.
        String vo = getIntent().getStringExtra("hireThroughVO");
        hireThroughVO = new Gson().fromJson(vo,HireThroughVO.class);
        ButterKnife.bind(this);
        user = UserPref.readUserInfo();

        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        //保存状态，返回上一页
        HireThroughBean hireThroughBean;
        // Starts from the saved draft when one exists, so any of its fields not overwritten below
        // are kept; an empty entry, as left after a successful submit, starts a fresh bean.
        if( !TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean"))){
            hireThroughBean = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean").toString(),HireThroughBean.class);
        }else {
            hireThroughBean = new HireThroughBean();
        }

        // Copies the first step's data and this screen's selections; the fees are stored as
        // strings, which findViews parses back into ints.
        hireThroughBean.occupation_id = hireThroughVO.getOccupation_id();
        hireThroughBean.direction_id = hireThroughVO.getDirection_id();
        hireThroughBean.days = hireThroughVO.getDays();
        hireThroughBean.hours = hireThroughVO.getHours();
        hireThroughBean.start_date = hireThroughVO.getStart_date();
        hireThroughBean.address = hireThroughVO.getAddress();
        hireThroughBean.description = hireThroughVO.getDescription();
        hireThroughBean.industry_id = industry_id;
        hireThroughBean.industry = tvIndustry.getText().toString();
        hireThroughBean.developer_fee_min = developer_fee_min+"";
        hireThroughBean.developer_fee_max = developer_fee_max+"";
        hireThroughBean.hire_function_ops =hire_function_ops;
        hireThroughBean.hire_function_ops_tips = tvFunction.getText().toString();
        hireThroughBean.hire_skills = hire_skills;
        hireThroughBean.hire_skills_tips = tvLanguage.getText().toString();

        CoolSPUtil.insertDataToLoacl(this,"hireThroughBean",new Gson().toJson(hireThroughBean));

        finish();

        super.onClickLeft(view);
    }

    /**
     * Saves the same draft as onClickLeft before closing, so the system back key and the title-bar
     * button leave identical stored state.
     */
    @Override
    public void onBackPressed() {
        //保存状态，返回上一页
        HireThroughBean hireThroughBean;
        if( !TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean"))){
            hireThroughBean = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean").toString(),HireThroughBean.class);
        }else {
            hireThroughBean = new HireThroughBean();
        }

        hireThroughBean.occupation_id = hireThroughVO.getOccupation_id();
        hireThroughBean.direction_id = hireThroughVO.getDirection_id();
        hireThroughBean.days = hireThroughVO.getDays();
        hireThroughBean.hours = hireThroughVO.getHours();
        hireThroughBean.start_date = hireThroughVO.getStart_date();
        hireThroughBean.address = hireThroughVO.getAddress();
        hireThroughBean.description = hireThroughVO.getDescription();
        hireThroughBean.industry_id = industry_id;
        hireThroughBean.industry = tvIndustry.getText().toString();
        hireThroughBean.developer_fee_min = developer_fee_min+"";
        hireThroughBean.developer_fee_max = developer_fee_max+"";
        hireThroughBean.hire_function_ops =hire_function_ops;
        hireThroughBean.hire_function_ops_tips = tvFunction.getText().toString();
        hireThroughBean.hire_skills = hire_skills;
        hireThroughBean.hire_skills_tips = tvLanguage.getText().toString();

        CoolSPUtil.insertDataToLoacl(this,"hireThroughBean",new Gson().toJson(hireThroughBean));

        finish();
        super.onBackPressed();
    }

    private void findViews(){
        setmTopTitle("预约信息");
        // Without the first step's VO there is nothing to submit, so the screen closes before any
        // restore.
        if (hireThroughVO == null){
            finish();
            return;
        }

        // Restores the draft saved on leaving; labels and ids are restored together, so the text
        // shown matches what is sent.
        if( !TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean"))){
            HireThroughBean hireThroughBean = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this,"hireThroughBean").toString(),HireThroughBean.class);

            tvFunction.setText(hireThroughBean.getHire_function_ops_tips());
            hire_function_ops = hireThroughBean.getHire_function_ops();
            tvIndustry.setText(hireThroughBean.getIndustry());
            industry_id = hireThroughBean.getIndustry_id();
            tvLanguage.setText(hireThroughBean.getHire_skills_tips());
            hire_skills = hireThroughBean.getHire_skills();
            // The fee range is restored only when the saved minimum is a non-empty number above
            // zero, e.g. "500" with max "900" shows 500至900; otherwise the 300 and 2000 defaults
            // stay and the salary text keeps its layout value.
            if (!TextUtils.isEmpty(hireThroughBean.getDeveloper_fee_min()) && Integer.valueOf(hireThroughBean.getDeveloper_fee_min()) > 0){
                tvSalary.setText(hireThroughBean.getDeveloper_fee_min()+"至"+hireThroughBean.getDeveloper_fee_max());
                developer_fee_min = Integer.valueOf(hireThroughBean.getDeveloper_fee_min());
                developer_fee_max = Integer.valueOf(hireThroughBean.getDeveloper_fee_max());
            }
        }


    }

    /**
     * Single handler for the six clickable views wired by the view binder, told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.linear_function:  //职能选择
                // The row is disabled while the function list request is pending, so repeated taps
                // send no extra requests; both success and failure turn it back on.
                linearFunction.setClickable(false);
                Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<List<Category>>>() {
                    @Override
                    public void success(BaseResulty<List<Category>> listBaseResulty, Response response) {
                        super.success(listBaseResulty, response);
                        linearFunction.setClickable(true);
                        // Only a status of 1 opens the dialog; any other status just re-enables
                        // the row with nothing shown.
                        if (listBaseResulty.getStatus() == 1){
                            SelectListDialogData selectListDialogData = new SelectListDialogData();
                            List<SelectListDialogData.SelectStr> selectStrs = new ArrayList<>();
                            // Only names are handed to the dialog; the value saved as
                            // hire_function_ops is the type string the dialog passes to
                            // onItemClick.
                            for (Category item:listBaseResulty.getData()) {
                                SelectListDialogData.SelectStr selectStr = new SelectListDialogData.SelectStr();
                                selectStr.setStr(item.getOutsourcefunc_name());
                                selectStrs.add(selectStr);
                            }
                            selectListDialogData.setSelectStrList(selectStrs);
                            selectListDialogData.setDialogListListener(new SelectListDialogFragment.DialogListListener() {
                                @Override
                                public void onItemClick(String str, String type) {
                                    tvFunction.setText(str);
                                    hire_function_ops =type ;
                                }
                            });
                            SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment();
                            selectListDialogFragment.setmDialogData(selectListDialogData);
                            selectListDialogFragment.show(getSupportFragmentManager(), "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        linearFunction.setClickable(true);
                    }
                };

                Api.getService().apioutsource_getFunctionList(new BaseBody().getMap()).enqueue(callback);

                break;
            case R.id.linear_industry: //行业选择
                showIndustryOptions();
                break;
            case R.id.linear_language: //技能选择
                // Request code 1001 is matched in onActivityResult, which reads the chosen tags
                // and ids.
                startActivityForResult(new Intent(this,SearchSkillActivity.class),1001);
                break;
            case R.id.linear_salary: //薪水选择
                showOptions();
                break;
            case R.id.tv_confirm:
                if (user.getMobi_status() != 2){ //手机号未验证
                    // Request code 999 ties the binding screen's OK result to hireAppointBatch in
                    // onActivityResult.
                    startActivityForResult(new Intent(this, BindPhoneActivity.class).putExtra("type",100),999);
                }else {
                    hireAppointBatch();
                }
                break;
            case R.id.ll_guize:
                Intent webViewIntent = new Intent(this, WebViewActivity.class);
                webViewIntent.putExtra("url", Api.url_outsource_rule);
                startActivity(webViewIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user after returning from another screen, so the mobi_status check on
        // confirm uses current data.
        user = UserPref.readUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A skill result fills both the label and hire_skills; a cancelled pick leaves the earlier
        // choice in place.
        if (requestCode == 1001 && resultCode == RESULT_OK){
            String tags = data.getStringExtra("tags");
            tvLanguage.setText(tags);
            hire_skills = data.getStringExtra("ids");

        }
        else if (requestCode == 999 && resultCode == RESULT_OK){ //绑定成功
            // After binding succeeds, the submit runs straight away, without re-checking
            // mobi_status.
            hireAppointBatch();
        }
    }



    // 条件选择容器
    private void showIndustryOptions(){
        // These are parallel lists: industries holds the top-level entries, and item holds each
        // entry's child names at the same index, which is how the picker links the two columns.
        final ArrayList<Industry> industries = new ArrayList<Industry>();
        final ArrayList<List<String>> item = new ArrayList<List<String>>();
        IndustryData industryData = new Gson().fromJson(PrefsHelper.getStringPref(this, "KEY_SIMPLE_DATA_industry"),
                IndustryData.class);
        // With no cached industry data the lists stay empty and a toast is shown, but the picker
        // still opens; its listener then returns without changing anything.
        if(industryData!=null){
            for (int i = 0; i < industryData.getIndustry_data().size(); i++) {
                industries.add(industryData.getIndustry_data().get(i));
                List<String> items = new ArrayList<String>();
                for (int j = 0; j < industryData.getIndustry_data().get(i).getChildren().size(); j++) {
                    items.add(industryData.getIndustry_data().get(i).getChildren().get(j).getName());
                }
                item.add(items);
            }
        }else {
            ToastHelper.toast("行业数据未初始化，请退出应用重新启动");
        }

        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(industries, item, true);
        pvOptions.setTitle("选择行业");
        //是否循环滚动
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(1, 1, 1);
        //设置字体大小
        pvOptions.setTextSize(18);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (industries.isEmpty()){
                    return;
                }
                // The second column indexes into the chosen parent's children, so the name shown
                // and industry_id both come from the same child entry.
                tvIndustry.setText(industries.get(options1).getChildren().get(option2).getName());;
                industry_id = industries.get(options1).getChildren().get(option2).getId();
            }
        });
        pvOptions.show();
    }

    private void showOptions(){
        final ArrayList<Integer> item = new ArrayList<>();
        final ArrayList<ArrayList<Integer>> item2 = new ArrayList<>();

        // Builds 18 minimum choices, each paired with the same full list of 18 maximum choices, so
        // the second column does not narrow to values above the first.
        for (int i = 0;i<salarys.length;i++){
            item.add(salarys[i]);
            ArrayList<Integer> item3 = new ArrayList<>();
            for (int i2 = 0;i2<salarys.length;i2++){
                item3.add(salarys[i2]);
            }

            item2.add(item3);
        }

        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(item, item2, false);
        pvOptions.setLabels("至");
        pvOptions.setTitle("选择薪水范围");
        //是否循环滚动
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 3, 1);
        //设置字体大小
        pvOptions.setTextSize(18);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                int feeMin = item.get(options1);
                int feeMax = item2.get(options1).get(option2);

                // A range whose minimum is not below its maximum is refused and the previous range
                // is kept: options1 = 2 (500) with option2 = 1 (400) is rejected, while options1 =
                // 0 with option2 = 3 gives 300至600.
                if (feeMin >= feeMax){
                    ToastHelper.toast("日薪下限不能高于上限");
                    return;
                }

                developer_fee_min = feeMin;
                developer_fee_max = feeMax;
                tvSalary.setText(developer_fee_min+"至"+developer_fee_max);
            }
        });
        pvOptions.show();

    }


    //提交预约
    public void hireAppointBatch(){
        // Accepts fees from 299 to 2001, so every picker value (300 to 2000) passes; only a range
        // restored from the draft can fall outside.
        if (developer_fee_min < 299 || developer_fee_max > 2001){
            ToastHelper.toast("开发者日新范围需为300-2000");
            return;
        }
        // The request combines the first step's VO with this screen's selections, with numbers
        // sent as strings.
        HireAppointBatchRequest hireAppointBatchRequest = new HireAppointBatchRequest();
        hireAppointBatchRequest.occupation_id = hireThroughVO.getOccupation_id();
        hireAppointBatchRequest.direction_id = hireThroughVO.getDirection_id();
        hireAppointBatchRequest.days = hireThroughVO.getDays()+"";
        hireAppointBatchRequest.hours = hireThroughVO.getHours()+"";
        hireAppointBatchRequest.start_date = hireThroughVO.getStart_date();
        hireAppointBatchRequest.address = hireThroughVO.getAddress();
        hireAppointBatchRequest.description = hireThroughVO.getDescription();
        hireAppointBatchRequest.industry_id = industry_id;
        hireAppointBatchRequest.developer_fee_min = developer_fee_min+"";
         hireAppointBatchRequest.developer_fee_max = developer_fee_max+"";
        hireAppointBatchRequest.hire_function_ops = hire_function_ops;
         hireAppointBatchRequest.hire_skills = hire_skills;

        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<AppointBatchVO>>() {
            @Override
            public void success(BaseResulty<AppointBatchVO> appointBatchVOBaseResulty, Response response) {
                super.success(appointBatchVOBaseResulty, response);
                // On status 1 the success event is posted, the saved draft is emptied so findViews
                // restores nothing next time, and the screen closes; for other statuses or a
                // failure this screen does nothing further.
                if (appointBatchVOBaseResulty.getStatus() == 1){
                    EventBus.getDefault().post(new HireThroughBookSuccessVO(true));
                    CoolSPUtil.insertDataToLoacl(AddBookInfoNextActivity.this,"hireThroughBean","");
                    finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);


            }
        };

        ApiV2.getService().appoint_batch(hireAppointBatchRequest.getMap()).enqueue(callback);
    }

}
