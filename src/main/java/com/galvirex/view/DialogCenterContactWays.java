/*
 * A centered dialog that shows a user's avatar, nickname, and email, phone, WeChat and QQ rows
 * taken from a SubUserInfo, with copy buttons, a homepage button, and buttons to rate or change an
 * account manager. onCreateView binds and fills the views, then calls check(), which fetches the
 * manager-rating status into servceNpcStauts. btn_evaluate and gotoChange both decide what to do
 * from that shared field. Closing the rating dialog calls check() again to refresh it.
 * showWithNameCardId is a static entry point that loads a name card by id, builds the SubUserInfo
 * and shows the dialog.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.chat.model.NameCardDetailResponse;
import com.galvirex.chat.model.NameCardResponse;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.SubUserInfo;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.EvaOptins;
import com.galvirex.netv2.result.GradeAccountManagerStatus;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.UserAvatarView;

import retrofit2.Response;

public class DialogCenterContactWays extends BaseDialog {

    /**
     * The view fields are package-private so the generated binder can assign them. They stay null
     * until onCreateView calls ButterKnife.bind.
     */
    UserAvatarView mIvIcon;

    TextView mTvTitle;

    TextView mTvEmail;
    TextView mTvPhone;
    TextView mTvWechat;
    TextView mTvQQ;

    Button mBtnHomepage;
    Button btnEvaluate;
    private final String mUid;
    private final String mNickname;
    private final String mAvatarIconUrl;
    private final SubUserInfo mData;
    /**
     * Holds one of the HOME_PAGE_TYPE_* values. AUTO means the dialog uses mData.homePageType
     * instead, where 1 means enterprise.
     */
    private final int mHomepageType;
    /**
     * Used only by btn_evaluate to drop rapid repeated taps.
     */
    private FastClickInterceptor clickInterceptor = new FastClickInterceptor();

    public static final int HOME_PAGE_TYPE_AUTO = 0;
    public static final int HOME_PAGE_TYPE_DEVELOPER = 1;
    public static final int HOME_PAGE_TYPE_ENTERPRISE = 2;

    public DialogCenterContactWays(Context context, String uid, String nickname, String avatarIconUrl, SubUserInfo data) {
        this(context, uid, nickname, avatarIconUrl, data, HOME_PAGE_TYPE_AUTO);
    }

    /**
     * data must be non-null, because onCreateView calls its getters without a check.
     */
    public DialogCenterContactWays(Context context, String uid, String nickname, String avatarIconUrl, SubUserInfo data, int homepageType) {
        super(context);
        mUid = uid;
        mNickname = nickname;
        mAvatarIconUrl = avatarIconUrl;
        mData = data;
        mHomepageType = homepageType;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_center_contact_ways;
    }

    @Override
    protected void onCreateView() {
        // Binding must come first, since every line below reads a bound field.
        ButterKnife.bind(this);

        mTvTitle.setText(mNickname);

        mIvIcon.setSubUserInfo(mData, mAvatarIconUrl);

        // TextUtils.isEmpty treats both null and "" as empty, so either hides the row. The text is
        // still set below even when its row is hidden.
        if (TextUtils.isEmpty(mData.getEmail())) {
            findViewById(R.id.ll_email).setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mData.getMobile())) {
            findViewById(R.id.ll_phone).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mData.getWeixin())) {
            findViewById(R.id.ll_wechat).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mData.getQq())) {
            findViewById(R.id.ll_qq).setVisibility(View.GONE);
        }

        mTvEmail.setText(mData.getEmail());
        mTvPhone.setText(mData.getMobile());
        mTvWechat.setText(mData.getWeixin());
        mTvQQ.setText(mData.getQq());

        // For example, AUTO with mData.homePageType 1 gives the enterprise label, and any other
        // value gives the personal one. A mHomepageType outside the three constants leaves the
        // label as the layout defines it.
        if (mHomepageType == HOME_PAGE_TYPE_AUTO) {
            mBtnHomepage.setText((mData.homePageType == 1) ? "企业主页" : "个人主页");
        } else if (mHomepageType == HOME_PAGE_TYPE_DEVELOPER) {
            mBtnHomepage.setText("个人主页");
        } else if (mHomepageType == HOME_PAGE_TYPE_ENTERPRISE) {
            mBtnHomepage.setText("企业主页");
        }

        check();
    }

    /**
     * Stays at -2 until the first check() response arrives, then holds the server status. The code
     * acts on 1 (already rated), 0 (not yet rated) and -1 (no manager). While the value is still
     * -2, btn_evaluate goes on to load options and gotoChange does nothing.
     */
    int servceNpcStauts = -2;

    private void check() {
        ApiV2.getService().getGradeAccountManagerStatus(
                new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<GradeAccountManagerStatus>>() {
                    @Override
                    public void success(BaseResulty<GradeAccountManagerStatus> gradeAccountManagerStatusBaseResulty, Response response) {
                        super.success(gradeAccountManagerStatusBaseResulty, response);
                        // Only status 1 changes the button label, and a later response with
                        // another status does not change it back.
                        servceNpcStauts = gradeAccountManagerStatusBaseResulty.getData().status;
                        if (1 == servceNpcStauts) {
                            btnEvaluate.setText("已评价");
                        }

                    }
                });
    }

    /**
     * Copies the text of the TextView that matches the tapped paste view. Ids not listed here are
     * ignored.
     */
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_paste_email:
                copyToClipboard(mTvEmail.getText());
                break;
            case R.id.tv_paste_phone:
                copyToClipboard(mTvPhone.getText());
                break;
            case R.id.tv_paste_wechat:
                copyToClipboard(mTvWechat.getText());
                break;
            case R.id.tv_paste_qq:
                copyToClipboard(mTvQQ.getText());
                break;
        }
    }

    /**
     * The toast is shown before the copy call runs.
     */
    private void copyToClipboard(CharSequence txt) {
        ToastHelper.show("复制成功");
        GalvirexUtil.copy(txt.toString(), getContext());
    }

    /**
     * isPersonal is derived as follows: with AUTO it is true unless mData.homePageType is 1; with
     * DEVELOPER it is true; with ENTERPRISE it is false; with any other value it is true.
     */
    void gotoHomepage() {
        boolean isPersonal;
        if (mHomepageType == HOME_PAGE_TYPE_AUTO) {
            isPersonal = (mData.homePageType != 1);
        } else {
            isPersonal = mHomepageType != HOME_PAGE_TYPE_ENTERPRISE;
        }
        HomepageAcitvity.start(getContext(), mUid, false, isPersonal);
    }

    void btn_evaluate() {
        if (clickInterceptor.shouldIntercept())
            return;
        // Status 1 and -1 stop here with a toast. Status 0 and the initial -2 fall through to load
        // the rating options.
        if (1 == servceNpcStauts) {
            com.cjoe.utils.ToastHelper.toast("已评价");
            return;
        } else if (-1 == servceNpcStauts) {
            com.cjoe.utils.ToastHelper.toast("客户经理不存在");
            return;
        }

        ApiV2.getService().gradeAccountManagerOption(new RequestBuilder().build()).
                enqueue(new ApiV2.BaseCallback<BaseResulty<EvaOptins>>() {

                    // This field belongs to the callback object. setViews separately stores the
                    // options on the dialog.
                    private EvaOptins evaOptins;

                    @Override
                    public void success(BaseResulty<EvaOptins> resulty, Response response) {
                        super.success(resulty, response);
                        // Only a successful response with non-null data opens the rating dialog.
                        if (resulty.isSuccess()) {
                            evaOptins = resulty.getData();
                            if (evaOptins != null) setViews(evaOptins);
                        }
                    }
                });
    }

    /**
     * Created on the first options response and reused after that.
     */
    private DialogEvaluate dialogEvaluate;
    private EvaOptins evaOptins;

    private void setViews(EvaOptins evaOptins) {
        this.evaOptins = evaOptins;

        // Later calls reuse the dialog built from the first options. Newer options are kept only
        // in the evaOptins field.
        if (null == dialogEvaluate) {
            dialogEvaluate = new DialogEvaluate(getContext(), evaOptins, mNickname);
            dialogEvaluate.setCancelable(true);
            // Re-running check() on dismiss picks up a rating that was just submitted, so the
            // button label and gotoChange see status 1.
            dialogEvaluate.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    check();
                }
            });
        }

        // The isShowing guard keeps a second response from calling show on a dialog that is
        // already open.
        if (!dialogEvaluate.isShowing())
            dialogEvaluate.show();
    }

    /**
     * Status 0 asks the user to rate first, -1 reports that no manager exists, and 1 sends the
     * change request. The initial -2 or any other value does nothing.
     */
    void gotoChange() {
        if (0 == servceNpcStauts) {
            com.cjoe.utils.ToastHelper.toast("请先评价服务");
            return;
        } else if (-1 == servceNpcStauts) {
            com.cjoe.utils.ToastHelper.toast("客户经理不存在");
            return;
        } else if (1 == servceNpcStauts) {
            ApiV2.getService().changeManagerApply(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Void>>() {
                @Override
                public void success(BaseResulty<Void> resulty, Response response) {
                    super.success(resulty, response);
                    // The confirmation toast appears only when the server reports success.
                    if (resulty.isSuccess()) com.cjoe.utils.ToastHelper.toast("更换成功，请注意新客户经理来电");
                }
            });
        }
    }

    void close() {
        dismiss();
    }

    /**
     * 根据名片ID显示联系方式
     * <p>
     * 内部会获取名片信息
     */
    public static void showWithNameCardId(final Context context, String nameCardId, final Runnable completeRunnable) {
        // completeRunnable runs on both success and failure, before any dialog is built, so the
        // caller learns that the request finished either way.
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<NameCardDetailResponse>>() {
            @Override
            public void success(BaseResulty<NameCardDetailResponse> resulty, Response response) {
                super.success(resulty, response);
                if (completeRunnable != null) {
                    completeRunnable.run();
                }

                // The contact fields and VIP fields are copied into a fresh SubUserInfo. The
                // dialog uses the AUTO homepage type, so info.homePageType decides the homepage
                // label.
                if (resulty.isSuccess()) {
                    NameCardResponse.NameCard info = resulty.getData().userInfo;
                    SubUserInfo data = new SubUserInfo();
                    data.setEmail(info.email);
                    data.setMobile(info.mobile);
                    data.setQq(info.qq);
                    data.setWeixin(info.weixin);
                    data.homePageType = info.homePageType;
                    data.vipTypeID = info.vipType;
                    data.isVip = info.isVip;
                    DialogCenterContactWays dialog = new DialogCenterContactWays(context, info.uid, info.nickname, info.iconUrl, data);
                    dialog.show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        };

        // The request is sent asynchronously with the id as the nameCardId parameter, and this
        // method returns before any response.
        ApiV2.getService().getNameCard(new RequestBuilder()
                .put("nameCardId", nameCardId)
                .build()).enqueue(callback);
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }
}
