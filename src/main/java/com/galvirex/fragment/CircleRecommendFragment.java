/*
 * Shows a horizontal strip of circle categories above a vertical, paged feed of posts, both
 * fetched through ApiV2 with parameters built by RequestBuilder. The hot, new and attention tabs
 * set order_type, reset page to 1 and clear circleList before reloading. Pull-to-refresh does the
 * same with the current order, and reaching the bottom of the NestedScrollView requests the next
 * page while isLoding is true. Every success callback returns early once isDestroy is set, and
 * otherwise appends to the shared mList or circleList and notifies the matching adapter. Like,
 * unlike and delete change the post at the adapter position captured when its row was bound.
 */
package com.galvirex.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.CircleDetailsActivity;
import com.galvirex.activity.CommentActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.OverallSituationActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CircleInfo;
import com.galvirex.bean.CircleListBean;
import com.galvirex.constants.Uris;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.CommentPupwindow;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.CirclePublishDialogDev;
import com.galvirex.view.RefreshLayout;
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
 * Implements OnRefreshListener so that swipeRefreshLayout calls onRefresh. Tab and publish clicks
 * reach onClick because initView registers this fragment as their listener.
 */
public class CircleRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private AppCompatTextView tvHot;
    private AppCompatTextView tvNew;
    private AppCompatTextView tvAttention;
    private NestedScrollView ntScrollview;
    private RefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView recyclerviewSort;
    private AppCompatImageView ivEmpty;
    /**
     * Adapter for the horizontal category strip in recyclerView, backed by mList.
     */
    private CommonAdapter<CircleInfo> adapter;
    /**
     * Filled only by getCircleCategory, which appends to it; nothing in this class clears it.
     */
    private List<CircleInfo> mList = new ArrayList<>();
    /**
     * Feed rows shared by getCircleList, getAttentionList, the tab handlers and onRefresh. An
     * index into this list is the adapter position that addZan, deleteZan and delComment use to
     * find a post.
     */
    private List<CircleListBean.CircleInfo> circleList = new ArrayList<>();
    private CommonAdapter<CircleListBean.CircleInfo> commonAdapter;
    //动态分页数据
    private int pagesize = 10;
    /**
     * One-based page number. The bottom-scroll listener increments it, and each tab switch and
     * onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Sent as type_id by getCircleList. Nothing in this class changes it from the empty string.
     */
    private String type = "";
    /**
     * Besides being sent by getCircleList, it is forwarded as an extra when a feed row is tapped.
     * getAttentionList does not send it.
     */
    private String order_type = "2";//order_type = 1火热,order_type = 2 最新,order_type = 3已关注
    /**
     * Holds, as a string, the dynamicId of the last post in the most recent non-empty page
     * returned to getCircleList.
     */
    private String last_id_list = "0";
    /**
     * Read from PrefsHelper in onCreateView and sent by getCircleCategory. After each successful
     * getCircleList it is replaced by the response's lastId and saved back.
     */
    private String last_id = "0";
    private LinearLayout llPublish;
    /**
     * Decides which indicator a list callback stops: setRefreshing(false) when true,
     * setLoading(false) when false. It starts true and onRefresh sets it true again.
     */
    private boolean refresh = true;
    private List<String> picList = new ArrayList<>();
    /**
     * Gate for scroll paging. A list callback sets it false when a page has fewer than 10 items
     * and true otherwise, and onRefresh resets it to true.
     */
    private boolean isLoding = true;
    /**
     * Passed as the anchor to showMoreWindow when a share is tapped.
     */
    private View viewWindowTop;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_circle_recommend, container, false);
        tvHot = mView.findViewById(R.id.tv_hot);
        tvNew = mView.findViewById(R.id.tv_new);
        tvAttention = mView.findViewById(R.id.tv_attention);
        ntScrollview = mView.findViewById(R.id.nt_scrollview);
        swipeRefreshLayout = mView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerviewSort = mView.findViewById(R.id.recyclerview_sort);
        ivEmpty = mView.findViewById(R.id.iv_empty);
        llPublish = mView.findViewById(R.id.ll_publish);
        viewWindowTop = mView.findViewById(R.id.v_window_top);
        // Must run before initView, because initView calls getCircleCategory, which sends last_id.
        last_id = PrefsHelper.getLastId(getActivity());
        // Runs only after every field above is bound, since initView sets listeners and adapters
        // on these views.
        initView();
        return mView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Passing this routes taps to the onClick override below. The same applies to the next
        // three views.
        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        llPublish.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The custom RefreshLayout starts with its loading indicator off.
        swipeRefreshLayout.setLoading(false);
        // Paging hangs off the outer NestedScrollView because recyclerviewSort is given a layout
        // manager that cannot scroll vertically, so the scroll view does all the scrolling.
        ntScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is the bottom test: scrollY must equal the child's height minus the
                // viewport's height. For example, a 3000 px child in an 1800 px viewport gives a
                // bottom at scrollY 1200. Only exact equality counts.
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                    if (isLoding){
                        // The page is advanced before the request, so getCircleList sends the next
                        // page number and appends its result to circleList.
                        page++;
                        showLoadView();
                        getCircleList();
                    }
                }
            }
        });
        /**
         * CircleInfo 分类
         */
        adapter = new CommonAdapter<CircleInfo>(getActivity(), R.layout.item_circle_type, mList) {
            @Override
            protected void convert(ViewHolder holder, CircleInfo circleType, int position) {
                AppCompatTextView tvNum = holder.getView(R.id.tv_num);
                AppCompatImageView ivPic = holder.getView(R.id.iv_pic);
                // Badge rule: a count above 99 shows "+99", a count from 1 to 99 shows the number,
                // and 0 or less hides the badge. For example, 150 gives "+99" and 7 gives "7".
                if (circleType.getNum() > 0) {
                    tvNum.setText(circleType.getNum() > 99 ? "+99" : "" + circleType.getNum());
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_title_name, circleType.getName());
                GlideImageLoader.create(ivPic).loadRoundImage(circleType.getIcon(),R.drawable.bg_fff4f5f9);
                // The tap clears the badge locally with setNum(0) and a rebind of this row, then
                // opens the category page with getTypeId sent as a string. The position used is
                // the one captured when the row was bound.
                holder.itemView.setOnClickListener(v -> {
                    circleType.setNum(0);
                    notifyItemChanged(position);
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("type_id", "" + circleType.getTypeId());
                    startActivity(intent);
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the categories a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        /**
         * 动态
         */
        commonAdapter = new CommonAdapter<CircleListBean.CircleInfo>(getActivity(), R.layout.item_circle, circleList) {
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


                AppCompatImageView ivState = holder.getView(R.id.iv_state);
                AppCompatImageView ivStateT = holder.getView(R.id.iv_state_t);
                AppCompatImageView ivStateVip = holder.getView(R.id.iv_state_vip);
                MyNineGridLayout myNineGridLayout = holder.getView(R.id.my_nine_layout);

                AppCompatTextView tvData = holder.getView(R.id.tv_data);

                CircleListBean.UserInfo user_info = circleInfo.getUser_info();
                // jump_type later decides where a tap on tv_data leads.
                int jump_type = circleInfo.getJump_type();//技能与升级
                int is_vip = user_info.getIs_vip();//显示vip
                // Opens the technology-level web page. The next listener opens the VIP centre
                // page.
                ivStateT.setOnClickListener(v -> {
                    WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                });

                ivStateVip.setOnClickListener(v -> {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                });
                //点击查看
                tvData.setOnClickListener(v -> {
                    // A jump_type of 1 opens the VIP centre, 2 or 4 opens the technology page, and
                    // any other value makes the tap do nothing.
                    switch (jump_type) {
                        case 1:
                            WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                            break;
                        case 2:
                        case 4:
                            WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                            break;
                    }
                });
                //判断显示vip
                if (is_vip == 1) {
                    ivStateVip.setVisibility(View.VISIBLE);
                } else {
                    ivStateVip.setVisibility(View.GONE);
                }
                // Both levels default to 0, which falls to the default branch of each switch below
                // when user_info is null.
                int level = 0;
                int levelT = 0;
                if (user_info != null) {
                    level = user_info.getFw_freework_level();
                    levelT = user_info.getFreework_level();
                }
                //判断显示服务等级
                int iconDrawableF = 0;
                // Service level: 1 and any value outside 1–6 hide ivState, but an icon is still
                // chosen. Levels 2–6 show it. For example, 0 gives icon_f0 and hidden, and 4 gives
                // icon_f4 and visible.
                switch (level) {
                    case 1:
                        ivState.setVisibility(View.GONE);
                        iconDrawableF = R.drawable.icon_f1;
                        break;
                    case 2:
                        ivState.setVisibility(View.VISIBLE);
                        iconDrawableF = R.drawable.icon_f2;
                        break;
                    case 3:
                        ivState.setVisibility(View.VISIBLE);
                        iconDrawableF = R.drawable.icon_f3;
                        break;
                    case 4:
                        ivState.setVisibility(View.VISIBLE);
                        iconDrawableF = R.drawable.icon_f4;
                        break;
                    case 5:
                        ivState.setVisibility(View.VISIBLE);
                        iconDrawableF = R.drawable.icon_f5;
                        break;
                    case 6:
                        ivState.setVisibility(View.VISIBLE);
                        iconDrawableF = R.drawable.icon_f6;
                        break;
                    default:
                        ivState.setVisibility(View.GONE);
                        iconDrawableF = R.drawable.icon_f0;
                        break;
                }
                // Starts at icon_t1, which levels 1, values below 1 and values above 12 keep while
                // hidden. Levels 2–12 show the view with the matching icon, so level 7 gives
                // icon_t7.
                int iconDrawableT = R.drawable.icon_t1;
                //判断显示技能等级
                switch (levelT) {
                    case 1:
                        ivStateT.setVisibility(View.GONE);
                        break;
                    case 2:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t2;
                        break;
                    case 3:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t3;
                        break;
                    case 4:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t4;
                        break;
                    case 5:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t5;
                        break;
                    case 6:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t6;
                        break;
                    case 7:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t7;
                        break;
                    case 8:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t8;
                        break;
                    case 9:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t9;
                        break;
                    case 10:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t10;
                        break;
                    case 11:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t11;
                        break;
                    case 12:
                        ivStateT.setVisibility(View.VISIBLE);
                        iconDrawableT = R.drawable.icon_t12;
                        break;
                    default:
                        ivStateT.setVisibility(View.GONE);
                        break;
                }
                // Icons are loaded even for hidden views, so a recycled row always holds the
                // drawable that matches its current level.
                GlideImageLoader.create(ivState).loadLocalImage(iconDrawableF, 0);
                GlideImageLoader.create(ivStateT).loadLocalImage(iconDrawableT, 0);

                myNineGridLayout.setIsShowAll(false);
                // The grid shows only when the post has images. Their URLs are copied into a new
                // list for setUrlList.
                List<CircleListBean.ImgUrl> imgList = circleInfo.getImg();
                if (imgList.size() > 0) {
                    List<String> mUrlList = new ArrayList<>();
                    myNineGridLayout.setVisibility(View.VISIBLE);
                    for (CircleListBean.ImgUrl imgUrl : imgList) {
                        mUrlList.add(imgUrl.getImg());
                    }
                    myNineGridLayout.setUrlList(mUrlList);
                } else {
                    // Hiding the grid matters because a recycled row may still hold another post's
                    // images.
                    myNineGridLayout.setVisibility(View.GONE);
                }
                GlideImageLoader.create(ivHead).loadCircleImage(
                        circleInfo.getUser_info().getIcon_url(),R.drawable.bg_round);
                // This is the anchor view later passed to showPopw for the menu popup.
                AppCompatImageView ivMenu1 = ivMenu;
                // Captured at bind time. The like tap uses it to choose addZan or deleteZan, and
                // after success the row is rebound so the next tap sees the new state.
                int is_zan = circleInfo.getIs_zan();
                if (is_zan == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    // setCompoundDrawables draws using the drawable's bounds, so the bounds must
                    // be set first. Both sides use getMinimumWidth, which makes the icon square.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));
                }

                List<CircleListBean.Tag> tag = circleInfo.getUser_info().getTag();
                CircleListBean.Resources resources = circleInfo.getResources();
                // Attachment layout: when resources exist and the post type is 2, the cl_word card
                // with tags is shown. When resources exist with any other type, the cl_down card
                // with an image is shown. Otherwise both are hidden.
                if (resources.getResources_exist() == 1) {
                    if (circleInfo.getType() == 2) {
                        clWord.setVisibility(View.VISIBLE);
                        clDown.setVisibility(View.GONE);
                        GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(),R.drawable.bg_round);
                        holder.setText(R.id.tv_work, resources.getResources_title())
                                .setText(R.id.tv_salary, resources.getResources_price())
                                .setText(R.id.tv_company, resources.getResources_form());
                        List<CircleListBean.ResourcesTag> resourcesTag = resources.getResources_tag();
                        LinearLayout llTips = holder.getView(R.id.ll_tips);
                        // The container is cleared first because rows are recycled. Without this,
                        // tags from an earlier binding would pile up.
                        llTips.removeAllViews();
                        if (resourcesTag.size() > 0) {
                            llTips.setOrientation(LinearLayout.HORIZONTAL);
                            for (CircleListBean.ResourcesTag tag1 : resourcesTag) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView textView = view.findViewById(R.id.tv_tag);
                                textView.setText(tag1.getName());

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so this adds an 8 px right gap after
                                // each tag.
                                params.setMargins(0, 0, 8, 0);
                                view.setLayoutParams(params);
                                llTips.addView(view);
                            }
                        }
                    } else {
                        clDown.setVisibility(View.VISIBLE);
                        clWord.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title, resources.getResources_title());
                        GlideImageLoader.create(ivPic)
                                .loadCircleImage(resources.getResources_img(),R.drawable.bg_dedede);
                    }
                } else {
                    clDown.setVisibility(View.GONE);
                    clWord.setVisibility(View.GONE);
                }
                // Author tags are joined with " · " into tvTime. For example, A, B and C become "A
                // · B · C". When the list is empty, tvTime is not set here.
                if (tag.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < tag.size(); i++) {
                        buffer.append(tag.get(i).getName());
                        if (i != tag.size() - 1) {
                            buffer.append(" · ");
                        }
                    }
                    tvTime.setText("" + buffer.toString());
                }
                // With zero counts the comment label reads "评论" and the like label reads "点赞".
                // Otherwise they read, for example, "评论 5" and "12".
                holder.setText(R.id.tv_name, circleInfo.getUser_info().getNickname())
                        .setText(R.id.tv_data, circleInfo.getTitle())
                        .setText(R.id.tv_tips, "# " + circleInfo.getType_text())
                        .setText(R.id.tv_comment, circleInfo.getC_num() == 0 ? "评论" : "评论 " + circleInfo.getC_num())
                        .setText(R.id.tv_good, circleInfo.getZ_num() == 0 ? "点赞" : "" + circleInfo.getZ_num())
                        .setOnClickListener(R.id.tv_good, v -> {
                            // Like, comment, menu and share act only when GalvirexUtil.hintLogin
                            // returns true.
                            if (GalvirexUtil.hintLogin(getContext())) {
                                if (is_zan == 0) {
                                    addZan(circleInfo.getDynamicId(), position);
                                } else {
                                    deleteZan(circleInfo.getDynamicId(), position);
                                }
                            }
                        })
                        .setOnClickListener(R.id.cl_comment, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                int dynamicId = circleInfo.getDynamicId();
                                Intent intent = new Intent(getActivity(), CommentActivity.class);
                                intent.putExtra("dynamic_id", "" + dynamicId);
                                startActivity(intent);
                            }
                        })
                        .setOnClickListener(R.id.iv_menu, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                showPopw(circleInfo, ivMenu1, position);
                            }

                        })
                        .setOnClickListener(R.id.tv_share, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                                shareData.setTitle(circleInfo.getShare().getShare_title());
                                shareData.setContent(circleInfo.getShare().getShare_desc());
                                shareData.setUrl(circleInfo.getShare().getShare_url());
                                shareData.setUmImage(new UMImage(getActivity(), circleInfo.getShare().getShare_icon()));
                                shareData.setType(2);
                                showMoreWindow(viewWindowTop, shareData);
                            }
                        })
                        .setOnClickListener(R.id.cl_down, v -> {
                            if (circleInfo.getResources().getResources_status() == 1) {
                                WebActivity.startActivity(getActivity(), circleInfo.getResources().getResources_url(), circleInfo.getResources().getResources_title(), false);
                            } else {
                                ToastHelper.showToash(circleInfo.getResources().getResources_text());
                            }
                        })
                        .setOnClickListener(R.id.tv_tips, v -> {
                            Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                            intent.putExtra("type_id", "" + circleInfo.getType());
                            startActivity(intent);
                        }).setOnClickListener(R.id.cl_word, v -> {
                    if (circleInfo.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(), circleInfo.getResources().getResources_url(), circleInfo.getResources().getResources_title(), false);
                    } else {
                        ToastHelper.showToash(circleInfo.getResources().getResources_text());
                    }
                });
                // Tapping anywhere else on the row opens OverallSituationActivity for the author's
                // uid, together with the current order_type.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid", circleInfo.getUser_info().getUid());
                    intent.putExtra("order_type", order_type);
                    startActivity(intent);
                });
            }
        };
        // Turning off vertical scrolling lets the outer NestedScrollView scroll the feed, which is
        // what the bottom-scroll paging listens to.
        recyclerviewSort.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewSort.setAdapter(commonAdapter);
        // The category and feed requests both start here and run in parallel. Their callbacks
        // touch different lists and adapters.
        getCircleCategory();
        getCircleList();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_publish:
                // Publishing opens a dialog. The feed is not reloaded here.
                new CirclePublishDialogDev(getActivity()).show();
                break;
            // Tapping the hot or new tab resets the page and clears the list, so the feed is
            // loaded again from page 1.
            case R.id.tv_hot://火热
                showLoadView();
                page = 1;
                circleList.clear();
                if (!order_type.equals("1")) {
                    order_type = "1";
                }
                // Highlights tvHot, dims tvNew and tvAttention, then fetches page 1 in hot order.
                getStateList(tvHot, tvNew);
                break;
            case R.id.tv_new: //最新
                showLoadView();
                page = 1;
                circleList.clear();
                if (!order_type.equals("2")) {
                    order_type = "2";
                }
                getStateList(tvNew, tvHot);
                break;
            // The attention tab restyles all three tabs itself and fetches through
            // getAttentionList. Unlike the other two tabs, it does not call showLoadView.
            case R.id.tv_attention://关注
                tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1a308eff));
                tvAttention.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tvHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
                tvHot.setTextColor(getResources().getColor(R.color.color_666666));
                page = 1;
                circleList.clear();
                if (!order_type.equals("3")) {
                    order_type = "3";
                }
                getAttentionList();
                break;

        }
    }

    /**
     * The first tab is highlighted and the second dimmed, tvAttention is always dimmed, and then
     * getCircleList loads using the order_type the caller has just set.
     */
    private void getStateList(AppCompatTextView textView1, AppCompatTextView textView2) {
        textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1a308eff));
        textView1.setTextColor(getResources().getColor(R.color.color_308EFF));
        textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
        textView2.setTextColor(getResources().getColor(R.color.color_666666));
        tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
        tvAttention.setTextColor(getResources().getColor(R.color.color_666666));
        getCircleList();
    }

    /**
     * CircleInfo分类
     */
    public void getCircleCategory() {
        // The stored last_id is sent with the category request. Its value comes from the previous
        // successful feed load.
        RequestBuilder builder = new RequestBuilder();
        builder.put("last_id", last_id);
        ApiV2.getService()
                .getCircleCategory(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<List<CircleInfo>>>() {
                    @Override
                    public void success(BaseResulty<List<CircleInfo>> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (isDestroy) return;
                        if (baseResulty.isSuccess()) {
                            List<CircleInfo> list = baseResulty.getData();
                            // Categories are appended, so calling this again without clearing
                            // mList would add them a second time.
                            mList.addAll(list);
                            CircleRecommendFragment.this.adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<List<CircleInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * 动态
     */
    public void getCircleList() {
        // Sends the type, order, page size and page number. The page grows through bottom
        // scrolling and returns to 1 on tab switches and refresh.
        RequestBuilder builder = new RequestBuilder();
        builder.put("type_id", type);
        builder.put("order_type", order_type);
        builder.put("pagesize", pagesize);
        builder.put("page", page);
        ApiV2.getService()
                .getCircleList(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
                    @Override
                    public void success(BaseResulty<CircleListBean> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (isDestroy) return;
                        // The load view is hidden before isSuccess is checked, so it also closes
                        // on an unsuccessful response.
                        CircleRecommendFragment.this.hiedLoadView();
                        if (refresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            swipeRefreshLayout.setLoading(false);
                        }
                        if (baseResulty.isSuccess()) {
                            CircleListBean circleListBean = baseResulty.getData();
                            if (circleListBean != null) {
                                // The server's lastId replaces last_id and is saved through
                                // PrefsHelper, which onCreateView reads the next time the view is
                                // created.
                                last_id = "" + circleListBean.getLastId();
                                PrefsHelper.saveLastId(last_id);
                                List<CircleListBean.CircleInfo> list = circleListBean.getList();
                                // Ten matches pagesize. A page of 7 turns paging off, while a full
                                // page of 10 keeps it on, even if nothing more exists.
                                if(list.size()<10){
                                    isLoding = false;
                                }else{
                                    isLoding = true;
                                }
                                if (list.size() > 0) {
                                    CircleListBean.CircleInfo circleInfo = list.get(list.size() - 1);
                                    last_id_list = "" + circleInfo.getDynamicId();
                                }
                                // Results are appended. After a reset, page 1 fills an empty list,
                                // and later pages extend it.
                                circleList.addAll(list);
                                // The empty image depends on the whole accumulated list, not on
                                // this page alone.
                                if (circleList.size() > 0) {
                                    ivEmpty.setVisibility(View.GONE);
                                } else {
                                    ivEmpty.setVisibility(View.VISIBLE);
                                }
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<CircleListBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy) return;
                        // On failure both indicators are stopped, since the callback does not
                        // check which one was running.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                        CircleRecommendFragment.this.hiedLoadView();
                    }
                });
    }

    /**
     * 关注的
     */
    public void getAttentionList() {
        // Sends no order_type or type_id, only paging and a where_type of 1. The same
        // getCircleList endpoint serves this request.
        RequestBuilder builder = new RequestBuilder();
        builder.put("pagesize", pagesize);
        builder.put("page", page);
        builder.put("where_type", 1);//1为筛选关注
        ApiV2.getService()
                .getCircleList(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
                    @Override
                    public void success(BaseResulty<CircleListBean> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (isDestroy) return;
                        CircleRecommendFragment.this.hiedLoadView();
                        // Here the refresh or loading indicator is stopped only when isSuccess is
                        // true. last_id is not updated by this request.
                        if (baseResulty.isSuccess()) {
                            if (refresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                swipeRefreshLayout.setLoading(false);
                            }
                            CircleListBean circleListBean = baseResulty.getData();
                            if (circleListBean != null) {
                                List<CircleListBean.CircleInfo> list = circleListBean.getList();

                                // Uses the same 10-item threshold as getCircleList, so the
                                // bottom-scroll gate works the same way for this list.
                                if(list.size()<10){
                                    isLoding = false;
                                }else{
                                    isLoding = true;
                                }
                                circleList.addAll(list);
                                if (circleList.size() > 0) {
                                    ivEmpty.setVisibility(View.GONE);
                                } else {
                                    ivEmpty.setVisibility(View.VISIBLE);
                                }
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<CircleListBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy) return;
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                        CircleRecommendFragment.this.hiedLoadView();
                    }
                });
    }

    /**
     * 点赞
     */
    private void addZan(int dynamic_id, int position) {
        // The post id is sent as a string, the same way deleteZan sends it.
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", "" + dynamic_id);
        ApiV2.getService()
                .addZan(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (isDestroy) return;
                        if (baseResulty.isSuccess()) {
                            // The post is looked up by the position captured at bind time. Its
                            // model is updated only after the server reports success. For example,
                            // a z_num of 4 becomes 5 with is_zan set to 1, and the rebind shows
                            // the blue icon and "5".
                            CircleListBean.CircleInfo info = circleList.get(position);
                            info.setIs_zan(1);
                            info.setZ_num(info.getZ_num() + 1);
                            // The adapter is checked for null before the row is refreshed.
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
     * 取消点赞
     */
    private void deleteZan(int dynamic_id, int position) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", "" + dynamic_id);
        ApiV2.getService()
                .deleteZan(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> baseResulty, Response response) {
                        super.success(baseResulty, response);
                        if (isDestroy) return;
                        if (baseResulty.isSuccess()) {
                            // The reverse of addZan. For example, a count of 1 drops to 0, and the
                            // rebind then shows "点赞" with the grey icon.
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

    @Override
    public void onRefresh() {
        // The list is cleared before the request so that page 1 replaces the feed rather than
        // being added after it. isLoding is turned back on so bottom scrolling can page again.
        showLoadView();
        circleList.clear();
        refresh = true;
        page = 1;
        isLoding = true;
        getCircleList();
    }


    private void showPopw(CircleListBean.CircleInfo circleInfo, View anchor, int position) {
        // Login is checked again here, even though the menu tap already checked it.
        if (GalvirexUtil.hintLogin(getContext())) {
            // The post author's uid and the stored user's uid are compared. The result is the last
            // constructor argument below, true when they match.
            String uid = circleInfo.getUser_info().getUid();
            String uId = UserPref.readUserInfo().getUid();
            CommentPupwindow pupwindow = new CommentPupwindow(getActivity(), new CommentPupwindow.SelecterListener() {

                @Override
                public void report() {
                    User userInfo = new User();
                    userInfo.setUid(circleInfo.getUser_info().getUid());
                    userInfo.setIcon_url(circleInfo.getUser_info().getIcon_url());
                    userInfo.setNickname(circleInfo.getUser_info().getNickname());
                    // A User is built from the post author's fields. The source label combines
                    // "首页动态" with the post's dynamicId.
                    AccusationActivity.start(getActivity(), userInfo, "首页动态" + circleInfo.getDynamicId());
                }

                @Override
                public void deleteCom() {
                    // Delete goes through delComment using the row position captured when the menu
                    // was opened.
                    delComment(circleInfo.getDynamicId(), position);
                }//删除动态

                @Override
                public void opinion() {
                    // The feedback page opens only if hintLogin returns true.
                    boolean pass = GalvirexUtil.hintLogin(getContext());
                    if (pass) {
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    }
                }
            }, uid.equals(uId));
            // The popup is a third of the display width, so a 1080 px wide screen gives 360 px.
            pupwindow.setWidth(getActivity().getWindowManager()
                    .getDefaultDisplay().getWidth() / 3);
            pupwindow.setBackgroundDrawable(null);
            pupwindow.setFocusable(true);
            pupwindow.setTouchable(true);
            pupwindow.setOutsideTouchable(true);
            // Focusable, touchable and outside-touchable settings let a tap outside the popup
            // close it. The popup then drops down below the row's menu icon.
            pupwindow.showAsDropDown(anchor);
        }
    }

    private void delComment(int dynamic_id, int position) {
        // The progress dialog opened here is closed by both the success and the failure callbacks.
        showProgressDialog("");
        RequestBuilder requestBuilder = new RequestBuilder();
        // Unlike the like calls, the id is put as an int.
        requestBuilder.put("dynamic_id", dynamic_id);
        ApiV2.getService()
                .delDynamic(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                        super.success(objectBaseResulty, response);
                        if (isDestroy) return;
                        CircleRecommendFragment.this.hideProgressDialog();
                        if (objectBaseResulty.isSuccess()) {
                            // The post is removed by its captured position, and then every row is
                            // rebound so that the rows below pick up their shifted positions in
                            // their handlers.
                            circleList.remove(position);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        super.failure(e);
                        if (isDestroy) return;
                        CircleRecommendFragment.this.hideProgressDialog();
                    }
                });
    }

    /**
     * 底部分享提示框
     */
    private void showMoreWindow(View anchor, UmengShareHelper.ShareData mShareData) {
        // The share sheet is built from dialog_share. Each target below shares mShareData and then
        // dismisses the sheet.
        BottomView bottomView = new BottomView(requireActivity(), R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxShare(mShareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxCircleShare(mShareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).sinaShare(mShareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).qqShare(mShareData, true);
            bottomView.dismissBottomView();
        });
        // SMS uses a static helper instead of a new UmengShareHelper instance.
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            UmengShareHelper.sendSMS(mShareData, getActivity());
            bottomView.dismissBottomView();
        });
        // The last option copies only the share URL through GalvirexUtil.copy.
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            GalvirexUtil.copy(mShareData.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }
}
