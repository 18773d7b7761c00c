/*
 * Shows one user's posts in a list that is filled once, when the view is created, because
 * pull-to-refresh and load-more are both switched off. initView reads uid and order_type from the
 * arguments and builds an adapter over dynamicList that binds each post's author badges, image
 * grid, attached resource card, tags and counters. It then shows a progress dialog and requests
 * the first page. The like, delete and share actions started from a row call the server
 * asynchronously and, on success, change dynamicList in place and notify the adapter, which holds
 * that same list. Each network callback returns early once isDestroy is set.
 */
package com.galvirex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.CircleDetailsActivity;
import com.galvirex.activity.CommentActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CircleListBean;
import com.galvirex.bean.OverallSituationBean;
import com.galvirex.constants.Uris;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.CommentPupwindow;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FullyLinearLayoutManager;
import com.galvirex.widget.BottomView;
import com.galvirex.widget.MyNineGridLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户动态列表
 */
public class DynamicFragment extends BaseFragment {

    /**
     * Pull container only; onCreateView turns off both refresh and load-more, so it never triggers
     * a reload.
     */
    private SmartRefreshLayout swipeRefreshLayout;

    /**
     * Profile owner's id, sent as to_uid in the list request; null when the "uid" argument is
     * absent.
     */
    private String uid;
    /**
     * Passed through unchanged as order_type in the list request.
     */
    private String order_type;
    private RecyclerView recyclerView;
    /**
     * Built in initView and left null when the fragment has no arguments, which is why the like
     * callbacks check it before notifying.
     */
    private CommonAdapter<OverallSituationBean.CircleInfo> dynamicAdapter;
    /**
     * Backing list shared with the adapter instance, so it must be changed in place (clear,
     * addAll, remove) and followed by a notify call, never reassigned.
     */
    private List<OverallSituationBean.CircleInfo> dynamicList = new ArrayList<>();

    /**
     * Made visible only when a successful load returns zero posts.
     */
    private AppCompatImageView ivEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // With both gestures disabled, getDynamicList in initView is the only thing that fills the
        // list.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        ivEmpty = view.findViewById(R.id.iv_empty);

