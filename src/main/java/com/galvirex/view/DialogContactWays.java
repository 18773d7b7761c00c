/*
 * Shows a centered contact card for a user. The constructors keep the user id, nickname, avatar
 * URL, contact data and a homepage mode, and onCreateView fills the views bound by the ViewBinder.
 * The click handlers copy a contact value, open the homepage or dismiss the dialog. The homepage
 * mode decides both the button label and the kind of homepage opened. The static
 * showWithNameCardId fetches a name card by id over the network and opens the dialog from the
 * reply.
 */
package com.galvirex.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.HomepageAcitvity;
import com.galvirex.chat.model.NameCardDetailResponse;
import com.galvirex.chat.model.NameCardResponse;
import com.galvirex.dailog.BaseDialog;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.SubUserInfo;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.UserAvatarView;

import retrofit2.Response;

public class DialogContactWays extends BaseDialog {
    /**
     * Mode values for mHomepageType; AUTO defers to mData.homePageType, where 1 means enterprise
     * and anything else personal.
     */
    public static final int HOME_PAGE_TYPE_AUTO = 0; // 根据用户数据决定显示企业主页还是个人主页
    public static final int HOME_PAGE_TYPE_DEVELOPER = 1;
    public static final int HOME_PAGE_TYPE_ENTERPRISE = 2;

    /**
     * Filled by ButterKnife in onCreateView and cleared by unbind, so they are package-private and
     * null before binding and after unbinding.
     */
    UserAvatarView mIvIcon;
    TextView mTvTitle;
    TextView mTvEmail;
    TextView mTvPhone;
    TextView mTvWechat;
    TextView mTvQQ;
    Button mBtnHomepage;

    private final String mUid;
    private final String mNickname;
    private final String mAvatarIconUrl;
    private final int mHomepageType;
    /**
     * Must be non-null, because onCreateView and gotoHomepage dereference it without a check.
     */
    private final SubUserInfo mData;

    /**
     * Uses AUTO mode, so both the label and the target follow mData.homePageType.
     */
    public DialogContactWays(Context context, String uid, String nickname,
                             String avatarIconUrl, SubUserInfo data) {
        this(context, uid, nickname, avatarIconUrl, data, HOME_PAGE_TYPE_AUTO);
    }

    public DialogContactWays(Context context, String uid, String nickname,
                             String avatarIconUrl, SubUserInfo data,
                             int homepageType) {
        super(context);
        mUid = uid;
        mNickname = nickname;
        mAvatarIconUrl = avatarIconUrl;
        mData = data;
        mHomepageType = homepageType;
    }

    @Override
    protected void onCreateView() {
        // Binding must come first, since every later step touches the bound fields.
        ButterKnife.bind(this);

        final GradientDrawable btnDrawable = new GradientDrawable();
        btnDrawable.setColor(0xff308eff);
        mBtnHomepage.setBackgroundDrawable(btnDrawable);
        // The listener stays registered and recomputes the radius on every layout pass, so the
        // button's rounded ends follow its height. getHeight()/2 is integer division, so a 45 px
        // button gets radius 22.
        mBtnHomepage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnDrawable.setCornerRadius(mBtnHomepage.getHeight()/2);
            }
        });

        mTvTitle.setText(mNickname);
        mIvIcon.setSubUserInfo(mData, mAvatarIconUrl);

        // Each contact row is hidden when its value is null or empty; the text views below are
        // still set, to that empty or null value.
        if(TextUtils.isEmpty(mData.getEmail())) {
            findViewById(R.id.ll_email).setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(mData.getMobile())) {
            findViewById(R.id.ll_phone).setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(mData.getWeixin())) {
            findViewById(R.id.ll_wechat).setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(mData.getQq())) {
            findViewById(R.id.ll_qq).setVisibility(View.GONE);
        }
        mTvEmail.setText(mData.getEmail());
        mTvPhone.setText(mData.getMobile());
        mTvWechat.setText(mData.getWeixin());
        mTvQQ.setText(mData.getQq());

        // Label selection mirrors gotoHomepage; a mode outside the three constants leaves the
        // layout's own button text.
        if(mHomepageType == HOME_PAGE_TYPE_AUTO) {
            mBtnHomepage.setText(mData.homePageType == 1? "企业主页" : "个人主页");
        } else if(mHomepageType == HOME_PAGE_TYPE_DEVELOPER) {
            mBtnHomepage.setText("个人主页");
        } else if(mHomepageType == HOME_PAGE_TYPE_ENTERPRISE) {
            mBtnHomepage.setText("企业主页");
        }
    }

    @Override
    public int getViewGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_contact_ways;
    }

    /**
     * Reached through the ViewBinder for the four paste views. It copies whatever the matching
     * text view currently shows, and any other id does nothing.
     */
    void onClickView(View view) {
        switch (view.getId()) {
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
            default:
                break;
        }
    }

    /**
     * The success toast is shown before the copy call, whatever that call does.
     */
    private void copyToClipboard(CharSequence data) {
        ToastHelper.show("复制成功");
        GalvirexUtil.copy(data.toString(), getContext());
    }

    /**
     * Starts as developer, so an unrecognized mode opens the personal homepage. In AUTO mode,
     * homePageType 1 gives isDeveloper false, while 0 or 2 gives true.
     */
    void gotoHomepage() {
        boolean isDeveloper = true;
        if(mHomepageType == HOME_PAGE_TYPE_AUTO) {
            isDeveloper = mData.homePageType != 1;
        } else if(mHomepageType == HOME_PAGE_TYPE_DEVELOPER) {
            isDeveloper = true;
        } else if(mHomepageType == HOME_PAGE_TYPE_ENTERPRISE) {
            isDeveloper = false;
        }
        HomepageAcitvity.start(getContext(), mUid, false, isDeveloper);
    }

    void close() {
        dismiss();
    }

    /**
     * The request body carries the id under the key nameCardId. completeRunnable, if given, runs
     * when the call ends on either path, before any dialog is shown.
     */
    public static void showWithNameCardId(final Context context, String nameCardId, final Runnable completeRunnable) {
        ApiV2.BaseCallback<BaseResulty<NameCardDetailResponse>> callback = new ApiV2.BaseCallback<BaseResulty<NameCardDetailResponse>>() {
            @Override
            public void success(BaseResulty<NameCardDetailResponse> baseResulty, Response response) {
                super.success(baseResulty, response);
                if(completeRunnable != null) {
                    completeRunnable.run();
                }
                // Nothing is shown when the result reports failure. Otherwise the contact fields,
                // homepage type and VIP fields are copied into a fresh SubUserInfo that the avatar
                // view later receives, and the dialog opens in AUTO mode.
                if(baseResulty.isSuccess()) {
                    NameCardResponse.NameCard data = baseResulty.getData().userInfo;
                    SubUserInfo info = new SubUserInfo();
                    info.setEmail(data.email);
                    info.setMobile(data.mobile);
                    info.setQq(data.qq);
                    info.setWeixin(data.weixin);
                    info.homePageType = data.homePageType;
                    info.vipTypeID = data.vipType;
                    info.isVip = data.isVip;
                    new DialogContactWays(context, data.uid, data.nickname, data.iconUrl, info).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        };
        ApiV2.getService().getNameCard(new RequestBuilder().put("nameCardId", nameCardId).build())
                .enqueue(callback);
    }
}
