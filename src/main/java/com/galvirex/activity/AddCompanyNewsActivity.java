/*
 * Lets the user add or edit one media report in a company's report list and save the whole list to
 * the server. onCreate reads the company id, an index and the list from the intent. findViews then
 * either appends a blank report (index -1) or loads the existing one into the form. Saving
 * validates the form, writes it into that same report object, and posts the full list as JSON,
 * returning it to the caller on success.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.utils.GsonUtils;
import com.lvfq.pickerview.TimePickerView;
import com.galvirex.R;
import com.galvirex.listener.EditChangedListener;
import com.galvirex.modelv2.CompanyInfoSaveAllVO;
import com.galvirex.modelv2.CompanyMediaReportVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CompanyInfoRequest;
import com.galvirex.utils.PickUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 *新增媒体报道
 */
public class AddCompanyNewsActivity extends CoolBaseActivity {

    EditText etTitle;
    EditText etUrl;
    TextView tvTime;
    EditText etInfo;
    TextView tvLength;
    /**
     * Replaced in onCreate by the intent's "company_id" extra and sent as the company id in the
     * save request.
     */
    private String company_id = "0";
    /**
     * Index of the report being edited in companyNewsList, or -1 when adding one. It also picks
     * the success toast.
     */
    private int position = -1;
    /**
     * Always an element of companyNewsList, so setting its fields changes what save_news
     * serializes.
     */
    private CompanyMediaReportVO companyMediaReportVO;
    private List<CompanyMediaReportVO> companyNewsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_company_news);
        ButterKnife.bind(this);
        company_id = getIntent().getStringExtra("company_id");
        position = getIntent().getIntExtra("position",-1);
        companyNewsList = (List<CompanyMediaReportVO>) getIntent().getSerializableExtra("newsList");
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {

        finish();
        super.onClickLeft(view);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Checks run in order: time, title, link, description. The first empty or bad field shows
        // its message and stops the save.
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            ToastHelper.toast("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastHelper.toast("请输入报道标题");
            return;
        }

        if (TextUtils.isEmpty(etUrl.getText().toString())) {
            ToastHelper.toast("请输入媒体链接");
            return;
        }
        if (!etUrl.getText().toString().startsWith("http")) {
            ToastHelper.toast("请输入正确的媒体链接，如http://www.example.com");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastHelper.toast("请为报导添加不超过40字的简单描述");
            return;
        }
        // The form is copied into the report only after every check passes, so a rejected save
        // leaves the list element unchanged.
        companyMediaReportVO.setTitle(etTitle.getText().toString());
        companyMediaReportVO.setLink(etUrl.getText().toString());
        companyMediaReportVO.setDate(tvTime.getText().toString());
        companyMediaReportVO.setDescription(etInfo.getText().toString());
        save_news();



    }

    private void findViews() {
        setmTopTitle("媒体报道");
        setTvRight("保存");
        setmTvRightVisible(1);
        // A new report is appended before any input, so on saving it is serialized as the last
        // element together with all existing ones.
        if (position ==-1) {
            companyMediaReportVO = new CompanyMediaReportVO();
            companyNewsList.add(companyMediaReportVO);
        } else {
            companyMediaReportVO = companyNewsList.get(position);
            etTitle.setText(companyMediaReportVO.getTitle());
            etUrl.setText(companyMediaReportVO.getLink());
            etInfo.setText(companyMediaReportVO.getDescription());
            tvTime.setText(companyMediaReportVO.getDate());
            // Shows characters left out of 40; a saved 12-character description shows 28.
            tvLength.setText("" + (40 - companyMediaReportVO.getDescription().length()));
        }

        etInfo.addTextChangedListener(new EditChangedListener(etInfo, tvLength, 40));
    }

    public void onViewClicked() {

        PickUtil.alertTimerPicker(this, TimePickerView.Type.YEAR_MONTH_DAY,
                "yyyy-MM-dd", new PickUtil.TimerPickerCallBack() {

            @Override
            public void onTimeSelect(String time) {

                // TimeCompare returns true for dates not before now, so a chosen date is shown
                // only when it is today or earlier.
                if (TimeCompare(time)) {
                    ToastHelper.toast("不可选择未来时间");
                } else {
                    tvTime.setText(time);
                }

            }
        });
    }



    public void save_news() {
        CompanyInfoRequest companyInfoRequest = new CompanyInfoRequest();
        companyInfoRequest.company_id = company_id;
        // The whole list, not just this report, is sent as JSON in the media_report field.
        companyInfoRequest.media_report = GsonUtils.toJson(companyNewsList);
        ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>> baseCallback = new ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>>() {
            @Override
            public void success(BaseResulty<CompanyInfoSaveAllVO> resulty, Response response) {
                super.success(resulty, response);
                // Only status 1 returns the list under "newsList" with RESULT_OK and closes the
                // screen.
                if (resulty.getStatus()==1) {
                    if (position==-1) {
                        ToastHelper.toast("添加成功");
                    } else {
                        ToastHelper.toast("编辑成功");
                    }
                    Intent intent=new Intent();
                    intent.putExtra("newsList", (Serializable) companyNewsList);
                    //设置返回数据
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);
            }
        };
        ApiV2.getService().company_info_save_all(companyInfoRequest.getMap()).enqueue(baseCallback);
    }



    /**
     * 比较时间
     */
    private boolean TimeCompare(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //获取当前时间
            Date curDate = new Date();
            //定义指定时间
            Date mDate = formatter.parse(time);
            // The parsed date is midnight at the start of the picked day. Picking today therefore
            // gives a negative diff and is allowed, while tomorrow gives a positive diff and
            // returns true.
            long diff = mDate.getTime() - curDate.getTime();

            if (diff>=0){
                Log.v("hi","大");
                return true;
            }else  {
                Log.v("hi","小");
                return false;
            }

        } catch (ParseException ex) {
            ex.printStackTrace();
            // An unparsable string counts as not in the future, so the picker callback accepts it.
            return false;

        }
    }

}
