/*
 * Shows one circle's page: a header with its name, view and post counts, description, icon and a
 * blurred copy of the icon behind it, above a list of posts loaded from the server in pages.
 * getCircleList is the one fetch path: first load, pull-to-refresh, the hot/new tabs and reaching
 * the scroll bottom each set the shared paging state (page, last_id_list, order_type, isLoding)
 * before calling it, and its callback appends to circleList, which backs the adapter. Each row
 * binds the author's level badges, images, an optional resource card and like, comment, menu and
 * share actions. Like, unlike and delete requests change circleList at the row's position once the
 * server reports success. The RecyclerView never scrolls itself, so the NestedScrollView's scroll
 * position drives paging, and the app bar offset switches pull-to-refresh and the title.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.galvirex.R;
import com.galvirex.bean.CircleListBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.CommentPupwindow;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.RefreshLayout;
import com.galvirex.widget.BottomView;
import com.galvirex.widget.MyNineGridLayout;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 一级详情页
 *
 */

public class CircleDetailsActivity extends BaseSwipeActivity implements SwipeRefreshLayout.OnRefreshListener{

    private AppCompatImageView ivPic;
    private AppCompatImageView ivEmpty;
    private AppCompatTextView tvCircleTitel;
    private AppCompatTextView tvDynamicState;
    private AppCompatTextView tvData;
    private AppCompatTextView tvHot;
    private AppCompatTextView tvNew;
    private AppCompatTextView tvRule;
    private NestedScrollView nestedScrollview;
    private RecyclerView mRecyclerView;
    private AppCompatImageView ivBg;
    private RefreshLayout swipeRefreshLayout;
    private CommonAdapter<CircleListBean.CircleInfo> commonAdapter;
    /**
     * Header of the latest successful list response. It stays null until the first page arrives,
     * which is why the share menu checks it before building share data.
     */
    private CircleListBean.Header header;
    private AppBarLayout mAppBarLayout;
    private View viewWindowTop;

    /**
     * Sort order sent as order_type. It starts as "0", the hot tab sets "1" and the new tab "2".
     * It is also passed to the author page when a row is tapped.
     */
    private String order_type = "0";
    /**
     * Circle id read from the "type_id" extra and sent with every list request.
     */
    private String type = "";

    /**
     * Dynamic id of the last post loaded so far, sent as last_id. Refresh and tab switches reset
     * it to "0" so the server starts from the top.
     */
    private String last_id_list = "0";
    /**
     * Same list instance the adapter was built with, so editing it and then calling a notify
     * method updates the rows. getCircleList appends to it, refresh and tab switches clear it, and
     * like, unlike and delete change single entries.
     */
    private List<CircleListBean.CircleInfo> circleList = new ArrayList<>();
    /**
     * Circle name from the header. The collapsing-title logic does nothing while it is empty, so
     * the title only changes after the first page has loaded.
     */
    private String name = "";
    /**
     * Chooses which indicator the list callback stops: true ends the pull-to-refresh spinner,
     * false ends the load-more indicator.
     */
    private boolean refresh = true;
    /**
     * page starts at 1. Reaching the scroll bottom increments it, and refresh and tab switches put
     * it back to 1. pagesize is sent with every request.
     */
    private int pagesize = 10, page = 1;
    /**
     * Whether another page may exist. The callback clears it when a page returns fewer than 10
     * posts, and the scroll-bottom handler only requests more while it is set.
     */
    private boolean isLoding = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With LAYOUT_FULLSCREEN, the content is laid out behind the status bar, so the header
        // image can reach the top edge of the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//设置 stable 的 flag,使内核忽略顶部状态栏部分的空

