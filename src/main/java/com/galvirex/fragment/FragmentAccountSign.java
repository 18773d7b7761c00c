/*
 * Runs a real-name verification form: it collects a name, ID card number, mobile, email and other
 * account fields, together with front and back ID card photos, into one VerifyAuthBody and submits
 * it. initData copies the signed-in user into both the views and authBody and loads any photos
 * already stored under the "developer_auth" group. Every later edit writes to both places as well,
 * so the request and the screen stay in step. Photos chosen through PhotoPicker come back as
 * EventBus events, are uploaded, and their URLs are kept. btn_next validates, confirms the server
 * holds files, submits, reloads the user and finishes the host activity.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltabex.photo.PhotoPicker;
import com.caltabex.model.UploadFile;
import com.caltabex.model.UserSession;
import com.caltabex.upload.ListUploadCallback;
import com.caltabex.upload.UploadApi;
import com.caltabex.upload.UploadCallback;
import com.caltabex.request.NewUploadImgRequest;
import com.caltabex.view.EditItemView;
import com.fast.library.glide.ImageLoader;
import com.fast.library.tools.EventMessage;
import com.fast.library.ui.ContentView;
import com.fast.library.utils.IdCardUtils;
import com.fast.library.utils.StringUtils;
import com.galvirex.R;
import com.galvirex.activity.ActivityTakePhoto;
import com.galvirex.activity.VerifyPhoneActivity;
import com.galvirex.dialog.EditDialogConfig;
import com.galvirex.dialog.EditDialogFragment;
import com.galvirex.dialog.ImageSourceDialog;
import com.galvirex.dialog.ImageSourceOptions;
import com.galvirex.helper.UserHelper;
import com.galvirex.modelv2.User;
import com.galvirex.modifyphone.ModifyPhoneActivity;
import com.galvirex.net.ApiUrls;
import com.galvirex.net.body.FileListBody;
import com.galvirex.net.request.VerifyAuthBody;
import com.galvirex.net.result.ApiResult;
import com.galvirex.net.result.FileListResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.helper.ToastHelper;
import com.galvirex.utils.ValidateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;
import retrofit.client.Response;

@ContentView(R.layout.fragment_sign_auth_real_name)
public class FragmentAccountSign extends BaseFragment {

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
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.linear_work)
    LinearLayout linearWork;
    @Bind(R.id.eiv_weichat)
    EditItemView eivWeichat;
    @Bind(R.id.eiv_qq)
    EditItemView eivQq;
    @Bind(R.id.linear_wq)
    LinearLayout linearWq;
    /**
     * These hold the server URLs of the two ID photos, set either from files loaded in
     * fillUserInfo or from upload responses in handleEvent. validateForm needs both to be
     * non-empty, and submitAuth joins them.
     */
    private String idCardFrontUrl;
    private String idCardBackUrl;
    @Bind(R.id.ll_bottom)
    View mButtonContainer;
    /**
     * currentUser is a snapshot taken in initData. authBody is the request that is built up piece
     * by piece until submitAuth sends it.
     */
    private User currentUser;
    private VerifyAuthBody authBody;

    @Override
    protected void initData() {
        currentUser = UserHelper.getCurrentUser();
        authBody = new VerifyAuthBody();
        // With no signed-in user, nothing is prefilled and no stored photos are loaded, so
        // authBody starts with every field null and validateForm rejects the form until each
        // required value is entered.
        if(currentUser!=null){
            fillUserInfo();
        }
    }


    private void fillUserInfo() {
        // Filling from a user shows the bottom button container and hides linearWork.
        mButtonContainer.setVisibility(View.VISIBLE);
        linearWork.setVisibility(View.GONE);
        eivUserName.setData(currentUser.getRealname());
        authBody.realName = currentUser.getRealname();

        eivIdcard.setData(currentUser.getId_card_no());
        authBody.id_card_no = currentUser.getId_card_no();

        eivEmail.setData(currentUser.getEmail());
        authBody.email = currentUser.getEmail();

        eivAlipay.setData(currentUser.getAlipay());
        authBody.alipay = currentUser.getAlipay();

        eivWeichat.setData(currentUser.getWeixin());
        authBody.weixin = currentUser.getWeixin();

        eivQq.setData(currentUser.getQq());
        authBody.qq = currentUser.getQq();

        // The mobile is copied only when it is non-empty; otherwise authBody.mobile stays null and
        // the user must go through the eivMobile flow before validateForm will pass.
        if(StringUtils.isNotEmpty(currentUser.getLogin_mobile())){
            eivMobile.setData(currentUser.getLogin_mobile());
            authBody.mobile = currentUser.getLogin_mobile();

        }

        //获取图片
        NewUploadImgRequest body = new NewUploadImgRequest();
        body.group = "developer_auth";
        // Stored files are matched by position: the first is taken as the front and the second as
        // the back. For a response [a, b], front becomes a and back becomes b; with one file only
        // the front is filled; null or empty responses change nothing. An entry with an empty
        // file_url_abs leaves its URL unset.
        UploadApi.loadFiles(body, new ListUploadCallback<UploadFile>() {
            @Override
            public void onSuccess(ArrayList<UploadFile> response) {
                if (response != null) {
                    if (response.size() >= 2) {
                        if (StringUtils.isNotEmpty(response.get(0).file_url_abs)) {
                            ImageLoader.loadWithPlaceholder(ivIdcardFont, response.get(0).file_url_abs, R.drawable.idcard_font, R.drawable.idcard_font);
                            idCardFrontUrl = response.get(0).file_url_abs;
                        }
                        if (StringUtils.isNotEmpty(response.get(1).file_url_abs)) {
                            ImageLoader.loadUrl(ivIdcardBack, response.get(1).file_url_abs);
                            idCardBackUrl = response.get(1).file_url_abs;
                        }
                    } else if (response.size() == 1) {
                        if (StringUtils.isNotEmpty(response.get(0).file_url_abs)) {
                            ImageLoader.loadWithPlaceholder(ivIdcardFont, response.get(0).file_url_abs, R.drawable.idcard_back, R.drawable.idcard_back);
                            idCardFrontUrl = response.get(0).file_url_abs;
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_idcard_font, R.id.iv_idcard_back, R.id.eiv_username, R.id.eiv_idcard, R.id.eiv_mobile, R.id.eiv_email, R.id.eiv_alipay, R.id.eiv_weichat, R.id.eiv_qq, R.id.btn_next,R.id.img_pic})
    public void onViewClicked(View view) {
        // Every click wired by the binder arrives here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_next:
                 // Local checks run first; then the file list for "developer_auth" is fetched, and
                 // submitAuth runs only when the reply has code 1 and at least one file. Any other
                 // reply, or a failure, ends the flow after the base callback.
                 if(validateForm()){

                     FileListBody body1 = new FileListBody();
                     body1.group = "developer_auth";
                     ApiUrls.getService().getFileList(body1.getMap(), new ApiUrls.ApiCallback<ApiResult<FileListResult>>() {
                         @Override
                         public void onSuccess(ApiResult<FileListResult> result, Response response) {
                             super.onSuccess(result, response);
                             if (result.getCode() == 1) {
                                 if (result.getData().getFiles().size() >= 1) {
                                     submitAuth();
                                 }
                             }
                         }

                         @Override
                         public void onFailure(RetrofitError error) {
                             super.onFailure(error);

                         }
                     });
                 }
                break;
            case R.id.iv_idcard_font:
                // The tag passed here travels through PhotoPicker and must match the string that
                // handleEvent checks, or the chosen photo is never uploaded.
                showImageSourceDialog("ID_FONT");
                break;
            case R.id.iv_idcard_back:
                showImageSourceDialog("ID_BACK");
                break;
            case R.id.eiv_username:
                // showEditDialog passes on only non-empty input, so a field cannot be cleared
                // through its dialog; the accepted value goes to both authBody and the view.
                showEditDialog(eivUserName.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String realName) {
                        authBody.realName = realName;
                        eivUserName.setData(realName);
                    }
                });
                break;
            case R.id.eiv_idcard:
                showEditDialog(eivIdcard.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String id_card_no) {
                        // A rejected ID number leaves the previous value in both authBody and
                        // eivIdcard and only shows a message.
                        if(IdCardUtils.isIdCard(id_card_no)){
                            authBody.id_card_no = id_card_no;
                            eivIdcard.setData(id_card_no);
                        }else{
                            showMessage("请输入正确的身份证号");
                        }
                    }
                });
                break;
            case R.id.eiv_mobile:
                // A user with no login mobile goes to VerifyPhoneActivity with type 100 under
                // request code 999; otherwise to ModifyPhoneActivity under 3823. onActivityResult
                // handles both codes.
                if(UserHelper.getCurrentUser()==null || TextUtils.isEmpty(UserHelper.getCurrentUser().getLogin_mobile())){
                    startActivityForResult(new Intent(getActivity(), VerifyPhoneActivity.class).putExtra("type",100),999);
                }else{
                    startActivityForResult(new Intent(getActivity(), ModifyPhoneActivity.class), 3823);
                }
                break;
            case R.id.eiv_email:
                showEditDialog(eivEmail.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String email) {
                        // As with the ID number, an invalid email keeps the previous value.
                        if (StringUtils.isEmail(email)) {
                            authBody.email = email;
                            eivEmail.setData(email);
                        } else {
                            showMessage("请输入正确的邮箱地址");
                        }
                    }
                });
                break;
            case R.id.eiv_alipay:
                showEditDialog(eivAlipay.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String alipay) {
                        authBody.alipay = alipay;
                        eivAlipay.setData(alipay);
                    }
                });
                break;
            case R.id.eiv_weichat:
                showEditDialog(eivWeichat.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String weixin) {
                        authBody.weixin = weixin;
                        eivWeichat.setData(weixin);
                    }
                });
                break;

            case R.id.eiv_qq:
                showEditDialog(eivQq.getData(), new EditDialogFragment.OnInputListener() {
                    @Override
                    public void onInput(String qq) {
                        // An invalid QQ number shows a toast through ToastHelper and returns
                        // early, so the stored value is unchanged.
                        if (!ValidateUtil.isValidQq(qq)) {
                            ToastHelper.showToash(getActivity(), "请输入有效的QQ号");
                            return;
                        }
                        authBody.qq = qq;
                        eivQq.setData(qq);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen leaves the mobile unchanged. Code 999
        // stores the phone in authBody and the view. Code 3823 stores it in UserSession's user,
        // authBody and the view.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==999){
                String phone = data.getStringExtra("phone");
                authBody.mobile = phone;
                eivMobile.setData(phone);
            }else if(requestCode==3823){
                String phone = data.getStringExtra("phone");
                UserSession.getUser().mobile = phone;
                authBody.mobile = phone;
                eivMobile.setData(phone);
            }
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * EventBus delivers this on the main thread, so the views can be touched directly. Only events
     * that ActivityTakePhoto.isPhotoTaken matches to "ID_FONT" or "ID_BACK" start an upload; all
     * others are ignored. The local file is shown only after the upload succeeds, and the URL kept
     * is the one in the server's response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final EventMessage<File> event) {
        NewUploadImgRequest request = new NewUploadImgRequest();
        request.file = event.data;
        if (ActivityTakePhoto.isPhotoTaken(event, "ID_FONT")) {
            request.group = "developer_auth";
            UploadApi.upload(request, new UploadCallback<UploadFile>() {
                @Override
                public void onSuccess(UploadFile response) {
                    ImageLoader.loadFile(ivIdcardFont, event.data);
                    idCardFrontUrl = response.file_url_abs;
                }
            });
        } else if (ActivityTakePhoto.isPhotoTaken(event, "ID_BACK")) {
            request.group = "developer_auth";
            UploadApi.upload(request, new UploadCallback<UploadFile>() {
                @Override
                public void onSuccess(UploadFile response) {
                    ImageLoader.loadFile(ivIdcardBack, event.data);
                    idCardBackUrl = response.file_url_abs;
                }
            });
        }
    }

    /**
     * path is the tag carried through PhotoPicker and matched again in handleEvent. Positions 0
     * and 1 open the picker with request codes 273 and 274; any other position does nothing and
     * leaves the dialog open.
     */
    public void showImageSourceDialog(final String path) {
        // The dialog is final so the item listener can dismiss it before starting the picker.
        final ImageSourceDialog dialog = new ImageSourceDialog();
        ImageSourceOptions options = new ImageSourceOptions();
        // The menu labels come from the string array resource; converting to a List and back gives
        // a String[] of the same items in the same order.
        final List<String> urlLists = Arrays.asList(getHostActivity().getResources().getStringArray(R.array.menu_icon_array));
        options.setItems(urlLists.toArray(new String[urlLists.size()]));
        options.setOnItemSelectedListener(new ImageSourceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        PhotoPicker.start(FragmentAccountSign.this.getHostActivity(), 273, path, false);
                        break;
                    case 1:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        PhotoPicker.start(FragmentAccountSign.this.getHostActivity(), 274, path, false);
                        break;
                    default:

                        break;
                }
            }
        });
        dialog.setOptions(options);
        dialog.show(getChildFragmentManager(), "ImageProcess");
    }

    /**
     * The wrapper drops null or empty input, so the caller's listener only ever receives non-empty
     * text. content_id becomes the dialog's initial content, which lets the user edit the current
     * value.
     */
    private void showEditDialog(String content_id, final EditDialogFragment.OnInputListener listener) {

        EditDialogConfig config = new EditDialogConfig();
        config.setOnInputListener(new EditDialogFragment.OnInputListener() {
            @Override
            public void onInput(String s) {
                if (!TextUtils.isEmpty(s) && listener != null) {
                    listener.onInput(s);
                }
            }
        });
        config.setContent(content_id);
        EditDialogFragment dialogFragment = new EditDialogFragment();
        dialogFragment.setConfig(config);
        dialogFragment.show(FragmentAccountSign.this.getChildFragmentManager(), FragmentSignAuthReal.class.getSimpleName());
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false.
     * Name, ID number, mobile and eivAlipay are each checked in both authBody and their view,
     * while email is checked only in authBody; weixin and qq are optional. For example, a fully
     * typed form with no back photo fails at the first check.
     */
    public boolean validateForm() {
        if (StringUtils.isEmpty((CharSequence) idCardFrontUrl) || StringUtils.isEmpty((CharSequence) idCardBackUrl)) {
            showMessage("请补全身份证图片");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) authBody.realName)) {
            showMessage("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) eivUserName.getData())) {
            showMessage("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) authBody.id_card_no)) {
            showMessage("请输入身份证号");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) eivIdcard.getData())) {
            showMessage("请输入身份证号");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) authBody.mobile)) {
            showMessage("请输入手机号");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) eivMobile.getData())) {
            showMessage("请输入手机号");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) authBody.email)) {
            showMessage("请输入邮箱");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) authBody.alipay)) {
            showMessage("请输入支付宝账号");
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) eivAlipay.getData())) {
            showMessage("请输入支付宝账号");
            return false;
        }
        return true;
    }

    public void submitAuth() {
        showLoading();
        // The two URLs are sent as one comma-separated value, front first: front "u1" and back
        // "u2" give "u1,u2". On the btn_next path validateForm has already required both to be
        // non-empty.
        authBody.id_card_images = idCardFrontUrl + "," +  idCardBackUrl;

        ApiService.getService().submitAuthInfo(authBody.getMap(), new ApiService.ApiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result, Response response) {
                super.onSuccess(result, response);
                hideLoading();
                // Only a successful submit triggers reloadUser; the loading indicator is already
                // hidden on both outcomes.
                if (result.isSuccess()) {
                    reloadUser();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                hideLoading();
            }
        });
    }

    public void reloadUser() {
        // Refreshing the stored user after submission makes later screens see the updated profile.
        // On code 1 the host activity is finished; hideLoading runs on every success and on
        // failure.
        ApiService.getService().fetchUser(new UserRequest().getMap(), new ApiService.ApiCallback<ApiResult<User>>() {
            @Override
            public void onSuccess(ApiResult<User> result, Response response) {
                super.onSuccess(result, response);
                if (result.getCode() == 1) {
                    UserHelper.saveUser(result.getData());
                    FragmentAccountSign.this.getHostActivity().finish(); //退出自己
                }
                hideLoading();
            }

            @Override
            public void onFailure(RetrofitError error) {
                super.onFailure(error);
                hideLoading();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here runs the generated ViewBinder on the inflated view, which sets the @Bind
        // fields and attaches the click listeners that route to onViewClicked.
        ButterKnife.bind(this,view);
        return view;
    }
}
