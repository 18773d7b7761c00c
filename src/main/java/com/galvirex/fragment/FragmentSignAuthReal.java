/*
 * Collects real-name verification data on a single screen and either saves it or submits it for
 * review. On creation it fetches the current user, leaves the screen if verification is pending or
 * approved, then loads previously uploaded ID images and fills the rows from the DeveloperAuthInfo
 * singleton. Edits go through input dialogs, phone and email screens, or an image picker whose
 * result comes back over EventBus. Saving uploads any newly picked ID images in turn, copies the
 * row values into the singleton and sends an update; submitting does the same save first and then
 * sends the singleton's request for review.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjoe.utils.ToastUtil;
import com.caltabex.bean.DeveloperAuthInfo;
import com.caltabex.bean.ImageInfo;
import com.caltabex.photo.PhotoPicker;
import com.caltabex.request.NewUploadImgRequest;
import com.caltabex.upload.ImageListCallback;
import com.caltabex.upload.ImageUploadApi;
import com.caltabex.upload.UploadCallback;
import com.caltabex.view.EditItemView;
import com.fast.library.tools.EventData;
import com.fast.library.ui.ContentView;
import com.fast.library.utils.IdCardUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.activity.ActivityTakePhoto;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.dialog.InputContent;
import com.galvirex.dialog.InputDialog;
import com.galvirex.dialog.MenuContent;
import com.galvirex.dialog.MenuDialog;
import com.galvirex.helper.AccountHelper;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiClient;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.profile.RealNameInfoActivity;
import com.galvirex.profile.SetEmailActivity;
import com.galvirex.utils.ValidateUtil;
import com.galvirex.utils.CommonUtil;
import com.galvirex.verifyphone.VerifyPhoneActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 开发者认证 -》 实名认证
 */
@ContentView(R.layout.fragment_sign_auth_real_name)
public class FragmentSignAuthReal extends BaseFragment {

    /**
     * Request codes for the phone and email flows; onActivityResult chains them, such as verify
     * phone then bind phone, so the four values must stay distinct.
     */
    private static final int REQUEST_BIND_PHONE = 2000; //绑定手机
    private static final int REQUEST_VERIFY_PHONE = 2001; //验证手机
    private static final int REQUEST_EMAIL_VERIFY = 2002; //邮箱验证
    private static final int REQUEST_SET_EMAIL = 2003; //去设置邮箱


    /**
     * 开发者信息
     */
    @Bind(R.id.iv_idcard_font)
    ImageView ivIdcardFont;
    @Bind(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @Bind(R.id.eiv_username)
    EditItemView eivUserName;
    @Bind(R.id.eiv_idcard)
    EditItemView eivIdcard;
    @Bind(R.id.eiv_mobile)
    EditItemView eivMobile;
    @Bind(R.id.eiv_email)
    EditItemView eivEmail;
    @Bind(R.id.eiv_alipay)
    EditItemView eivAlipay;
    @Bind(R.id.eiv_weichat)
    EditItemView eivWeichat;
    @Bind(R.id.eiv_qq)
    EditItemView eivQq;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    /**
     * A non-null path means a local image was picked and is still waiting for upload; the upload
     * clears it again once the server URL is stored in DeveloperAuthInfo.
     */
    private String fontIdcardPath = null; //身份证正面上传图片路径
    private String backIdcardPath = null; //身份证反面上传图片路径

    /**
     * Fetches images already stored under the "developer_auth" group, treating index 0 as the
     * front and index 1 as the back. A server image is used only when no local pick is pending, so
     * a fresh pick is never overwritten. Its URL also goes into DeveloperAuthInfo so validateInput
     * accepts it without a new upload. For example a one-item list fills only the front, leaving
     * the back for the user to pick.
     */
    private void loadIdcardImages(final Runnable onSuccess, final Runnable onFailure) {
        NewUploadImgRequest req = new NewUploadImgRequest();
        req.group = "developer_auth";
        ImageUploadApi.getImages(req, new ImageListCallback<ImageInfo>() {
            @Override
            public void onSuccess(ArrayList<ImageInfo> imgUrls) {
                // A null list counts as success with nothing to show, so the screen still opens.
                if (imgUrls == null)
                    onSuccess.run();
                else {
                    if (imgUrls.size() >= 2) {
                        if (StringUtils.isNotEmpty(imgUrls.get(0).file_url_abs) && TextUtils.isEmpty(fontIdcardPath)) {
                            showIdcardFont(imgUrls.get(0).file_url_abs);
                            DeveloperAuthInfo.getInstance().fontIdcard = imgUrls.get(0).file_url_abs;
                        }
                        if (StringUtils.isNotEmpty(imgUrls.get(1).file_url_abs) && TextUtils.isEmpty(backIdcardPath)) {
                            showIdcardBack(imgUrls.get(1).file_url_abs);
                            DeveloperAuthInfo.getInstance().backIdcard = imgUrls.get(1).file_url_abs;
                        }

                    } else if (imgUrls.size() == 1) {
                        if (StringUtils.isNotEmpty(imgUrls.get(0).file_url_abs) && TextUtils.isEmpty(fontIdcardPath)) {
                            showIdcardFont(imgUrls.get(0).file_url_abs);
                            DeveloperAuthInfo.getInstance().fontIdcard = imgUrls.get(0).file_url_abs;
                        }
                    }
                    onSuccess.run();
                }

            }

            // The failure runnable given by onCreateView closes the host activity.
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                onFailure.run();
            }
        });

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything below touches the bound fields, which the
        // startup chain does in showUserInfo.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Startup runs in a fixed order: the user check, then loading images, then showUserInfo.
        // showUserInfo and the image display both read AccountHelper.getUser(), which the check
        // has just updated.
        showProgress(false, false);
        checkRealNameStatus(new Runnable() {
            @Override
            public void run() {
                loadIdcardImages(new Runnable() {
                    @Override
                    public void run() {
                        showUserInfo();
                        hideProgress();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        getActivity().finish();
                    }
                });

            }
        });
        return view;
    }

