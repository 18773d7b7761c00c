/*
 * Shows one user's profile page, with the user's id and a sort value taken from the launching
 * Intent. Each onResume posts a list request, and its reply fills the header (avatar, name, level,
 * counts, follow button) and stores page-level share data. The follow, like and delete calls
 * change the in-memory user or list entry, then redraw the header or the affected row. Two
 * CommonAdapter instances render post cards from dynamicList and zanList. A three-page ViewPager
 * of fragments sits beside a tab row that tracks the selected page. Every network callback returns
 * early once the inherited isDestroy flag is set, so late replies never touch views.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltabex.helper.RouterHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CircleListBean;
import com.galvirex.bean.OverallSituationBean;
import com.galvirex.bean.Share;
import com.galvirex.fragment.ArticleFragment;
import com.galvirex.fragment.DynamicFragment;
import com.galvirex.fragment.VideoFragment;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.CommentPupwindow;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.BottomView;
import com.galvirex.widget.MyNineGridLayout;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the click listener for several views, so every tap on those views arrives in
 * onClick below. It also relies on inherited helpers such as isDestroy, showProgressDialog,
 * setTitle and the share dialog style resources.
 */
public class OverallSituationActivity extends BaseSwipeActivity {
    private AppCompatImageView ivHead;
    public AppCompatTextView tvName;
    public AppCompatTextView tvAmountNum;
    public AppCompatTextView tvFansNum;
    public AppCompatTextView tvJoinTime;
    public AppCompatTextView tvBrowse;
    private AppBarLayout mAppBarLayout;
    public AppCompatTextView tvDynamicNum;
    public AppCompatTextView tvDynamicView;
    public AppCompatTextView tvArticle;
    public AppCompatTextView tvArticleView;
    public AppCompatTextView tvVideo;
    public AppCompatTextView tvVideoView;
    private RecyclerView recyclerviewDynamic;
    private RecyclerView recyclerviewZan;
    private ViewPager vpViewPager;
    /**
     * Sent as a request parameter and used by addZan and deleteZan to pick a list: 0 selects
     * dynamicList and dynamicAdapter, and any other value selects zanList and zanAdapter.
     */
    private int where_type = 0;
    /**
     * Holds the nickname from the last setViewData call. The app bar listener shows it as the
     * title once the header has collapsed, and it stays empty until the first profile reply
     * arrives.
     */
    private String name = "";
    /**
     * Id of the profile being viewed, read from the "uid" extra. It is sent as to_uid in the list
     * and follow requests, handed to all three fragments and to FansActivity, and compared with
     * the logged-in user's id.
     */
    private String uid;
    /**
     * Read from the "order_type" extra and passed on unchanged to the list request, to
     * DynamicFragment, and to any new profile screen opened from a card.
     */
    private String order_type;
    public AppCompatTextView tvAttention;
    private AppCompatImageView ivEmpty;
    /**
     * Backing list for dynamicAdapter. The adapter reads this same list object, so code that edits
     * an entry or removes one here must then notify dynamicAdapter for the change to appear.
     */
    private List<OverallSituationBean.CircleInfo> dynamicList = new ArrayList<>();
    /**
     * Backing list for zanAdapter, under the same rule: edit here, then notify zanAdapter.
     */
    private List<OverallSituationBean.CircleInfo> zanList= new ArrayList<>();
    private CommonAdapter<OverallSituationBean.CircleInfo> dynamicAdapter;
    private CommonAdapter<OverallSituationBean.CircleInfo> zanAdapter;
    private ConstraintLayout clLove;
    private ConstraintLayout clFans;
    public AppCompatTextView tvGrade;
    /**
     * pagesize and page are sent as-is with the list request. page starts at 1, so the request
     * asks for the first page of 10.
     */
    private int pagesize = 10;
    private int page = 1;
    private int page1 = 1;
    private int page2 = 1;
    /**
     * Copied from the user object in setViewData. onClick reads it to choose an action: 1 sends an
     * unfollow request, -1 sends a follow request, and any other value (including the initial 0
     * before data loads) sends nothing.
     */
    private int check_followers;
    /**
     * Last profile object received. The follow and unfollow callbacks change it in place and
     * redraw from it, and both skip the update while it is null.
     */
    private OverallSituationBean.User user;
    /**
     * Page-level share data from the list reply. It is null until the first successful load, and
     * while it is null the share menu item does nothing.
     */
    private Share share;
    private View viewWindowTop;
    /**
     * The list order defines the page indexes: 0 is dynamics, 1 is articles, 2 is videos. The tab
     * clicks in onClick and the cases in onPageSelected use the same indexes.
     */
    private List<BaseFragment> mFragmentList;
    private ConstraintLayout clView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let content draw under the status bar. Together with the transparent
        // status bar color set below (0 is fully transparent ARGB), the header can extend to the
        // top edge of the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, 0);
        // setContentView must run before the findViewById calls that follow; without it each
        // lookup would return null.
        setContentView(R.layout.activity_overallsituation);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvAmountNum = findViewById(R.id.tv_amount_num);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tvJoinTime = findViewById(R.id.tv_join_time);
        tvBrowse = findViewById(R.id.tv_browse);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        tvDynamicNum = findViewById(R.id.tv_dynamic_num);
        tvDynamicView = findViewById(R.id.tv_dynamic_view);
        tvArticle = findViewById(R.id.tv_article);
        tvArticleView = findViewById(R.id.tv_article_view);
        tvVideo = findViewById(R.id.tv_video);
        tvVideoView = findViewById(R.id.tv_video_view);
        recyclerviewDynamic = findViewById(R.id.recyclerview_dynamic);
        recyclerviewZan = findViewById(R.id.recyclerview_zan);
        tvAttention = findViewById(R.id.tv_attention);
        ivEmpty = findViewById(R.id.iv_empty);
        clLove = findViewById(R.id.cl_love);
        clFans = findViewById(R.id.cl_fans);
        tvGrade = findViewById(R.id.tv_grade);
        viewWindowTop = findViewById(R.id.v_window_top);
        clView = findViewById(R.id.cl_view);
        vpViewPager = findViewById(R.id.vp_viewPager);
        // The three tab rows pass this activity as their listener. onClick maps each row id to a
        // ViewPager page.
        findViewById(R.id.ll_dynamic_condition).setOnClickListener(this);
        findViewById(R.id.ll_article).setOnClickListener(this);
        findViewById(R.id.ll_video).setOnClickListener(this);
        // initView is called last because it reads the views bound above, such as mAppBarLayout,
        // tvAttention and vpViewPager.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extra is absent, uid is null. It is then sent as a null to_uid, and the
        // own-profile comparison in onResume is simply false.
        uid = getIntent().getStringExtra("uid");
        order_type = getIntent().getStringExtra("order_type");
        // verticalOffset is 0 while the app bar is fully expanded and grows more negative as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: an offset of -30 is still within 50 px of fully expanded, so the title
                // is cleared; at -120 the header is mostly hidden and the nickname is shown
                // instead.
                if (verticalOffset > -50) {
                    setTitle("");
                } else {
                    setTitle(name);
                }

            }
        });

        // All four views route to onClick. clView opens the router's user home page, and clLove
        // and clFans open FansActivity with different type values.
        tvAttention.setOnClickListener(this);
        clLove.setOnClickListener(this);
        clFans.setOnClickListener(this);
        clView.setOnClickListener(this);
        // convert runs on every bind, including when a recycled holder is reused. For that reason
        // most branches set visibility both ways, so a previous row's state does not carry over.
        dynamicAdapter = new CommonAdapter<OverallSituationBean.CircleInfo>(this, R.layout.item_circle, dynamicList) {
            @Override
            protected void convert(ViewHolder holder, OverallSituationBean.CircleInfo o, int position) {
                AppCompatTextView tvGood = holder.getView(R.id.tv_good);
                AppCompatTextView tvTime = holder.getView(R.id.tv_time);
                AppCompatImageView ivHeadItem = holder.getView(R.id.iv_head);
                ConstraintLayout clDown = holder.getView(R.id.cl_down);
                ConstraintLayout clWord = holder.getView(R.id.cl_word);
                AppCompatImageView ivPic = holder.getView(R.id.iv_pic);
                AppCompatImageView ivLogo = holder.getView(R.id.iv_logo);

                AppCompatImageView ivMenu = holder.getView(R.id.iv_menu);
                MyNineGridLayout nineGridLayout = holder.getView(R.id.my_nine_layout);
                AppCompatImageView ivState = holder.getView(R.id.iv_state);
                AppCompatImageView iv_state_t = holder.getView(R.id.iv_state_t);
                // Both levels stay 0 when the post has no user info. They then fall into the
                // default cases, which hide both badges.
                int fw_freework_level = 0;
                int freework_level = 0;

                CircleListBean.UserInfo userInfo = o.getUser_info();
                if (userInfo != null) {
                    fw_freework_level = userInfo.getFw_freework_level();
                    freework_level = userInfo.getFreework_level();
                }
                int id = 0;


                // Levels 2 to 6 show the badge with the matching icon_f drawable. Level 1 and any
                // other value, such as 0 or 7, hide it and choose icon_f1 or icon_f0.
                switch (fw_freework_level) {
                    case 2:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f2;
                        break;
                    case 3:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f3;
                        break;
                    case 4:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f4;
                        break;
                    case 5:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f5;
                        break;
                    case 6:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f6;
                        break;
                    case 1:
                        ivState.setVisibility(View.GONE);
                        id = R.drawable.icon_f1;
                        break;
                    default:
                        ivState.setVisibility(View.GONE);
                        id = R.drawable.icon_f0;
                }
                // idt starts at icon_t1 and keeps that value for level 1 and for unknown levels.
                // Levels 2 to 12 show the second badge with the matching icon_t drawable.
                int idt = R.drawable.icon_t1;
                switch (freework_level) {
                    case 2:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t2;
                        break;
                    case 3:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t3;
                        break;
                    case 4:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t4;
                        break;
                    case 5:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t5;
                        break;
                    case 6:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t6;
                        break;
                    case 7:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t7;
                        break;
                    case 8:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t8;
                        break;
                    case 9:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t9;
                        break;
                    case 10:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t10;
                        break;
                    case 11:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t11;
                        break;
                    case 12:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t12;
                        break;
                    case 1:
                        iv_state_t.setVisibility(View.GONE);
                        break;
                    default:
                        iv_state_t.setVisibility(View.GONE);
                        break;

                }


                // Both drawables are loaded even when their views are GONE, so a badge that later
                // becomes visible already holds the right image.
                GlideImageLoader.create(ivState).loadLocalImage(id, 0);
                GlideImageLoader.create(iv_state_t).loadLocalImage(idt, 0);
                // setIsShowAll(false) is passed on every bind, before the image URLs are set.
                nineGridLayout.setIsShowAll(false);
                List<OverallSituationBean.ImgUrl> imgs = o.getImg();
                // Copies each image's URL into a plain string list in the same order. The grid is
                // shown only when at least one image exists; with an empty list it is hidden.
                if (imgs.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    nineGridLayout.setVisibility(View.VISIBLE);
                    for (OverallSituationBean.ImgUrl it : imgs) {
                        strings.add(it.getImg());
                    }
                    nineGridLayout.setUrlList(strings);
                } else {
                    nineGridLayout.setVisibility(View.GONE);
                }
                // Passes null as the URL when the post has no user info, with bg_round as the
                // second argument.
                GlideImageLoader.create(ivHeadItem).loadCircleImage(userInfo != null ? userInfo.getIcon_url() : null, R.drawable.bg_round);
                //点赞状态

                int is_zan = o.getIs_zan();
                if (is_zan == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    // setCompoundDrawables draws using the bounds set on the drawable, unlike the
                    // WithIntrinsicBounds variant, so the bounds must be set first. Using the
                    // minimum width for both sides makes the icon square.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));

                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));

                }
                // An empty list stands in for missing user info, which lets the tag join below
                // skip cleanly.
                List<CircleListBean.Tag> tagList = userInfo != null ? userInfo.getTag() : new ArrayList<>();
                CircleListBean.Resources resources = o.getResources();
                // Rule for the resource card: when resources_exist is 1 and the post type is 2,
                // the cl_word card shows title, price, form and tags. Any other type shows the
                // cl_down card with title and image. When resources_exist is not 1, both cards are
                // hidden.
                if (resources.getResources_exist() == 1) {
                    if (o.getType() == 2) {
                        clWord.setVisibility(View.VISIBLE);
                        clDown.setVisibility(View.GONE);
                        GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(), R.drawable.bg_round);
                        holder.setText(R.id.tv_work, resources.getResources_title()).setText(R.id.tv_salary, resources.getResources_price()).setText(R.id.tv_company, resources.getResources_form());
                        List<CircleListBean.ResourcesTag> resources_tag = resources.getResources_tag();
                        if (resources_tag.size() > 0) {
                            // Each tag inflates its own item_tag view and is appended to ll_tips
                            // in a horizontal row. setMargins takes pixels, so the gap between
                            // tags is 8 px, not 8 dp.
                            LinearLayout itemLayout = holder.getView(R.id.ll_tips);
                            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                            for (CircleListBean.ResourcesTag tg : resources_tag) {
                                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView tvTag = item.findViewById(R.id.tv_tag);
                                tvTag.setText(tg.getName());
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(0, 0, 8, 0);
                                item.setLayoutParams(lp);
                                itemLayout.addView(item);

                            }
                        }

                    } else {
                        clDown.setVisibility(View.VISIBLE);
                        clWord.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title, resources.getResources_title());
                        GlideImageLoader.create(ivPic).loadCircleImage(resources.getResources_img(), R.drawable.bg_dedede);
                    }
                } else {
                    clDown.setVisibility(View.GONE);
                    clWord.setVisibility(View.GONE);
                }
                // Joins the author's tag names with " · ", for example A, B, C becomes "A · B ·
                // C". When there are no tags, tvTime is left as it was.
                if (tagList.size() > 0) {
                    StringBuffer tagBuffer = new StringBuffer();
                    for (int i = 0; i < tagList.size(); i++) {
                        tagBuffer.append(tagList.get(i).getName());
                        if (i != tagList.size() - 1) {
                            tagBuffer.append(" · ");
                        }
                    }
                    tvTime.setText(tagBuffer.toString() + "");
                }

                // The comment label shows the bare word when c_num is 0 and the word followed by
                // the count otherwise. The like label shows the bare word at 0 and only the number
                // otherwise, so z_num 5 displays "5".
                holder.setText(R.id.tv_name, userInfo != null ? userInfo.getNickname() : "").setText(R.id.tv_data, o.getTitle()).setText(R.id.tv_tips, "# " + o.getType_text()).setText(R.id.tv_comment, o.getC_num() == 0 ? "评论" : "评论 " + o.getC_num()).setText(R.id.tv_good, o.getZ_num() == 0 ? "点赞" : o.getZ_num() + "").setOnClickListener(R.id.tv_good, v -> {
                    // hintLogin returns true only when the action may go ahead. Every guarded
                    // action here is skipped otherwise.
                    if (GalvirexUtil.hintLogin(getContext())) {
                        if (is_zan == 0) {
                            // position is the adapter position at bind time. addZan and deleteZan
                            // use it later to find the entry to update.
                            addZan(o.getDynamicId(), position);
                        } else {
                            deleteZan(o.getDynamicId(), position);
                        }
                    }

                }).setOnClickListener(R.id.cl_comment, v -> {
                    // Opens CommentActivity, passing the post id as a string extra.
                    if (GalvirexUtil.hintLogin(getContext())) {
                        int dynamicId = o.getDynamicId();
                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                        intent.putExtra("dynamic_id", dynamicId + "");
                        startActivity(intent);
                    }
                }).setOnClickListener(R.id.iv_menu, v -> {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        // The final argument 1 marks this row as belonging to dynamicList, so a
                        // later delete removes it from that list.
                        showPopw(o, ivMenu, position, 1);
                    }

                }).setOnClickListener(R.id.tv_share, v -> {
                    // Fills the share sheet from the post's own share block, not from the
                    // page-level share field.
                    if (GalvirexUtil.hintLogin(getContext())) {
                        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                        shareData.setTitle(o.getShare().getShare_title());
                        shareData.setContent(o.getShare().getShare_desc());
                        shareData.setUrl(o.getShare().getShare_url());
                        shareData.setUmImage(new UMImage(getActivity(), o.getShare().getShare_icon()));
                        shareData.setType(2);
                        showShare(shareData);

                    }
                }).setOnClickListener(R.id.cl_down, v -> {
                    // A resources_status of 1 opens the resource URL in WebActivity. Any other
                    // status only shows the resource text as a toast.
                    if (o.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(), o.getResources().getResources_url(), o.getResources().getResources_title(), false);
                    } else {
                        ToastHelper.show(o.getResources().getResources_text());
                    }
                }).setOnClickListener(R.id.tv_tips, v -> {
                    // Opens CircleDetailsActivity for this post's type, passing the type as a
                    // string extra.
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("type_id", "" + o.getType());
                    startActivity(intent);
                }).setOnClickListener(R.id.cl_word, v -> {
                    if (o.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(), o.getResources().getResources_url(), o.getResources().getResources_title(), false);
                    } else {
                        ToastHelper.showToash(o.getResources().getResources_text());
                    }
                });
                // Tapping the card opens another instance of this same screen for the post's
                // author and carries over the current order_type.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid", o.getUser_info().getUid());
                    intent.putExtra("order_type", order_type);
                    startActivity(intent);
                });
            }
        };
        // Uses the same item layout as dynamicAdapter, with three differences: the level badges
        // cover only levels 2 to 5, the menu passes type 2, and sharing uses the resource fields.
        zanAdapter = new CommonAdapter<OverallSituationBean.CircleInfo>(this, R.layout.item_circle, zanList) {
            @Override
            protected void convert(ViewHolder holder, OverallSituationBean.CircleInfo o, int position) {
                AppCompatTextView tvGood = holder.getView(R.id.tv_good);
                AppCompatTextView tvTime = holder.getView(R.id.tv_time);
                AppCompatImageView ivHeadItem = holder.getView(R.id.iv_head);
                ConstraintLayout clDown = holder.getView(R.id.cl_down);
                ConstraintLayout clWord = holder.getView(R.id.cl_word);
                AppCompatImageView ivPic = holder.getView(R.id.iv_pic);
                AppCompatImageView ivLogo = holder.getView(R.id.iv_logo);
                AppCompatImageView ivMenu = holder.getView(R.id.iv_menu);
                MyNineGridLayout nineGridLayout = holder.getView(R.id.my_nine_layout);
                AppCompatImageView ivState = holder.getView(R.id.iv_state);
                AppCompatImageView iv_state_t = holder.getView(R.id.iv_state_t);

                CircleListBean.UserInfo userInfo = o.getUser_info();
                int fw_freework_level = 0;
                int freework_level = 0;

                if (userInfo != null) {
                    fw_freework_level = userInfo.getFw_freework_level();
                    freework_level = userInfo.getFreework_level();
                }
                int id = 0;
                // Only levels 2 to 5 show a badge here. Level 6, which has an icon in
                // dynamicAdapter, falls to the default case and is hidden with icon_f0.
                switch (fw_freework_level) {
                    case 2:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f2;
                        break;
                    case 3:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f3;
                        break;
                    case 4:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f4;
                        break;
                    case 5:
                        ivState.setVisibility(View.VISIBLE);
                        id = R.drawable.icon_f5;
                        break;
                    case 1:
                        ivState.setVisibility(View.GONE);
                        id = R.drawable.icon_f1;
                        break;
                    default:
                        ivState.setVisibility(View.GONE);
                        id = R.drawable.icon_f0;
                }
                int idt = R.drawable.icon_t1;
                // Levels 2 to 5 show the second badge. Level 1 and every other value hide it and
                // set icon_t1 explicitly.
                switch (freework_level) {
                    case 2:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t2;
                        break;
                    case 3:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t3;
                        break;
                    case 4:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t4;
                        break;
                    case 5:
                        iv_state_t.setVisibility(View.VISIBLE);
                        idt = R.drawable.icon_t5;
                        break;
                    case 1:
                        iv_state_t.setVisibility(View.GONE);
                        idt = R.drawable.icon_t1;
                        break;
                    default:
                        iv_state_t.setVisibility(View.GONE);
                        idt = R.drawable.icon_t1;
                        break;
                }

                GlideImageLoader.create(ivState).loadLocalImage(id, 0);
                GlideImageLoader.create(iv_state_t).loadLocalImage(idt, 0);
                nineGridLayout.setIsShowAll(false);
                List<OverallSituationBean.ImgUrl> imgs = o.getImg();
                if (imgs.size() > 0) {
                    List<String> strings = new ArrayList<>();
                    nineGridLayout.setVisibility(View.VISIBLE);
                    for (OverallSituationBean.ImgUrl it : imgs) {
                        strings.add(it.getImg());
                    }
                    nineGridLayout.setUrlList(strings);
                } else {
                    nineGridLayout.setVisibility(View.GONE);
                }
                GlideImageLoader.create(ivHeadItem).loadCircleImage(userInfo != null ? userInfo.getIcon_url() : null, R.drawable.bg_round);
                //点赞状态
                int is_zan = o.getIs_zan();
                if (is_zan == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));

                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                            .getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));

                }
                List<CircleListBean.Tag> tagList = userInfo != null ? userInfo.getTag() : new ArrayList<>();
                CircleListBean.Resources resources = o.getResources();
                if (resources.getResources_exist() == 1) {
                    if (o.getType() == 2) {
                        clWord.setVisibility(View.VISIBLE);
                        clDown.setVisibility(View.GONE);
                        GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(), R.drawable.bg_round);
                        holder.setText(R.id.tv_work, resources.getResources_title()).setText(R.id.tv_salary, resources.getResources_price()).setText(R.id.tv_company, resources.getResources_form());
                        List<CircleListBean.ResourcesTag> resources_tag = resources.getResources_tag();
                        if (resources_tag.size() > 0) {
                            LinearLayout itemLayout = holder.getView(R.id.ll_tips);
                            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                            for (CircleListBean.ResourcesTag tg : resources_tag) {
                                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView tvTag = item.findViewById(R.id.tv_tag);
                                tvTag.setText(tg.getName());
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(0, 0, 8, 0);
                                item.setLayoutParams(lp);
                                itemLayout.addView(item);

                            }
                        }

                    } else {
                        clDown.setVisibility(View.VISIBLE);
                        clWord.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title, resources.getResources_title());
                        GlideImageLoader.create(ivPic).loadCircleImage(resources.getResources_img(), R.drawable.bg_dedede);
                    }
                } else {
                    clDown.setVisibility(View.GONE);
                    clWord.setVisibility(View.GONE);
                }
                if (tagList.size() > 0) {
                    StringBuffer tagBuffer = new StringBuffer();
                    for (int i = 0; i < tagList.size(); i++) {
                        tagBuffer.append(tagList.get(i).getName());
                        if (i != tagList.size() - 1) {
                            tagBuffer.append(" · ");
                        }
                    }
                    tvTime.setText(tagBuffer.toString() + "");
                }

                // Same labels and click wiring as in dynamicAdapter, except that the menu passes
                // type 2 and the share sheet is filled from the resource fields.
                holder.setText(R.id.tv_name, userInfo != null ? userInfo.getNickname() : "").setText(R.id.tv_data, o.getTitle()).setText(R.id.tv_tips, "# " + o.getType_text()).setText(R.id.tv_comment, o.getC_num() == 0 ? "评论" : "评论 " + o.getC_num()).setText(R.id.tv_good, o.getZ_num() == 0 ? "点赞" : o.getZ_num() + "").setOnClickListener(R.id.tv_good, v -> {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        if (is_zan == 0) {
                            addZan(o.getDynamicId(), position);
                        } else {
                            deleteZan(o.getDynamicId(), position);
                        }
                    }

                }).setOnClickListener(R.id.cl_comment, v -> {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        int dynamicId = o.getDynamicId();
                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                        intent.putExtra("dynamic_id", dynamicId + "");
                        startActivity(intent);
                    }
                }).setOnClickListener(R.id.iv_menu, v -> {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        showPopw(o, ivMenu, position, 2);
                    }

                }).setOnClickListener(R.id.tv_share, v -> {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                        // Title, text, URL and image all come from the post's resource block
                        // rather than from its share block.
                        shareData.setTitle(o.getResources().getResources_title());
                        shareData.setContent(o.getResources().getResources_text());
                        shareData.setUrl(o.getResources().getResources_url());
                        shareData.setUmImage(new UMImage(getActivity(), o.getResources().getResources_img()));
                        shareData.setType(2);
                        showShare(shareData);

                    }
                }).setOnClickListener(R.id.cl_down, v -> {
                    if (o.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(), o.getResources().getResources_url(), o.getResources().getResources_title(), false);
                    } else {
                        ToastHelper.showToash(o.getResources().getResources_text());
                    }
                }).setOnClickListener(R.id.tv_tips, v -> {
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("type_id", "" + o.getType());
                    startActivity(intent);
                }).setOnClickListener(R.id.cl_word, v -> {
                    if (o.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(), o.getResources().getResources_url(), o.getResources().getResources_title(), false);
                    } else {
                        ToastHelper.showToash(o.getResources().getResources_text());
                    }
                });
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid", o.getUser_info().getUid());
                    intent.putExtra("order_type", order_type);
                    startActivity(intent);
                });
            }
        };
        // A layout manager that refuses vertical scrolling keeps this list from scrolling by
        // itself. dynamicAdapter is attached only after the manager is set.
        recyclerviewDynamic.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewDynamic.setAdapter(dynamicAdapter);
        // Same non-scrolling setup for the second list.
        recyclerviewZan.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewZan.setAdapter(zanAdapter);
        // The three fragments are created once and kept in mFragmentList. The pager adapter hands
        // back these same instances instead of building new ones.
        mFragmentList = new ArrayList<>();
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("order_type", order_type);
        dynamicFragment.setArguments(bundle);
        mFragmentList.add(dynamicFragment);
        ArticleFragment articleFragment = new ArticleFragment();
        // Gives the fragment the tab label view, so the fragment can update that label itself.
        articleFragment.setTextView(tvArticle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("uid", uid);
        articleFragment.setArguments(bundle1);
        mFragmentList.add(articleFragment);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setTextView(tvVideo);
        Bundle bundle2 = new Bundle();
        bundle2.putString("uid", uid);
        videoFragment.setArguments(bundle2);
        mFragmentList.add(videoFragment);
        // getItem returns the preallocated fragment at that index, and getCount returns 0 while
        // the list is null.
        vpViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }
        });
        // A limit equal to the page count (3) keeps up to three pages alive on each side of the
        // current one. In practice all three fragments stay in memory.
        vpViewPager.setOffscreenPageLimit(mFragmentList.size());
        vpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected tab: its label gets color_222222 and its indicator view
                // becomes VISIBLE. The other two labels get color_999999 and their indicators
                // become INVISIBLE, which keeps their space in the layout.
                switch (position) {
                    case 0:
                        tvDynamicNum.setTextColor(getResources().getColor(R.color.color_222222));
                        tvArticle.setTextColor(getResources().getColor(R.color.color_999999));
                        tvVideo.setTextColor(getResources().getColor(R.color.color_999999));
                        tvDynamicView.setVisibility(View.VISIBLE);
                        tvArticleView.setVisibility(View.INVISIBLE);
                        tvVideoView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvDynamicNum.setTextColor(getResources().getColor(R.color.color_999999));
                        tvArticle.setTextColor(getResources().getColor(R.color.color_222222));
                        tvVideo.setTextColor(getResources().getColor(R.color.color_999999));
                        tvDynamicView.setVisibility(View.INVISIBLE);
                        tvArticleView.setVisibility(View.VISIBLE);
                        tvVideoView.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvDynamicNum.setTextColor(getResources().getColor(R.color.color_999999));
                        tvArticle.setTextColor(getResources().getColor(R.color.color_999999));
                        tvVideo.setTextColor(getResources().getColor(R.color.color_222222));
                        tvDynamicView.setVisibility(View.INVISIBLE);
                        tvArticleView.setVisibility(View.INVISIBLE);
                        tvVideoView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The follow button is hidden when the logged-in user is viewing their own profile. When
        // nobody is logged in, its visibility is left unchanged.
        if (UserPref.isLogin()) {
            String uid = UserPref.readUserInfo().getUid();
            if (uid.equals(this.uid)) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
            }
        }
        // The profile is fetched again on every resume, including the first one after onCreate.
        // This reloads the header after returning from other screens such as FansActivity.
        showProgressDialog("加载中...");
        getDynamicList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on the tapped view's id. The three tab rows jump to pages 0, 1 and 2 with a
        // smooth scroll.
        switch (v.getId()) {
            case R.id.cl_view:
                RouterHelper.startUserHomePage(getActivity(), uid);

                break;

            case R.id.ll_dynamic_condition:
                vpViewPager.setCurrentItem(0, true);
                break;
            case R.id.ll_article:
                vpViewPager.setCurrentItem(1, true);
                break;
            case R.id.ll_video:
                vpViewPager.setCurrentItem(2, true);
                break;
            case R.id.tv_attention:
                if (GalvirexUtil.hintLogin(getContext())) {
                    // check_followers comes from the last profile load. Example: with -1 a tap
                    // sends a follow request, and the callback then sets the value to 1, so the
                    // next tap unfollows.
                    if (check_followers == 1) {
                        delFollowers();
                    } else if (check_followers == -1) {
                        addFollowers();
                    } else {
                        // For any other check_followers value, a toast appears only when no
                        // profile data has loaded yet, that is, when share is still null.
                        if (share==null){
                            ToastHelper.show("数据错误！");
                        }
                    }
                }
                break;
            case R.id.cl_fans:
                // Fans rows pass type "1" and love rows pass type "2"; both pass this profile's
                // uid as to_uid.
                jumFans("1");
                break;
            case R.id.cl_love:
                jumFans("2");
                break;
        }
    }

    /**
     * Starts FansActivity with the viewed user's id and the list type chosen by the caller.
     */
    private void jumFans(String type) {
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("to_uid", uid);
        intent.putExtra("type", type);

        startActivity(intent);
    }

    /**
     * Posts the list request with the profile id and the paging fields. On success it stores the
     * returned user and share data and redraws the header.
     */
    private void getDynamicList() {
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("to_uid", uid);
        mBuilder.put("where_type", where_type);
        mBuilder.put("order_type", order_type);
        mBuilder.put("pagesize", pagesize);
        mBuilder.put("page", page);
        ApiV2.getService().dynamicList(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OverallSituationBean>>() {
            @Override
            public void success(BaseResulty<OverallSituationBean> resulty, Response response) {
                super.success(resulty, response);
                // Returns before touching any view once the activity is destroyed, because the
                // reply can arrive after the screen has closed.
                if (isDestroy) return;
                hideProgressDialog();
                // A reply that is not successful, or that has null data, leaves the header and the
                // stored fields unchanged; only the progress dialog is closed.
                if (resulty.isSuccess()) {
                    OverallSituationBean data = resulty.getData();
                    if (data != null) {
                        user = data.getUser();
                        share = data.getShare();
                        setViewData(user);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OverallSituationBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows a progress dialog, then asks the server to follow this profile. The header is updated
     * locally only after a successful reply.
     */
    private void addFollowers() {
        showProgressDialog("关注中...");
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("to_uid", uid);
        ApiV2.getService().addFollowers(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    if (user != null) {
                        // Marks the cached user as followed and adds one to its followers_my
                        // count. setViewData then redraws the whole header from that object, which
                        // also updates check_followers for the next click.
                        user.setCheck_followers(1);
                        user.setFollowers_my(user.getFollowers_my() + 1);
                        tvAmountNum.setText(user.getMy_followers() + "");
                        setViewData(user);
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows a progress dialog, then asks the server to unfollow this profile, again updating the
     * header locally only after success.
     */
    private void delFollowers() {
        showProgressDialog("取消关注中...");
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("to_uid", uid);
        ApiV2.getService().delFollowers(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    if (user != null) {
                        // Example: a followers_my of 11 becomes 10, and check_followers becomes
                        // -1, so the button returns to its not-followed style.
                        user.setCheck_followers(-1);
                        user.setFollowers_my(user.getFollowers_my() - 1);
                        tvAmountNum.setText(user.getMy_followers() + "");
                        setViewData(user);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * Redraws every header field from one user object and does nothing when it is null. It also
     * refreshes name and check_followers, which the app bar title and onClick read.
     */
    private void setViewData(OverallSituationBean.User user) {
        if (user != null) {
            GlideImageLoader.create(ivHead).loadCircleImage(user.getUser_logo());
            // logintime is in seconds, while DateUtil takes milliseconds. Multiplying by 1000L
            // does the arithmetic in long, so a seconds count of 1,600,000,000 becomes
            // 1,600,000,000,000 ms without int overflow.
            String yearMonth = DateUtil.getYearMonth(user.getLogintime() * 1000L);
            name = user.getNickname();
            user.getUid();
            int dynamic_experience = user.getDynamic_experience();
            int dynamic_rand = user.getDynamic_rand();
            // A positive dynamic_rand is shown as a level, for example 3 gives "Lv.3". Otherwise
            // the experience label is followed by dynamic_experience.
            if (dynamic_rand > 0) {
                tvGrade.setText("Lv." + dynamic_rand);
            } else {
                tvGrade.setText("经验值" + dynamic_experience);
            }
            tvName.setText(name);
            tvAmountNum.setText(user.getMy_followers() + "");
            tvFansNum.setText(user.getFollowers_my() + "");
            tvJoinTime.setText(yearMonth + "加入");
            tvBrowse.setText(user.getActivity_text() + " · " + user.getDynamic_view_num() + "浏览");
            tvDynamicNum.setText("动态" + user.getDynamic_num());
            // check_followers must be stored here before the button is styled, because onClick
            // decides between follow and unfollow from this field.
            check_followers = user.getCheck_followers();
            // Only -1 gets the not-followed style (white text on bg_ff308eff_5). Every other
            // value, including 0, gets the followed style.
            if (check_followers == -1) {
                tvAttention.setText("+关注");
                tvAttention.setTextColor(getResources().getColor(R.color.white));
                tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_ff308eff_5));
            } else {
                tvAttention.setText("已关注");
                tvAttention.setTextColor(getResources().getColor(R.color.color_666666));
                tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff4f5f9_5));

            }

        }
    }

    /**
     * 点赞
     *
     * @param dynamicId
     * @param position
     */
    private void addZan(int dynamicId, int position) {
        // Sends the like request for one post. position is the row index captured at bind time,
        // and it picks which entry to update once the reply arrives.
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("dynamic_id", dynamicId + "");
        ApiV2.getService().addZan(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.isSuccess()) {
                    // where_type selects the list: 0 updates dynamicList, anything else updates
                    // zanList. Each branch then notifies only its own adapter.
                    if (where_type == 0) {
                        OverallSituationBean.CircleInfo info = dynamicList.get(position);
                        info.setIs_zan(1);
                        // Example: z_num 4 becomes 5 and is_zan becomes 1, so after the rebind the
                        // row shows "5" in color_308EFF.
                        info.setZ_num(info.getZ_num() + 1);
                        if (dynamicAdapter != null) {
                            dynamicAdapter.notifyItemChanged(position);
                        }
                    } else {
                        OverallSituationBean.CircleInfo info = zanList.get(position);
                        info.setIs_zan(1);
                        info.setZ_num(info.getZ_num() + 1);
                        if (zanAdapter != null) {
                            zanAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * 取消点赞
     *
     * @param dynamicId
     * @param position
     */
    private void deleteZan(int dynamicId, int position) {
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("dynamic_id", dynamicId + "");
        // Mirrors addZan: removes the like on the server, then clears is_zan and lowers the count
        // for the row at the captured position.
        ApiV2.getService().deleteZan(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;
                if (resulty.isSuccess()) {
                    if (where_type == 0) {
                        OverallSituationBean.CircleInfo info = dynamicList.get(position);
                        info.setIs_zan(0);
                        // Example: z_num 1 becomes 0, so after the rebind the like label shows the
                        // bare word again, in color_222222.
                        info.setZ_num(info.getZ_num() - 1);
                        if (dynamicAdapter != null) {
                            dynamicAdapter.notifyItemChanged(position);
                        }
                    } else {
                        OverallSituationBean.CircleInfo info = zanList.get(position);
                        info.setIs_zan(0);
                        info.setZ_num(info.getZ_num() - 1);
                        if (zanAdapter != null) {
                            zanAdapter.notifyItemChanged(position);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_share, which provides the action_share item handled below.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reads the page-level share field set by getDynamicList. Until that reply arrives,
        // tapping share does nothing.
        if (id == R.id.action_share) {
            if (share != null) {
                UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                shareData.setTitle(share.getShare_title());
                shareData.setContent(share.getShare_desc());
                shareData.setUrl(share.getShare_url());
                shareData.setUmImage(new UMImage(getActivity(), share.getShare_icon()));
                shareData.setType(2);
                showShare(shareData);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks login again before building the menu. type (1 or 2) tells delComment which list holds
     * the row at position.
     */
    private void showPopw(OverallSituationBean.CircleInfo circleInfo, View view, int position, int type) {
        if (GalvirexUtil.hintLogin(getContext())) {
            String uid = circleInfo.getUser_info().getUid();
            String uid1 = UserPref.readUserInfo().getUid();
            // The last constructor argument is true when the post's author is the logged-in user.
            // The report, delete and opinion callbacks each act on this row's post.
            CommentPupwindow menuWindow = new CommentPupwindow(this, new CommentPupwindow.SelecterListener() {

                @Override
                public void report() {
                    User user = new User();
                    user.setUid(circleInfo.getUser_info().getUid());
                    user.setIcon_url(circleInfo.getUser_info().getIcon_url());
                    user.setNickname(circleInfo.getUser_info().getNickname());
                    AccusationActivity.start(getActivity(), user, "主页动态" + circleInfo.getDynamicId());
                }

                @Override
                public void deleteCom() {
                    delComment(circleInfo.getDynamicId(), position, type);
                }

                @Override
                public void opinion() {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    }
                }


            }, uid.equals(uid1));

            // The popup is one third of the display width, for example 360 px on a 1080 px
            // display.
            menuWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 3);

            // A null background combined with outside-touchable means a tap outside the popup can
            // dismiss it.
            menuWindow.setBackgroundDrawable(null);
            menuWindow.setFocusable(true);
            menuWindow.setTouchable(true);
            menuWindow.setOutsideTouchable(true);
            // Anchors the popup just below the tapped menu icon.
            menuWindow.showAsDropDown(view);
        }

    }

    /**
     * Sends the post's dynamic id under the "comId" key. On success it removes the row from the
     * list that type names.
     */
    private void delComment(int comId, int position, int type) {
        RequestBuilder mBuilder = new RequestBuilder();
        mBuilder.put("comId", comId);
        ApiV2.getService().delDynamicComment(mBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) return;

                if (resulty.isSuccess()) {
                    // type 1 refers to dynamicList and any other value to zanList.
                    // notifyDataSetChanged rebinds every row, so the positions that later rows
                    // captured at bind time are refreshed after the removal shifts them.
                    if (type == 1) {
                        dynamicList.remove(position);
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        zanList.remove(position);
                        zanAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * Opens a bottom sheet of share targets. Each button handles the same shareData in its own way
     * and then dismisses the sheet.
     */
    private void showShare(UmengShareHelper.ShareData shareData) {

        // BottomView is created with its style and layout, then given its animation, and then
        // shown; the buttons are wired only after showing.
        final BottomView mBottomView = new BottomView(this, R.style.BottomScheme, R.layout.dialog_share);
        mBottomView.setAnimation(R.style.AnimationBottomFade);
        mBottomView.showBottomView(true);
        // Each tap creates a fresh share helper bound to this activity before calling the
        // target-specific method.
        mBottomView.getView().findViewById(R.id.more_weixin).setOnClickListener((view) -> {
            UmengShareHelper share = new UmengShareHelper(getActivity());
            share.wxShare(shareData, true);
            mBottomView.dismissBottomView();
        });
        mBottomView.getView().findViewById(R.id.more_circle).setOnClickListener((view) -> {
            UmengShareHelper share = new UmengShareHelper(getActivity());
            share.wxCircleShare(shareData, true);
            mBottomView.dismissBottomView();
        });
        mBottomView.getView().findViewById(R.id.more_sina).setOnClickListener((view) -> {
            UmengShareHelper share = new UmengShareHelper(getActivity());
            share.sinaShare(shareData, true);
            mBottomView.dismissBottomView();
        });
        mBottomView.getView().findViewById(R.id.more_qq).setOnClickListener((view) -> {
            UmengShareHelper share = new UmengShareHelper(getActivity());
            share.qqShare(shareData, true);
            mBottomView.dismissBottomView();
        });
        mBottomView.getView().findViewById(R.id.more_sms).setOnClickListener((view) -> {


            // The SMS option uses the helper's static sendSMS, so no helper instance is needed.
            UmengShareHelper.sendSMS(shareData,getActivity());
            mBottomView.dismissBottomView();
        });
        mBottomView.getView().findViewById(R.id.more_url).setOnClickListener((view) -> {
            // Copies only the share URL, not the title or text.
            GalvirexUtil.copy(shareData.getUrl(), getActivity());
            mBottomView.dismissBottomView();
        });
    }
}