        setSystemColor(Color.parseColor("#FFFFFF"), true);
        setAndroidNativeLightStatusBar(false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_activity_circle_details);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        nestedScrollview = findViewById(R.id.nested_scrollview);
        ivPic = findViewById(R.id.iv_pic);
        tvCircleTitel = findViewById(R.id.tv_circle_titel);
        tvDynamicState = findViewById(R.id.tv_dynamic_state);
        ivEmpty = findViewById(R.id.iv_empty);
        tvData = findViewById(R.id.tv_data);
        tvHot = findViewById(R.id.tv_hot);
        tvNew = findViewById(R.id.tv_new);
        tvRule = findViewById(R.id.tv_rule);
        viewWindowTop = findViewById(R.id.v_window_top);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        ivBg = findViewById(R.id.iv_bg);
        // Both tabs report to this activity's onClick override, which tells them apart by view id.
        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);

        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses.
        // Pull-to-refresh is enabled only at 0, so a downward drag on a collapsed bar expands it
        // instead of refreshing. Once the name is known, the title stays blank until the bar has
        // moved more than 200 px. For example, an offset of -150 shows " " and -250 shows the
        // circle name.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
            if (!TextUtils.isEmpty(name)) {
                if (verticalOffset > -200) {
                    setTitle(" ");
                } else {
                    setTitle(name);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The RecyclerView's layout manager refuses vertical scrolling, so this scroll view does
        // all scrolling and is the only place where the end of the list is detected.
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //监听已经到底
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The bottom is reached when scrollY equals the child's height minus the
                    // viewport height. For example, with a 3000 px child and a 1800 px viewport,
                    // this fires at scrollY 1200. page is advanced before the request so the
                    // server is asked for the next page.
                    if (isLoding) {
                        page++;
                        showProgressDialog("");
                        getCircleList();
                    }
                }
            }
        });
        // initView runs after every view has been looked up, because it binds the adapter and
        // starts the first request.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The circle id comes only from the intent. A missing or empty value shows an error
        // message and closes the screen.
        type = getIntent().getStringExtra("type_id");
        if (TextUtils.isEmpty(type)) {
            showMsg("数据错误");
            finish();
        }
        // The anonymous adapter binds one post per row from circleList. Click listeners are
        // created on every bind, so they capture that binding's post, position and like state.
        commonAdapter =
                new CommonAdapter<CircleListBean.CircleInfo>(getActivity(), R.layout.item_circle, circleList) {
                    @Override
                    protected void convert(ViewHolder holder, CircleListBean.CircleInfo circleInfo, int position) {
                        AppCompatTextView tvGood = holder.getView(R.id.tv_good);
                        AppCompatTextView tvTime = holder.getView(R.id.tv_time);
                        AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                        ConstraintLayout clDown = holder.getView(R.id.cl_down);
                        ConstraintLayout clWord = holder.getView(R.id.cl_word);
                        AppCompatImageView ivPic = holder.getView(R.id.iv_pic);
                        AppCompatImageView ivLogo = holder.getView(R.id.iv_logo);
                        AppCompatImageView ivMenu = holder.getView(R.id.iv_menu);
                        MyNineGridLayout myNineGridLayout = holder.getView(R.id.my_nine_layout);
                        AppCompatImageView ivState = holder.getView(R.id.iv_state);
                        AppCompatImageView ivStateT = holder.getView(R.id.iv_state_t);
                        int fw_freework_level = 0;//蜂蜜
                        int freework_level = 0;//蜜蜂
                        // Without user info, both levels stay 0, so both badges end up hidden, and
                        // the avatar, name and tags fall back to placeholders or empty text.
                        CircleListBean.UserInfo user_info = circleInfo.getUser_info();
                        if (user_info != null) {
                            fw_freework_level = user_info.getFw_freework_level();
                            freework_level = user_info.getFreework_level();
                        }
                        // Levels 1 to 6 pick icon_f1 to icon_f6, but the badge is shown only for
                        // levels 2 to 6. Level 0, level 1 and any other value hide it. For
                        // example, level 3 shows icon_f3 and level 1 hides the view.
                        int s = R.drawable.icon_f0;
                        switch (fw_freework_level) {
                            default:
                                s = R.drawable.icon_f0;
                                ivState.setVisibility(View.GONE);
                                break;
                            case 1:
                                s = R.drawable.icon_f1;
                                ivState.setVisibility(View.GONE);
                                break;
                            case 2:
                                s = R.drawable.icon_f2;
                                ivState.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                s = R.drawable.icon_f3;
                                ivState.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                s = R.drawable.icon_f4;
                                ivState.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                s = R.drawable.icon_f5;
                                ivState.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                s = R.drawable.icon_f6;
                                ivState.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Levels 2 to 12 show icon_t2 to icon_t12. Level 1 and any value outside 1
                        // to 12 hide the badge, and st keeps icon_t1 in those cases.
                        int st = R.drawable.icon_t1;
                        switch (freework_level) {
                            case 1:
                                st = R.drawable.icon_t1;
                                ivStateT.setVisibility(View.GONE);
                                break;
                            case 2:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t2;
                                break;
                            case 3:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t3;
                                break;
                            case 4:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t4;
                                break;
                            case 5:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t5;
                                break;
                            case 6:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t6;
                                break;
                            case 7:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t7;
                                break;
                            case 8:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t8;
                                break;
                            case 9:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t9;
                                break;
                            case 10:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t10;
                                break;
                            case 11:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t11;
                                break;
                            case 12:
                                ivStateT.setVisibility(View.VISIBLE);
                                st = R.drawable.icon_t12;
                                break;
                            default:
                                ivStateT.setVisibility(View.GONE);
                                break;
                        }
                        // The chosen icons are loaded even when the badge view is GONE, so a
                        // recycled row that becomes visible later already has the right image.
                        GlideImageLoader.create(ivState).loadLocalImage(s, 0);
                        GlideImageLoader.create(ivStateT).loadLocalImage(st, 0);
                        // The post's image URLs are copied into a plain list for the nine-grid
                        // view. A post with no images hides the grid, so a recycled row does not
                        // keep the previous post's pictures.
                        myNineGridLayout.setIsShowAll(false);
                        List<CircleListBean.ImgUrl> img = circleInfo.getImg();
                        if (img.size() > 0) {
                            List<String> list = new ArrayList<>();
                            myNineGridLayout.setVisibility(View.VISIBLE);
                            for (CircleListBean.ImgUrl imgUrl : img) {
                                list.add(imgUrl.getImg());
                            }
                            myNineGridLayout.setUrlList(list);
                        } else {
                            myNineGridLayout.setVisibility(View.GONE);
                        }

                        // The round avatar uses bg_round as its placeholder, which is also what
                        // shows when the post has no user info.
                        GlideImageLoader.create(ivHead).loadCircleImage(user_info != null ? user_info.getIcon_url() : null, R.drawable.bg_round);
                        // is_zan 0 shows the grey thumb and dark text, and any other value shows
                        // the blue thumb and blue text. The bounds use the minimum width for both
                        // sides, so the icon is drawn square.
                        int is_zan = circleInfo.getIs_zan();
                        if (is_zan == 0) {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置边界
                            tvGood.setCompoundDrawables(drawable, null, null, null);
                            tvGood.setTextColor(getResources().getColor(R.color.color_222222));
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置边界
                            tvGood.setCompoundDrawables(drawable, null, null, null);
                            tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));
                        }

                        // With no user info, the tag list is empty, so the tag line below is
                        // cleared rather than left from a recycled row.
                        List<CircleListBean.Tag> tag = user_info != null ? user_info.getTag() : new ArrayList<>();
                        CircleListBean.Resources resources = circleInfo.getResources();
                        // Resource card rules: a resource must exist (flag 1). Type 2 shows the
                        // cl_word card with logo, title, price, form and tag chips. Any other type
                        // shows the cl_down card with title and picture. With no resource, both
                        // cards are hidden.
                        if (resources.getResources_exist() == 1) {//判断存不存在
                            if (circleInfo.getType() == 2) {//判断是不是两种形式
                                clWord.setVisibility(View.VISIBLE);
                                clDown.setVisibility(View.GONE);
                                GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(), R.drawable.bg_round);
                                holder.setText(R.id.tv_work, resources.getResources_title())
                                        .setText(R.id.tv_salary, resources.getResources_price())
                                        .setText(R.id.tv_company, resources.getResources_form());
                                List<CircleListBean.ResourcesTag> resources_tag = resources.getResources_tag();
                                ((LinearLayout) holder.getView(R.id.ll_tips)).removeAllViews();
                                if (resources_tag.size() > 0) {
                                    LinearLayout llTips = holder.getView(R.id.ll_tips);
                                    llTips.setOrientation(LinearLayout.HORIZONTAL);
                                    for (CircleListBean.ResourcesTag resourcesTag : resources_tag) {
                                        // Each tag is inflated as its own chip with an 8 px right
                                        // margin (setMargins takes pixels) and added left to
                                        // right.
                                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                        AppCompatTextView tvPos = inflate.findViewById(R.id.tv_tag);
                                        tvPos.setText(resourcesTag.getName());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layoutParams.setMargins(0, 0, 8, 0);
                                        inflate.setLayoutParams(layoutParams);
                                        llTips.addView(inflate);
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
                        // Tag names are joined with " · ". For example, ["A", "B", "C"] becomes "A
                        // · B · C". With no tags, tvTime is cleared.
                        if (tag.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < tag.size(); i++) {
                                stringBuffer.append(tag.get(i).getName());
                                if (i != tag.size() - 1) {
                                    stringBuffer.append(" · ");
                                }
                            }
                            tvTime.setText("" + stringBuffer.toString());
                        } else {
                            tvTime.setText("");
                        }
                        // The labels hide zero counts: no comments shows "评论" and 3 comments shows
                        // "评论 3". No likes shows "点赞" and 12 likes shows "12".
                        holder.setText(R.id.tv_name, user_info != null ? user_info.getNickname() : "")
                                .setText(R.id.tv_data, circleInfo.getTitle())
                                .setText(R.id.tv_tips, "# " + circleInfo.getType_text())
                                .setText(R.id.tv_comment, circleInfo.getC_num() == 0 ? "评论" : "评论 " + circleInfo.getC_num())
                                .setText(R.id.tv_good, circleInfo.getZ_num() == 0 ? "点赞" : circleInfo.getZ_num() + "")
                                .setOnClickListener(R.id.tv_good, v -> {
                                    // The like state captured at bind time decides the request: 0
                                    // sends a like and anything else removes it. The success
                                    // handler then flips the state and rebinds this position, so
                                    // the next tap sends the opposite request.
                                    if (GalvirexUtil.hintLogin(getContext())) {
                                        if (is_zan == 0) {
                                            addZan(circleInfo.getDynamicId(), position);
                                        } else {
                                            deleteZan(circleInfo.getDynamicId(), position);
                                        }
                                    }

                                })
                                .setOnClickListener(R.id.cl_comment, v -> {
                                    // Opening comments requires login and passes the post's
                                    // dynamic id as a string extra.
                                    if (GalvirexUtil.hintLogin(getContext())) {
                                        int dynamicId = circleInfo.getDynamicId();
                                        Intent intent = new Intent(getActivity(), CommentActivity.class);
                                        intent.putExtra("dynamic_id", dynamicId + "");
                                        startActivity(intent);
                                    }

                                })
                                .setOnClickListener(R.id.iv_menu, v -> {
                                    // The row menu opens a popup anchored under this row's menu
                                    // icon. showPopw checks login again itself.
                                    if (GalvirexUtil.hintLogin(getContext())) {
                                        showPopw(circleInfo, ivMenu, position);
                                    }


                                })
                                .setOnClickListener(R.id.tv_share, v -> {
                                    // Share data comes from the post's own share block and uses
                                    // share type 2, the same type the header share in the options
                                    // menu uses.
                                    if (GalvirexUtil.hintLogin(getContext())) {
                                        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                                        shareData.setTitle(circleInfo.getShare().getShare_title());
                                        shareData.setContent(circleInfo.getShare().getShare_desc());
                                        shareData.setUrl(circleInfo.getShare().getShare_url());
                                        UMImage UMImage = new UMImage(getActivity(), circleInfo.getShare().getShare_icon());
                                        shareData.setUmImage(UMImage);
                                        shareData.setType(2);
                                        showShare(shareData);
                                    }
                                })
                                .setOnClickListener(R.id.cl_down, v -> {
                                    // Resource status 1 opens the resource URL in WebActivity with
                                    // its title. Any other status shows the server-supplied
                                    // resources_text as a toast instead.
                                    if (circleInfo.getResources().getResources_status() == 1) {
                                        WebActivity.startActivity(getActivity(), circleInfo.getResources().getResources_url(),
                                                circleInfo.getResources().getResources_title(), false);
                                    } else {
                                        ToastHelper.showToash(circleInfo.getResources().getResources_text());
                                    }


                                })
                                .setOnClickListener(R.id.tv_tips, v -> {
                                    // The topic tag opens another instance of this screen for the
                                    // post's type, passed as type_id just like the intent that
                                    // opened this one.
                                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                                    intent.putExtra("type_id", circleInfo.getType() + "");
                                    startActivity(intent);
                                })
                                .setOnClickListener(R.id.cl_word, v -> {
                                    // The cl_word card follows the same status rule as the cl_down
                                    // card: status 1 opens the web page, and otherwise the
                                    // resource text is shown as a toast.
                                    if (circleInfo.getResources().getResources_status() == 1) {
                                        WebActivity.startActivity(getActivity(), circleInfo.getResources().getResources_url(),
                                                circleInfo.getResources().getResources_title(), false);
                                    } else {
                                        ToastHelper.showToash(circleInfo.getResources().getResources_text());
                                    }
                                })
                        ;

                        // Tapping the row opens the author's page and passes the current order
                        // type along. A post without user info has no author page to open.
                        holder.itemView.setOnClickListener(v -> {
                            if (user_info == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                            // user_info was checked for null above, so reading the uid through
                            // getUser_info again reaches the same author data.
                            intent.putExtra("uid", circleInfo.getUser_info().getUid());
                            intent.putExtra("order_type", order_type);
                            startActivity(intent);
                        });
                    }
                };
        // Refusing vertical scrolling hands all scroll gestures to the outer NestedScrollView,
        // whose bottom-of-content check drives paging.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(commonAdapter);
        // First page request, made with the initial state: order "0", last id "0", page 1.
        showProgressDialog("");
        getCircleList();
    }


    /**
     * Both tabs reset page and isLoding before fetching. They differ only in which tab is
     * highlighted and in the order value: "1" for hot, "2" for new.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_hot:
                page = 1;
                isLoding = true;
                showProgressDialog("");
                getStateList(tvHot, tvNew, "1");
                break;
            case R.id.tv_new:
                showProgressDialog("");
                page = 1;
                isLoding = true;
                getStateList(tvNew, tvHot, "2");
                break;
        }
    }

    /**
     * The chosen tab gets the blue background and text, and the other gets the white background
     * and grey text. The list is cleared and the last id reset before fetching, so the response
     * replaces the old posts instead of being appended after them.
     */
    private void getStateList(AppCompatTextView mTextView, AppCompatTextView notSelect, String ordertypeCircleNew) {
        mTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1a308eff));
        mTextView.setTextColor(getResources().getColor(R.color.color_308EFF));
        notSelect.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
        notSelect.setTextColor(getResources().getColor(R.color.color_666666));
        this.order_type = ordertypeCircleNew;
        last_id_list = "0";
        circleList.clear();
        getCircleList();
    }

    /**
     * 动态列表
     */
    public void getCircleList() {
        // The request carries the circle id, sort order, last loaded id, page size and page
        // number. The same call serves first load, refresh, tab switch and load-more, and only
        // these fields differ between them.
        RequestBuilder builder = new RequestBuilder();
        builder.put("type_id", type);
        builder.put("order_type", order_type);
        builder.put("last_id", last_id_list);
        builder.put("pagesize", pagesize);
        builder.put("page", page);
        ApiV2.getService().getCircleList(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
            @Override
            public void success(BaseResulty<CircleListBean> resulty, Response response) {
                super.success(resulty, response);
                // The response can arrive after the activity is gone. isDestroy stops any view
                // from being touched then.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Only one indicator is stopped, and refresh chooses which one.
                if (refresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setLoading(false);
                }
                if (resulty.isSuccess()) {
                    CircleListBean listBean = resulty.getData();
                    if (listBean != null) {
                        List<CircleListBean.CircleInfo> list = listBean.getList();
                        // A page shorter than 10 posts is taken as the last one. For example, 7
                        // posts stop further loads, while exactly 10 allow another request at the
                        // next scroll bottom.
                        if (list.size() < 10) {
                            isLoding = false;
                        } else {
                            isLoding = true;
                        }
                        // The header is re-read from every page, so the title, counts,
                        // description, icon and blurred background are refreshed on each response.
                        header = listBean.getHeader();
                        name = header.getName();
                        tvCircleTitel.setText(name);
                        tvDynamicState.setText("查看" + header.getView_num() + " · 动态" + header.getTotal());
                        tvData.setText("圈子简介：" + header.getDesc());
                        tvRule.setText("发言规则:");
                        GlideImageLoader.create(ivPic).loadRoundImage(header.getIcon(), R.drawable.bg_fff4f5f9);
                        // Starts a background download of the circle icon, which is blurred into
                        // the header background once it arrives.
                        returnBitMap(header.getIcon());
                        // The last post's dynamic id becomes the next last_id. An empty page
                        // leaves the previous value unchanged.
                        if (list.size() > 0) {
                            CircleListBean.CircleInfo circleInfo = list.get(list.size() - 1);
                            last_id_list = circleInfo.getDynamicId() + "";

                        }
                        // New posts are appended to what is already shown. The empty-state image
                        // appears only when nothing has been loaded at all.
                        circleList.addAll(list);
                        if (circleList.size() == 0) {
                            ivEmpty.setVisibility(View.VISIBLE);
                        } else {
                            ivEmpty.setVisibility(View.GONE);
                        }
                        // A full refresh is used because the list may have been cleared and
                        // refilled, not just extended.
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            }


            // A failed request only dismisses the progress dialog, so the posts already shown stay
            // as they were.
            @Override
            public void onFailure(Call<BaseResulty<CircleListBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    /*点赞*/
    private void addZan(int dynamic_id, int position) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", dynamic_id + "");
        ApiV2.getService().addZan(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    CircleListBean.CircleInfo circleInfo = circleList.get(position);
                    circleInfo.setIs_zan(1);
                    circleInfo.setZ_num(circleInfo.getZ_num() + 1);
                    if (commonAdapter != null) {
                        commonAdapter.notifyItemChanged(position);
                    }

                }
            }

            // A failed like changes nothing locally, so the row keeps its unliked look.
            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /*取消点赞*/
    private void deleteZan(int dynamic_id, int position) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", dynamic_id + "");
        ApiV2.getService().deleteZan(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    CircleListBean.CircleInfo circleInfo = circleList.get(position);
                    circleInfo.setIs_zan(0);
                    circleInfo.setZ_num(circleInfo.getZ_num() - 1);
                    if (commonAdapter != null) {
                        commonAdapter.notifyItemChanged(position);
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
     * Pull-to-refresh resets paging to the first page, clears the posts and marks this load as a
     * refresh, so the callback stops the spinner.
     */
    @Override
    public void onRefresh() {
        showProgressDialog("");
        circleList.clear();
        refresh = true;
        page = 1;
        last_id_list = "0";
        getCircleList();
    }

    /**
     * Adds the share action to the toolbar. Its handling is in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sharing the circle needs both a login and a loaded header, because the title, description,
     * link and icon all come from the header.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                if (GalvirexUtil.hintLogin(getContext()))
                    if (header != null) {
                        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                        shareData.setTitle(header.getShare_title());
                        shareData.setContent(header.getShare_desc());
                        shareData.setUrl(header.getShare_url());
                        UMImage UMImage = new UMImage(getActivity(), header.getShare_icon());
                        shareData.setUmImage(UMImage);
                        shareData.setType(2);
                        showShare(shareData);
                    }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The boolean passed to the popup is true only when the post's author uid equals the logged-in
     * user's uid. A post without user info gives false. Report builds a User from the author's
     * details, or leaves it empty without them, and labels the report with "圈子详情页" plus the post
     * id.
     */
    private void showPopw(CircleListBean.CircleInfo circleInfo, View view, int position) {
        if (GalvirexUtil.hintLogin(getContext())) {
            String senderUid = circleInfo.getUser_info() != null ? circleInfo.getUser_info().getUid() : null;
            String uid = UserPref.readUserInfo().getUid();
            CommentPupwindow pupwindow = new CommentPupwindow(this, new CommentPupwindow.SelecterListener() {
                @Override
                public void report() {
                    User user = new User();
                    if (circleInfo.getUser_info() != null) {
                        user.setUid(circleInfo.getUser_info().getUid());
                        user.setIcon_url(circleInfo.getUser_info().getIcon_url());
                        user.setNickname(circleInfo.getUser_info().getNickname());
                    }
                    AccusationActivity.start(getActivity(), user, "圈子详情页" + circleInfo.getDynamicId());
                }

                @Override
                public void deleteCom() {
                    delComment(circleInfo.getDynamicId(), position);
                }

                @Override
                public void opinion() {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    }
                }
            }, senderUid != null && senderUid.equals(uid));
            // The popup is one third of the display width, for example 360 px on a 1080 px wide
            // screen. Setting outside-touchable and focusable lets a tap outside the popup dismiss
            // it.
            pupwindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
            pupwindow.setBackgroundDrawable(null);
            pupwindow.setFocusable(true);
            pupwindow.setTouchable(true);
            pupwindow.setOutsideTouchable(true);
            pupwindow.showAsDropDown(view);
        }
    }

    /**
     * 删除评论
     */
    private void delComment(int mId, int position) {
        showProgressDialog("");
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", mId);
        ApiV2.getService().delDynamic(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {

            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    circleList.remove(position);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            // This callback overrides failure(RetrofitError) rather than onFailure. It only
            // dismisses the progress dialog, so the post stays in the list.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Opens a bottom sheet with six share targets: WeChat, WeChat Moments, Weibo, QQ, SMS and copy
     * link. Each target acts on the same ShareData and then dismisses the sheet.
     */
    private void showShare(UmengShareHelper.ShareData shareData) {
        BottomView bottomView = new BottomView(CircleDetailsActivity.this, R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {//分享微信
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.wxShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {//分享朋友圈
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.wxCircleShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {//分享新浪
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.sinaShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {//分享qq
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.qqShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {//短信
            UmengShareHelper.sendSMS(shareData, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {//拷贝链接
            GalvirexUtil.copy(shareData.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }

    /**
     * Downloads the image on a new thread, because network access on the main thread would throw,
     * then hands the bitmap to the UI thread for blurring. A malformed URL returns quietly, and an
     * I/O error is only printed, so the header background just stays as it was.
     */
    public void returnBitMap(String url) {
        new Thread(() -> {
            URL myFileUrl = null;
            Bitmap bitmap = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (myFileUrl == null) {
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);

                is.close();
                Bitmap finalBitmap = bitmap;
                runOnUiThread(() -> {
                    // Blurry blurs the bitmap asynchronously with radius 10 and sampling 8, adds a
                    // translucent colour overlay from Color.argb, and puts the result into the
                    // header background view.
                    Blurry.with(getActivity())
                            .radius(10)//模糊半径
                            .sampling(8)
                            .color(Color.argb(66, 255, 255, 0))
                            .async()//异步
                            .from(finalBitmap)//图片资源
                            .into(ivBg);
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Span that draws its text white with no underline and stores the value it was created with in
     * mValue.
     */
    public class MyClickableSpan extends ClickableSpan {

        String mValue;

        public MyClickableSpan(String value) {
            mValue = value;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //修改颜色，样式，直接操作TextPaint对象就OK了
            ds.setColor(getResources().getColor(R.color.white));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
