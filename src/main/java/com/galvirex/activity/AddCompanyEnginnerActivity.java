/*
 * Lets the user add a new company staff member or edit an existing one, with a name, a title, a
 * short bio and an avatar, and saves the whole member list to the server. onCreate reads the
 * company id, the list position and the member list from the intent. findViews then either appends
 * a blank member or fills the form from the chosen one. The avatar is picked through ImageProcess
 * and uploaded in onActivityResult, and its URL is stored on the member. The save button validates
 * the form, copies it into that member and calls save_member, which returns the list on success.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.helper.ImageProcess;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.listener.EditChangedListener;
import com.galvirex.modelv2.CompanyInfoSaveAllVO;
import com.galvirex.modelv2.CompanyMemberVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CompanyInfoRequest;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.CoolLogTrace;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddCompanyEnginnerActivity extends CoolBaseActivity {
    /**
     * These fields are filled by the view binder when ButterKnife.bind runs, and they stay null
     * until then.
     */
    CircleImageView imgHead;
    EditText etName;
    EditText etCarrer;
    EditText etInfo;
    TextView tvLength;
    LinearLayout linearHead;
    private ImageProcess imageProcess;
    /**
     * This is the member being edited, and it is the same object held in companyMemberList, so
     * setting its fields changes the list that save_member serializes.
     */
    private CompanyMemberVO companyMemberVO;
    private List<CompanyMemberVO> companyMemberList = new ArrayList<>();
    private String company_id = "0";
    /**
     * Index of the member being edited, or -1 when adding a new one; it sets both the form's
     * starting state and the success message.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_company_enginner);
        // Binding has to happen before findViews, because findViews writes to the bound fields.
        ButterKnife.bind(this);
        company_id = getIntent().getStringExtra("company_id");
        position = getIntent().getIntExtra("position",-1);
        // The caller is expected to supply this list, since findViews adds to it or reads from it
        // directly.
        companyMemberList = (List<CompanyMemberVO>) getIntent().getSerializableExtra("memberList");
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        finish();
        super.onClickLeft(v);
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The fields are checked in order, and the first empty one stops the save with a prompt;
        // only when all three are filled are they copied into the member.
        if (TextUtils.isEmpty(etName.getText().toString())){
            ToastHelper.toast("请输入员工姓名");
            return;
        }
        if (TextUtils.isEmpty(etCarrer.getText().toString())){
            ToastHelper.toast("请输入员工职位");
            return;
        }
        if (TextUtils.isEmpty(etInfo.getText().toString())){
            ToastHelper.toast("请输入40字以内的员工简介");
            return;
        }
        companyMemberVO.setName(etName.getText().toString());
        companyMemberVO.setTitle(etCarrer.getText().toString());
        companyMemberVO.setDescription(etInfo.getText().toString());
        save_member();
    }

    private void findViews(){
        setmTopTitle("公司员工");
        setTvRight("保存");
        setmTvRightVisible(1);
        imageProcess = new ImageProcess(this);
        // With position -1 a blank member is appended, so the list sent on save already contains
        // it; otherwise the form is filled from the existing entry and its avatar is loaded from
        // its URL.
        if (position == -1){
            companyMemberVO = new CompanyMemberVO();
            companyMemberList.add(companyMemberVO);
        }else {
            companyMemberVO = companyMemberList.get(position);
            etName.setText(companyMemberVO.getName());
            etCarrer.setText(companyMemberVO.getTitle());
            etInfo.setText(companyMemberVO.getDescription());
            CoolGlideUtil.urlInto(this,companyMemberVO.getAvatar(),imgHead);
        }
        // The bio field is watched with a limit of 40, which matches the 40-character bio the
        // empty-field prompt asks for.
        etInfo.addTextChangedListener(new EditChangedListener(etInfo,tvLength,40));
    }

    public void onViewClicked() {
        imageProcess.showSelectDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: request codes 1 and 2 are passed on to
        // ImageProcess, and code 3 carries the final image to upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        imageProcess.activityResult(requestCode, resultCode, data);
                    }
                    return;
                case 2:
                    imageProcess.activityResult(requestCode, resultCode, data);
                    return;
                // processed image: save it and upload it as the avatar
                case 3:

                    showProgressDialog("");

                    Bitmap bitmap = imageProcess.activityResult(data);
                    // No bitmap means there is nothing to upload, so the progress dialog is closed
                    // and the avatar stays unchanged.
                    if (bitmap == null){
                        hideProgressDialog();
                        return;
                    }
                    // The bitmap is written as a jpg under the avatar directory, because the
                    // upload call takes a file.
                    File file = BitmapUtil.saveBitmap(bitmap, GalvirexFilePathHelper.PATH_AVATER, "acatar.jpg");
                    if (file!=null) {
                        DataCenter.oldUploadImg(file, new StringCallBack() {

                            @Override
                            public void onSuccess(String s) {
                                hideProgressDialog();
                                CoolLogTrace.i(
                                        "uploadphoto", "upload", s);
                                // The upload reply is JSON, and a status of "1" means success. Its
                                // data field then holds the image URL, which is shown in the head
                                // view and stored on the member so the next save sends it.
                                if (StringUtils.isEquals(
                                        "1",
                                        GsonUtils.optString(s,
                                                "status"))) {

                                    String imgUrl = GsonUtils
                                            .optString(s,
                                                    "data");
                                    CoolGlideUtil.urlInto(AddCompanyEnginnerActivity.this,imgUrl,imgHead);
                                    companyMemberVO.setAvatar(imgUrl);
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // On failure only the dialog is closed, and the member keeps its
                                // previous avatar.
                                hideProgressDialog();
                            }
                        });
                    }
                    break;

            }
        }
    }
    /**
     * Sends the complete list, not just the current member, as JSON in the request's member field
     * together with the company id. The request's map form is what company_info_save_all receives.
     */
    public void save_member(){
        CompanyInfoRequest request = new CompanyInfoRequest();
        request.company_id = company_id;
        request.member = GsonUtils.toJson(companyMemberList);
        ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>> callback =
                new ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>>() {
                    @Override
                    public void success(BaseResulty<CompanyInfoSaveAllVO> resulty, Response response) {
                        super.success(resulty, response);
                        // Only status 1 counts as saved: a toast tells an add from an edit by
                        // position, and the updated list goes back to the caller as the memberList
                        // extra before the screen closes. Any other status leaves the screen open.
                        if (resulty.getStatus() == 1){
                            if (position==-1){
                                ToastHelper.toast("添加成功");
                            }else {
                                ToastHelper.toast("编辑成功");
                            }
                            Intent intent = new Intent();
                            intent.putExtra("memberList", (Serializable) companyMemberList);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are left to the base callback, and the screen stays open so the
                        // user can try saving again.
                        super.failure(error);
                    }
                };
        ApiV2.getService().company_info_save_all(request.getMap()).enqueue(callback);
    }
}