    /**
     * Refreshes the stored user and routes on its verification status. Status "1" shows a toast
     * and closes; "2" opens RealNameInfoActivity and closes; any other value continues with
     * onSuccess. The closing branches never run onSuccess, so the screen ends without filling its
     * rows.
     */
    private void checkRealNameStatus(final Runnable onSuccess) {
        ApiClient.getInstance().getUserInfo(new UserRequest().getMap(), new ApiClient.ApiCallback<ApiResult<User>>() {
            @Override
            public void onSuccess(ApiResult<User> result, Response response) {
                super.onSuccess(result, response);
                if (result.getStatus() == 1) {
                    AccountHelper.setUser(result.getData());
                    String status = result.getData().getRealname_verify_status();

                    if ("1".equals(status)) {
                        showToast("您的实名认证正在审核中，请耐心等待审核结果");
                        getActivity().finish();
                    } else if ("2".equals(status)) {
                        Intent intent = new Intent(getActivity(), RealNameInfoActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        onSuccess.run();
                    }

                } else {
                    hideProgress();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                ToastUtil.show(error.getLocalizedMessage());
                hideProgress();
                getActivity().finish();
            }
        });
    }

    /**
     * Each row keeps the raw value in its tag and the displayed text in its data. For a user who
     * already has a real name, the name and ID rows show masked text while the tags keep the full
     * values. validateInput and saveUserInfo read tags, so masking never reaches the request.
     * Email sets only data, no tag.
     */
    private void showUserInfo() {
        eivUserName.setTag(DeveloperAuthInfo.getInstance().userName);
        eivIdcard.setTag(DeveloperAuthInfo.getInstance().idcard);
        if (AccountHelper.getUser().hasRealNamed()) {
            eivUserName.setData(CommonUtil.maskUserName(DeveloperAuthInfo.getInstance().userName));
            eivIdcard.setData(CommonUtil.maskIdNo(DeveloperAuthInfo.getInstance().idcard));
        } else {
            eivUserName.setData(DeveloperAuthInfo.getInstance().userName);
            eivIdcard.setData(DeveloperAuthInfo.getInstance().idcard);
        }

        eivEmail.setData(DeveloperAuthInfo.getInstance().email);

        eivAlipay.setData(DeveloperAuthInfo.getInstance().alipayAccount);
        eivAlipay.setTag(DeveloperAuthInfo.getInstance().alipayAccount);

        eivWeichat.setData(DeveloperAuthInfo.getInstance().weixin);
        eivWeichat.setTag(DeveloperAuthInfo.getInstance().weixin);

        eivQq.setData(DeveloperAuthInfo.getInstance().qq);
        eivQq.setTag(DeveloperAuthInfo.getInstance().qq);

        // A login mobile on the account overrides the stored one and is written back into
        // DeveloperAuthInfo, so the tag and any later request carry the account's number.
        User user = AccountHelper.getUser();
        if (user != null && StringUtils.isNotEmpty(user.getLogin_mobile())) {
            eivMobile.setData(CommonUtil.maskPhone(user.getLogin_mobile()));
            DeveloperAuthInfo.getInstance().mobile = user.getLogin_mobile();
        } else {
            eivMobile.setData(DeveloperAuthInfo.getInstance().mobile);
        }
        eivMobile.setTag(DeveloperAuthInfo.getInstance().mobile);

        mBtnNext.setText("立即认证");
        // The next button is hidden in edit mode, where the menu's save action takes its place.
        mBtnNext.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the front image only for users without a real name; loadIdcardImages still stores the
     * URL either way, so validation can pass with the view left empty.
     */
    private void showIdcardFont(String path) {
        if (!AccountHelper.getUser().hasRealNamed())
            ImageLoader.with(ivIdcardFont.getContext())
                    .load(path)
                    .into(ivIdcardFont);
    }

    private void showIdcardBack(String path) {
        if (!AccountHelper.getUser().hasRealNamed())
            ImageLoader.with(ivIdcardBack.getContext())
                    .load(path)
                    .into(ivIdcardBack);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_save item whose action_save id onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saves on action_save but still returns the superclass result for every item.
        if (item.getItemId() == R.id.action_save)
            save();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Outside edit mode the next button validates and submits. Every other click goes through
     * canEditField first. In edit mode the next button passes that check but matches no case
     * below, so it does nothing.
     */
    @OnClick({R.id.iv_idcard_font, R.id.iv_idcard_back, R.id.eiv_username, R.id.eiv_idcard, R.id.eiv_mobile,
            R.id.eiv_email, R.id.eiv_alipay, R.id.eiv_weichat, R.id.eiv_qq, R.id.btn_next})
    public void onViewClicked(View view) {
        if (!isEditMode && view.getId() == R.id.btn_next) {
            if (validateInput())
                submitRealNameAuth();
        } else {
            if (!canEditField(view)) {
                showCannotEditTip();
                return;
            }
            switch (view.getId()) {
                // With no login mobile the user binds one directly; otherwise the current number
                // is verified first, and the bind screen opens afterwards from onActivityResult.
                case R.id.eiv_mobile:
                    if (TextUtils.isEmpty(AccountHelper.getUser().getLogin_mobile())) {
                        startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class).putExtra("type", 100), REQUEST_BIND_PHONE);
                    } else {
                        startActivityForResult(new Intent(getActivity(), VerifyPhoneActivity.class), REQUEST_VERIFY_PHONE);
                    }
                    break;
                // An existing email must be verified before it can change (verify, then
                // SetEmailActivity, then a reread in onActivityResult). Without one the dialog
                // value is checked with StringUtils.isEmail and only the displayed data is set.
                case R.id.eiv_email:
                    if (AccountHelper.getUser().isHas_email()) {
                        startActivityForResult(new Intent(getContext(), VerifyPhoneActivity.class), REQUEST_EMAIL_VERIFY);
                    } else {
                        showEditDialog(eivEmail.getData(), new InputDialog.OnInputListener() {
                            @Override
                            public void onInput(String value) {
                                if (StringUtils.isEmail(value)) {
                                    eivEmail.setData(value);
                                } else {
                                    showToast("请输入正确的邮箱地址");
                                }
                            }
                        });
                    }

                    break;
                // Values from this dialog are stored as typed; showEditDialog has already dropped
                // empty input.
                case R.id.eiv_weichat:
                    showEditDialog(eivWeichat.getData(), new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String value) {
                            eivWeichat.setData(value);
                            eivWeichat.setTag(value);
                        }
                    });
                    break;
                case R.id.eiv_qq:
                    showEditDialog(eivQq.getData(), new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String value) {
                            // Invalid numbers only show a toast, so the previous value stays in
                            // both data and tag.
                            if (!ValidateUtil.isValidQq(value)) {
                                ToastUtil.show("请输入有效的QQ号");
                            } else {
                                eivQq.setData(value);
                                eivQq.setTag(value);
                            }
                        }
                    });
                    break;
                case R.id.eiv_alipay:
                    showEditDialog(eivAlipay.getData(), new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String value) {
                            // Same rule as the QQ row: a rejected account leaves the old value in
                            // place.
                            if (!ValidateUtil.isValidAlipayAccount(value)) {
                                ToastUtil.show("请输入正确格式的支付宝账号");
                            } else {
                                eivAlipay.setData(value);
                                eivAlipay.setTag(value);
                            }
                        }
                    });
                    break;
                case R.id.eiv_username:
                    showEditDialog(eivUserName.getData(), new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String value) {
                            eivUserName.setData(value);
                            eivUserName.setTag(value);
                        }
                    });
                    break;
                // The number must pass IdCardUtils.isIdCard before it replaces the tag that the
                // save request reads.
                case R.id.eiv_idcard:
                    showEditDialog(eivIdcard.getData(), new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String value) {
                            if (IdCardUtils.isIdCard(value)) {
                                eivIdcard.setData(value);
                                eivIdcard.setTag(value);
                            } else
                                showToast("请输入正确的身份证号");
                        }
                    });
                    break;
                // The "ID_FONT" and "ID_BACK" strings go to the picker and come back in the event
                // that handleEvent matches, so they must stay identical in both places.
                case R.id.iv_idcard_font:
                    showImagePicker("ID_FONT");
                    break;
                case R.id.iv_idcard_back:
                    showImagePicker("ID_BACK");
                    break;
            }
        }
    }

    /**
     * Only the two ID images, the name and the ID number are locked, and only while the status is
     * "1" or "2". For example, with status "2" a tap on eiv_username returns false and shows the
     * tip, while eiv_qq returns true.
     */
    private boolean canEditField(View v) {
        boolean mustOnLine = v.getId() == R.id.iv_idcard_font || v.getId() == R.id.iv_idcard_back
                || v.getId() == R.id.eiv_username || v.getId() == R.id.eiv_idcard;
        return !mustOnLine || (!"1".equals(AccountHelper.getUser().getRealname_verify_status())//认证中
                && !"2".equals(AccountHelper.getUser().getRealname_verify_status()));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Builds a menu from the menu_icon_array resource. Positions 0 and 1 close it and start
     * PhotoPicker with their own request code and the given image type; any other position leaves
     * the dialog open. The picked file comes back through handleEvent rather than
     * onActivityResult.
     */
    public void showImagePicker(final String imageType) {
        final MenuDialog dialog = new MenuDialog();
        MenuContent menu = new MenuContent();
        List<String> texts = Arrays.asList(getHostActivity().getResources().getStringArray(R.array.menu_icon_array));
        menu.setItems(texts.toArray(new String[texts.size()]));
        menu.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        dialog.dismiss();
                        PhotoPicker.start(getHostActivity(), 273, imageType, false);
                        break;
                    case 1:
                        dialog.dismiss();
                        PhotoPicker.start(getHostActivity(), 274, imageType, false);
                        break;
                }
            }
        });
        dialog.setContent(menu);
        dialog.show(getChildFragmentManager(), "ImageProcess");
    }


    /**
     * The wrapper listener drops empty input and tolerates a null callback, so no row can be
     * cleared through these dialogs.
     */
    private void showEditDialog(String value, final InputDialog.OnInputListener callback) {
        InputContent editDialog = new InputContent();
        editDialog.setOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void onInput(String value) {
                if (!TextUtils.isEmpty(value) && callback != null)
                    callback.onInput(value);
            }
        });
        editDialog.setText(value);
        InputDialog dialog = new InputDialog();
        dialog.setContent(editDialog);
        // Every edit dialog uses the same tag on the child fragment manager.
        dialog.show(getChildFragmentManager(), FragmentSignAuthReal.class.getSimpleName());
    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast. An ID side counts
     * as present if either a local pick is pending or a URL is stored; for example a newly picked
     * front plus a server back URL passes. Email is read from displayed data because its tag is
     * never set here; QQ is not required.
     */
    @Override
    public boolean validateInput() {
        if ((TextUtils.isEmpty(fontIdcardPath) && StringUtils.isEmpty(DeveloperAuthInfo.getInstance().fontIdcard)) || (TextUtils.isEmpty(backIdcardPath) && StringUtils.isEmpty(DeveloperAuthInfo.getInstance().backIdcard))) {
            showToast("请补全身份证图片");
            return false;
        } else if (StringUtils.isEmpty((String) eivUserName.getTag())) {
            showToast("请输入姓名");
            return false;
        } else if (StringUtils.isEmpty((String) eivIdcard.getTag())) {
            showToast("请输入身份证号");
            return false;
        } else if (StringUtils.isEmpty((String) eivMobile.getTag())) {
            showToast("请输入手机号");
            return false;
        } else if (StringUtils.isEmpty(eivEmail.getData())) {
            showToast("请输入邮箱");
            return false;
        } else if (StringUtils.isEmpty((String) eivAlipay.getTag())) {
            showToast("请输入支付宝账号");
            return false;
        } else if (StringUtils.isEmpty((String) eivWeichat.getTag())) {
            showToast("微信不能为空");
            return false;
        }
        return true;
    }

    /**
     * @return true表示认证资料已添加数据 ， false表示必要字段缺失
     */
    public static boolean isInfoComplete() {
        return DeveloperAuthInfo.getInstance().isComplete() && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().userName)
                && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().idcard)
                && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().mobile)
                && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().email)
                && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().alipayAccount)
                && !StringUtils.isEmpty(DeveloperAuthInfo.getInstance().weixin);
    }

    @Override
    public void save() {
        saveUserInfo(new Runnable() {
            @Override
            public void run() {
                DeveloperAuthInfo.getInstance().clear();
                ToastUtil.show("保存成功");
                getActivity().setResult(Activity.RESULT_OK);
                getHostActivity().finish();
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Reads the row values into the request before any upload starts, so edits made during the
     * uploads are not sent. The front upload runs first, then the back, then the update call, each
     * step only after the previous one succeeds. The singleton receives the same values before the
     * update, so submitRealNameAuth can build its request from it.
     */
    private void saveUserInfo(final Runnable onSuccess, final Runnable onFailure) {
        showProgress(false, false);
        final UserUpdateRequest req = new UserUpdateRequest();
        req.realname = (String) eivUserName.getTag();
        req.id_card_no = (String) eivIdcard.getTag();
        req.alipay = (String) eivAlipay.getTag();
        req.weixin = (String) eivWeichat.getTag();
        req.email = eivEmail.getData();
        req.qq = (String) eivQq.getTag();

        uploadFontIdcard(new Runnable() {
            @Override
            public void run() {
                uploadBackIdcard(new Runnable() {
                    @Override
                    public void run() {
                        // The two stored URLs are joined with a comma, front first, e.g.
                        // "urlA,urlB".
                        req.id_card_images = DeveloperAuthInfo.getInstance().fontIdcard + "," + DeveloperAuthInfo.getInstance().backIdcard;
                        DeveloperAuthInfo.getInstance().userName = req.realname;
                        DeveloperAuthInfo.getInstance().idcard = req.id_card_no;
                        DeveloperAuthInfo.getInstance().alipayAccount = req.alipay;
                        DeveloperAuthInfo.getInstance().weixin = req.weixin;
                        DeveloperAuthInfo.getInstance().email = req.email;
                        DeveloperAuthInfo.getInstance().qq = req.qq;
                        ApiClient.getInstance().updateUserInfo(req.getMap(), new ApiClient.ApiCallback<ApiResult<ApiResult>>() {
                            @Override
                            public void onSuccess(ApiResult<ApiResult> result, Response response) {
                                super.onSuccess(result, response);
                                hideProgress();
                                // On success the user is fetched again so AccountHelper reflects
                                // the saved data before the caller's success step runs.
                                if (result.getStatus() == 1) {
                                    refreshUserInfo(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The caller clears the shared info once it no
                                            // longer needs it.
                                            onSuccess.run();
                                        }
                                    }, new Runnable() {
                                        @Override
                                        public void run() {
                                            onFailure.run();
                                        }
                                    });
                                } else {
                                    onFailure.run();
                                }
                            }

                            @Override
                            public void onFailure(RetrofitError error) {
                                super.onFailure(error);
                                ToastUtil.show(error.getLocalizedMessage());
                                hideProgress();
                                onFailure.run();
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        onFailure.run();
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                hideProgress();
                onFailure.run();
            }
        });
    }

    /**
     * With no pending pick this succeeds at once without a network call. After an upload the
     * returned URL replaces the stored one and the path is cleared, so a retried save doesn't
     * upload the same file again.
     */
    private void uploadFontIdcard(final Runnable onSuccess, final Runnable onFailure) {
        if (TextUtils.isEmpty(fontIdcardPath)) {
            onSuccess.run();
        } else {
            NewUploadImgRequest uploadImgRequest = new NewUploadImgRequest();
            uploadImgRequest.group = "developer_auth";
            uploadImgRequest.file = new File(fontIdcardPath);
            ImageUploadApi.upload(uploadImgRequest, new UploadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResult((ImageInfo) data);
                }

                public void handleResult(ImageInfo data) {
                    DeveloperAuthInfo.getInstance().fontIdcard = data.file_url_abs;
                    fontIdcardPath = null;
                    onSuccess.run();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    onFailure.run();
                }
            });

        }
    }

    /**
     * Mirrors uploadFontIdcard for the back side, writing backIdcard and clearing backIdcardPath.
     */
    private void uploadBackIdcard(final Runnable onSuccess, final Runnable onFailure) {
        if (TextUtils.isEmpty(backIdcardPath)) {
            onSuccess.run();
        } else {
            NewUploadImgRequest uploadImgRequest = new NewUploadImgRequest();
            uploadImgRequest.group = "developer_auth";
            uploadImgRequest.file = new File(backIdcardPath);
            ImageUploadApi.upload(uploadImgRequest, new UploadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResult((ImageInfo) data);
                }

                public void handleResult(ImageInfo data) {
                    DeveloperAuthInfo.getInstance().backIdcard = data.file_url_abs;
                    backIdcardPath = null;
                    onSuccess.run();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    onFailure.run();
                }
            });
        }
    }

    /**
     * Stores the fetched user on success but leaves the progress indicator shown, because the
     * callers' success steps close the screen. Failures hide it before running onFailure.
     */
    private void refreshUserInfo(final Runnable onSuccess, final Runnable onFailure) {
        showProgress(false, false);
        ApiClient.getInstance().getUserInfo(new UserRequest().getMap(), new ApiClient.ApiCallback<ApiResult<User>>() {
            @Override
            public void onSuccess(ApiResult<User> result, Response response) {
                super.onSuccess(result, response);
                if (result.getStatus() == 1) {
                    AccountHelper.setUser(result.getData());
                    onSuccess.run();
                } else {
                    hideProgress();
                    onFailure.run();
                }

            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                ToastUtil.show(error.getLocalizedMessage());
                hideProgress();
                onFailure.run();
            }
        });
    }


    /**
     * Saves and uploads first, then submits the singleton's request for review.
     * toRequest().getMap() is evaluated when the call is made, before clear() runs on the
     * singleton. On a successful submit the user is refreshed and the host closes with RESULT_OK.
     */
    private void submitRealNameAuth() {
        saveUserInfo(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance().submitRealNameVerify(DeveloperAuthInfo.getInstance().toRequest().getMap(), new ApiClient.ApiCallback<ApiResult>() {

                    @Override
                    public void onSuccess(ApiResult result, Response response) {
                        super.onSuccess(result, response);
                        hideProgress();
                        // A non-success result only hides the progress and leaves the user on the
                        // screen.
                        if (result.isSuccess()) {
                            refreshUserInfo(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show("实名认证已经成功提交审核");
                                    getHostActivity().setResult(Activity.RESULT_OK);
                                    getHostActivity().finish();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error) {
                        super.onFailure(error);
                        ToastUtil.show(error.getLocalizedMessage());
                        hideProgress();
                    }
                });
                DeveloperAuthInfo.getInstance().clear();
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });

    }


    @Override
    public void onNextStep() {

    }

    /**
     * 处理图片选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventData<File> event) {
        if (ActivityTakePhoto.isTakePhotoEvent(event, "ID_FONT")) {
            fontIdcardPath = event.data.getAbsolutePath();
            ImageLoader.with(ivIdcardFont.getContext())
                    .load(new File(fontIdcardPath))
                    .into(ivIdcardFont);
        } else if (ActivityTakePhoto.isTakePhotoEvent(event, "ID_BACK")) {
            backIdcardPath = event.data.getAbsolutePath();
            ImageLoader.with(ivIdcardBack.getContext())
                    .load(new File(backIdcardPath))
                    .into(ivIdcardBack);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_BIND_PHONE) {
                String phone = data.getStringExtra("phone");
                DeveloperAuthInfo.getInstance().mobile = phone;
                eivMobile.setData(phone);
                eivMobile.setTag(phone);
            } else if (requestCode == REQUEST_VERIFY_PHONE) {
                Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                intent.putExtra("type", 100);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            } else if (requestCode == REQUEST_EMAIL_VERIFY) {
                startActivityForResult(new Intent(getContext(), SetEmailActivity.class), REQUEST_SET_EMAIL);
            } else if (requestCode == REQUEST_SET_EMAIL) {
                //设置完毕，重新设置
                eivEmail.setData(AccountHelper.getUser().getEmail());
            }
        }
    }
}