        // initView uses recyclerView and ivEmpty, so the lookups above must run before it.
        initView();
        return view;
    }

    private String dataNumber = "";

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, initView returns before creating the adapter or sending a request, so
        // the list stays empty.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        uid = bundle.getString("uid");
        order_type = bundle.getString("order_type");
        // Each row inflates item_circle and is bound in convert; because holders are recycled, the
        // branches below set visibility both ways so one row's state never carries into another.
        dynamicAdapter = new CommonAdapter<OverallSituationBean.CircleInfo>(requireActivity(), R.layout.item_circle, dynamicList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, OverallSituationBean.CircleInfo info, int position) {
                AppCompatTextView tvGood = holder.getView(R.id.tv_good);
                AppCompatTextView tvTime = holder.getView(R.id.tv_time);
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                ConstraintLayout cl_down = holder.getView(R.id.cl_down);
                ConstraintLayout cl_word = holder.getView(R.id.cl_word);
                AppCompatImageView iv_pic = holder.getView(R.id.iv_pic);
                AppCompatImageView iv_logo = holder.getView(R.id.iv_logo);
                AppCompatImageView iv_menu = holder.getView(R.id.iv_menu);
                AppCompatImageView iv_state = holder.getView(R.id.iv_state);
                AppCompatImageView iv_state_t = holder.getView(R.id.iv_state_t);
                AppCompatImageView iv_state_vip = holder.getView(R.id.iv_state_vip);
                MyNineGridLayout myNineGridLayout = holder.getView(R.id.my_nine_layout);
                AppCompatTextView tv_data = holder.getView(R.id.tv_data);
                CircleListBean.UserInfo userInfo = info.getUser_info();
                int jumpType = info.getJump_type();
                // A null user_info falls back to no VIP badge, level 0 for both badges, a null
                // avatar, an empty name and no tags, so the row still binds.
                int is_vip = userInfo != null ? userInfo.getIs_vip() : 0;
                iv_state_t.setOnClickListener(v -> WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false));
                iv_state_vip.setOnClickListener(v -> WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true));

                // jumpType picks where tapping the title goes: 1 opens the VIP center, 2 and 4
                // open the technology certification page, and any other value does nothing.
                tv_data.setOnClickListener(v -> {
                    switch (jumpType) {
                        case 1:
                            WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                            break;
                        case 2:
                        case 4:
                            WebActivity.startActivity(requireContext(), Api.TECHNOLOGY_URL, "技术等级认证", false);
                            break;
                    }
                });

                iv_state_vip.setVisibility(is_vip == 1 ? View.VISIBLE : View.GONE);
                int fw_freework_level = 0;
                int freework_level = 0;
                if (userInfo != null) {
                    fw_freework_level = userInfo.getFw_freework_level();
                    freework_level = userInfo.getFreework_level();
                }

                // Level 1 selects icon_f1 but hides the badge, 2 to 6 show the matching icon, and
                // any other value hides it with icon_f0; for example level 3 shows icon_f3.
                int feeWorkLevel = R.drawable.icon_f0;
                switch (fw_freework_level) {
                    case 1:
                        iv_state.setVisibility(View.GONE);
                        feeWorkLevel = R.drawable.icon_f1;
                        break;
                    case 2:
                        iv_state.setVisibility(View.VISIBLE);
                        feeWorkLevel = R.drawable.icon_f2;
                        break;
                    case 3:
                        iv_state.setVisibility(View.VISIBLE);
                        feeWorkLevel = R.drawable.icon_f3;
                        break;
                    case 4:
                        iv_state.setVisibility(View.VISIBLE);
                        feeWorkLevel = R.drawable.icon_f4;
                        break;
                    case 5:
                        iv_state.setVisibility(View.VISIBLE);
                        feeWorkLevel = R.drawable.icon_f5;
                        break;
                    case 6:
                        iv_state.setVisibility(View.VISIBLE);
                        feeWorkLevel = R.drawable.icon_f6;
                        break;
                    default:
                        iv_state.setVisibility(View.GONE);
                        feeWorkLevel = R.drawable.icon_f0;
                        break;
                }

                // Defaults to icon_t1, which stays loaded but hidden for level 1 and out-of-range
                // values; 2 to 12 show the matching icon, so 12 shows icon_t12 while 13 hides the
                // badge.
                int FreeWorkLevel = R.drawable.icon_t1;
                switch (freework_level) {
                    case 1:
                        iv_state_t.setVisibility(View.GONE);
                        break;
                    case 2:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t2;
                        break;
                    case 3:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t3;
                        break;
                    case 4:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t4;
                        break;
                    case 5:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t5;
                        break;
                    case 6:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t6;
                        break;
                    case 7:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t7;
                        break;
                    case 8:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t8;
                        break;
                    case 9:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t9;
                        break;
                    case 10:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t10;
                        break;
                    case 11:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t11;
                        break;
                    case 12:
                        iv_state_t.setVisibility(View.VISIBLE);
                        FreeWorkLevel = R.drawable.icon_t12;
                        break;
                    default:
                        iv_state_t.setVisibility(View.GONE);

                        break;
                }

                // Both badge images are loaded even when hidden, so a recycled view always carries
                // the current row's drawable.
                GlideImageLoader.create(iv_state).loadLocalImage(feeWorkLevel, 0);
                GlideImageLoader.create(iv_state_t).loadLocalImage(FreeWorkLevel, 0);
                //九宫
                myNineGridLayout.setIsShowAll(false);
                // getImg must return a non-null list; an empty one hides the grid, otherwise each
                // entry's URL is copied in order into the grid.
                List<OverallSituationBean.ImgUrl> img = info.getImg();
                if (img.size() > 0) {
                    List<String> url = new ArrayList<>();
                    myNineGridLayout.setVisibility(View.VISIBLE);
                    for (OverallSituationBean.ImgUrl i : img) {
                        url.add(i.getImg());
                    }
                    myNineGridLayout.setUrlList(url);
                } else {
                    myNineGridLayout.setVisibility(View.GONE);
                }
                // A null icon URL still goes to the loader, which gets bg_round as its
                // placeholder.
                GlideImageLoader.create(ivHead).loadCircleImage(userInfo != null ? userInfo.getIcon_url() : null, R.drawable.bg_round);
                // is_zan is captured for the like listener, so a tap toggles from the state at
                // bind time; a successful change rebinds the row and refreshes the captured value.
                int is_zan = info.getIs_zan();
                if (is_zan == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    // setCompoundDrawables needs explicit bounds; both width and height use
                    // getMinimumWidth, making the icon a square of its width.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));
                }
                // Author tags default to an empty list so the joining step below simply clears the
                // text.
                List<CircleListBean.Tag> tag = userInfo != null ? userInfo.getTag() : new ArrayList<>();
                CircleListBean.Resources resources = info.getResources();
                // getResources must be non-null; resources_exist 1 shows a card, the demand card
                // cl_word for type 2 and cl_down for any other type, while any other value hides
                // both.
                if (resources.getResources_exist() == 1) {
                    if (info.getType() == 2) {//需求
                        cl_word.setVisibility(View.VISIBLE);
                        cl_down.setVisibility(View.GONE);
                        GlideImageLoader.create(iv_logo).loadCircleImage(resources.getResources_img(), R.drawable.bg_round);
                        holder.setText(R.id.tv_work, resources.getResources_title())
                                .setText(R.id.tv_salary, resources.getResources_price())
                                .setText(R.id.tv_company, resources.getResources_form());

                        // ll_tips is cleared before adding chips because a recycled holder keeps
                        // the previous row's chips; with three tags it ends up holding exactly
                        // three.
                        List<CircleListBean.ResourcesTag> resources_tag = resources.getResources_tag();
                        if (resources_tag.size() > 0) {
                            LinearLayout ll_tips = holder.getView(R.id.ll_tips);
                            ll_tips.setOrientation(LinearLayout.HORIZONTAL);
                            ll_tips.removeAllViews();
                            for (CircleListBean.ResourcesTag i : resources_tag) {
                                // Inflated with a null parent, so layout params are set by hand;
                                // setMargins takes pixels, leaving 8 px after each chip.
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView tv_tag = view.findViewById(R.id.tv_tag);
                                tv_tag.setText(i.getName());
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                param.setMargins(0, 0, 8, 0);
                                view.setLayoutParams(param);
                                ll_tips.addView(view);
                            }

                        } else {
                            LinearLayout ll_tips = holder.getView(R.id.ll_tips);
                            ll_tips.removeAllViews();
                        }
                    } else {
                        cl_down.setVisibility(View.VISIBLE);
                        cl_word.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title, resources.getResources_title());
                        GlideImageLoader.create(iv_pic).loadCircleImage(resources.getResources_img(), R.drawable.bg_dedede);
                    }
                } else {
                    cl_down.setVisibility(View.GONE);
                    cl_word.setVisibility(View.GONE);
                }
                // Author tag names are joined with " · " and no trailing separator, so tags A and
                // B give "A · B"; the result is shown in tv_time.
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
                // A comment count of 0 shows just the label, otherwise the label, a space and the
                // count; a like count of 0 shows the label, otherwise only the number.
                holder.setText(R.id.tv_name, userInfo != null ? userInfo.getNickname() : "")
                        .setText(R.id.tv_data, info.getTitle())
                        .setText(R.id.tv_tips, "# " + info.getType_text())
                        .setText(R.id.tv_comment, info.getC_num() == 0 ? "评论" : "评论 " + info.getC_num())
                        .setText(R.id.tv_good, info.getZ_num() == 0 ? "点赞" : "" + info.getZ_num())
                        .setOnClickListener(R.id.tv_good, v -> {
                            // hintLogin gates this action: it runs only when the call returns
                            // true.
                            if (GalvirexUtil.hintLogin(getContext())) {
                                if (is_zan == 0) {
                                    addZan(info.getDynamicId(), position);
                                } else {
                                    deleteZan(info.getDynamicId(), position);
                                }
                            }
                        })//点赞
                        .setOnClickListener(R.id.cl_comment, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                int dynamicId = info.getDynamicId();
                                Intent intent = new Intent(getActivity(), CommentActivity.class);
                                // The post id is passed to the comment screen as a string extra.
                                intent.putExtra("dynamic_id", "" + dynamicId);
                                startActivity(intent);
                            }
                        })//评论
                        .setOnClickListener(R.id.iv_menu, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                showPopw(info, iv_menu, position, 1);
                            }
                        })//菜单
                        .setOnClickListener(R.id.tv_share, v -> {
                            if (GalvirexUtil.hintLogin(getContext())) {
                                UmengShareHelper.ShareData data = new UmengShareHelper.ShareData();
                                // Share fields are read from info.getShare() at tap time, so the
                                // post must carry share data; type 2 is passed through to the
                                // share helper.
                                data.setTitle(info.getShare().getShare_title());
                                data.setContent(info.getShare().getShare_desc());
                                data.setUrl(info.getShare().getShare_url());
                                data.setUmImage(new UMImage(getActivity(), info.getShare().getShare_icon()));
                                data.setType(2);
                                showShare(data);
                            }
                        })//分享
                        .setOnClickListener(R.id.cl_down, v -> {
                            // Status 1 opens the resource URL in a web page titled with the
                            // resource title; any other status shows resources_text as a toast
                            // instead.
                            if (info.getResources().getResources_status() == 1) {
                                WebActivity.startActivity(getActivity(), info.getResources().getResources_url(), info.getResources().getResources_title(), false);
                            } else {
                                ToastHelper.show(info.getResources().getResources_text());
                            }
                        })//跳转
                        .setOnClickListener(R.id.tv_tips, v -> {
                            Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                            // The post's type is passed as a string type_id to the circle details
                            // screen.
                            intent.putExtra("type_id", "" + info.getType());
                            startActivity(intent);
                        })//圈子跳转
                        .setOnClickListener(R.id.cl_word, v -> {
                            if (info.getResources().getResources_status() == 1) {
                                WebActivity.startActivity(getActivity(), info.getResources().getResources_url(), info.getResources().getResources_title(), false);
                            } else {
                                ToastHelper.showToash(info.getResources().getResources_text());
                            }
                        });//需求跳转
                // Replaces any row listener with one that does nothing, so tapping the row outside
                // its child views has no effect.
                holder.itemView.setOnClickListener(v -> {
                    return;
                });
            }

        };
        // Rows are laid out in a single vertical column before the adapter is attached.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(dynamicAdapter);
        // The dialog is hidden in both request callbacks unless the fragment was destroyed first.
        showProgressDialog("加载中...");
        getDynamicList();
    }

    /**
     * 点赞
     */
    private void addZan(int dynamicId, int position) {
        // Sends dynamic_id as a string and, on success, updates the row locally instead of
        // reloading: is_zan becomes 1 and z_num goes from 4 to 5, then only that position is
        // rebound.
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", "" + dynamicId);
        ApiV2.getService().addZan(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                // A non-success result leaves the row unchanged; failures are left entirely to the
                // base callback.
                if (baseResulty.isSuccess()) {
                    OverallSituationBean.CircleInfo circleInfo = dynamicList.get(position);
                    circleInfo.setIs_zan(1);
                    circleInfo.setZ_num(circleInfo.getZ_num() + 1);
                    if (dynamicAdapter != null) {
                        dynamicAdapter.notifyItemChanged(position);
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
        // Mirror of addZan: on success is_zan becomes 0 and z_num drops, for example from 5 to 4,
        // then the row at position is rebound.
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", "" + dynamicId);
        ApiV2.getService().deleteZan(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                // position is the index captured when the row was bound and is used directly into
                // dynamicList.
                if (baseResulty.isSuccess()) {
                    OverallSituationBean.CircleInfo circleInfo = dynamicList.get(position);
                    circleInfo.setIs_zan(0);
                    circleInfo.setZ_num(circleInfo.getZ_num() - 1);
                    if (dynamicAdapter != null) {
                        dynamicAdapter.notifyItemChanged(position);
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
     * 显示pop
     */
    private void showPopw(OverallSituationBean.CircleInfo circleInfo, View view, int position, int type) {
        // Login is checked again here; getUser_info is used without a null check, and comparing
        // the author's uid with the stored user's uid tells the popup whether the post is the
        // viewer's own.
        if (GalvirexUtil.hintLogin(getContext())) {
            String uid = circleInfo.getUser_info().getUid();
            String meUid = UserPref.readUserInfo().getUid();
            CommentPupwindow commentPupwindow = new CommentPupwindow(requireActivity(), new CommentPupwindow.SelecterListener() {
                @Override
                public void report() {
                    // The report screen receives a User built from the author's id, avatar and
                    // nickname, plus a label that includes the post id.
                    User user = new User();
                    user.setUid(circleInfo.getUser_info().getUid());
                    user.setIcon_url(circleInfo.getUser_info().getIcon_url());
                    user.setNickname(circleInfo.getUser_info().getNickname());
                    AccusationActivity.start(getActivity(), user, "主页动态" + circleInfo.getDynamicId());
                }

                @Override
                public void deleteCom() {
                    // Delete forwards the post id as comId along with the row position.
                    delComment(circleInfo.getDynamicId(), position, type);
                }

                @Override
                public void opinion() {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    }
                }
            }, uid.equals(meUid));
            // The popup is a third of the default display's width, has no background, closes on
            // outside touches and drops down beneath the menu icon.
            commentPupwindow.setWidth(requireActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
            commentPupwindow.setBackgroundDrawable(null);
            commentPupwindow.setFocusable(true);
            commentPupwindow.setTouchable(true);
            commentPupwindow.setOutsideTouchable(true);
            commentPupwindow.showAsDropDown(view);
        }
    }

    /**
     * 删除评论
     */
    private void delComment(int comId, int position, int type) {
        // comId is sent as a number here, unlike the string ids of the like calls; on success the
        // row at position is removed.
        RequestBuilder builder = new RequestBuilder();
        builder.put("comId", comId);
        ApiV2.getService().delDynamicComment(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                if (baseResulty.isSuccess()) {
                    dynamicList.remove(position);
                    // A full refresh is used because removing a row shifts the position of every
                    // row after it.
                    dynamicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 分享
     */
    private void showShare(UmengShareHelper.ShareData data) {
        // Opens a bottom sheet of share targets; each button starts its share with the same data
        // and then dismisses the sheet.
        BottomView bottomView = new BottomView(requireActivity(), R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {//微信
            // A new share helper is created per tap from the current activity.
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.wxShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {//朋友圈
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.wxCircleShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {//微博
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.sinaShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {//qq
            UmengShareHelper umengShareHelper = new UmengShareHelper(getActivity());
            umengShareHelper.qqShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {//短信
            // The SMS and copy-link buttons use static helpers instead of a helper instance.
            UmengShareHelper.sendSMS(data, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {//链接
            // Only the share URL is copied.
            GalvirexUtil.copy(data.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }

    /**
     * 获取他人的动态列表
     */
    private void getDynamicList() {
        // Requests only page 1 with a page size of 20 for to_uid, with where_type fixed at 0 and
        // order_type passed through, so at most one page is ever shown.
        RequestBuilder builder = new RequestBuilder();
        builder.put("to_uid", uid);
        builder.put("where_type", 0);
        builder.put("order_type", order_type);
        builder.put("pagesize", 20);
        builder.put("page", 1);
        ApiV2.getService().dynamicList(builder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<OverallSituationBean>>() {
            @Override
            public void success(BaseResulty<OverallSituationBean> baseResulty, Response response) {
                super.success(baseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // A successful result with data replaces the whole list, then toggles the empty
                // icon by size; a non-success result or null data leaves the list and icon as they
                // were.
                if (baseResulty.isSuccess()) {
                    OverallSituationBean overallSituationBean = baseResulty.getData();
                    if (overallSituationBean != null) {
                        List<OverallSituationBean.CircleInfo> overallSituations = overallSituationBean.getList();
                        dynamicList.clear();
                        dynamicList.addAll(overallSituations);
                        dynamicAdapter.notifyDataSetChanged();
                        if (dynamicList.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResulty<OverallSituationBean>> call, Throwable t) {
                // On failure only the dialog is hidden, so the list stays empty and the empty icon
                // stays in its layout state.
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }


}
