/*
 * Shows the signed-in user's profile from the cached user in UserPref and lets each contact row be
 * edited. onCreate fills the rows from the cache, then fetches the gongmao switch and the bank
 * card in the background. Inline edits write the new value into the row, and save() posts every
 * editable row, restoring the old value through a Runnable on failure. Phone, email, bank and
 * avatar changes run as chains of child activities whose results come back through
 * onActivityResult keyed by request code. mRefreshUserInfoIfResume makes the next onResume refetch
 * the user and rebind the rows after real-name authentication.
 */
package com.galvirex.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjoe.utils.ToastHelper;
import com.caltabex.bean.SignInfoBean;
import com.caltabex.http.DataCenter;
import com.caltabex.view.EditItemView;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.activity.BankSetActivity;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.BindPhoneActivity;
import com.galvirex.activity.MyAccountActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.bean.Back;
import com.galvirex.dialog.EditDialogData;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.helper.ImageProcess;
import com.galvirex.helper.GalvirexFilePathHelper;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.GongmalConfig;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.netv2.result.BankInfo;
import com.galvirex.track.Tracker;
import com.galvirex.utils.BitmapUtil;
import com.galvirex.utils.CommonUtil;
import com.galvirex.utils.ValidateUtil;
import com.galvirex.verifyphone.VerifyPhoneActivity;

import java.io.File;

import retrofit2.Response;

