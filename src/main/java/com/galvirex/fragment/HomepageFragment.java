/*
 * Shows another user's profile page, filled by three requests that onCreateView starts together
 * after initView binds the views. The first loads the profile with works and follow state, then
 * asks for the skill list. The second loads the hiring profile, which drives the invite button,
 * price, ratings and verification badges. The third loads linked GitHub, Zhihu, Stack Overflow and
 * Dribbble accounts. Callbacks fill the page in whatever order they return, and the stored user,
 * userV2 and mSocialNetWork fields are then read by the handlers for following, sharing, liking,
 * booking and paid contact viewing. The target id and the phone-hint flag come through setters and
 * must be set before the view is created.
 */
package com.galvirex.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.activity.AuthServiceFirstActivity;
import com.galvirex.activity.HireInviteActivity;
import com.galvirex.activity.PlusAcitvity;
import com.galvirex.PayBuilder;
import com.galvirex.activity.PayActivity;
import com.galvirex.activity.UserCommentActivity;
import com.galvirex.activity.UserListActivity;
import com.galvirex.activity.VertifyPhoneActivity;
import com.galvirex.activity.WebViewActivity;
import com.galvirex.adapter.DirbbbleImageAdapter;
import com.galvirex.adapter.GithubAdapter;
import com.galvirex.adapter.SkillAdapter;
import com.galvirex.adapter.SofAdapter;
import com.galvirex.adapter.WorksAdapter;
import com.galvirex.adapter.ZhihuAdapter;
import com.galvirex.base.BaseFragment;
import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.dialog.OnYesNODialogListener;
import com.galvirex.dialog.SeeContactDialogFragment;
import com.galvirex.dialog.YesNoDialogData;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.model.User;
import com.galvirex.modelv2.SocialNetWork;
import com.galvirex.module.Skill;
import com.galvirex.module.wbmore.MoreWindow;
import com.galvirex.net.Api;
import com.galvirex.net.body.RecordPriceBody;
import com.galvirex.net.body.SkillBody;
import com.galvirex.net.request.HomepageBody;
import com.galvirex.net.request.QuanTaBody;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ScoialNetWorkInfoRequest;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.StringUtil;
import com.galvirex.view.AddTextLayout;
import com.galvirex.view.YListenerScrollView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class HomepageFragment extends BaseFragment {
    /**
     * Used as the fragment-manager tag for the contact dialog that shoePhoneRequest shows.
     */
    public static final String TAG = HomepageFragment.class.getSimpleName();
    /**
     * Extra key under which mUserId is passed to PlusAcitvity and UserListActivity in onClick.
     */
    public static final String INTENT_USER_ID = "intent_user_id";
    private UmengShareHelper umengShareHelper;
    private ImageView imageViewIc, imageViewIcWindow, imageViewFans;
    private TextView textViewHireInfo, textViewCommentNum, textViewSuccess,
            textViewName, textViewNameWindow, textViewInfo,
            textViewDesc, textViewPlus, textViewPrise,
            textViewPraise, textViewAttention, textViewfans,
            textViewGithubName,
            textViewGithub1,
            textViewGithub2,
            textViewGithub3,
            textViewZhihuName,
            textViewZhihu1,
            textViewZhihu2,
            textViewZhihu3,
            textViewZhihu4,
            textViewSofName,
            textViewSof1, textViewSof2, textViewSof3,
            textViewDirbbbleName, textViewDirbbble3, textViewDirbbble4,
            textViewFollow, textViewAuthDev, textViewAuthService;
    private ListView mListViewWorks, mListViewGithub,
            mListViewZhihu,
            mListViewSof, listViewSkill;
    private GridView mListViewDirbbble;
    private View viewWindow, mWorkContainer, viewLongContainer,
            mGithubContainer,
            mZhihuContainer,
            mSofContainer,
            mDirbbbleContainer, mBBsContainer, viewImall, textViewEmaillWindow, viewWindowTop, viewSkillContainer, viewAuth;
    private AddTextLayout linearLayoutLong;
    private YListenerScrollView scrollView;
    private RatingBar ratingBarRank;
    private Button buttonInvite;
    /**
     * Share panel, created on first use in showMoreWindow and reused for later shares.
     */
    MoreWindow mMoreWindow;
    /**
     * Id of the profile shown here. Every request body and both own-profile checks read it.
     */
    private String mUserId;
    /**
     * Profile from homapgeRequest, stored in setDate. It is null until that request succeeds,
     * which is why the menu, follow and contact paths test it first.
     */
    private User user;
    /**
     * Hiring profile from user_get_info. The invite and comment clicks do nothing while it is
     * null.
     */
    private com.galvirex.modelv2.User userV2;
    /**
     * Body of the last successful contact view from shoePhoneRequest, replaced on each one.
     */
    private ViewResultBody viewResultBody;
    /**
     * Follow action item, assigned in onCreateOptionsMenu. setDate touches it only once it is
     * non-null, and the addUser callbacks change its title and icon.
     */
    private MenuItem menuItem;
    /**
     * Linked-account data from social_network_get_all_info, rendered by setCommunity and read by
     * the Dribbble click.
     */
    private SocialNetWork mSocialNetWork;
    /**
     * Skill list adapter, attached once in initView and given new content by apiskill_listByUser.
     */
    private SkillAdapter mAdapter;
    /**
     * When true, a confirm dialog guards contact viewing, the contact row is hidden for bookable
     * profiles, and shoePhoneRequest ends with a notice or a purchase prompt. When false, all of
     * those are skipped.
     */
    private boolean is_show_phone_hint = true;

    /**
     * The flag is read only when clicks and responses are handled. Changing it after user_get_info
     * has answered affects later clicks and contact views, but does not re-run the contact row
     * decision.
     */
    public void setIs_show_phone_hint(boolean is_show_phone_hint) {
        this.is_show_phone_hint = is_show_phone_hint;
    }

    /**
     * Starts with an empty id, so the equals checks and request bodies have a non-null value even
     * if setmUserId is never called.
     */
    public HomepageFragment() {
        this.mUserId = "";
    }

    /**
     * Call this before the view is created. initView and the three requests started in
     * onCreateView read the id, and nothing reloads the page if it changes later.
     */
    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Inflates the layout into roootView from BaseFragment and shows the loading view, which in
     * this class only setDate hides. The host must be an AppCompatActivity with a support action
     * bar for the title call. Enabling the options menu makes onCreateOptionsMenu run. initView
     * has to come before the requests because their callbacks write into the bound views. The
     * requests run at the same time and may finish in any order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        MobclickAgent.onEvent(getActivity(), "1_prog_personal_into_page");
        LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homepage, roootView);
        showLoadView();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("个人履历");
        umengShareHelper = new UmengShareHelper(getActivity());
        setHasOptionsMenu(true);
        initView(roootView);
        // On success this request also starts the skill request, so a full load makes four calls.
        homapgeRequest();
        user_get_info();
        social_network_get_all_info();
        return roootView;
    }


    /**
     * Binds every view field and registers this fragment as click listener for the fixed rows. The
     * pinned header, contact row, badges and skill section start hidden and are revealed by
     * request callbacks. Social containers get their listeners later in setCommunity, and the
     * invite button gets its listener in user_get_info.
     */
    protected void initView(View view) {
        viewWindowTop = view.findViewById(R.id.v_window_top);
        view.findViewById(R.id.ll_container_comment).setOnClickListener(this);
        scrollView = (YListenerScrollView) view.findViewById(R.id.sl_container);
        // viewWindow and viewImall are assigned further down in this method. The listener reads
        // them only when a scroll is reported.
        scrollView.setOnScrollListener(new YListenerScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int[] position1 = new int[2];
                int[] position2 = new int[2];

                viewImall.getLocationOnScreen(position1);
                scrollView.getLocationOnScreen(position2);

                // The header stays hidden while the contact row's top is still below the scroll
                // view's top. Example: scroll view top at y 200 and row at y 350 gives GONE. After
                // 150 px or more of scrolling the row reaches y 200 or less, and the header
                // becomes VISIBLE.
                if (position1[1] > position2[1]) {
                    viewWindow.setVisibility(View.GONE);
                } else {
                    viewWindow.setVisibility(View.VISIBLE);
                }
            }
        });
        viewWindow = view.findViewById(R.id.ll_window);
        // The pinned header starts hidden; only the scroll listener above changes it.
        viewWindow.setVisibility(View.GONE);
        textViewNameWindow = (TextView) view.findViewById(R.id.tv_name_ll);
        textViewEmaillWindow = view.findViewById(R.id.tv_email_ll);
        // The pinned contact entry is hidden here and no other line in this class shows it, though
        // its click is still routed to the contact flow.
        textViewEmaillWindow.setVisibility(View.GONE);
        imageViewIcWindow = (ImageView) view.findViewById(R.id.ic_user_ll);
        viewImall = view.findViewById(R.id.ll_email);
        // Contact row stays hidden until user_get_info decides whether it applies to this profile.
        viewImall.setVisibility(View.GONE);

        textViewPrise = (TextView) view.findViewById(R.id.tv_prise);
        textViewHireInfo = (TextView) view.findViewById(R.id.tv_hire_info);
        textViewCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        textViewSuccess = (TextView) view.findViewById(R.id.tv_success);
        ratingBarRank = (RatingBar) view.findViewById(R.id.rb_rank);
        buttonInvite = (Button) view.findViewById(R.id.btn_invite);
        imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
        textViewName = (TextView) view.findViewById(R.id.tv_name);
        textViewInfo = (TextView) view.findViewById(R.id.tv_info);
        textViewDesc = (TextView) view.findViewById(R.id.tv_desc);
        textViewPlus = (TextView) view.findViewById(R.id.tv_plus);
        textViewPraise = (TextView) view.findViewById(R.id.tv_praise);
        textViewAttention = (TextView) view.findViewById(R.id.tv_attention);
        textViewfans = (TextView) view.findViewById(R.id.tv_fans);
        linearLayoutLong = (AddTextLayout) view.findViewById(R.id.ll_long);
        viewLongContainer = view.findViewById(R.id.ll_long_container);
        viewAuth = view.findViewById(R.id.ll_auth);
        // The badge row stays hidden until user_get_info finds at least one verified status.
        viewAuth.setVisibility(View.GONE);
        textViewAuthDev = (TextView) view.findViewById(R.id.tv_auth_dev);
        textViewAuthService = (TextView) view.findViewById(R.id.tv_auth_service);
        view.findViewById(R.id.ll_praise).setOnClickListener(this);
        view.findViewById(R.id.ll_attention).setOnClickListener(this);
        view.findViewById(R.id.ll_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_email).setOnClickListener(this);
        textViewPlus.setOnClickListener(this);
        textViewEmaillWindow.setOnClickListener(this);
        mListViewWorks = (ListView) view.findViewById(R.id.lv_works);
        mWorkContainer = view.findViewById(R.id.ll_work_container);
        mBBsContainer = view.findViewById(R.id.ll_bbs_container);
        mGithubContainer = view.findViewById(R.id.ll_github_container);
        mListViewGithub = (ListView) view.findViewById(R.id.lv_github);
        textViewGithubName = (TextView) view.findViewById(R.id.tv_github_name);
        textViewGithub1 = (TextView) view.findViewById(R.id.tv_github_1);
        textViewGithub2 = (TextView) view.findViewById(R.id.tv_github_2);
        textViewGithub3 = (TextView) view.findViewById(R.id.tv_github_3);


        mZhihuContainer = view.findViewById(R.id.ll_zhihu_container);
        mListViewZhihu = (ListView) view.findViewById(R.id.lv_zhihu);
        textViewZhihuName = (TextView) view.findViewById(R.id.tv_zhihu_name);
        textViewZhihu1 = (TextView) view.findViewById(R.id.tv_zhihu_1);
        textViewZhihu2 = (TextView) view.findViewById(R.id.tv_zhihu_2);
        textViewZhihu3 = (TextView) view.findViewById(R.id.tv_zhihu_3);
        textViewZhihu4 = (TextView) view.findViewById(R.id.tv_zhihu_4);


        mDirbbbleContainer = view.findViewById(R.id.ll_dirbbble_container);
        mListViewDirbbble = (GridView) view.findViewById(R.id.gv_dribbble);
        textViewDirbbbleName = (TextView) view.findViewById(R.id.tv_dirbbble_name);
        textViewDirbbble3 = (TextView) view.findViewById(R.id.tv_dirbbble_3);
        textViewDirbbble4 = (TextView) view.findViewById(R.id.tv_dirbbble_4);


        mSofContainer = view.findViewById(R.id.ll_sof_container);
        mListViewSof = (ListView) view.findViewById(R.id.lv_sof);
        textViewSofName = (TextView) view.findViewById(R.id.tv_sof_name);
        textViewSof1 = (TextView) view.findViewById(R.id.tv_sof_1);
        textViewSof2 = (TextView) view.findViewById(R.id.tv_sof_2);
        textViewSof3 = (TextView) view.findViewById(R.id.tv_sof_3);
        listViewSkill = (ListView) view.findViewById(R.id.lv);
        // The adapter is attached once here, so apiskill_listByUser only has to hand it new
        // content.
        mAdapter = new SkillAdapter(getActivity());
        listViewSkill.setAdapter(mAdapter);
        viewSkillContainer = view.findViewById(R.id.ll_skill_container);
        viewSkillContainer.setVisibility(View.GONE);


        imageViewFans = (ImageView) view.findViewById(R.id.iv_fans);
        textViewFollow = (TextView) view.findViewById(R.id.tv_follow);
        view.findViewById(R.id.ll_fans_container).setOnClickListener(this);
        // Early own-profile label. user_get_info checks this again after it sets the status-name
        // text, which would otherwise replace this label.
        if (mUserId.equals(UserPref.readUserInfo().getUid())) {
            buttonInvite.setText("不可预约自己");
        }
        view.findViewById(R.id.ll_share).setOnClickListener(this);
    }

    /**
     * Inflates the follow, share and circle menu and syncs the follow item if the profile has
     * already arrived. If the menu comes first, setDate applies the same state when the profile
     * arrives.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_homepage, menu);
        menuItem = menu.findItem(R.id.action_add);
        // getPriorityExist 0 offers following; any other value shows the cancel title and filled
        // icon, matching the toggle in addUser.
        if (user != null) {
            if (user.getPriorityExist() == 0) {
                menuItem.setTitle("关注");
                menuItem.setIcon(R.drawable.tab_icon_focus_add);
            } else {
                menuItem.setTitle("取消关注");
                menuItem.setIcon(R.drawable.tab_icon_focus);
            }
        }
    }

    /**
     * The follow item always reports handled, via addUser. The share and circle items act and then
     * fall through to the superclass result. Share does nothing until the profile has loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_add) {
            MobclickAgent.onEvent(getActivity(), "1_prog_personal_follow_btn");
            return addUser();
        } else if (id == R.id.action_share && user != null) {
            MobclickAgent.onEvent(getActivity(), "1_prog_personal_share_btn");
            UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
            shareData.setTitle(user.getShareContent().getTitle());
            shareData.setContent(user.getShareContent().getDescription());
            shareData.setUrl(user.getShareContent().getUrl());
            shareData.setUmImage(new UMImage(getActivity(), user.getShareContent().getImage()));
            shareData.setType(2);
            showMoreWindow(viewWindowTop, shareData);
        } else if (id == R.id.action_circle) {
            MobclickAgent.onEvent(getActivity(), "1_prog_personal_loop_btn");
            // If hintLogin returns false, the click is consumed without opening the community
            // page.
            if (!GalvirexUtil.hintLogin(getActivity())) {
                return true;
            }
            if (user != null) {
                // The topics URL is built from the API host and the uid that the profile response
                // reports, not from mUserId.
                GalvirexUri.startUrl(getActivity(), Api.HOST_API + "/community/users/" + user.getToUserInfo().getUid() + "/topics");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates and initialises the panel only once; later calls reuse it with new share data, shown
     * at the given parent view.
     */
    private void showMoreWindow(View parent, UmengShareHelper.ShareData shareData) {
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(getActivity());
            mMoreWindow.init();
        }
        mMoreWindow.showMoreWindow(parent, 0, shareData);
    }


    /**
     * Toggles following of mUserId based on the cached getPriorityExist flag. Nothing is sent
     * unless hintLogin approves and the profile is loaded, and the result is always true so menu
     * handling treats the item as consumed. The flag, menu item, follow icon and label change only
     * on a status-1 reply. After a failed call the page is unchanged, and the next tap sends the
     * same request again.
     */
    public boolean addUser() {
        if (GalvirexUtil.hintLogin(getActivity())) {
            if (user == null) {
                return true;
            }
            QuanTaBody quanTaBody = new QuanTaBody();
            quanTaBody.touid = mUserId;
            if (user.getPriorityExist() == 0) {
                // A follow request carries the target id twice, as touid and as the string in
                // touidstring. The cancel branch clears touidstring instead.
                quanTaBody.touidstring = quanTaBody.touid + "";
                Api.getService().quanta(quanTaBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResultBody, Response response) {
                        super.success(baseResultBody, response);
                        // super.success runs for every reply; the follow state changes only when
                        // the status is 1.
                        if (baseResultBody.getStatus() == 1) {
                            ToastHelper.showToash("关注成功");
                            menuItem.setTitle("取消关注");
                            menuItem.setIcon(R.drawable.tab_icon_focus);
                            imageViewFans.setImageResource(R.drawable.icon_focus_active2);
                            textViewFollow.setText("取消关注");
                            // Updating the cached flag makes the next tap take the cancel branch.
                            user.setPriorityExist(1);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                    }
                });
            } else {
                quanTaBody.touidstring = "";
                Api.getService().quantacancel(quanTaBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty>() {
                    @Override
                    public void success(BaseResulty baseResultBody, Response response) {
                        super.success(baseResultBody, response);
                        if (baseResultBody.getStatus() == 1) {
                            ToastHelper.showToash("取消关注");
                            menuItem.setIcon(R.drawable.tab_icon_focus_add);
                            imageViewFans.setImageResource(R.drawable.icon_focus_normal2);
                            textViewFollow.setText("关注");
                            user.setPriorityExist(0);
                            menuItem.setTitle("关注");
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                    }
                });
            }

        }
        return true;
    }

    /**
     * Passes every activity result to umengShareHelper. The purchase screen started in
     * shoePhoneRequest also reports here and gets no other handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umengShareHelper.activityResult(requestCode, resultCode, data);
    }

    /**
     * Routes taps from the rows registered in initView, from the invite button, and from the
     * social containers. The social branches read user and mSocialNetWork; their listeners are
     * attached in setCommunity, after mSocialNetWork is set.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The follow row shares addUser with the menu item, so both views toggle the same
            // cached state.
            case R.id.ll_fans_container:
                addUser();

                break;
            // user_get_info assigns userV2 before it attaches this listener. If the profile is
            // offered only to verified companies and the viewer's own company status is not 2, the
            // tap goes to AuthServiceFirstActivity.
            case R.id.btn_invite:
                if (userV2 != null) {
                    if (userV2.getWork_option().equals("2") &&
                            UserPref.readUserInfo().getCompany_verify_status() != 2) {
                        startActivity(new Intent(getActivity(), AuthServiceFirstActivity.class));
                        return;
                    }

                    // A UserRequest with no fields set is sent to user_get_info, and the returned
                    // mobi_status picks the next screen. A value of 2 opens HireInviteActivity
                    // with userV2 as JSON under "user". Anything else shows a toast and opens
                    // VertifyPhoneActivity with type 100.
                    UserRequest userRequest = new UserRequest();
                    ApiV2.getService().user_get_info(userRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<com.galvirex.modelv2.User>>() {
                        @Override
                        public void success(BaseResulty<com.galvirex.modelv2.User> userBaseResulty, Response response) {
                            super.success(userBaseResulty, response);
                            if (userBaseResulty.getStatus() == 1) {
                                if (userBaseResulty.getData().getMobi_status() == 2) {
                                    Intent intent = new Intent(getActivity(), HireInviteActivity.class);
                                    intent.putExtra("user", new Gson().toJson(userV2));
                                    startActivity(intent);
                                } else {
                                    ToastHelper.showToash("绑定手机后才可发起预约");
                                    Intent intent = new Intent(getActivity(), VertifyPhoneActivity.class);
                                    intent.putExtra("type", 100);
                                    startActivity(intent);
                                }
                            }

                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    });


                }


                break;
            // Same share payload and panel as the menu's share action; type 2 is passed to the
            // helper as is.
            case R.id.ll_share:
                MobclickAgent.onEvent(getActivity(), "1_prog_personal_share_btn");
                UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                shareData.setTitle(user.getShareContent().getTitle());
                shareData.setContent(user.getShareContent().getDescription());
                shareData.setUrl(user.getShareContent().getUrl());
                shareData.setUmImage(new UMImage(getActivity(), user.getShareContent().getImage()));
                shareData.setType(2);
                showMoreWindow(viewWindowTop, shareData);
                break;
            // The contact row and the pinned header entry both lead here, and login is required.
            // If the stored KEY_contact flag is false and the phone hint is on, a confirm dialog
            // runs shoePhoneRequest only on a yes. Otherwise the request is sent straight away.
            case R.id.ll_email:
            case R.id.tv_email_ll:
                if (!GalvirexUtil.hintLogin(getActivity())) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "1_prog_personal_contact_btn");
                if (user != null) {
                    boolean isShow = (boolean) SPUtil.get(getActivity(), "KEY_contact", false);

                    if (!isShow && is_show_phone_hint) {
                        YesNoDialogData yesNoDialogData = new YesNoDialogData();
                        yesNoDialogData.setOnYesNODialogListener(new OnYesNODialogListener() {
                            @Override
                            public void onListener(boolean b) {
                                if (b) {
                                    shoePhoneRequest();
                                }
                            }
                        });
                        SeeContactDialogFragment dialogFragment = new SeeContactDialogFragment();
                        dialogFragment.setmDialogData(yesNoDialogData);
                        dialogFragment.show(getChildFragmentManager(), "");
                        return;
                    }
                    shoePhoneRequest();

                }
                break;
            // Opens the comments screen with the hiring profile as JSON; taps before user_get_info
            // succeeds are ignored.
            case R.id.ll_container_comment:
                if (userV2 != null) {
                    Intent intentUserComment = new Intent(getActivity(), UserCommentActivity.class);
                    intentUserComment.putExtra("user", new Gson().toJson(userV2));
                    startActivity(intentUserComment);

                }


                break;
            // Like toggle for the profile owner; the server reply decides the icon and the count
            // shown.
            case R.id.tv_plus:
                if (user != null && GalvirexUtil.hintLogin(getActivity())) {
                    MobclickAgent.onEvent(getActivity(), "1_prog_personal_lkllst_into_page");
                    RecordPriceBody recordPriceBody = new RecordPriceBody();
                    // resumeuid is taken from getToUserLogin, while the follow and contact
                    // requests use mUserId or getToUserInfo.
                    recordPriceBody.resumeuid = user.getToUserLogin().getUid();
                    Api.getService().recordPrice(recordPriceBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<Integer>>() {
                        @Override
                        public void success(BaseResulty<Integer> integerBaseResulty, Response response) {
                            Drawable drawable = null;
                            // Status 1 shows the active icon and status 2 the normal one, each
                            // with the returned count; data 12 becomes text "12". Any other status
                            // goes to the base success handling and leaves text and icon as they
                            // were.
                            if (integerBaseResulty.getStatus() == 1) { //点赞
                                drawable = getResources().getDrawable(R.drawable.icon_good_hover);
                                textViewPlus.setText("" + String.valueOf(integerBaseResulty.getData()));
                            } else if (integerBaseResulty.getStatus() == 2) { //取消
                                drawable = getResources().getDrawable(R.drawable.icon_good_normal);
                                textViewPlus.setText("" + String.valueOf(integerBaseResulty.getData()));
                            } else {
                                super.success(integerBaseResulty, response);
                            }
                            //这一步必须要做,否则不会显示.
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                textViewPlus.setCompoundDrawables(drawable, null, null, null);
                            }


                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                        }
                    });
                }

                break;
            // GitHub and Zhihu links come from the profile's record data, while the Dribbble link
            // comes from mSocialNetWork.
            case R.id.ll_github_container:
                Intent intentGithub = new Intent(getActivity(), WebViewActivity.class);
                intentGithub.putExtra("url", user.getRecordDaGithub().getGithub_url());
                startActivity(intentGithub);
                break;
            case R.id.ll_dirbbble_container:
                Intent intentDribbble = new Intent(getActivity(), WebViewActivity.class);
                intentDribbble.putExtra("url", mSocialNetWork.getDribbble().getDribbble_url());
                startActivity(intentDribbble);
                break;
            case R.id.ll_zhihu_container:
                Intent intentZhihu = new Intent(getActivity(), WebViewActivity.class);
                intentZhihu.putExtra("url", user.getRecordDaZhihu().getZhihu_url());
                startActivity(intentZhihu);
                break;
            // Stack Overflow opens only when the profile carries a record for it; otherwise the
            // tap does nothing.
            case R.id.ll_sof_container:
                if (user.getRecordDaStackoverflow() != null) {
                    Intent intentSof = new Intent(getActivity(), WebViewActivity.class);
                    intentSof.putExtra("url", user.getRecordDaStackoverflow().getStackoverflow_url());
                    startActivity(intentSof);
                }

                break;
            // The likers list opens without a login check, unlike the following and follower lists
            // below.
            case R.id.ll_praise:
                MobclickAgent.onEvent(getActivity(), "1_prog_personal_likersm_btn");
                Intent intentPrasise = new Intent(getActivity(), PlusAcitvity.class);
                intentPrasise.putExtra(INTENT_USER_ID, mUserId);
                startActivity(intentPrasise);
                break;
            case R.id.ll_attention:

                // Following and followers share UserListActivity. The intent_url_path extra picks
                // the list: "quan" here and "quaned" for followers.
                if (GalvirexUtil.hintLogin(getActivity())) {
                    MobclickAgent.onEvent(getActivity(), "1_prog_personal_fllst_into_page");
                    Intent intentAttention = new Intent(getActivity(), UserListActivity.class);
                    intentAttention.putExtra(INTENT_USER_ID, mUserId);
                    intentAttention.putExtra("intent_url_path", "quan");
                    startActivity(intentAttention);

                }
                break;
            case R.id.ll_fans:

                if (GalvirexUtil.hintLogin(getActivity())) {
                    MobclickAgent.onEvent(getActivity(), "1_prog_personal_flerlst_into_page");
                    Intent intentfans = new Intent(getActivity(), UserListActivity.class);
                    intentfans.putExtra(INTENT_USER_ID, mUserId);
                    intentfans.putExtra("intent_url_path", "quaned");
                    startActivity(intentfans);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Loads the profile for mUserId. A status-1 reply fills the page through setDate and then
     * requests skills. On any other status the loading view stays up, since only setDate hides it.
     */
    public void homapgeRequest() {
        HomepageBody mHomepageBody = new HomepageBody();
        mHomepageBody.touid = mUserId;
        Api.getService().apiwo_index(mHomepageBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> homepageResultBodyBaseResulty, Response response) {
                super.success(homepageResultBodyBaseResulty, response);
                if (homepageResultBodyBaseResulty.getStatus() == 1) {
                    setDate(homepageResultBodyBaseResulty.getData());
                    // Skills are requested by the uid in the response rather than mUserId, and
                    // only after setDate has filled the page.
                    apiskill_listByUser(homepageResultBodyBaseResulty.getData().getToUserInfo().getUid());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Loads the public hiring profile for mUserId into userV2 and sets up the invite button,
     * price, contact row, badges, rating and availability text. The button is set in a fixed
     * order, each step overriding the one before: hire status, then status-name text, then the
     * own-profile lock, then the enterprise-only check.
     */
    public void user_get_info() {
        ToUserRequest concern_uploader = new ToUserRequest();
        concern_uploader.uid = mUserId;
        ApiV2.getService().user_get_public_info(concern_uploader.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<com.galvirex.modelv2.User>>() {
            @Override
            public void success(BaseResulty<com.galvirex.modelv2.User> userBaseResulty, Response response) {
                super.success(userBaseResulty, response);
                if (userBaseResulty.getStatus() == 1) {
                    userV2 = userBaseResulty.getData();

                    // The invite button and the daily price show only when realname_re is "2", the
                    // price is non-zero and GalvirexUtil.isWorkStatus accepts the work status. For
                    // such profiles the contact row stays hidden unless the phone hint is turned
                    // off. For every other profile the contact row is always shown and the price
                    // is hidden.
                    if (userV2.getRealname_re().equals("2") && userV2.getWork_price() != 0 && GalvirexUtil.isWorkStatus(userV2.getWork_status())) {
                        buttonInvite.setVisibility(View.VISIBLE);
                        textViewPrise.setVisibility(View.VISIBLE);
                        // Price text is the number followed by a per-day unit, so 800 becomes
                        // "800元/天".
                        textViewPrise.setText(userV2.getWork_price() + "元/天");
                        if (!is_show_phone_hint) {
                            viewImall.setVisibility(View.VISIBLE);
                        } else {
                            viewImall.setVisibility(View.GONE);
                        }

                    } else {
                        viewImall.setVisibility(View.VISIBLE);
                        textViewPrise.setVisibility(View.GONE);
                    }

                    // Hire status 0 or 1 gives a grey button with no listener from this method.
                    // Status 2 gives a blue button wired to onClick. Any other value leaves color
                    // and listener as they were.
                    if (userV2.getHire_status() == 0) {
                        buttonInvite.setText("未开放预约");
                        buttonInvite.setBackgroundColor(Color.argb(255, 229, 230, 235));
                    } else if (userV2.getHire_status() == 1) {
                        buttonInvite.setText("已被预约");
                        buttonInvite.setBackgroundColor(Color.argb(255, 229, 230, 235));
                    } else if (userV2.getHire_status() == 2) {
                        buttonInvite.setText("预约");
                        buttonInvite.setBackgroundColor(Color.argb(255, 37, 143, 230));
                        buttonInvite.setOnClickListener(HomepageFragment.this);
                    }
                    // The server's status name replaces the text set by the branch above; only
                    // that branch's color and listener remain.
                    buttonInvite.setText(userV2.getHire_status_name());
                    // On the viewer's own profile the button turns grey, drops its listener and
                    // shows the self label, whatever the hire status gave.
                    if (mUserId.equals(UserPref.readUserInfo().getUid())) {
                        buttonInvite.setText("不可预约自己");
                        buttonInvite.setBackgroundColor(Color.argb(255, 229, 230, 235));
                        buttonInvite.setOnClickListener(null);
                    }

                    // This check runs last. For a profile offered only to verified companies, a
                    // viewer whose own company status is not 2 sees a blue, clickable enterprise
                    // label, even where an earlier step disabled the button. onClick then sends
                    // that viewer to company verification.
                    if (userV2.getWork_option().equals("2") &&
                            UserPref.readUserInfo().getCompany_verify_status() != 2) {
                        buttonInvite.setText("认证企业专享");
                        buttonInvite.setBackgroundColor(Color.argb(255, 37, 143, 230));
                        buttonInvite.setOnClickListener(HomepageFragment.this);
                    }


                    textViewInfo.setText(GalvirexUtil.getUserInfoDesc(userV2));
                    // These two checks only switch badges on. The block below sets both badges and
                    // their row again, so it alone decides the final state.
                    if (userV2.getDeveloper_verify_status() == 2) {
                        textViewAuthDev.setVisibility(View.VISIBLE);
                    }
                    if (userV2.getCompany_verify_status() == 2) {
                        textViewAuthService.setVisibility(View.VISIBLE);
                    }

                    // Example: developer status 2 and company status 1 show the row with only the
                    // developer badge. When neither status is 2, the row is hidden and the badges
                    // inside it are left as they were.
                    if (userV2.getDeveloper_verify_status() != 2 && userV2.getCompany_verify_status() != 2) {
                        viewAuth.setVisibility(View.GONE);
                    } else {
                        viewAuth.setVisibility(View.VISIBLE);
                        if (userV2.getDeveloper_verify_status() == 2) {
                            textViewAuthDev.setVisibility(View.VISIBLE);
                        } else {
                            textViewAuthDev.setVisibility(View.GONE);
                        }
                        if (userV2.getCompany_verify_status() == 2) {
                            textViewAuthService.setVisibility(View.VISIBLE);
                        } else {
                            textViewAuthService.setVisibility(View.GONE);
                        }

                    }

                    ratingBarRank.setRating(userV2.getRating());
                    // Finish rate is a fraction turned into a whole percent by truncation, so
                    // 0.857 shows as 85%.
                    textViewSuccess.setText("成功率：" + (int) (userV2.getFinish_rate() * 100) + "%");
                    textViewCommentNum.setText(userV2.getRating_count() + "人评论");

                    // Two-line availability text. An empty time or area leaves just the label.
                    // Remote work is added after the area with a space between, so area "Shanghai"
                    // with remote true ends the second line with the area, a space and the remote
                    // label.
                    StringBuffer hireInfo = new StringBuffer("可工作时间：");
                    if (!TextUtils.isEmpty(userV2.getWork_time_display())) {
                        hireInfo.append(userV2.getWork_time_display());
                    }
                    hireInfo.append("\r\n可工作地点：");
                    if (!TextUtils.isEmpty(userV2.getWork_area())) {
                        hireInfo.append(userV2.getWork_area() + " ");
                    }
                    if (GalvirexUtil.getBoolean(userV2.getWork_remote())) {
                        hireInfo.append("远程工作");
                    }

                    textViewHireInfo.setText(hireInfo);


                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Fills the skill section for the given uid. A status-1 reply with a null or empty list hides
     * the section; a non-empty list shows it and hands the list to the shared adapter. Other
     * statuses and failures leave the section as it was.
     */
    public void apiskill_listByUser(String uid) {
        SkillBody skillBody = new SkillBody();
        skillBody.touid = uid;
        Api.getService().apiskill_listByUser(skillBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<List<Skill>>>() {
            @Override
            public void success(BaseResulty<List<Skill>> listBaseResulty, Response response) {
                super.success(listBaseResulty, response);
                if (listBaseResulty.getStatus() == 1) {
                    if (listBaseResulty.getData() == null || listBaseResulty.getData().size() == 0) {
                        viewSkillContainer.setVisibility(View.GONE);
                    } else {
                        viewSkillContainer.setVisibility(View.VISIBLE);
                        mAdapter.setContent(listBaseResulty.getData());
                    }

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


    /**
     * Loads linked accounts for mUserId. Only a status-1 reply is stored and rendered; otherwise
     * setCommunity never runs.
     */
    public void social_network_get_all_info() {
        ScoialNetWorkInfoRequest scoialNetWorkInfoRequest = new ScoialNetWorkInfoRequest();
        scoialNetWorkInfoRequest.uid = mUserId;
        ApiV2.getService().social_network_get_all_info(scoialNetWorkInfoRequest.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<SocialNetWork>>() {
            @Override
            public void success(BaseResulty<SocialNetWork> socialNetWorkBaseResulty, Response response) {
                super.success(socialNetWorkBaseResulty, response);
                if (socialNetWorkBaseResulty.getStatus() == 1) {
                    mSocialNetWork = socialNetWorkBaseResulty.getData();
                    setCommunity();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


    /**
     * Shows one section per linked account and merges their tag lists into the long-text layout.
     * With no data, or all four accounts null, the community block and the tag block are both
     * hidden. Each present account gets a new adapter, its counters and a click listener. An
     * absent one, or any account when the fragment has no activity, has its container hidden. This
     * method never sets a section container visible.
     */
    public void setCommunity() {
        if (mSocialNetWork == null) {
            mBBsContainer.setVisibility(View.GONE);
            viewLongContainer.setVisibility(View.GONE);
        } else if (mSocialNetWork.getGithub() == null &&
                mSocialNetWork.getZhihu() == null &&
                mSocialNetWork.getStackoverflow() == null &&
                mSocialNetWork.getDribbble() == null) {
            mBBsContainer.setVisibility(View.GONE);
            viewLongContainer.setVisibility(View.GONE);
        } else {
            mBBsContainer.setVisibility(View.VISIBLE);
            List<String> listLong = new ArrayList<>();

            // Each adapter needs an activity context, so if the reply arrives when getActivity is
            // null the section is hidden instead of filled.
            if (mSocialNetWork.getGithub() != null && getActivity() != null) {
                GithubAdapter githubAdapter = new GithubAdapter(getActivity());
                mListViewGithub.setAdapter(githubAdapter);
                githubAdapter.setContent(mSocialNetWork.getGithub().getRepositories());
                textViewGithubName.setText(mSocialNetWork.getGithub().getGithubuser());
                textViewGithub1.setText(mSocialNetWork.getGithub().getFollowers());
                textViewGithub2.setText(mSocialNetWork.getGithub().getFollowing());
                textViewGithub3.setText(mSocialNetWork.getGithub().getStarred());
                mGithubContainer.setOnClickListener(this);


            } else {
                mGithubContainer.setVisibility(View.GONE);
            }

            if (mSocialNetWork.getDribbble() != null && getActivity() != null) {
                DirbbbleImageAdapter dirbbbleImageAdapter = new DirbbbleImageAdapter(getActivity());
                mListViewDirbbble.setAdapter(dirbbbleImageAdapter);
                dirbbbleImageAdapter.setContent(mSocialNetWork.getDribbble().getShots_list());
                textViewDirbbbleName.setText(mSocialNetWork.getDribbble().getName());
                textViewDirbbble3.setText(mSocialNetWork.getDribbble().getFollowing());
                textViewDirbbble4.setText(mSocialNetWork.getDribbble().getFollowers());
                mDirbbbleContainer.setOnClickListener(this);


            } else {
                mDirbbbleContainer.setVisibility(View.GONE);
            }


            // Zhihu good-at tags are collected first and Stack Overflow skills second, with
            // duplicates kept. Example: ["Java"] then ["Android", "Java"] gives three tags in that
            // order.
            if (mSocialNetWork.getZhihu() != null && getActivity() != null) {
                if (mSocialNetWork.getZhihu().getGoodatArray() != null) {
                    listLong.addAll(mSocialNetWork.getZhihu().getGoodatArray());
                }

                ZhihuAdapter zhihuAdapter = new ZhihuAdapter(getActivity());
                mListViewZhihu.setAdapter(zhihuAdapter);
                zhihuAdapter.setContent(mSocialNetWork.getZhihu().getQuestions());
                textViewZhihuName.setText(mSocialNetWork.getZhihu().getZhihuuser());
                textViewZhihu1.setText(mSocialNetWork.getZhihu().getThanks());
                textViewZhihu2.setText(mSocialNetWork.getZhihu().getAgrees());
                textViewZhihu3.setText(mSocialNetWork.getZhihu().getFans());
                textViewZhihu4.setText(mSocialNetWork.getZhihu().getFollow());
                mZhihuContainer.setOnClickListener(this);


            } else {
                mZhihuContainer.setVisibility(View.GONE);
            }

            if (mSocialNetWork.getStackoverflow() != null && getActivity() != null) {
                if (mSocialNetWork.getStackoverflow().getSkillArray() != null) {
                    listLong.addAll(mSocialNetWork.getStackoverflow().getSkillArray());
                }
                SofAdapter sofAdapter = new SofAdapter(getActivity());
                mListViewSof.setAdapter(sofAdapter);
                sofAdapter.setContent(mSocialNetWork.getStackoverflow().getPosts());
                textViewSofName.setText(mSocialNetWork.getStackoverflow().getName());
                textViewSof1.setText(mSocialNetWork.getStackoverflow().getQuestions());
                textViewSof2.setText(mSocialNetWork.getStackoverflow().getAnswers());
                mSofContainer.setOnClickListener(this);
            } else {
                mSofContainer.setVisibility(View.GONE);
            }
            // The tag block shows only when at least one tag was collected, even while account
            // sections are visible.
            if (listLong.size() > 0) {
                viewLongContainer.setVisibility(View.VISIBLE);
                linearLayoutLong.setTextList(listLong);

            } else {
                viewLongContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the profile first, since the menu, share, contact and social clicks read user. It
     * then fills the header, pinned header, description, like count, follow counters, works list
     * and follow state. It ends by resetting the scroll and hiding the loading view.
     */
    public void setDate(User body) {
        this.user = body;
        // The same avatar URL is loaded into the page header and the pinned header, so both match
        // when the pinned one appears.
        CoolGlideUtil.urlInto(getActivity(), body.getToUserLogin().getIcon_url(), imageViewIc);
        CoolGlideUtil.urlInto(getActivity(), body.getToUserLogin().getIcon_url(), imageViewIcWindow);
        textViewName.setText("" + body.getToUserLogin().getNickname());
        textViewNameWindow.setText("" + body.getToUserLogin().getNickname());
        textViewDesc.setText(body.getRecordUserResume().getPersonaldetails());
        textViewPlus.setText("" + body.getRecordUserResume().getPlus_co());

        Drawable drawable;
        // A non-empty getResumeplus_id selects the active like icon and an empty one the normal
        // icon, the same two states the tv_plus click sets.
        if (!StringUtil.isEmpty(body.getRecordUserResume().getResumeplus_id())) {
            drawable = getResources().getDrawable(R.drawable.icon_good_hover);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_good_normal);
        }

        //这一步必须要做,否则不会显示.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewPlus.setCompoundDrawables(drawable, null, null, null);
        }


        textViewPraise.setText("赞");
        // Counts are shown as label, space, number and a trailing space; 42 followers gives "粉丝 42
        // ".
        textViewAttention.setText("关注 " + body.getToUserInfo().getFollow() + " ");
        textViewfans.setText("粉丝 " + body.getToUserInfo().getFans() + " ");

        // A new works adapter is attached on every call. A null or empty works list hides the
        // whole works section instead of showing an empty list.
        WorksAdapter adapter = new WorksAdapter(getActivity());
        mListViewWorks.setAdapter(adapter);
        if (body.getRecordsUserWorks() != null && body.getRecordsUserWorks().size() > 0) {
            adapter.setContent(body.getRecordsUserWorks());
        } else {
            mWorkContainer.setVisibility(View.GONE);
        }
        // Skipped when the menu is not created yet; onCreateOptionsMenu then applies the state to
        // the menu item only. The follow row's icon and label are set only on this path and in the
        // addUser callbacks.
        if (menuItem != null) {
            if (body.getPriorityExist() == 0) {
                menuItem.setTitle("关注");
                menuItem.setIcon(R.drawable.tab_icon_focus_add);
                imageViewFans.setImageResource(R.drawable.icon_focus_normal2);
                textViewFollow.setText("关注");
            } else {
                menuItem.setTitle("取消关注");
                menuItem.setIcon(R.drawable.tab_icon_focus);
                imageViewFans.setImageResource(R.drawable.icon_focus_active2);
                textViewFollow.setText("取消关注");
            }
        }

        // Both steps are posted with 10 ms delays. The scroll reset runs after the content set
        // above has been queued for layout, and the loading view is hidden only after that reset.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hiedLoadView();
                    }
                }, 10);
            }
        }, 10);
    }

    /**
     * Requests the profile owner's contact details using the uid in user, so callers need a loaded
     * profile. On status 1 it shows a dialog with each non-empty contact field and a display name;
     * tapping an entry copies it and shows a toast. It then shows either a notice or a purchase
     * dialog, depending on getData().isLimitview(), when the phone hint is on.
     */
    public void shoePhoneRequest() {
        final ViewBody viewRequestBody = new ViewBody();
        viewRequestBody.viewuid = user.getToUserInfo().getUid();
        Api.getService().view(viewRequestBody.getMap()).enqueue(new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> viewResultBodyBaseResulty, Response response) {
                super.success(viewResultBodyBaseResulty, response);
                if (viewResultBodyBaseResulty.getStatus() == 1) {
                    viewResultBody = viewResultBodyBaseResulty.getData();
                    if (viewResultBody != null) {
                        ContactDialogData data = new ContactDialogData();
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeixin())) {
                            data.setWx(viewResultBody.getRecordUserLogin().getWeixin());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getEmail())) {
                            data.setEmail(viewResultBody.getRecordUserLogin().getEmail());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getQq())) {
                            data.setQq(viewResultBody.getRecordUserLogin().getQq());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeibo())) {
                            data.setWb(viewResultBody.getRecordUserLogin().getWeibo());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getMobile())) {
                            data.setPhone(viewResultBody.getRecordUserLogin().getMobile());
                        }
                        // The display name falls back to the nickname when the real name is empty.
                        if (TextUtils.isEmpty(user.getToUserInfo().getRealname())) {
                            data.setName(user.getToUserInfo().getNickname());
                        } else {
                            data.setName(user.getToUserInfo().getRealname());
                        }
                        data.setDialogListListener(new ContactDialogFragment.DialogListListener() {
                            @Override
                            public void onItemClick(String str) {
                                ToastHelper.showToash("已复制到剪贴板");
                                GalvirexUtil.copy(str, getActivity());

                            }
                        });
                        ContactDialogFragment listDialogFragment = new ContactDialogFragment();
                        listDialogFragment.setmDialogData(data);
                        listDialogFragment.show(getChildFragmentManager(), TAG);
                    }


                    // With the phone hint off, neither the notice nor the purchase dialog appears;
                    // with it on, exactly one of them does.
                    if (viewResultBodyBaseResulty.getData().isLimitview() && is_show_phone_hint) {
                        ToastHelper.showToash("付费成功，你可以查看对方联系方式了，之后查看将不需要付费");
                    } else if (is_show_phone_hint) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
                        builder.setMessage("你的查看次数已经用尽，可以购买查看联系方式次数。");
                        builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The purchase screen is started from this fragment with
                                // PayActivity.request_pay, so its result comes back to
                                // onActivityResult here.
                                new PayBuilder().productType(PayActivity.PAY_CONTACT_INFORMATION)
                                        .title("查看联系方式次数")
                                        .start(HomepageFragment.this, PayActivity.request_pay);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                } else if (viewResultBodyBaseResulty.getStatus() == -11) {

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }


}
