/*
 * Shows a paged feed of circle posts under an image banner, with three ordering tabs,
 * pull-to-refresh, and like, comment, share and menu actions on each row. onCreateView binds the
 * views and calls initView, which wires the listeners, builds the adapter over circleList and
 * requests page 1; onViewCreated then loads the banner separately. The tab handlers, onRefresh,
 * the scroll listener and the list callbacks share the fields page, order_type, isLoding and
 * refresh. Resets clear circleList and set page to 1 before fetching, and each successful list
 * response appends to circleList and notifies the adapter. Like, unlike and delete change the list
 * only after the server reports success, and every callback that touches views or the list first
 * returns if isDestroy is set.
 */
package com.galvirex.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fast.library.banner.BannerView;
import com.fast.library.banner.holder.Holder;
import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.CircleDetailsActivity;
import com.galvirex.activity.CommentActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.OverallSituationActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CircleListBean;
import com.galvirex.bean.FindBean;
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
 * @Description: 圈子推荐
 */
public class CircleRecommend2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by setBanner once the response to loadBanner arrives; until then it has no pages.
     */
    private BannerView bannerView;
    //热门
    private AppCompatTextView tvHot;
    //最新
    private AppCompatTextView tvNew;
    //关注
    private AppCompatTextView tvAttention;

    /**
     * Outer scroll view that holds the banner, the tabs and the list. When it is scrolled to its
     * exact bottom, the next page is requested.
     */
    private NestedScrollView ntScrollview;

    /**
     * Pull-to-refresh container whose listener is this fragment. Each list callback turns off
     * either its refreshing or its loading indicator.
     */
    private RefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerviewSort;

    /**
     * Created in initView over circleList, so it exists before any tap or network callback calls
     * its notify methods.
     */
    private CommonAdapter<CircleListBean.CircleInfo> commonAdapter;

    /**
     * Backing list shared with commonAdapter. It is only cleared, appended to or removed from,
     * never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<CircleListBean.CircleInfo> circleList = new ArrayList<>();
    //空图
    private AppCompatImageView ivEmpty;
    //发布
    private LinearLayout llPublish;
    //pageSize
    private int pagesize = 10;
    //page
    private int page = 1;
    //类型type
    private String type = "";
    //类型 1热门 2最新 3关注
    private String order_type = "2";
    //列表最后一条的id
    private String last_id_list = "0";
    //last_id
    private String last_id = "0";
    //是否是刷新
    private boolean refresh = true;
    //分享
    private View viewWindowTop;

    private List<String> picList = new ArrayList<>();

    /**
     * True while the last page came back full. It gates the scroll listener, so a short page stops
     * further requests until a reset sets it true again.
     */
    private boolean isLoding = true;


    /**
     * Every view lookup must run before initView, because initView attaches listeners to these
     * fields right away and starts the first list request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_recommend2, container, false);
        bannerView = view.findViewById(R.id.bannerView);
        tvHot = view.findViewById(R.id.tv_hot);
        tvNew = view.findViewById(R.id.tv_new);
        tvAttention = view.findViewById(R.id.tv_attention);
        ntScrollview = view.findViewById(R.id.nt_scrollview);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerviewSort = view.findViewById(R.id.recyclerview_sort);
        ivEmpty = view.findViewById(R.id.iv_empty);
        llPublish = view.findViewById(R.id.ll_publish);
        viewWindowTop = view.findViewById(R.id.v_window_top);
        // Restores the stored last id from the previous session, before any list response can
        // replace it.
        last_id = PrefsHelper.getLastId(getActivity());
        initView();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner request runs on its own, alongside the list request that initView already
        // started, and neither waits for the other.
        loadBanner();
    }

    private void setBanner(List<FindBean.Flash> list) {
        // Sets the two drawables the banner uses for its page indicator dots.
        bannerView.setPoint(R.drawable.shape_tab_blue, R.drawable.shape_tab_white);
        // Rebuilds the banner pages from list. The method reference is the factory that creates
        // one Holder per page.
        bannerView.refresh(this::createBanerHolder, list);
    }

    private void loadBanner() {
        // Sends an empty request, so the banner content does not depend on any tab or page state.
        RequestBuilder requestBuilder = new RequestBuilder();
        ApiV2.getService()
                .getFind(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<FindBean>>() {
                    @Override
                    public void success(BaseResulty<FindBean> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        // When the result is not marked successful, nothing changes, and the
                        // banner keeps whatever pages it had before.
                        if (resulty.isSuccess()) {
                            FindBean data = resulty.getData();
                            List<FindBean.Flash> flash = data.getFlash();
                            setBanner(flash);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) return;
                    }
                });
    }

    /**
     * Builds the Holder used by each banner page: createView inflates the page layout, and convert
     * loads the image and sets the click target for that entry.
     */
    private Object createBanerHolder() {
        return new Holder<FindBean.Flash>() {
            @Override
            public View createView(Context context) {
                return View.inflate(context, R.layout.item_user_banner, null);
            }

            @Override
            public void convert(Context context, View view, int position, FindBean.Flash entity) {
                ImageView item_user_banner_iv = (ImageView) view.findViewById(R.id.item_user_banner_iv);
                GlideImageLoader.create(item_user_banner_iv).loadRoundImage(entity.getImg(), R.drawable.bg_fff2f2f2f);
                item_user_banner_iv.setOnClickListener(v -> {
                    if ((entity.getUrl().contains("http://") || entity.getUrl().contains("https://"))
                            && entity.getUrl().contains("galvirex")) {
                        WebActivity.startActivity(getContext(),
                                entity.getUrl(), null, false, false);
                    } else {
                        Uri uri = Uri.parse(entity.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // 没有可打开该链接的应用
                        }
                    }

                });
            }
        };
    }

    /**
     * Wires the tab, publish and refresh listeners, sets up bottom-of-scroll paging, builds the
     * row adapter and starts the first list request. onCreateView must have bound every view field
     * before this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        // These taps go to this fragment's onClick, which switches on the view id.
        tvHot.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        llPublish.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts with the loading indicator off, so only the first request's own load view shows.
        swipeRefreshLayout.setLoading(false);
        ntScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v,
                                       int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals the content height minus the viewport
                // height. For example, with 3000 px of content in a 1200 px viewport it fires at
                // scrollY 1800. page is incremented before the request, so the call fetches the
                // following page.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (isLoding) {
                        page++;
                        showLoadView();
                        getCircleList();
                    }
                }
            }
        });

        // Binds one post row. Holders are reused, so every branch below sets visibility and
        // content explicitly instead of relying on the layout defaults.
        commonAdapter = new CommonAdapter<CircleListBean.CircleInfo>(getActivity(), R.layout.item_circle, circleList) {
            @Override
            protected void convert(ViewHolder holder, CircleListBean.CircleInfo item,
                                   int position) {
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
                MyNineGridLayout myNineLayout = holder.getView(R.id.my_nine_layout);
                AppCompatTextView tvData = holder.getView(R.id.tv_data);
                /**
                 * 用户信息
                 */
                CircleListBean.UserInfo user_info = item.getUser_info();
                /**
                 * 工作信息
                 *
                 */
                CircleListBean.Resources resources = item.getResources();
                /**
                 * 跳转类型
                 */
                int jump_type = item.getJump_type();
                //1 vip用户
                int is_vip = user_info.getIs_vip();

                // The click lambdas in this method capture this item's values at bind time.
                // Because convert runs again on each rebind, every listener is replaced with one
                // for the newly bound item.
                ivStateT.setOnClickListener(v -> {
                    WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                });

                ivStateVip.setOnClickListener(v -> {
                    WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                });

                // Routes on the post's jump_type: 1 opens the VIP center page, 2 and 4 open the
                // technology certification page, and any other value does nothing.
                tvData.setOnClickListener(v -> {
                    switch (jump_type) {
                        case 1:
                            WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                            break;
                        case 2:
                            WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                            break;
                        case 4:
                            WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                            break;
                    }
                });

                // The VIP badge shows only when is_vip is exactly 1. Any other value hides it.
                ivStateVip.setVisibility(is_vip == 1 ? View.VISIBLE : View.GONE);
                // 1-6  FW
                int fw_freework_level = 0;
                // 1-12  职级
                int freework_level = 0;
                // Without user info, both levels stay 0, so both switches fall to their default
                // branches and hide the badges.
                if (user_info != null) {
                    fw_freework_level = user_info.getFw_freework_level();
                    freework_level = user_info.getFreework_level();
                }
                int resourceT = R.drawable.icon_t1;
                int resourceFW = R.drawable.icon_f1;
                // Levels 2 to 6 show the badge with the matching icon, for example level 3 shows
                // icon_f3. Level 1 and any out-of-range value hide it.
                switch (fw_freework_level) {
                    case 1:
                        ivState.setVisibility(View.GONE);
                        resourceFW = R.drawable.icon_f1;
                        break;
                    case 2:
                        ivState.setVisibility(View.VISIBLE);
                        resourceFW = R.drawable.icon_f2;
                        break;
                    case 3:
                        ivState.setVisibility(View.VISIBLE);
                        resourceFW = R.drawable.icon_f3;
                        break;
                    case 4:
                        ivState.setVisibility(View.VISIBLE);
                        resourceFW = R.drawable.icon_f4;
                        break;
                    case 5:
                        ivState.setVisibility(View.VISIBLE);
                        resourceFW = R.drawable.icon_f5;
                        break;
                    case 6:
                        ivState.setVisibility(View.VISIBLE);
                        resourceFW = R.drawable.icon_f6;
                        break;
                    default:
                        ivState.setVisibility(View.GONE);
                        resourceFW = R.drawable.icon_f0;
                        break;
                }
                // Levels 2 to 12 show the badge with the matching icon. Level 1 and out-of-range
                // values hide it. The default branch leaves resourceT at icon_t1.
                switch (freework_level) {
                    case 1:
                        ivStateT.setVisibility(View.GONE);
                        resourceT = R.drawable.icon_t1;
                        break;
                    case 2:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t2;
                        break;
                    case 3:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t3;
                        break;
                    case 4:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t4;
                        break;
                    case 5:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t5;
                        break;
                    case 6:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t6;
                        break;
                    case 7:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t7;
                        break;
                    case 8:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t8;
                        break;
                    case 9:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t9;
                        break;
                    case 10:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t10;
                        break;
                    case 11:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t11;
                        break;
                    case 12:
                        ivStateT.setVisibility(View.VISIBLE);
                        resourceT = R.drawable.icon_t12;
                        break;
                    default:
                        ivStateT.setVisibility(View.GONE);
                        break;
                }

                // Both badge images are loaded even when their view is hidden, so a reused row
                // never keeps the previous item's icon.
                GlideImageLoader.create(ivState).loadLocalImage(resourceFW, 0);
                GlideImageLoader.create(ivStateT).loadLocalImage(resourceT, 0);

                // 默认收起
                myNineLayout.setIsShowAll(false);
                /*
                 * 处理多图显示
                 */
                List<CircleListBean.ImgUrl> imgList = item.getImg();
                // Image URLs are passed to the grid in response order. With no images, the grid is
                // hidden so a reused row does not show old pictures.
                if (imgList.size() > 0) {
                    List<String> urlList = new ArrayList<>();
                    myNineLayout.setVisibility(View.VISIBLE);
                    for (CircleListBean.ImgUrl url : imgList) {
                        urlList.add(url.getImg());
                    }
                    myNineLayout.setUrlList(urlList);

                } else {
                    myNineLayout.setVisibility(View.GONE);
                }

                //用户头像
                GlideImageLoader.create(ivHead).loadCircleImage(item.getUser_info().getIcon_url(), R.drawable.bg_round);

                // is_zan 0 means not liked: gray icon and dark text. Any other value shows the
                // blue liked style. setCompoundDrawables draws with the bounds it is given, so the
                // bounds are set first, using the minimum width for both sides, which makes the
                // icon square.
                int is_zan = item.getIs_zan();
                if (is_zan == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));
                }
                // The author's tags are used further down to fill tvTime.
                List<CircleListBean.Tag> tag = item.getUser_info().getTag();
                /**
                 * 处理工作显示
                 */
                if (resources.getResources_exist() == 1) {
                    if (item.getType() == 2) {
                        clWord.setVisibility(View.VISIBLE);
                        clDown.setVisibility(View.GONE);
                        GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(),
                                R.drawable.bg_round);
                        holder.setText(R.id.tv_work, resources.getResources_title())
                                .setText(R.id.tv_salary, resources.getResources_price())
                                .setText(R.id.tv_company, resources.getResources_form());
                        List<CircleListBean.ResourcesTag> resources_tag = resources.getResources_tag();
                        LinearLayout llTips = holder.getView(R.id.ll_tips);
                        // 复用的条目先清掉旧标签
                        llTips.removeAllViews();
                        // Each tag chip is inflated, given wrap-content size and an 8 px right
                        // margin, and added in order to the horizontal row.
                        if (resources_tag.size() > 0) {
                            llTips.setOrientation(LinearLayout.HORIZONTAL);
                            for (CircleListBean.ResourcesTag resourcesTag : resources_tag) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView tvTips = view.findViewById(R.id.tv_tag);
                                tvTips.setText(resourcesTag.getName());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, 0, 8, 0);
                                view.setLayoutParams(layoutParams);
                                llTips.addView(view);
                            }
                        }
                    } else {
                        // The non-work card shows only a title and an image, using a different
                        // placeholder from the work logo.
                        clDown.setVisibility(View.VISIBLE);
                        clWord.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title, resources.getResources_title());
                        GlideImageLoader.create(ivPic).loadCircleImage(resources.getResources_img(),
                                R.drawable.bg_dedede);
                    }
                } else {
                    clDown.setVisibility(View.GONE);
                    clWord.setVisibility(View.GONE);
                }
                // Tag names are joined with " · " and no trailing separator, e.g. ["A", "B", "C"]
                // becomes "A · B · C". tvTime is emptied when there is no tag.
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

                // Counts of zero show only the label. Otherwise the count is shown: a comment
                // count of 5 appears as the label followed by " 5", and a like count of 5 appears
                // as "5" alone.
                holder.setText(R.id.tv_name, item.getUser_info().getNickname())
                        .setText(R.id.tv_data, item.getTitle())
                        .setText(R.id.tv_tips, "# " + item.getType_text())
                        .setText(R.id.tv_comment, item.getC_num() == 0 ? "评论" :
                                "评论 " + item.getC_num())
                        .setText(R.id.tv_good, item.getZ_num() == 0
                                ? "点赞" : item.getZ_num() + "")
                        //点赞
                        .setOnClickListener(R.id.tv_good, v -> {
                            // Requires login. is_zan was captured at bind time, and a successful
                            // like or unlike rebinds the row through notifyItemChanged, so the
                            // next tap sees the new state and does the opposite action.
                            if (GalvirexUtil.hintLogin(getContext())) {
                                if (is_zan == 0) {
                                    addZan(item.getDynamicId(), position);
                                } else {
                                    deleteZan(item.getDynamicId(), position);
                                }
                            }
                        })
                        //评论
                        .setOnClickListener(R.id.cl_comment, v -> {
                            // The dynamic id is sent to CommentActivity as a String extra.
                            if (GalvirexUtil.hintLogin(getContext())) {
                                int dynamicId = item.getDynamicId();
                                Intent intent = new Intent(getActivity(),
                                        CommentActivity.class);
                                intent.putExtra("dynamic_id", dynamicId + "");
                                startActivity(intent);
                            }
                        })
                        //更多菜单
                        .setOnClickListener(R.id.iv_menu, v -> {
                            // Opens the report, delete and feedback popup anchored under this
                            // row's menu icon, passing the bound position along.
                            if (GalvirexUtil.hintLogin(getContext())) {
                                showPopw(item, ivMenu, position);
                            }
                        });
                //分享
                holder.setOnClickListener(R.id.tv_share, v -> {
                    // Builds the share payload from the post's share block, with share type 2, and
                    // opens the share sheet. Login is required first.
                    if (GalvirexUtil.hintLogin(getContext())) {
                        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                        shareData.setTitle(item.getShare().getShare_title());
                        shareData.setContent(item.getShare().getShare_desc());
                        shareData.setUrl(item.getShare().getShare_url());
                        shareData.setUmImage(new UMImage(getActivity(), item.getShare()
                                .getShare_icon()));
                        shareData.setType(2);
                        showMoreWindow(viewWindowTop, shareData);
                    }

                });
                // A resources_status of 1 opens the resource URL in WebActivity, titled with the
                // resource title. Any other status only shows resources_text as a toast. The work
                // card below behaves the same way.
                holder.setOnClickListener(R.id.cl_down, v -> {
                    if (item.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(),
                                item.getResources().getResources_url(),
                                item.getResources().getResources_title(),
                                false);
                    } else {
                        ToastHelper.showToash(item.getResources().getResources_text());
                    }
                });
                //小tips
                holder.setOnClickListener(R.id.tv_tips, v -> {
                    Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                    intent.putExtra("type_id", item.getType() + "");
                    startActivity(intent);
                });
                //进入work
                holder.setOnClickListener(R.id.cl_word, v -> {
                    if (item.getResources().getResources_status() == 1) {
                        WebActivity.startActivity(getActivity(),
                                item.getResources().getResources_url(),
                                item.getResources().getResources_title(),
                                false);
                    } else {
                        ToastHelper.showToash(item.getResources().getResources_text());
                    }

                });

                /**
                 * 跳转Item信息页
                 */
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid", item.getUser_info().getUid());
                    intent.putExtra("order_type", order_type);
                    startActivity(intent);
                });
            }
        };

        // Vertical scrolling is turned off so the list does not scroll by itself. The outer
        // NestedScrollView moves all content, and its bottom check drives paging.
        recyclerviewSort.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewSort.setAdapter(commonAdapter);
        // First request: page 1 with the default order_type "2".
        getCircleList();
    }

    /**
     * Handles the publish button and the three tabs. Each tab tap restyles the tabs, resets page
     * to 1 and clears the list before fetching, so responses from a new tab never mix with the old
     * list.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_publish:
                //发布
                CirclePublishDialogDev circlePublishDialog = new CirclePublishDialogDev(getActivity());
                // Publishing opens a dialog and changes no list or paging state here.
                circlePublishDialog.show();
                break;
            //热门
            case R.id.tv_hot:
                showLoadView();
                // The list is cleared and page reset on every tap, so tapping the tab that is
                // already selected reloads it from page 1.
                if (!order_type.equals("1")) {
                    order_type = "1";
                }
                page = 1;
                // Clearing and then notifying before the request keeps the adapter consistent with
                // the empty list while the first page loads.
                circleList.clear();
                commonAdapter.notifyDataSetChanged();
                getStateList(tvHot, tvNew);
                break;
            //最新
            case R.id.tv_new:
                // Same reset as the hot tab, with ordering 2 and the new tab highlighted instead.
                showLoadView();
                if (!order_type.equals("2")) {
                    order_type = "2";
                }
                page = 1;
                circleList.clear();
                commonAdapter.notifyDataSetChanged();
                getStateList(tvNew, tvHot);
                break;
            //关注
            case R.id.tv_attention:
                // This tab styles all three views itself instead of calling getStateList, because
                // it loads through getAttentionList.
                tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1a308eff));
                tvAttention.setTextColor(getResources().getColor(R.color.color_308EFF));
                tvNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tvHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
                tvHot.setTextColor(getResources().getColor(R.color.color_666666));
                if (!order_type.equals("3")) {
                    order_type = "3";
                }
                page = 1;
                circleList.clear();
                commonAdapter.notifyDataSetChanged();
                // Uses the followed-posts request, which sends no order_type.
                getAttentionList();
                break;
        }
    }

    /**
     * 排序list
     */
    private void getStateList(AppCompatTextView boldTextView, AppCompatTextView desTextView) {
        boldTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_1a308eff));
        boldTextView.setTextColor(getResources().getColor(R.color.color_308EFF));
        desTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
        desTextView.setTextColor(getResources().getColor(R.color.color_666666));

        tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fff));
        tvAttention.setTextColor(getResources().getColor(R.color.color_666666));
        getCircleList();
    }

    /**
     * 圈子列表
     */
    public void getCircleList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("type_id", type);
        requestBuilder.put("order_type", order_type);
        requestBuilder.put("pagesize", pagesize);
        requestBuilder.put("page", page);
        ApiV2.getService()
                .getCircleList(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
                    @Override
                    public void success(BaseResulty<CircleListBean> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        hiedLoadView();
                        // A successful call turns off only the indicator that matches refresh. The
                        // failure path below turns off both.
                        if (refresh) {
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            swipeRefreshLayout.setLoading(false);
                        }
                        if (resulty.isSuccess()) {
                            CircleListBean data = resulty.getData();
                            if (data != null) {
                                // The last id comes from each successful response and is saved, so
                                // the next launch starts from it in onCreateView.
                                last_id = data.getLastId() + "";
                                PrefsHelper.saveLastId(last_id);
                                List<CircleListBean.CircleInfo> list = data.getList();
                                if (list.size() < pagesize) {
                                    isLoding = false;
                                } else {
                                    isLoding = true;
                                }
                                if (list.size() > 0) {
                                    // Records the dynamic id of the last item on this page. It
                                    // stays unchanged when the page is empty.
                                    CircleListBean.CircleInfo circleInfo = list.get(list.size() - 1);
                                    last_id_list = circleInfo.getDynamicId() + "";
                                }
                                circleList.addAll(list);
                                // The empty image depends on the whole accumulated list, not on
                                // this page, so an empty later page keeps earlier rows visible.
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
                        hiedLoadView();
                    }
                });
    }

    /**
     * 关注列表
     */
    public void getAttentionList() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("pagesize", pagesize);
        requestBuilder.put("page", page);
        requestBuilder.put("where_type", 1);
        ApiV2.getService()
                .getCircleList(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
                    @Override
                    public void success(BaseResulty<CircleListBean> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        hiedLoadView();
                        if (resulty.isSuccess()) {
                            // Here the indicators are reset only when the result is marked
                            // successful.
                            if (refresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                swipeRefreshLayout.setLoading(false);
                            }
                            CircleListBean data = resulty.getData();
                            if (data != null) {
                                List<CircleListBean.CircleInfo> list = data.getList();
                                if (list.size() < pagesize) {
                                    isLoding = false;
                                } else {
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
                        hiedLoadView();
                    }
                });
    }


    /**
     * 点赞
     *
     * @param dynamicId dynamic_id
     */
    private void addZan(int dynamicId, int position) {
        RequestBuilder requestBuilder = new RequestBuilder();
        // The id is sent as a String in this request. delComment sends it as an int.
        requestBuilder.put("dynamic_id", "" + dynamicId);
        ApiV2.getService()
                .addZan(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        if (resulty.isSuccess()) {
                            // The row is looked up again by dynamic id, because the list may have
                            // changed since binding. The local like state and count change
                            // only after the server confirms, and notifyItemChanged rebinds the
                            // row with the new state.
                            int index = indexOfDynamic(dynamicId);
                            if (index < 0) return;
                            CircleListBean.CircleInfo circleInfo = circleList.get(index);
                            circleInfo.setIs_zan(1);
                            // Adds one to the count. A post with 0 likes goes to 1, so after the
                            // rebind its label changes from the plain label to "1".
                            circleInfo.setZ_num(circleInfo.getZ_num() + 1);
                            if (commonAdapter != null) {
                                commonAdapter.notifyItemChanged(index);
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
    private void deleteZan(int dynamicId, int position) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("dynamic_id", "" + dynamicId);
        ApiV2.getService()
                .deleteZan(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        if (resulty.isSuccess()) {
                            int index = indexOfDynamic(dynamicId);
                            if (index < 0) return;
                            CircleListBean.CircleInfo circleInfo = circleList.get(index);
                            circleInfo.setIs_zan(0);
                            circleInfo.setZ_num(circleInfo.getZ_num() - 1);
                            if (commonAdapter != null) {
                                commonAdapter.notifyItemChanged(index);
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
     * Linear search that returns the index of the first row with this dynamic id, or -1 when none
     * matches. That happens, for example, when a refresh or tab change cleared the list while a
     * like request was still pending.
     */
    private int indexOfDynamic(int dynamicId) {
        for (int i = 0; i < circleList.size(); i++) {
            if (circleList.get(i).getDynamicId() == dynamicId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears the list and notifies the adapter before requesting, sets refresh so the spinner is
     * the indicator turned off, resets page to 1 and turns scroll paging back on. It reloads with
     * the current order_type through getCircleList.
     */
    @Override
    public void onRefresh() {
        showLoadView();
        circleList.clear();
        commonAdapter.notifyDataSetChanged();
        refresh = true;
        page = 1;
        isLoding = true;
        getCircleList();
    }

    /**
     * 选择弹窗评论
     */
    private void showPopw(CircleListBean.CircleInfo circleInfo, View ivPoint, int position) {
        if (GalvirexUtil.hintLogin(getContext())) {
            String uid = circleInfo.getUser_info().getUid();
            String uid1 = UserPref.readUserInfo().getUid();
            CommentPupwindow commentPupwindow = new CommentPupwindow(getActivity(),
                    new CommentPupwindow.SelecterListener() {
                        @Override
                        public void report() {
                            // The report screen receives a User built from the post author's uid,
                            // icon and nickname, plus a source label that ends with the dynamic
                            // id.
                            User user = new User();
                            user.setUid(circleInfo.getUser_info().getUid());
                            user.setIcon_url(circleInfo.getUser_info().getIcon_url());
                            user.setNickname(circleInfo.getUser_info().getNickname());
                            AccusationActivity.start(getActivity(), user,
                                    "首页动态" + circleInfo.getDynamicId());
                        }

                        @Override
                        public void deleteCom() {
                            // Delete passes the position captured when the row was bound.
                            delComment(circleInfo.getDynamicId(), position);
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
            // display. The null background together with outside touch lets a tap outside close
            // it. It drops down below the menu icon.
            commentPupwindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
            commentPupwindow.setBackgroundDrawable(null);
            commentPupwindow.setFocusable(true);
            commentPupwindow.setTouchable(true);
            commentPupwindow.setOutsideTouchable(true);
            commentPupwindow.showAsDropDown(ivPoint);
        }
    }

    /**
     * 删除评论
     */
    private void delComment(int dynamicId, int position) {
        showProgressDialog("");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("dynamic_id", dynamicId);
        ApiV2.getService()
                .delDynamic(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> resulty, Response response) {
                        super.success(resulty, response);
                        if (isDestroy) return;
                        hideProgressDialog();
                        if (resulty.isSuccess()) {
                            circleList.remove(position);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) return;
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Opens a bottom sheet with six actions. Each share button creates a new UmengShareHelper for
     * the tap and sends shareData through it, and the remaining buttons send an SMS or copy the
     * share URL. Every button closes the sheet after acting.
     */
    private void showMoreWindow(View view, UmengShareHelper.ShareData shareData) {
        BottomView bottomView =
                new BottomView(requireActivity(), R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        View item = bottomView.getView();
        item.findViewById(R.id.more_weixin).setOnClickListener(v -> {
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.wxShare(shareData, true);
            bottomView.dismissBottomView();
        });
        item.findViewById(R.id.more_circle).setOnClickListener(v -> {
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.wxCircleShare(shareData, true);
            bottomView.dismissBottomView();
        });
        item.findViewById(R.id.more_sina).setOnClickListener(v -> {
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.sinaShare(shareData, true);
            bottomView.dismissBottomView();
        });
        item.findViewById(R.id.more_qq).setOnClickListener(v -> {
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.qqShare(shareData, true);
            bottomView.dismissBottomView();
        });
        item.findViewById(R.id.more_sms).setOnClickListener(v -> {
            UmengShareHelper.sendSMS(shareData, getActivity());
            bottomView.dismissBottomView();
        });
        item.findViewById(R.id.more_url).setOnClickListener(v -> {
            // Copies only the share URL, not the title or the description.
            GalvirexUtil.copy(shareData.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }
}
