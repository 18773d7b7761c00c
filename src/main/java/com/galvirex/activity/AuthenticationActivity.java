/*
 * Runs a real-name verification screen: the user picks an ID document type, enters a name and ID
 * number, and supplies front and back photos that are uploaded at once to get server URLs. Photos
 * come from the camera or the system album, but only after the camera permission is granted, and
 * the isUp flag decides which side each result fills. The verify button sends everything to the
 * server, then either polls the check endpoint once a second or first obtains a certify id and
 * runs the Alipay face verification SDK. Polling reads valueType from the launching intent to
 * decide which status counts as done.
 */
package com.galvirex.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.bumptech.glide.Glide;
import com.cjoe.utils.ToastHelper;
import com.caltabex.http.DataCenter;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.galvirex.R;
import com.galvirex.bean.AuthentionBean;
import com.galvirex.bean.ZfbBean;
import com.galvirex.dialog.ListDialogData;
import com.galvirex.dialog.ListDialogFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.permission.MPermission;
import com.galvirex.permission.annotation.OnMPermissionDenied;
import com.galvirex.permission.annotation.OnMPermissionGranted;
import com.galvirex.permission.annotation.OnMPermissionNeverAskAgain;
import com.galvirex.utils.MediaPathUtil;
import com.galvirex.utils.SystemAlbumPicker;
import com.galvirex.view.DialogChooseState;
import com.galvirex.widget.BottomView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles its own clicks, and gets the chosen document type back through the ChooseItem callback.
 */
public class AuthenticationActivity extends BaseSwipeActivity implements DialogChooseState.ChooseItem {
    private AppCompatTextView tvTypeChoose;
    private Toolbar toolbar;
    /**
     * Sent as cert_type. It starts as "1", matching the first label in getItemIndex, so submitting
     * without opening the chooser sends that type.
     */
    private String type = "1";
    private AppCompatTextView tvAuthentication;
    private AppCompatEditText edName;
    private AppCompatEditText edNum;
    /**
     * Set on every verify click, before the input checks run, and later passed to the SDK in
     * startAuthentication.
     */
    private String bizCode;
    private ConstraintLayout rlUp;
    private ConstraintLayout rlBack;
    private AppCompatImageView ivUp;
    private AppCompatImageView ivBack;
    /**
     * Becomes true only when the SDK callback reports the 9001 status.
     */
    private boolean waitForResult = false;

