/*
 * Shows a paged feed of posts in a RecyclerView inside a SmartRefreshLayout. getCircleList asks
 * ApiV2 for a page and appends the results to circleList, which is the adapter's backing list. A
 * refresh, or the fragment becoming visible, clears the list and resets page to 1. Load-more
 * raises page first, and restoreAfterLoadFailed lowers it again if that request fails. Each row
 * binds author, level icon, images, an attached resource card and counts. Row actions call the
 * like, unlike, delete, share and navigation helpers; like and unlike patch the cached row in
 * place.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.activity.CircleDetailsActivity;
import com.galvirex.activity.CommentActivity;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.OverallSituationActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.base.BaseFragment;
import com.galvirex.bean.CircleListBean;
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
import com.galvirex.widget.BottomView;
import com.galvirex.widget.MyNineGridLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as both the refresh and the load-more listener of swipeRefreshLayout, so
 * onRefresh and onLoadMore below drive paging.
 */
public class AttentionFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CommonAdapter<CircleListBean.CircleInfo> commonAdapter;
    /**
     * Backing list handed to the adapter. Every change to it is followed by a notify call so the
     * RecyclerView redraws.
     */
    private List<CircleListBean.CircleInfo> circleList = new ArrayList<>();
    /**
     * Page size sent to the server; the last-page check in getCircleList compares against the
     * literal 10, so both must change together.
     */
    private int pagesize = 10;
    /**
     * 1-based page of the next request. onLoadMore raises it before fetching,
     * restoreAfterLoadFailed lowers it again, and refresh resets it to 1.
     */
    private int page = 1;
    private AppCompatImageView ivEmpty;
    private View viewWindowTop;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_attention, container,false);
        swipeRefreshLayout=view.findViewById(R.id.swipeRefreshLayout);
        recyclerView=view.findViewById(R.id.recycler_view);
        ivEmpty=view.findViewById(R.id.iv_empty);
        viewWindowTop=view.findViewById(R.id.v_window_top);
        // Runs after the four views are looked up, since initView uses swipeRefreshLayout and
        // recyclerView.
        initView();
        return view;
    }
    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        // convert runs each time a row is bound, including recycled holders. That is why every
        // visibility is set in both branches; otherwise a row would keep the state of the post
        // previously shown in it.
        commonAdapter = new CommonAdapter<CircleListBean.CircleInfo>(getActivity(), R.layout.item_circle, circleList) {
            @Override
            protected void convert(ViewHolder holder, CircleListBean.CircleInfo bean, final int position) {
                AppCompatTextView tvGood=holder.getView(R.id.tv_good);//点赞
                AppCompatTextView tvTime=holder.getView(R.id.tv_time);//标签
                AppCompatImageView ivHead=holder.getView(R.id.iv_head);//头像
                ConstraintLayout clDown=holder.getView(R.id.cl_down);//资源布局
                ConstraintLayout clWord=holder.getView(R.id.cl_word);//type为2时的资源布局
                AppCompatImageView ivPic=holder.getView(R.id.iv_pic);//资源图片
                AppCompatImageView ivLogo=holder.getView(R.id.iv_logo);//资源图标
                AppCompatImageView ivMenu=holder.getView(R.id.iv_menu);//菜单
                AppCompatImageView ivState=holder.getView(R.id.iv_state);//等级图标
                MyNineGridLayout nineGridLayout=holder.getView(R.id.my_nine_layout);//多图布局

                CircleListBean.UserInfo userInfo=bean.getUser_info();
                // A missing user_info counts as level 0, so the default branch below hides the
                // level icon.
                int freework_level=userInfo!=null?userInfo.getFreework_level():0;
                int showIconId;
                // Picks the level icon and hides it for levels 1 and 0 or unknown. For example,
                // level 3 gives icon_f3 visible, level 1 gives icon_f1 hidden, and level 9 gives
                // icon_f0 hidden.
                switch (freework_level) {
                    case 1: {
                        showIconId = R.drawable.icon_f1;
                        ivState.setVisibility(View.GONE);

                    }
                    break;
                    case 2: {
                        showIconId = R.drawable.icon_f2;
                        ivState.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 3: {
                        showIconId = R.drawable.icon_f3;
                        ivState.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 4: {
                        showIconId = R.drawable.icon_f4;
                        ivState.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 5: {
                        showIconId = R.drawable.icon_f5;
                        ivState.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 6: {
                        showIconId = R.drawable.icon_f6;
                        ivState.setVisibility(View.VISIBLE);
                    }
                    break;
                    default: {
                        showIconId = R.drawable.icon_f0;
                        ivState.setVisibility(View.GONE);
                    }
                    break;
                }
                // The icon is loaded even when ivState is hidden, so a later rebind only has to
                // toggle visibility.
                GlideImageLoader.create(ivState).loadLocalImage(showIconId,0);
                //九宫格图片
                nineGridLayout.setIsShowAll(false);
                List<CircleListBean.ImgUrl> img=bean.getImg();//获取多图数据
                // Copies each image URL into a plain string list for the grid. A post with no
                // images hides the grid entirely.
                if (img.size()>0){
                    List<String> list=new ArrayList<>();
                    nineGridLayout.setVisibility(View.VISIBLE);
                    for (CircleListBean.ImgUrl url:img){
                        list.add(url.getImg());
                    }
                    nineGridLayout.setUrlList(list);
                }else {
                    nineGridLayout.setVisibility(View.GONE);
                }
                // When user_info is missing, a null URL is passed along with the bg_round
                // placeholder.
                GlideImageLoader.create(ivHead).loadCircleImage(userInfo!=null?userInfo.getIcon_url():null, R.drawable.bg_round);//加载头像
                int is_zan=bean.getIs_zan();
                // is_zan 0 means the current user has not liked the post; any other value shows
                // the blue liked style.
                if (is_zan==0){
                    //未点赞
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good);
                    // setCompoundDrawables draws nothing useful without bounds. Both width and
                    // height use the minimum width, so the icon is square.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_222222));
                }else {
                    //已点赞
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_good_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    tvGood.setTextColor(getResources().getColor(R.color.color_308EFF));
                }
                // A null user gives an empty tag list, so the tag join further down is skipped.
                List<CircleListBean.Tag> tag=userInfo!=null?userInfo.getTag():new ArrayList<>();
                CircleListBean.Resources resources=bean.getResources();
                // resources_exist 1 means the post carries a resource card; any other value hides
                // both card layouts.
                if (resources.getResources_exist()==1){//是否有资源
                    // Type 2 posts use the cl_word card with logo, title, price, form and tag
                    // chips. Every other type uses cl_down with a picture and title.
                    if(bean.getType()==2){
                        clWord.setVisibility(View.VISIBLE);
                        clDown.setVisibility(View.GONE);
                        GlideImageLoader.create(ivLogo).loadCircleImage(resources.getResources_img(), R.drawable.bg_round);//加载资源图标
                        holder.setText(R.id.tv_work,resources.getResources_title());
                        holder.setText(R.id.tv_salary,resources.getResources_price());

                        holder.setText(R.id.tv_company,resources.getResources_form());
                        List<CircleListBean.ResourcesTag> resources_tag=resources.getResources_tag();//获取资源标签
                        LinearLayout ll_tips = holder.getView(R.id.ll_tips);
                        // Clears chips left by the post this recycled row showed before; without
                        // it, tags from earlier bindings would pile up.
                        ll_tips.removeAllViews();
                        if (resources_tag.size()>0){
                            ll_tips.setOrientation(LinearLayout.HORIZONTAL);
                            for (CircleListBean.ResourcesTag resource:resources_tag){//循环添加标签
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tag, null);
                                AppCompatTextView tvTag = view.findViewById(R.id.tv_tag);
                                tvTag.setText(resource.getName());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Margins are in pixels, giving each chip 8 px of space on its
                                // right.
                                layoutParams.setMargins(0, 0, 8, 0);
                                view.setLayoutParams(layoutParams);
                                ll_tips.addView(view);
                            }
                        }
                    }else {
                        clDown.setVisibility(View.VISIBLE);
                        clWord.setVisibility(View.GONE);
                        holder.setText(R.id.tv_content_title,resources.getResources_title());//资源标题
                        GlideImageLoader.create(ivPic).loadCircleImage(resources.getResources_img(), R.drawable.bg_dedede);//加载资源图片
                    }
                }else {
                    // Both card layouts are hidden so a recycled row does not show a previous
                    // post's resource.
                    clDown.setVisibility(View.GONE);
                    clWord.setVisibility(View.GONE);
                }
                //用户标签
                if (tag.size()>0) {
                    // Joins tag names with " · ", for example three tags A, B, C become "A · B ·
                    // C".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i=0;i<tag.size();i++) {
                        stringBuffer.append(tag.get(i).getName());
                        // The separator is skipped after the last tag, so no trailing dot appears.
                        if (i!= tag.size() - 1) {
                            stringBuffer.append(" · ");
                        }
                    }
                    tvTime.setText(""+stringBuffer.toString());
                }
                // Zero counts show the bare labels. For example, c_num 7 shows "评论 7", while z_num
                // 12 shows just "12".
                holder.setText(R.id.tv_name,userInfo!=null?userInfo.getNickname():"")//用户名
                        .setText(R.id.tv_data,bean.getTitle())//标题
                        .setText(R.id.tv_tips,"# "+bean.getType_text())//标签
                        .setText(R.id.tv_comment,bean.getC_num()==0?"评论":"评论 "+bean.getC_num())//评论数
                        .setText(R.id.tv_good,bean.getZ_num()==0?"点赞":bean.getZ_num()+"")//点赞数
                        .setOnClickListener(R.id.tv_good, view -> {//点赞
                            // Every row action runs only when GalvirexUtil.hintLogin returns true.
                            if (GalvirexUtil.hintLogin(getActivity())) {
                                // is_zan is captured when the row was bound. After a like
                                // succeeds, notifyItemChanged rebinds the row, so the next tap
                                // sees 1 and calls deleteZan.
                                if (is_zan==0){
                                    addZan(bean.getDynamicId(),position);
                                }else {
                                    deleteZan(bean.getDynamicId(),position);
                                }
                            }
                        })
                        .setOnClickListener(R.id.cl_comment, view -> {//评论
                            if (GalvirexUtil.hintLogin(getActivity())){
                                int circleId=bean.getDynamicId();
                                Intent intent = new Intent(getActivity(), CommentActivity.class);
                                // The post id is passed as a string extra under "dynamic_id".
                                intent.putExtra("dynamic_id", "" + circleId);
                                startActivity(intent);
                            }
                        })
                        .setOnClickListener(R.id.iv_menu, v -> { // 菜单
                            if (GalvirexUtil.hintLogin(getActivity())){
                                showPopw(bean,ivMenu,position);
                            }
                        }).setOnClickListener(R.id.tv_share, v -> {//分享
                    if (GalvirexUtil.hintLogin(getActivity())){
                        // Share title, description, URL and icon come from the post's share block
                        // and go to the bottom share sheet.
                        UmengShareHelper.ShareData data = new UmengShareHelper.ShareData();
                        data.setTitle(bean.getShare().getShare_title());
                        data.setContent(bean.getShare().getShare_desc());
                        data.setUrl(bean.getShare().getShare_url());
                        data.setUmImage(new UMImage(getActivity(), bean.getShare().getShare_icon()));
                        data.setType(2);
                        showMoreWindow(viewWindowTop,data);
                    }
                })
                .setOnClickListener(R.id.cl_down, new View.OnClickListener() {//资源点击
                        @Override
                        public void onClick(View v) {
                            // resources_status 1 opens the resource URL in WebActivity with its
                            // title; any other status only shows the server's resources_text as a
                            // toast.
                            int resources_status=bean.getResources().getResources_status();
                            if (resources_status==1){
                                WebActivity.startActivity(getActivity(), bean.getResources().getResources_url(), bean.getResources().getResources_title(),false);
                            }else {
                                ToastHelper.showToash(bean.getResources().getResources_text());
                            }
                        }
                    })
                        .setOnClickListener(R.id.tv_tips, view -> {//圈子类型
                            // Opens the circle detail screen for this post's type, sent as a
                            // string under "type_id". This handler does not call hintLogin first.
                            Intent intent=new Intent(getActivity(), CircleDetailsActivity.class);
                            intent.putExtra("type_id",""+bean.getType());
                            startActivity(intent);
                        })
                        .setOnClickListener(R.id.cl_word, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same status rule as the cl_down card: status 1 opens the URL,
                                // otherwise resources_text is shown as a toast.
                                int resources_status=bean.getResources().getResources_status();
                                if (resources_status==1){
                                    WebActivity.startActivity(getActivity(), bean.getResources().getResources_url(), bean.getResources().getResources_title(),false);
                                }else {
                                    ToastHelper.showToash(bean.getResources().getResources_text());
                                }

                            }
                        });
                // A tap anywhere else on the row opens the author's profile by uid with order_type
                // "1", again without a login check.
                holder.itemView.setOnClickListener(v -> {//跳转到个人详情
                    Intent intent=new Intent(getActivity(), OverallSituationActivity.class);
                    intent.putExtra("uid",bean.getUser_info().getUid());
                    intent.putExtra("order_type","1");
                    startActivity(intent);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before the first fetch, so the response only has to fill
        // circleList and notify.
        recyclerView.setAdapter(commonAdapter);
        getCircleList();
    }

    /**
     * Each time the fragment becomes visible, the feed restarts from page 1 with load-more
     * re-enabled. This is the same reset that onRefresh performs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            circleList.clear();
            page = 1;
            swipeRefreshLayout.setEnableLoadMore(true);
            getCircleList();
        }
    }

    /**
     * Requests one page using the current page and pagesize values. The response appends to
     * circleList, and failures go through restoreAfterLoadFailed.
     */
    public void getCircleList(){
        RequestBuilder requestBody = new RequestBuilder();
        requestBody.put("pagesize", pagesize);
        requestBody.put("page", page);
        // where_type 1 is sent with every page request of this feed.
        requestBody.put("where_type", 1);
        ApiV2.getService().getCircleList(requestBody.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CircleListBean>>() {
            @Override
            public void success(BaseResulty<CircleListBean> resulty, Response response) {
                super.success(resulty, response);
                // isDestroy is checked before any view is touched, so a response that arrives
                // after the fragment is destroyed is ignored.
                if (isDestroy) {
                    return;
                }
                // The shared loading view is hidden on every response that reaches this point,
                // successful or not.
                hiedLoadView();
                if (resulty.isSuccess()) {
                    // page 1 means this was a refresh, so the refresh indicator is closed;
                    // otherwise the load-more indicator is closed.
                    if (page==1){
                        swipeRefreshLayout.finishRefresh();
                    }else {
                        swipeRefreshLayout.finishLoadMore();
                    }
                    CircleListBean bean=resulty.getData();
                    if (bean!=null){
                        List<CircleListBean.CircleInfo> list=bean.getList();//获取动态列表
                        // Fewer than 10 items marks the last page and stops further load-more, for
                        // example when page 3 returns only 4 posts.
                        if (list.size()<10)swipeRefreshLayout.setEnableLoadMore(false);
                        // Results are appended, which relies on refresh having cleared the list
                        // before asking for page 1.
                        circleList.addAll(list);
                        // The empty image shows only when nothing at all has been loaded, not
                        // merely when this page is empty.
                        if (circleList.size() > 0) {
                            ivEmpty.setVisibility(View.GONE);
                        } else {
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success result rolls back the same way a network failure does.
                    restoreAfterLoadFailed();
                }
            }
            @Override
            public void onFailure(Call<BaseResulty<CircleListBean>> call, Throwable t) {
                super.onFailure(call, t);
                if (isDestroy) {
                    return;
                }
                hiedLoadView();
                restoreAfterLoadFailed();
            }
        });
    }

    /**
     * Closes whichever indicator is running. For a load-more it also undoes the increment: if page
     * 2 fails, page returns to 1 so the next load-more asks for page 2 again.
     */
    private void restoreAfterLoadFailed() {
        if (page==1){
            swipeRefreshLayout.finishRefresh();
        }else {
            swipeRefreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Finds a row by post id rather than by adapter position, and returns -1 when the post is no
     * longer in the list.
     */
    private int indexOfDynamic(int dynamicId) {
        for (int i=0;i<circleList.size();i++){
            if (circleList.get(i).getDynamicId()==dynamicId) return i;
        }
        return -1;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before the request, so the response's page-1 data replaces
        // everything rather than being added to it.
        circleList.clear();
        page = 1;
        swipeRefreshLayout.setEnableLoadMore(true);
        getCircleList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request; restoreAfterLoadFailed reverses it if the
        // request fails.
        page++;
        getCircleList();
    }

    /**
     * 添加点赞
     */
    private void addZan(int dynamicId,int position){
        RequestBuilder requestBody = new RequestBuilder();
        // The post id is sent as a string here, while delComment sends it as an int.
        requestBody.put("dynamic_id", dynamicId+"");
        ApiV2.getService().addZan(requestBody.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    // The row is looked up again by its post id. The local copy is
                    // updated to match the server and redrawn without refetching. For example, 4
                    // likes becomes 5.
                    int index=indexOfDynamic(dynamicId);
                    // If a refresh removed the post while the request was in flight, nothing is
                    // updated.
                    if (index<0) {
                        return;
                    }
                    CircleListBean.CircleInfo bean=circleList.get(index);
                    bean.setIs_zan(1);
                    bean.setZ_num(bean.getZ_num()+1);
                    if (commonAdapter!=null) {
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
    private void deleteZan(int dynamicId,int position){
        // Mirror of addZan. It shares the same destroy check and lookup by id.
        RequestBuilder requestBody = new RequestBuilder();
        requestBody.put("dynamic_id", dynamicId+"");
        ApiV2.getService().deleteZan(requestBody.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                if (resulty.isSuccess()) {
                    int index=indexOfDynamic(dynamicId);
                    if (index<0) {
                        return;
                    }
                    CircleListBean.CircleInfo bean=circleList.get(index);
                    bean.setIs_zan(0);
                    // On success the row is marked unliked and its count drops by one, for example
                    // from 5 to 4.
                    bean.setZ_num(bean.getZ_num()-1);
                    if (commonAdapter!=null) {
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
     * 显示菜单弹窗
     */
    private void showPopw(CircleListBean.CircleInfo bean,View ivMenu,int position) {
        // Login is checked again here, even though the menu click handler already checks it.
        if (GalvirexUtil.hintLogin(getActivity())){
            // The author's uid is compared with the logged-in user's uid. The result is the
            // boolean passed to CommentPupwindow.
            String uid = bean.getUser_info().getUid();
            String id = UserPref.readUserInfo().getUid();

            CommentPupwindow homePupwindow = new CommentPupwindow(getActivity(), new CommentPupwindow.SelecterListener() {
                @Override
                public void report() {
                    User user = UserPref.readUserInfo();
                    // The report screen receives the logged-in user and a label made of a fixed
                    // prefix followed by the post id.
                    AccusationActivity.start(getActivity(),user,"首页动态"+bean.getDynamicId());
                }

                @Override
                public void deleteCom() {
                    // Delete removes the row at the position captured when the row was bound.
                    delComment(bean.getDynamicId(),position);

                }

                @Override
                public void opinion() {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    }
                }
            },uid.equals(id));
            // The popup is one third of the display width, for example 360 px on a 1080 px
            // display.
            homePupwindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
            homePupwindow.setBackgroundDrawable(null);
            // Focusable and outside-touchable settings let the popup take input and react to
            // touches outside it before it drops below the menu icon.
            homePupwindow.setFocusable(true);
            homePupwindow.setTouchable(true);
            homePupwindow.setOutsideTouchable(true);
            homePupwindow.showAsDropDown(ivMenu);
        }

    }
    private void delComment(int id,int position) {
        // The progress dialog shown here is hidden in both the success and the failure callbacks.
        showProgressDialog("");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("dynamic_id", id);
        ApiV2.getService().delDynamic(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> resulty, Response response) {
                super.success(resulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (resulty.isSuccess()) {
                    // The post is removed at the bound position, and the whole list is redrawn.
                    circleList.remove(position);
                    commonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) {
                    return;
                }
                // The dialog is hidden only after the destroy check, so no views are touched once
                // the fragment is gone.
                hideProgressDialog();
            }
        });
    }

    /**
     * 分享
     */
    private void showMoreWindow(View view, final UmengShareHelper.ShareData data) {
        // Opens a bottom share sheet. Each option runs one share action with the same data and
        // then dismisses the sheet.
        BottomView bottomView = new BottomView(requireActivity() ,R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxCircleShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).sinaShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).qqShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            // SMS goes through a static helper instead of a new UmengShareHelper instance.
            UmengShareHelper.sendSMS(data, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            // Passes only the share URL to GalvirexUtil.copy.
            GalvirexUtil.copy(data.getUrl(),getActivity());
            bottomView.dismissBottomView();
        });
    }
}