public class ProfileActivity extends BaseSwipeActivity {
    /**
     * Each request code must differ from the others here and from the ImageProcess codes, because
     * onActivityResult picks its branch by requestCode alone.
     */
    public static final int REQUEST_CODE_FOR_BIND_PHONE_TO_SET_BANK_INFO = 1005;
    public static final int REQUEST_CODE_FOR_GONG_MAO = 1001;
    public static final int REQUEST_CODE_FOR_SET_BANK_INFO = 1006;
    private static final int REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_PHONE = 1009;
    private static final int REQUEST_CODE_FOR_MODIFY_PHONE = 1008;
    private static final int REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_EMAIL = 1010;
    private static final int REQUEST_CODE_FOR_MODIFY_EMAIL = 1011;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.eiv_nickname)
    EditItemView mEivNickname;
    @Bind(R.id.eiv_real_name_auth)
    EditItemView mEivRealNameAuth;
    @Bind(R.id.eiv_mobile)
    EditItemView mEivMobile;
    @Bind(R.id.eiv_email)
    EditItemView mEivEmail;
    @Bind(R.id.eiv_weichat)
    EditItemView mEivWeiChat;
    @Bind(R.id.eiv_qq)
    EditItemView mEivQQ;
    @Bind(R.id.eiv_alipay)
    EditItemView mEivAlipay;
    @Bind(R.id.eiv_bank)
    EditItemView mEivBank;
    @Bind(R.id.eiv_gongmao)
    EditItemView mEivGongmao;
    @Bind(R.id.eiv_account)
    EditItemView mEivAccount;
    /**
     * Created lazily on the first avatar click. The album, tailor and camera branches of
     * onActivityResult call it without a null check, so they rely on onClickAvatar having run in
     * this instance.
     */
    private ImageProcess mImageProcess;
    /**
     * Set just before real-name authentication starts and cleared by onResume, so returning from
     * that flow triggers exactly one user refetch.
     */
    private boolean mRefreshUserInfoIfResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before setupView and bindData, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        setupView();
        bindData();
        // These two requests are asynchronous, so the gongmao row's visibility and the bank row's
        // text arrive after the cached data is already shown.
        updateGongmallConfig();
        getBankInfo();
    }

    private void setupView() {
        mEivQQ.setMarkType(4);
        mEivWeiChat.setMarkType(3);
        mEivAlipay.setMarkType(5);
        mEivEmail.setMarkType(2);
        mEivMobile.setMarkType(1);
        mEivNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nickname dialog opens prefilled with the current value; the other rows
                // pass null, so their dialogs start empty.
                editData(mEivNickname.getData(), new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String inputMsg) {
                        saveData(mEivNickname, inputMsg);
                    }
                });
            }
        });
        mEivMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("my-bindAccount-phone");
                // With no login mobile, the user binds a phone directly and the result comes back
                // as REQUEST_CODE_FOR_MODIFY_PHONE. Otherwise the current phone is verified first,
                // and onActivityResult chains on to BindPhoneActivity with the returned token.
                if (TextUtils.isEmpty(UserPref.readUserInfo().getLogin_mobile())) {
                    startActivityForResult(new Intent(getActivity(), BindPhoneActivity.class).putExtra("type", 100),
                            REQUEST_CODE_FOR_MODIFY_PHONE);
                } else {    //换绑需要先验证
                    Intent intent = new Intent(getActivity(), VerifyPhoneActivity.class);
                    intent.putExtra("verifyFor", VerifyPhoneActivity.TYPE_CHANGE_LOGIN_PHONE);
                    startActivityForResult(intent, REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_PHONE);
                }
            }
        });
        mEivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("my-bindAccount-email");
                // When the real-name fields match needCustomerService, the email is changed
                // through phone verification followed by SetEmailActivity. Otherwise a plain
                // dialog saves the email through the shared save() path.
                if (needCustomerService()) {
                    startActivityForResult(new Intent(ProfileActivity.this, VerifyPhoneActivity.class), REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_EMAIL);
                } else {
                    editData(null, new EditDialogFragment.AlertDialogListener() {
                        @Override
                        public void onPositiveListener(String inputMsg) {
                            saveData(mEivEmail, inputMsg);
                        }
                    });
                }
            }
        });
        mEivWeiChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("my-bindAccount-wx");
                editData(null, new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String inputMsg) {
                        saveData(mEivWeiChat, inputMsg);
                    }
                });
            }
        });
        mEivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("my-bindAccount-qq");
                editData(null, new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String inputMsg) {
                        saveData(mEivQQ, inputMsg);
                    }
                });
            }
        });
        mEivAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("my-bindAccount-zfb");
                editData(null, new EditDialogFragment.AlertDialogListener() {
                    @Override
                    public void onPositiveListener(String inputMsg) {
                        // The format check runs before saveData, so a rejected Alipay account
                        // leaves the row unchanged and sends no request. Empty input never reaches
                        // this point because editData filters it out.
                        if (!ValidateUtil.isValidAlipayAccount(inputMsg)) {
                            ToastHelper.toast("请输入正确格式的支付宝账号");
                            return;
                        }
                        saveData(mEivAlipay, inputMsg);
                    }
                }).setCustomViewFlag();
            }
        });
        mEivGongmao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://support.app.example/outsource/project-price/");
                intent.putExtra("canShare", false);
                // The result of this page is handled before the RESULT_OK check in
                // onActivityResult, so the gongmao config is refetched whatever way the page
                // closes.
                startActivityForResult(intent, REQUEST_CODE_FOR_GONG_MAO);
            }
        });

        // Opened with startActivity, so no result comes back and the row is not refreshed on
        // return.
        mEivAccount.setOnClickListener((v) -> {
            startActivity(new Intent(this, MyAccountActivity.class));
        });
    }

    /**
     * The update is optimistic: the row takes the new value first because save() builds its
     * request by reading every row. For example, renaming "A" to "B" shows "B" at once and sends
     * nickname "B"; if the update fails or returns a status other than 1, the Runnable puts "A"
     * back.
     */
    private void saveData(final EditItemView view, String msg) {
        final String oldData = view.getData();
        view.setData(msg);
        save(new Runnable() {
            @Override
            public void run() {
                view.setData(oldData);
            }
        });
    }

    /**
     * Returns true when either realname_re or realname_verify_status equals "1" or "2". The cached
     * user is re-read from UserPref for each comparison.
     */
    private boolean needCustomerService() {
        return StringUtils.isEquals(UserPref.readUserInfo().getRealname_re(), "2") ||
                StringUtils.isEquals(UserPref.readUserInfo().getRealname_re(), "1") ||
                StringUtils.isEquals(UserPref.readUserInfo().getRealname_verify_status(), "1")
                || StringUtils.isEquals(UserPref.readUserInfo().getRealname_verify_status(), "2");
    }

    /**
     * Wraps the caller's listener so empty input is ignored and a null listener is allowed. The
     * message becomes the dialog's initial text, and the fragment is returned so callers can
     * adjust it after it has been shown.
     */
    private EditDialogFragment editData(String message,
                                        final EditDialogFragment.AlertDialogListener alertDialogListener) {
        EditDialogData data = new EditDialogData();
        data.setOnPositiveListener(new EditDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveListener(String inputMsg) {
                if (!TextUtils.isEmpty(inputMsg)) {
                    if (alertDialogListener != null) {
                        alertDialogListener.onPositiveListener(inputMsg);
                    }
                }
            }
        });
        data.setMessage(message);
        EditDialogFragment frag = new EditDialogFragment();
        frag.setmDialogData(data);
        frag.show(getSupportFragmentManager(), "EditDialogFragment");
        return frag;
    }

    /**
     * Called from onCreate and again after a successful refetch in onResume. Each call replaces
     * the real-name row's click listener to match the current state: authenticated opens details,
     * in progress shows a toast, and anything else starts authentication.
     */
    private void bindData() {
        User user = UserPref.readUserInfo();
        ImageLoader.with(this).load(user.getIcon_url()).into(mIvAvatar);
        mEivNickname.setData(user.getNickname());
        if (UserPref.readUserInfo().hasRealNamed()) {
            mEivRealNameAuth.setHint("已认证");
            mEivRealNameAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackEvent("my-bindAccount-real_name_authentication", "succeed");
                    startActivity(new Intent(ProfileActivity.this, RealNameInfoActivity.class));
                }
            });
        } else if (UserPref.readUserInfo().isRealNameInProgress()) {
            mEivRealNameAuth.setHint("审核中");
            mEivRealNameAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackEvent("my-bindAccount-real_name_authentication", "in_review ");
                    ToastHelper.toast("您的实名认证正在审核中，请耐心等待审核结果");
                }
            });
        } else {
            mEivRealNameAuth.setHint("去认证");
            mEivRealNameAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackEvent("my-bindAccount-real_name_authentication", "in review ");
                    // Arms the refetch before leaving, so the new authentication state is loaded
                    // and rebound when this screen resumes.
                    mRefreshUserInfoIfResume = true;
                    GalvirexUri.startRealNameAuth(ProfileActivity.this);
                }
            });
        }
        // The login mobile wins when present, and the plain mobile field is shown only when the
        // login mobile is empty or null.
        if (TextUtils.isEmpty(user.getLogin_mobile())) {
            mEivMobile.setData(user.getMobile());
        } else {
            mEivMobile.setData(user.getLogin_mobile());
        }
        mEivEmail.setData(user.getEmail());
        mEivWeiChat.setData(user.getWeixin());
        mEivQQ.setData(user.getQq());
        mEivAlipay.setData(user.getAlipay());
        mEivAccount.setData(user.getCompany_account());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否需要刷新用户信息，如果需要，则刷新用户信息并更新UI
        if (!mRefreshUserInfoIfResume) {
            return;
        }
        // The flag is cleared before the request, so a failed refetch is not retried on later
        // resumes and the rows keep their previous data.
        mRefreshUserInfoIfResume = false;
        ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                // Only status 1 replaces the cache and rebinds; any other status leaves both the
                // cache and the screen untouched.
                if (result.getStatus() == 1) {
                    UserPref.saveUserInfo(result.getData());
                    bindData();
                }
            }
        };
        ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
    }

    @OnClick(R.id.ll_avatar)
    void onClickAvatar() {
        if (mImageProcess == null) {
            mImageProcess = new ImageProcess(this);
        }
        mImageProcess.showSelectDialog();
    }

    @OnClick(R.id.eiv_bank)
    void onClickBankInfo() {
        Tracker.trackEvent("my-bindAccount-bank");
        // Only a mobi_status of 2 opens bank settings directly. Otherwise a phone is bound first,
        // and a RESULT_OK for REQUEST_CODE_FOR_BIND_PHONE_TO_SET_BANK_INFO then continues to bank
        // settings.
        if (UserPref.readUserInfo().getMobi_status() == 2) {
            gotoSetBankInfo();
        } else {
            Intent intent = new Intent(ProfileActivity.this, BindPhoneActivity.class);
            intent.putExtra("type", 100);
            // Uses the same type 100 as the mobile row; its RESULT_OK comes back under this
            // request code and continues to gotoSetBankInfo.
            startActivityForResult(intent, REQUEST_CODE_FOR_BIND_PHONE_TO_SET_BANK_INFO);
        }
    }

    private void gotoSetBankInfo() {
        startActivityForResult(new Intent(ProfileActivity.this, BankSetActivity.class), REQUEST_CODE_FOR_SET_BANK_INFO);
    }

    /**
     * Sends nickname, alipay, weixin and qq from the rows on every save, whichever row was edited.
     * On update status 1, it refetches the user so the cache matches the server. reject runs when
     * the update fails, returns a status other than 1, or the refetch fails. If the refetch itself
     * returns a status other than 1, the progress dialog hides and the row keeps its new value
     * with no toast.
     */
    private void save(Runnable reject) {
        showProgressDialog(false);
        UserUpdateRequest request = new UserUpdateRequest();
        request.nickname = this.mEivNickname.getData();
        request.alipay = mEivAlipay.getData();
        request.weixin = mEivWeiChat.getData();
        // Email is sent only when the row differs from the cached email. For example, cached "a@x"
        // and row "a@x" leave request.email unassigned, so an unchanged email is not resubmitted.
        if (!TextUtils.equals(UserPref.readUserInfo().getEmail(), mEivEmail.getData())) {
            request.email = mEivEmail.getData();
        }
        request.qq = mEivQQ.getData();

        ApiV2.BaseCallback<BaseResulty<BaseResulty>> callback = new ApiV2.BaseCallback<BaseResulty<BaseResulty>>() {
            @Override
            public void success(BaseResulty<BaseResulty> result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
                        @Override
                        public void success(BaseResulty<User> result, Response response) {
                            super.success(result, response);
                            // The progress dialog shown at the start stays up through both
                            // requests and is hidden only here or on one of the failure paths.
                            hideProgressDialog();
                            if (result.getStatus() == 1) {
                                UserPref.saveUserInfo(result.getData());
                                ToastHelper.toast("保存成功");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            hideProgressDialog();
                            reject.run();
                        }
                    };
                    ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
                } else {
                    hideProgressDialog();
                    reject.run();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
                reject.run();
            }
        };
        ApiV2.getService().user_update_info(request.getMap()).enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled first and unconditionally, so closing the gongmao page by any means refreshes
        // the switch.
        if (requestCode == REQUEST_CODE_FOR_GONG_MAO) {
            updateGongmallConfig();
            return;
        }

        // The album and tailor results are handled before the RESULT_OK check, so they are guarded
        // only by data being non-null.
        if (requestCode == ImageProcess.intent_request_code_album) {
            if (data == null) {
                return;
            }
            mImageProcess.activityResult(requestCode, resultCode, data);
        } else if (requestCode == ImageProcess.intent_request_code_tallor) {
            if (data == null) {
                return;
            }
            // Every early return after this point hides the progress dialog first, so a null
            // bitmap or a failed file write does not leave it showing.
            showProgressDialog("");

            Bitmap bmp = mImageProcess.activityResult(data);
            if (bmp == null) {
                hideProgressDialog();
                return;
            }
            File file = BitmapUtil.saveBitmap(bmp, GalvirexFilePathHelper.PATH_AVATER, "acatar.jpg");
            if (file == null) {
                hideProgressDialog();
                return;
            }

            DataCenter.uploadImg(Api.HOST_API + "/apisetting/icon", file, new DataCenter.UploadCallback<DataCenter.UploadResponse>() {
                @Override
                public void onSuccess(DataCenter.UploadResponse response) {
                    hideProgressDialog();
                    // Only the avatar image is refreshed from the returned path; the cached user
                    // in UserPref is not updated here.
                    ImageLoader.with(ProfileActivity.this).load(response.filePath).into(mIvAvatar);
                }

                @Override
                public void onError(String code, String message) {
                    hideProgressDialog();
                    ToastHelper.toast(code + " " + message);
                }
            });
        }
        // Every branch below runs only on RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == ImageProcess.intent_request_code_camera) {
            if (data == null) {
                return;
            }
            mImageProcess.activityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_FOR_BIND_PHONE_TO_SET_BANK_INFO) {
            gotoSetBankInfo();
        } else if (requestCode == REQUEST_CODE_FOR_SET_BANK_INFO) {    //当前只用来设置银行卡
            if (data == null) {
                return;
            }
            // The card number from the returned intent is shown masked; a missing intent leaves
            // the row as it was.
            mEivBank.setData(CommonUtil.maskBankCardNo(data.getStringExtra("bankNumber")));
        } else if (requestCode == REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_PHONE) { //验证手机结果
            // Mode 1 together with the verification token asks BindPhoneActivity to replace the
            // bound phone. A missing intent simply sends no token.
            Intent intent = new Intent(this.getContext(), BindPhoneActivity.class);
            intent.putExtra("type", 100);
            intent.putExtra("mode", 1);
            if (data != null) {
                intent.putExtra("token", data.getStringExtra("token"));
            }
            startActivityForResult(intent, REQUEST_CODE_FOR_MODIFY_PHONE);
        } else if (requestCode == REQUEST_CODE_FOR_MODIFY_PHONE) {      //绑定新手机的结果
            if (data == null) {
                return;
            }
            String phone = data.getStringExtra("phone");
            // The new phone goes into SignInfoBean and the row's text and tag; UserPref is not
            // written in this branch.
            SignInfoBean.get().mobile = phone;
            mEivMobile.setData(phone);
            mEivMobile.setTag(phone);
        } else if (requestCode == REQUEST_CODE_FOR_VERIFY_PHONE_TO_MODIFY_EMAIL) {
            startActivityForResult(new Intent(this, SetEmailActivity.class), REQUEST_CODE_FOR_MODIFY_EMAIL);
        } else if (requestCode == REQUEST_CODE_FOR_MODIFY_EMAIL) {
            // The email is re-read from the cached user rather than the returned intent, so the
            // row shows whatever UserPref holds when this result arrives.
            mEivEmail.setData(UserPref.readUserInfo().getEmail());
        }
    }

    //更新接单开关，根据是否开启隐藏入口，根据状态显示不同文字
    private void updateGongmallConfig() {
        ApiV2.BaseCallback<BaseResulty<GongmalConfig>> callback = new ApiV2.BaseCallback<BaseResulty<GongmalConfig>>() {
            @Override
            public void success(BaseResulty<GongmalConfig> result, Response response) {
                super.success(result, response);
                if (result.isSuccess()) {
                    // Visibility follows the server switch, while the hint text comes from the
                    // cached user's gongmall status name, not from this response.
                    mEivGongmao.setVisibility(result.getData().isOpen() ? View.VISIBLE : View.GONE);
                    mEivGongmao.setHint(UserPref.readUserInfo().getGongmallStatusName());
                }
            }
        };
        ApiV2.getService().getGongmallConfig(new RequestBuilder().build()).enqueue(callback);
    }

    //更新银行卡信息
    private void getBankInfo() {
        Api.BaseCallback<BaseResulty<BankInfo>> callback = new Api.BaseCallback<BaseResulty<BankInfo>>() {
            @Override
            public void success(BaseResulty<BankInfo> result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    BankInfo bankInfo = result.getData();
                    // Only an existing card updates the row; otherwise the bank row keeps the text
                    // it already had.
                    if (bankInfo.isExist_info()) {// 是否存在银行卡信息
                        Back back = bankInfo.getInfo();
                        mEivBank.setData(CommonUtil.maskBankCardNo(back.getCard_number()));
                    }
                }
            }
        };
        ApiV2.getService().account_get_bank_account_info(new UserRequest().getMap()).enqueue(callback);
    }
}