    /**
     * Says which side a picked photo belongs to. The rl_up and rl_back clicks set it before the
     * permission request, and the camera callback and onActivityResult read it when the photo
     * arrives.
     */
    private boolean isUp = true;
    /**
     * Local file paths of the picked photos. upPic reads them to choose which file to send.
     */
    private String fileUp = "";
    private String fileBack = "";
    /**
     * Server URLs returned by upPic. authentication() refuses to submit while either one is empty.
     */
    private String frontUrl = "";
    private String backUrl = "";
    /**
     * Taken from the intent extra "type", defaulting to 0. At 0, no face check is requested and
     * polling waits for type 1. At 1, polling waits for is_face 1. Any other value still requests
     * a face check, but polling stops unless the status is 4.
     */
    private int valueType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_authentication);
        valueType = getIntent().getIntExtra("type", 0);
        // Resets the poll counter that getZfbReturn increments.
        TIMES = 0;
        tvTypeChoose = (AppCompatTextView) findViewById(R.id.tv_type_choose);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvAuthentication = (AppCompatTextView) findViewById(R.id.tv_authentication);
        edName = (AppCompatEditText) findViewById(R.id.ed_name);
        edNum = (AppCompatEditText) findViewById(R.id.ed_num);
        rlUp = (ConstraintLayout) findViewById(R.id.rl_up);
        rlBack = (ConstraintLayout) findViewById(R.id.rl_back);
        ivUp = (AppCompatImageView) findViewById(R.id.iv_up);
        ivBack = (AppCompatImageView) findViewById(R.id.iv_back);

        //适配toolbar用的
        setSupportActionBar(toolbar);

        // The action bar is not null here because the toolbar was installed as the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // All four views route to onClick below, which switches on the view id.
        tvTypeChoose.setOnClickListener(this);
        tvAuthentication.setOnClickListener(this);
        rlUp.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_authentication:
                //实人认证
                bizCode = ServiceFactory.build().getBizCode(AuthenticationActivity.this);
                authentication();
                break;
            case R.id.tv_type_choose:
                // The dialog reports the pick through getItemIndex, which updates type and the
                // label.
                new DialogChooseState(this, this).show();
                break;
            case R.id.rl_up:
                // The flag must be set before the permission flow, because the photo callbacks
                // that read it run asynchronously and much later.
                isUp = true;
                requestBasicPermission();
                break;
            case R.id.rl_back:
                isUp = false;
                requestBasicPermission();
                break;
        }
    }

    /**
     * Checks run in order: name, number, front URL, back URL, and the first failure shows a toast
     * and stops. Only plain spaces are stripped, so " A B " is checked as "AB", while tabs or
     * other whitespace still count as input.
     */
    private void authentication() {
        if (TextUtils.isEmpty(edName.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入您的真实名字");
            return;
        }
        if (TextUtils.isEmpty(edNum.getText().toString().replaceAll(" ", ""))) {
            ToastHelper.toast("请输入您的证件号码");
            return;
        }
        //每次点击的时候时间为0
        TIMES = 0;
        if (TextUtils.isEmpty(frontUrl)) {
            ToastHelper.toast("您还没上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            ToastHelper.toast("您还没上传身份证反面照片");
            return;
        }
        // Every check passed, so the data is submitted.
        getCertifyId();

    }

    @Override
    public void getItemIndex(String item) {
        type = item;
        switch (type) {
            case "1":
                //身份证
                tvTypeChoose.setText("身份证");
                break;
            case "2":
                //港澳通行证
                tvTypeChoose.setText("港澳通行证");
                break;
            case "3":
                //台湾通行证
                tvTypeChoose.setText("台湾通行证");
                break;
            case "4":
                //港澳居住证
                tvTypeChoose.setText("港澳居住证");
                break;
            case "5":
                //台湾居住证
                tvTypeChoose.setText("台湾居住证");
                break;
        }
    }


    /**
     * Builds the creation request from the trimmed inputs, the selected type and both uploaded
     * URLs. The reply picks the next step: certify_type "1" starts polling, any other certify_type
     * starts face verification, and missing or non-object data also starts polling.
     */
    private void getCertifyId() {
        showProgressDialog("");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("cert_name", edName.getText().toString().replaceAll(" ", ""));//真实姓名
        requestBuilder.put("cert_no", edNum.getText().toString().replaceAll(" ", ""));//身份证号码
        requestBuilder.put("cert_type", type);//证件类型 1 身份证 2 港澳通行证 3 台湾通行证 4 港澳居住证 5 台湾居住证
        requestBuilder.put("from_type", "2");//来源类型
        requestBuilder.put("z_file", frontUrl);
        requestBuilder.put("f_file", backUrl);
        // For example, valueType 0 sends 0 and valueType 2 sends 1.
        requestBuilder.put("is_face_check", valueType == 0 ? 0 : 1);//0：不需要刷脸 1：刷脸
        ApiV2.getService().getRealNameCreate(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<JsonElement>>() {
                    @Override
                    public void success(BaseResulty<JsonElement> result, Response response) {
                        super.success(result, response);
                        // Stops once the activity is destroyed, so no dialog or view is touched
                        // after teardown.
                        if (isDestroy) return;
                        hideProgressDialog();
                        // The cached user is refreshed on every server reply, including failed
                        // ones, and this happens before the success check.
                        updateUserInfo();
                        // On an unsuccessful result it returns silently, after the progress dialog
                        // has already been hidden.
                        if (!result.isSuccess()) return;
                        JsonElement data = result.getData();
                        if (null != data && data.isJsonObject()) {
                            AuthentionBean authentionBean = new Gson().fromJson(data, AuthentionBean.class);
                            if (null != authentionBean && "1".equals(authentionBean.getCertify_type())) {
                                getZfbReturn();
                            } else {
                                //在我们端做验证，，是不是安装了支付宝
                                if (isAliPayInstalled(getActivity())) {
                                    getRealNameFace();
                                } else {
                                    ToastHelper.toast("检测出您还没有安装支付宝，暂时不能人脸认证");
                                }
                            }

                        } else {
                            // No usable object came back, so the status is polled directly.
                            getZfbReturn();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<JsonElement>> call, Throwable error) {
                        super.onFailure(call, error);
                        hideProgressDialog();
                        ToastHelper.toast("网络异常,请检查网络后再尝试");
                    }
                });
    }


    /**
     * Hands the certify id and URL from getRealNameFace, together with bizCode, to the SDK. The
     * callback reacts only to 9001, by polling, and ignores 9000 and every other status.
     */
    private void startAuthentication(String certifyId, String url) {
        JSONObject params = new JSONObject();
        params.put("url", url);
        params.put("certifyId", certifyId);//服务器请求创建后获得
        params.put("bizCode", bizCode);
        ServiceFactory.build().startService(AuthenticationActivity.this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> resultMap) {
                String code = resultMap.get("resultStatus");
                //code编码可见支付宝开放平台的返回码表
                if ("9001".equals(code)) {
                    //验证尚未完成，查询认证结果
                    waitForResult = true;
                    getZfbReturn();
                } else if ("9000".equals(code)) {
                    //验证成功
                }
            }
        });

    }

    /**
     * 判断当前设备是否存在支付宝应用
     */
    public boolean isAliPayInstalled(Context context) {
        // Asks the package manager whether any activity can handle a VIEW intent for this alipays
        // scheme URI. A resolved component means true, no handler means false.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }



    /**
     * Requests a certify id and face URL with an empty request body. The install check is repeated
     * before the SDK is started.
     */
    private void getRealNameFace() {
        showProgressDialog("");
        ApiV2.getService().getRealNameFace(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<AuthentionBean>>() {
                    @Override
                    public void success(BaseResulty<AuthentionBean> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        hideProgressDialog();
                        if (result.isSuccess()) {
                            //获取到certifyId
                            AuthentionBean authentionBean = result.getData();
                            String certifyId = authentionBean.getCertifyId();
                            String zfb_url = authentionBean.getZfb_url();

                            if (isAliPayInstalled(getActivity())) {
                                startAuthentication(certifyId, zfb_url);
                            } else {
                                ToastHelper.toast("检测出您还没有安装支付宝，暂时不能人脸认证");
                            }

                        } else {
                            // The server's info text is shown; a null info appears as the text
                            // "null".
                            ToastHelper.toast("" + result.getInfo());
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResulty<AuthentionBean>> call, Throwable error) {
                        super.onFailure(call, error);
                        hideProgressDialog();
                        ToastHelper.toast("网络异常,请检查网络后在尝试");
                    }
                });
    }


    /**
     * Checks run before the increment, so calls continue while it is 0 to 60: 61 delayed retries,
     * about one minute at 1000 ms each, and the toast appears once it reaches 61.
     */
    private int TIMES = 0;//轮询次数，超过60次后停止轮询

    /**
     * Polls the verification status. A null-parsed payload or an unsuccessful result ends polling
     * with a toast. Status 4 always opens the state screen and finishes. Otherwise valueType
     * decides whether type 1 or is_face 1 ends the loop, and anything else schedules another call
     * one second later.
     */
    private void getZfbReturn() {
        ApiV2.getService().getCheck(new UserRequest().getMap())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<JsonElement>>() {
                    @Override
                    public void success(BaseResulty<JsonElement> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        hideProgressDialog();
                        if (result.isSuccess()) {
                            ZfbBean zfbBean = ZfbBean.fromData(result.getData());
                            if (zfbBean == null) {
                                ToastHelper.toast(TextUtils.isEmpty(result.getInfo())
                                        ? "认证结果查询失败" : result.getInfo());
                                return;
                            }
                            int is_face = zfbBean.getIs_face();//是否人脸识别成功，1成功，0还没
                            int type = zfbBean.getType(); //认证类型，1成功，4正在审核

                            // Status 4 is handled before valueType is consulted, so it ends
                            // polling in both modes.
                            if (type == 4) {
                                Intent intent = new Intent(getActivity(), AuthenticationSateActivity.class);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                finish();
                            } else {
                                if (valueType == 0) {
                                    //不需要刷脸，等待认证成功
                                    if (type == 1) {
                                        Intent intent = new Intent(getActivity(), AuthenticationSateActivity.class);
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        if (TIMES <= 60) {
                                            // Each retry posts on a new Handler on the current
                                            // thread. The counter rises only when the delayed task
                                            // runs, just before the next query.
                                            new Handler().postDelayed(() -> {
                                                TIMES++;
                                                getZfbReturn();

                                            }, 1000);

                                        } else {
                                            ToastHelper.toast("检测到你长时间没有认证通过，请稍后重新尝试");
                                        }
                                    }
                                } else if (valueType == 1) {
                                    //需要刷脸，等待人脸识别成功
                                    if (is_face == 1) {
                                        // In face mode, success just closes this screen without
                                        // opening the state screen.
                                        finish();
                                    } else {
                                        if (TIMES <= 60) {
                                            new Handler().postDelayed(() -> {
                                                TIMES++;
                                                getZfbReturn();

                                            }, 1000);

                                        } else {
                                            ToastHelper.toast("检测到你长时间没有认证通过，请稍后重新尝试");
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastHelper.toast("" + result.getInfo());
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResulty<JsonElement>> call, Throwable error) {
                        super.onFailure(call, error);
                        hideProgressDialog();
                        ToastHelper.toast("网络异常,请检查网络后再尝试");
                    }
                });
    }


    /**
     * Shows a bottom sheet whose two buttons open ActivityTakePhoto with request code 123. They
     * differ only in the photoType extra; cancel just dismisses.
     */
    private void choosePto() {
        BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.layout_select_photo);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.take_photo).setOnClickListener(v -> {
            bottomView.dismissBottomView();
            Intent intent = new Intent(getActivity(), ActivityTakePhoto.class);
            intent.putExtra("photoType", 273);
            intent.putExtra("photoID", "");
            intent.putExtra("needCrop", false);
            startActivityForResult(intent, 123);
        });
        bottomView.getView().findViewById(R.id.take_photo_album).setOnClickListener(v -> {
            bottomView.dismissBottomView();
            Intent intent = new Intent(getActivity(), ActivityTakePhoto.class);
            intent.putExtra("photoType", 274);
            intent.putExtra("photoID", "");
            intent.putExtra("needCrop", false);
            startActivityForResult(intent, 123);
        });
        bottomView.getView().findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            bottomView.dismissBottomView();
        });
    }


    /**
     * Clears both URLs first so a stale URL cannot pass the checks in authentication(), then
     * uploads both sides. Each reply fills only its own URL, so the completion order does not
     * matter.
     */
    public void uploadImg() {
        //将图片地址变成网址
        //1.先清空
        frontUrl = "";
        backUrl = "";

        upPic(true);
        upPic(false);

    }

    /**
     * Uploads the local file for one side and stores the returned URL in frontUrl or backUrl. It
     * shows a progress dialog per call, and each reply hides it.
     */
    public void upPic(boolean isFront) {
        showProgressDialog("");
        // 旧上传
        DataCenter.oldUploadImg(new File(isFront ? fileUp : fileBack), new StringCallBack() {
            @Override
            public void onSuccess(String json) {
                if (isDestroy) return;
                //1.判断别面
                String url = GsonUtils.optString(json, "data");
                if (isFront) {
                    frontUrl = url;
                } else {
                    backUrl = url;
                }
                // Replaces the local preview with the uploaded image from its URL.
                Glide.with(getActivity()).load(url).into(isFront ? ivUp : ivBack);
                hideProgressDialog();
                ToastHelper.toast("上传成功");

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the side's URL keeps its previous value, so authentication() blocks
                // only if that value is empty.
                hideProgressDialog();
                ToastHelper.toast(message);
            }
        });
    }

    /**
     * Fetches the current user and saves it through UserPref only when status is 1. A failure just
     * falls through to the base callback.
     */
    private void updateUserInfo() {
        ApiV2.getService()
                .user_get_info(
                        new UserRequest().getMap()
                )
                .enqueue(new ApiV2.BaseCallback<BaseResulty<User>>() {
                    @Override
                    public void success(BaseResulty<User> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        if (result.getStatus() == 1) {
                                UserPref.saveUserInfo(result.getData());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
    }

    /**
     * Builds the action sheet from menu_icon_array. Index 0 opens the camera, index 1 opens the
     * album, and any other index does nothing.
     */
    public void showSelectDialog() {
        ListDialogData mDialogData = new ListDialogData();
        List<String> icons = Arrays.asList(getResources().getStringArray(R.array.menu_icon_array));
        mDialogData.setmItems(icons.toArray(new String[icons.size()]));
        mDialogData.setDialogListListener(new ListDialogFragment.DialogListListener() {
                                               @Override
                                               public void onItemClick(int index) {
                                                   switch (index) {
                                                       case 0:
                                                           openCamear();
                                                           break;
                                                       case 1:
                                                           openAlbum();
                                                           break;
                                                   }
                                               }
                                           }

        );
        ListDialogFragment mCustomActionSheetFragment = new ListDialogFragment();
        mCustomActionSheetFragment.setmDialogData(mDialogData);
        mCustomActionSheetFragment.show(getSupportFragmentManager(), "ImageProcess");
    }

    /**
     * Links the request below to the annotated grant and denial callbacks.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 110;
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
    };
    private static final String[] BASIC_PERMISSIONS_NEW = new String[]{
            Manifest.permission.CAMERA,
    };

    /**
     * When the camera permission is already held, the picker dialog opens at once. Otherwise
     * MPermission asks for it, and the result reaches onBasicPermissionSuccess or
     * onBasicPermissionFailed through the request code. The album choice is also behind this gate.
     */
    private void requestBasicPermission() {

        String[] permission = BASIC_PERMISSIONS;
        if (checkPermissionsGranted(permission)) {
            onBasicPermissionSuccess(); // 用户已经同意该权限
        } else {
            MPermission.printMPermissionResult(true, this, permission);
            MPermission.with(this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(permission).request();
        }
    }

    /**
     * Any exception while showing the dialog is only logged, so the permission result is still
     * printed.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        //打开相机或者拍照
        try {
            showSelectDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            com.galvirex.helper.ToastHelper.showToash("没有使用相机的权限，请在权限管理中开启");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, getActivity(), BASIC_PERMISSIONS);
    }


    /**
     * Returns false at the first permission not granted, and true when all are granted, including
     * for an empty array.
     */
    private boolean checkPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the camera and writes the capture into the app's private picture directory. The result
     * callback fills the side chosen by isUp, previews the file and uploads it at once.
     */
    private void openCamear() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(MediaPathUtil.getPrivatePictureDir(this).getAbsolutePath())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first captured item is used.
                        LocalMedia media = result.get(0);
                        String path = com.galvirex.utils.MediaPathUtil.resolveLocalMediaPath(AuthenticationActivity.this, media);
                        // An unresolvable path is ignored, so the side keeps its earlier photo and
                        // URL.
                        if (TextUtils.isEmpty(path)) {
                            return;
                        }
                        try {
                            if (isUp) {
                                fileUp = path;
                                Glide.with(AuthenticationActivity.this).load(Uri.fromFile(new File(fileUp))).into(ivUp);
                                upPic(true);
                            } else {
                                fileBack = path;
                                Glide.with(AuthenticationActivity.this).load(Uri.fromFile(new File(fileBack))).into(ivBack);
                                upPic(false);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openAlbum() {
        // The pick comes back through onActivityResult under REQUEST_SYSTEM_ALBUM.
        SystemAlbumPicker.startImagePick(this, REQUEST_SYSTEM_ALBUM, false);
    }

    private static final int REQUEST_SYSTEM_ALBUM = 1121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_ALBUM && resultCode == RESULT_OK) {
            // Picked items are copied into cache files. An empty list stops here, and only the
            // first file is used, for the side chosen by isUp.
            List<File> files = SystemAlbumPicker.copyResultToCache(this, data);
            if (files.isEmpty()) {
                return;
            }
            String path = files.get(0).getAbsolutePath();
            try {
                if (isUp) {
                    fileUp = path;
                    Glide.with(this).load(Uri.fromFile(new File(fileUp))).into(ivUp);
                    upPic(true);
                } else {
                    fileBack = path;
                    Glide.with(this).load(Uri.fromFile(new File(fileBack))).into(ivBack);
                    upPic(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
