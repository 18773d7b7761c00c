/*
 * Lets the user add or edit one entry of a company's history (a date, a short title and a detail
 * text of up to 100 characters) and saves the full history list to the server. The intent supplies
 * the company id, the entry's position (-1 for a new entry) and the list. findViews appends a new
 * entry or fills the form from the existing one. Tapping the date opens a picker that rejects
 * future dates. The save button validates the form, writes it into the entry and calls
 * save_process, which returns the list to the caller on success.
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
import com.galvirex.modelv2.CompanyProgressVO;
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

public class AddCompanyHistoryActivity extends CoolBaseActivity {
    TextView tvTime;
    EditText etTitle;
    EditText etInfo;
    TextView tvLength;
    /**
     * This entry is the same object held in companyProgressList, so its setters change the list
     * that save_process sends.
     */
    private CompanyProgressVO companyProgressVO;
    private List<CompanyProgressVO> companyProgressList;
    private String company_id = "0";
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_company_history);
        ButterKnife.bind(this);
        company_id = getIntent().getStringExtra("company_id");
        position = getIntent().getIntExtra("position",-1);
        companyProgressList = (List<CompanyProgressVO>) getIntent().getSerializableExtra("progressList");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        // Leaves without calling setResult, so the caller receives no updated list.
        finish();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The date is checked first, then the title and the detail; the first empty one stops the
        // save with a prompt.
        if (TextUtils.isEmpty(tvTime.getText().toString())){
            ToastHelper.toast("请选择时间");
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString())){
            ToastHelper.toast("请输入事件简述");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString())){
            ToastHelper.toast("请输入100字以内的事件详情");
            return;
        }
        companyProgressVO.setDate(tvTime.getText().toString());
        companyProgressVO.setTitle(etTitle.getText().toString());
        companyProgressVO.setDescription(etInfo.getText().toString());
        save_process();
    }

    private void findViews(){
        setmTopTitle("发展历程");
        setTvRight("保存");
        setmTvRightVisible(1);
        if (position == -1){
            companyProgressVO = new CompanyProgressVO();
            companyProgressList.add(companyProgressVO);
        }else {
            companyProgressVO = companyProgressList.get(position);
            etTitle.setText(companyProgressVO.getTitle());
            tvTime.setText(companyProgressVO.getDate());
            etInfo.setText(companyProgressVO.getDescription());
            // Shows the characters left under the 100 limit; for example, a 30-character
            // description shows 70. The listener attached below uses the same limit.
            tvLength.setText("" + (100 - companyProgressVO.getDescription().length()));
        }
        etInfo.addTextChangedListener(new EditChangedListener(etInfo,tvLength,100));
    }

    public void onViewClicked() {
        PickUtil.alertTimerPicker(this, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd",
                new PickUtil.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String date) {
                        // TimeCompare returns true for dates at or after the current moment, so
                        // picking a future date shows a prompt and leaves the label unchanged.
                        if (TimeCompare(date)){
                            ToastHelper.toast("不可选择未来时间");
                        }else {
                            tvTime.setText(date);
                        }
                    }
                });
    }

    /**
     * Sends the whole history list as JSON in the request's progress field, together with the
     * company id. On status 1 the list goes back as the progressList extra and the screen closes;
     * otherwise the screen stays open.
     */
    public void save_process(){
        CompanyInfoRequest request = new CompanyInfoRequest();
        request.company_id = company_id;
        request.progress = GsonUtils.toJson(companyProgressList);
        ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>> callback =
                new ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>>() {
                    @Override
                    public void success(BaseResulty<CompanyInfoSaveAllVO> resulty, Response response) {
                        super.success(resulty, response);
                        if (resulty.getStatus() == 1){
                            if (position==-1){
                                ToastHelper.toast("添加成功");
                            }else {
                                ToastHelper.toast("编辑成功");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("progressList", (Serializable) companyProgressList);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
        ApiV2.getService().company_info_save_all(request.getMap()).enqueue(callback);
    }

    // true when the selected date is not earlier than the current moment
    private boolean TimeCompare(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date now = new Date();
            // The picked date parses to midnight at its start. Today's date therefore gives a
            // negative difference and is accepted, unless it is exactly midnight, while tomorrow's
            // date gives a positive difference and returns true.
            if (format.parse(date).getTime() - now.getTime() >= 0L){
                Log.v("hi", "大");
                return true;
            }
            Log.v("hi", "小");
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
