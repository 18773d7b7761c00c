/*
 * Lets the user add or edit one product in a company's product list, upload its picture, and save
 * the whole list to the server. onCreate reads the company id, an index and the list from the
 * intent. findViews appends a blank product for index -1 or fills the form from the existing one.
 * Tapping the picture starts ImageProcess's selection, whose results come back through
 * onActivityResult, where the cropped picture is uploaded and its url stored on the product.
 * Saving validates the form, copies it into that product and posts the full list as JSON.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvirex.modelv2.CompanyProductVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CompanyInfoRequest;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.CoolLogTrace;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 *新增公司产品
 */
public class AddCompanyProductActivity extends CoolBaseActivity {

    EditText etName;
    EditText etUrl;
    EditText etInfo;
    TextView tvLength;
    ImageView imgPic;
    private ImageProcess imageProcess;
    /**
     * Replaced by the intent's "productList" extra in onCreate, so this empty list is not the one
     * findViews uses.
     */
    private List<CompanyProductVO> companyProductList = new ArrayList<>();
    private String company_id = "0";
    /**
     * Index of the product being edited, or -1 when adding one. It also chooses the success toast.
     */
    private int position = -1;
    /**
     * Always an element of companyProductList, so both the upload callback and onRightClick change
     * what save_product sends.
     */
    private CompanyProductVO companyProductVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_company_product);
        ButterKnife.bind(this);
        company_id = getIntent().getStringExtra("company_id");
        position = getIntent().getIntExtra("position",-1);
        companyProductList = (List<CompanyProductVO>) getIntent().getSerializableExtra("productList");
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
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastHelper.toast("请输入产品名称");
            return;
        }

      if (TextUtils.isEmpty(etInfo.getText().toString())) {
            ToastHelper.toast("请输入250字以内的产品简介");
            return;
        }
        // The image check reads the product object rather than a view. Its url is set by a
        // successful upload or is already present when editing.
        if (TextUtils.isEmpty(companyProductVO.getImage_url())) {
            ToastHelper.toast("请上传产品图片");
            return;
        }
        if (!TextUtils.isEmpty(etUrl.getText().toString())) {

            if (!etUrl.getText().toString().startsWith("http")) {
                ToastHelper.toast("请输入正确的产品链接，如http://www.example.com");
                return;
            } else
                companyProductVO.setLink(etUrl.getText().toString());
        } else {
            companyProductVO.setLink("");
        }
        companyProductVO.setTitle(etName.getText().toString());

        companyProductVO.setDescription(etInfo.getText().toString());
        save_product();



    }

    private void findViews() {
        setmTopTitle("公司产品");
        setTvRight("保存");
        setmTvRightVisible(1);
        // Created before the picture can be tapped, since both onViewClicked and onActivityResult
        // use it.
        imageProcess = new ImageProcess(this);
        if (position ==-1) {
            companyProductVO = new CompanyProductVO();
            companyProductList.add(companyProductVO);
        } else {
            companyProductVO = companyProductList.get(position);
            etName.setText(companyProductVO.getTitle());
            etUrl.setText( companyProductVO.getLink());
            etInfo.setText(companyProductVO.getDescription());
            CoolGlideUtil.urlInto(AddCompanyProductActivity.this, companyProductVO.getImage_url(), imgPic);
            // Shows characters left out of 250; a 100-character description shows 150.
            tvLength.setText("" + (250 - companyProductVO.getDescription().length()));
        }

        etInfo.addTextChangedListener(new EditChangedListener(etInfo, tvLength, 250));
    }


    public void onViewClicked() {
        imageProcess.showSelectDialog();

    }


    /**
     * 相机返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request codes 1 and 2 are passed back to ImageProcess only when the result is OK, so
            // a cancelled pick does nothing.
            case 1:
                if (resultCode == RESULT_OK) {
                    imageProcess.activityResult(requestCode, resultCode, data);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    imageProcess.activityResult(requestCode, resultCode, data);
                }
                break;
            case 3:
                // cropped image: upload it and show the returned url
                if (resultCode != RESULT_OK) {
                    break;
                }
                showProgressDialog("");
                Bitmap bitmap = imageProcess.activityResult(data);
                // A null bitmap closes the progress dialog and stops, leaving the product's image
                // url as it was.
                if (bitmap == null) {
                    hideProgressDialog();
                    return;
                }
                // The bitmap is written under the avatar path with a fixed file name before it is
                // uploaded.
                File logoFile = BitmapUtil.saveBitmap(bitmap, GalvirexFilePathHelper
                        .PATH_AVATER, "acatar.jpg");
                if (logoFile == null) return;
                DataCenter.oldUploadImg(logoFile, new StringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgressDialog();
                        CoolLogTrace.i("uploadphoto", "upload", result);
                        // The reply is used only when its "status" is "1". Its "data" string is
                        // then taken as the image url, displayed, and stored on the product, which
                        // lets the image check in onRightClick pass.
                        if (StringUtils.isEquals("1", GsonUtils
                                .optString(result, "status"))) {
                            String imageUrl = GsonUtils.optString(result, "data");
                            CoolGlideUtil.urlInto(AddCompanyProductActivity.this, imageUrl, imgPic);
                            companyProductVO.setImage_url(imageUrl);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideProgressDialog();
                    }
                });
                break;
            default:
        }
    }



    public void save_product() {
        CompanyInfoRequest companyInfoRequest = new CompanyInfoRequest();
        companyInfoRequest.company_id = company_id;
        // The whole list, not just this product, is sent as JSON in the product field alongside
        // the company id.
        companyInfoRequest.product = GsonUtils.toJson(companyProductList);
        ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>> baseCallback = new ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>>() {
            @Override
            public void success(BaseResulty<CompanyInfoSaveAllVO> resulty, Response response) {
                super.success(resulty, response);
                // Only status 1 returns the list under "productList" with RESULT_OK and closes the
                // screen.
                if (resulty.getStatus()==1) {
                    if (position==-1) {
                        ToastHelper.toast("添加成功");
                    } else {
                        ToastHelper.toast("编辑成功");
                    }
                    Intent intent=new Intent();
                    intent.putExtra("productList", (Serializable) companyProductList);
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

}
