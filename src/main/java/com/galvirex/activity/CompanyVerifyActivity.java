/*
 * Lets a user submit a company verification request made up of a name, a registration number, a
 * contact name, a phone number and an uploaded photo. onCreate binds the views and may send the
 * user to phone binding first. setupView may then hand off to the status screen for statuses 1 and
 * 2, unless the needEdit extra is set, and getPageInfo prefills the form. A photo from the camera,
 * gallery or crop result is uploaded through DataCenter.oldUploadImg, and its returned URL is kept
 * in mVerifyStatusResult.photo_url, which save() checks and sends. imageProcess is created in
 * setupView, so that must run before any click or image result uses it.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.FileUtils;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.helper.ImageProcess;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GetCompanyInfoRequest;
import com.galvirex.netv2.result.VerifyStatusResult;
import com.galvirex.track.Tracker;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.CoolLogTrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Response;

public class CompanyVerifyActivity extends BaseSwipeActivity {

    /**
     * Request code for the phone-binding screen; onActivityResult closes this screen when that
     * request returns with any result other than RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_BIND_PHONE = 5371;
    ImageView mIvLogo;
    EditText mEtName;
    EditText mEtRegisterNumber;
    EditText mEtContactName;
    EditText mEtPhone;

    /**
     * Read from the needEdit intent extra; when true, setupView stays on the form even if the
     * stored status is 1 or 2, so a pending or approved application can be edited.
     */
    private boolean needEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify);
        ButterKnife.bind(this);
        needEdit = getIntent().getBooleanExtra("needEdit", false);
        if (!UserPref.readUserInfo().isHas_mobile()) {
            //强制绑定电话号码
            ToastHelper.toast("根据互联网法规，请先绑定手机号");
            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            startActivityForResult(intent, REQUEST_CODE_FOR_BIND_PHONE);
            finish();
        }
        setupView();
        getPageInfo();
    }

    private void setupView() {
        imageProcess = new ImageProcess(this);
        // Statuses 1 and 2 both open the status screen with that same code and close this one; any
        // other status, such as 3, leaves the form open.
        int status = UserPref.readUserInfo().getCompany_verify_status();
        switch (status) {
            case 1:
            case 2:
                if (needEdit) break;
                CompanyVerifyStatusActivity.startActivity(this, status);
                finish();
                break;
        }
    }

    /**
     * Prefills the form from the server, and a failed request closes the screen.
     * mVerifyStatusResult is only replaced when the response status is 1, and both save() and the
     * upload callbacks read its photo_url.
     */
    private void getPageInfo() {
        showProgressDialog(false);
        GetCompanyInfoRequest request = new GetCompanyInfoRequest();
        // isDestroy is checked first in both branches, so a response that arrives after the screen
        // is gone touches no views or dialogs.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<VerifyStatusResult>>() {
            @Override
            public void success(BaseResulty<VerifyStatusResult> baseResulty, Response response) {
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    mVerifyStatusResult = baseResulty.getData();
                    setData(baseResulty.getData());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                finish();
            }
        };
        ApiV2.getService().remote_get_company_verify_info_for_apply(request.getMap()).enqueue(callback);
    }

    /**
     * Dispatches the two clicks wired by the view binder by id: the logo opens the image source
     * dialog, and confirm validates and submits through save.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                imageProcess.showSelectDialog();
                break;
            case R.id.btn_confirm:
                // The runnable runs only after the server answers with status 1; it then opens the
                // status screen with status 1, the value setupView treats as pending.
                save(new Runnable() {
                    @Override
                    public void run() {
                        showMsg("提交成功，请耐心等待审核");
                        finish();
                        CompanyVerifyStatusActivity.startActivity(CompanyVerifyActivity.this, 1);
                    }
                });
                break;
        }
    }

    private ImageProcess imageProcess;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the image cases; camera and gallery pass a File to
        // updatImg, while crop passes the Intent so ImageProcess can read the bitmap from it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 拍照
                    if (resultCode == RESULT_OK) {
                        // The camera writes to imageProcess's temp file, so that file, not the
                        // result Intent, supplies the image.
                        updatImg(imageProcess.getTempFile());
                    }
                    break;
                case 2:
                    // 相册
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        String path = FileUtils.getFilePath(this, uri);
                        File file = new File(path);
                        updatImg(file);
                    }
                    break;
                case 3:
                    // 裁剪
                    updatImg(data);
                    break;
            }
        } else if (requestCode == REQUEST_CODE_FOR_BIND_PHONE) {
            finish();
        }
    }

    /**
     * Re-encodes the image at oldFile as JPEG, starting at quality 100 and dropping by 10 on each
     * pass while the output is above 5 * 1024 KB, then writes the last bytes to saveFile. For
     * example, a 7000 KB encode at 100 triggers a pass at 90; if that gives 4800 KB, which is not
     * above 5120, the loop stops.
     */
    public void compressImage(File saveFile, File oldFile) throws IOException {
        Bitmap compressImage = BitmapFactory.decodeFile(oldFile.getPath());//通过路径获取图片
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();//压缩输出流
        int quality = 100;
        compressImage.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);//压缩比率为100，把压缩后的位图输出到outputStream中
        int length = outputStream.toByteArray().length;//输出流的字节数组的长度 = 输出流的大小
        int targetSize = 5 * 1024;//目标大小5M（以KB为单位）
        // length / 1024 truncates to whole KB, so any result up to 5121 * 1024 - 1 bytes counts as
        // 5120 and ends the loop.
        while (length / 1024 > targetSize) {
            outputStream.reset();//重置输出流
            quality = quality - 10;//压缩质量依次递减100->90
            compressImage.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            length = outputStream.toByteArray().length;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(saveFile);//打开文件输出流
        fileOutputStream.write(outputStream.toByteArray());//将压缩后的位图输出到指定文件中
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    /**
     * Handles camera and gallery files: compression and the upload call run on a new thread. On
     * success the returned URL is shown in the logo view and stored as photo_url; a status other
     * than 1 toasts the server's info text.
     */
    private void updatImg(File file) {
        showProgressDialog("");
        if (!file.exists()) {
            hideProgressDialog();
            return;
        }
        new Thread(() -> {
            // The compressed copy is written beside the source with a copy_ prefix, so the source
            // file is never overwritten; if compression throws, the exception is only printed and
            // the upload still uses copyFile.
            File copyFile = new File(file.getParent(), "copy_" + file.getName());
            try {
                compressImage(copyFile, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataCenter.oldUploadImg(copyFile, new StringCallBack() {
                @Override
                public void onSuccess(String data) {
                    hideProgressDialog();
                    CoolLogTrace.i("uploadphoto", "upload", data);
                    // Status and data are read as fields of the JSON response string, and only the
                    // string "1" counts as success.
                    if (StringUtils.isEquals("1", GsonUtils.optString(data, "status"))) {
                        String url = GsonUtils.optString(data, "data");
                        ImageLoader.with(CompanyVerifyActivity.this).load(url).into(mIvLogo);
                        mVerifyStatusResult.photo_url = url;
                    } else {
                        ToastHelper.toast("" + GsonUtils.optString(data, "info"));
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    hideProgressDialog();
                }
            });
        }).start();
    }

    /**
     * For crop results, the bitmap from imageProcess.activityResult is saved at quality 75 under
     * the avatar path and uploaded without the copy step; unlike the file path, a status other
     * than 1 shows no message.
     */
    private void updatImg(Intent data) {
        showProgressDialog("");
        Bitmap bitmap = imageProcess.activityResult(data);
        if (bitmap == null) {
            hideProgressDialog();
            return;
        }
        File file = BitmapUtil.saveBitmap(bitmap, GalvirexFilePathHelper.PATH_AVATER,
                "acatar.jpg", 75);
        if (file != null) {
            DataCenter.oldUploadImg(file, new StringCallBack() {
                @Override
                public void onSuccess(String data) {
                    hideProgressDialog();
                    CoolLogTrace.i("uploadphoto", "upload", data);
                    if (StringUtils.isEquals("1", GsonUtils.optString(data, "status"))) {
                        String url = GsonUtils.optString(data, "data");
                        ImageLoader.with(CompanyVerifyActivity.this).load(url).into(mIvLogo);
                        mVerifyStatusResult.photo_url = url;
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    hideProgressDialog();
                }
            });
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Each field is cleared with setText(null) and refilled with append only when the server value
     * is non-null, so a null value leaves that field empty.
     */
    private void setData(VerifyStatusResult verifyStatusResult) {
        mEtName.setText(null);
        if (verifyStatusResult.getName() != null) {
            mEtName.append(verifyStatusResult.getName());
        }
        mEtRegisterNumber.setText(null);
        if (verifyStatusResult.getRegister_number() != null) {
            mEtRegisterNumber.append(verifyStatusResult.getRegister_number());
        }
        mEtContactName.setText(null);
        if (verifyStatusResult.contactName != null) {
            mEtContactName.append(verifyStatusResult.contactName);
        }
        mEtPhone.setText(null);
        if (verifyStatusResult.getPhone() != null) {
            mEtPhone.append(verifyStatusResult.getPhone());
        }
        ImageLoader.with(this).load(verifyStatusResult.photo_url).into(mIvLogo);
    }

    /**
     * Checks the name, registration number, contact name and photo_url in that order, toasting and
     * focusing the first missing text field; the phone is not checked and may be sent empty. On a
     * server status of 1 it sets RESULT_OK and runs the runnable.
     */
    private void save(final Runnable runnable) {
        if (TextUtils.isEmpty(mEtName.getText())) {
            ToastHelper.toast("请输入您营业执照上的企业名称");
            mEtName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mEtRegisterNumber.getText())) {
            ToastHelper.toast("请输入您营业执照上的统一社会信用码/工商执照注册号");
            mEtRegisterNumber.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mEtContactName.getText())) {
            ToastHelper.toast("请输入您的名字");
            mEtContactName.requestFocus();
            return;
        }
        // photo_url is set only by a successful upload or by a prefilled server record, so
        // submission is blocked until one of them provides it.
        if (TextUtils.isEmpty(mVerifyStatusResult.photo_url)) {
            ToastHelper.toast("请上传营业执照");
            return;
        }
        // The tracking event fires only after every check passes, just before the request is sent.
        Tracker.trackEvent("my-enterprise-submitAudit");
        showProgressDialog(false);
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    setResult(RESULT_OK);
                    runnable.run();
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
        // Values are trimmed here, so a field holding only spaces passes the isEmpty checks above
        // but is sent as an empty string.
        ApiV2.getService().saveCompanyVerifyApply(new RequestBuilder()
                .put("name", mEtName.getText().toString().trim())
                .put("register_number", mEtRegisterNumber.getText().toString().trim())
                .put("contactName", mEtContactName.getText().toString().trim())
                .put("phone", mEtPhone.getText().toString().trim())
                .put("photo_url", mVerifyStatusResult.photo_url)
                .build()).enqueue(callback);
    }

    /**
     * Starts as an empty instance, so the upload callbacks and save can write and read photo_url
     * even when getPageInfo never got status 1.
     */
    private VerifyStatusResult mVerifyStatusResult = new VerifyStatusResult();

}
