/*
 * Shows the comments of one dynamic post, loads them page by page into mList and displays them
 * through a CommonAdapter inside a SmartRefreshLayout; it also lets the user post, reply to,
 * delete or report a comment. Tapping a row puts "@nickname " in the input, stores that user's uid
 * in a_uid and the prefix in aData. sendMessage and addDynamicComment strip the prefix and send
 * a_uid so the new comment is stored as a reply. A successful post clears the list, resets page to
 * 1 and reloads it. A global layout listener pads the content view by the keyboard height so the
 * input stays visible.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.bean.CommentBean;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.pupwindow.CommentPupwindow;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 动态，评论页面
 */
public class CommentActivity extends BaseSwipeActivity implements OnRefreshListener, OnLoadMoreListener {

    private Toolbar toolbar;

    private SmartRefreshLayout smartrefreshlayout;
    private RecyclerView recyclerview;
    private AppCompatEditText etComment;
    private AppCompatTextView tvPublish;
    private AppCompatImageView ivEmpty;
    private CommonAdapter<CommentBean> adapter;
    /**
     * Backing list owned by the activity and shared with the adapter, so every change here must be
     * followed by notifyDataSetChanged to show up.
     */
    private List<CommentBean> mList = new ArrayList<>();

    /**
     * Read from the "dynamic_id" intent extra and sent with every list and post request; initView
     * closes the page when it is empty.
     */
    private String dynamic_id;
    /**
     * a_uid and aData are set together by a row tap and cleared together; aData's length is the
     * offset where the user's own text starts in the input.
     */
    private String a_uid = "";  //被评论的人的uid
    private String aData = "";  //"@"加被评论的人的昵称
    /**
     * Sent as the page size, while the check in getDynamicComment compares against a literal 10.
     * page is 1-based: it is reset to 1 on refresh, load or post, incremented by onLoadMore and
     * rolled back by listFailed.
     */
    private int pagesize = 10;
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is laid out behind the status bar, which the next calls set to white with
        // dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"),false); //状态栏
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this,Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_comment);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("评论");

        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        etComment = findViewById(R.id.et_comment);
        tvPublish = findViewById(R.id.tv_publish);
        ivEmpty= findViewById(R.id.iv_empty);
        // Called after every view is bound, because initView attaches listeners to them and starts
        // the first request.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        //监听键盘的弹起
        initKeyboardListener();
        dynamic_id = getIntent().getStringExtra("dynamic_id");
        // Without a post id there is nothing to load: show a toast, finish, and return so no
        // listener or request is set up.
        if(TextUtils.isEmpty(dynamic_id)) {
            ToastHelper.show("数据错误");
            finish();
            return;
        }
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Removes a reply prefix as one unit. aData is stored without the trailing space
                // the input gets, so with aData "@Tom" (4 chars) and text "@Tom " (5), one
                // backspace leaves 4 chars and the whole mention plus a_uid is cleared. The
                // setText("") call runs this watcher again, and that run takes the empty branch.
                String etStr = etComment.getText().toString();
                if(!TextUtils.isEmpty(aData) && etStr.length() == aData.length() && aData.contains("@")){
                    aData = "";
                    etComment.setText("");
                    a_uid = "";
                }else if(TextUtils.isEmpty(etStr)){
                    a_uid = "";
                    aData = "";
                }
            }

        });

        //监听输入框
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键去掉换行，发表留言
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()== KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    hideSoftInput(getActivity());
                    //发送留言
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        // The activity itself handles pull-to-refresh, load-more and the publish click (see
        // onClick).
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
        tvPublish.setOnClickListener(this);
        adapter = new CommonAdapter<CommentBean>(this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder holder, final CommentBean data, int position) {
                // addtime is multiplied by 1000L to get milliseconds; the long literal makes the
                // product a long, so large second values can't overflow int.
                String date = DateUtil.getRecentlyDate(data.getAddtime()*1000L);
                AppCompatImageView ivMenu = holder.getView(R.id.iv_menu);
                AppCompatImageView ivHead = holder.getView(R.id.iv_head);
                AppCompatTextView tvData = holder.getView(R.id.tv_data);
                //判断是否回复了其他用户
                String a_name = data.getA_user_info().getNickname();
                if(TextUtils.isEmpty(a_name)){
                    tvData.setText(new SpannableString(data.getContent()));
                }else{
                    // Long names are cut so the mention stays short: "abcdefghij" (10 chars)
                    // becomes "abcdef...", while names of 7 or 8 chars are kept whole.
                    if(a_name.length() > 8){
                        a_name = a_name.substring(0,6)+"...";
                    }
                    a_name = "@"+a_name;
                    // The text is the mention followed by the content. For "@Tom" + "hi", chars
                    // 0–4 get the clickable span and chars 4–6 get style1.
                    SpannableString spanStr = new SpannableString(a_name+data.getContent());
                    spanStr.setSpan(new MyClickableSpan(data.getA_user_info()),0, a_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.style1), a_name.length(), data.getContent().length()+a_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
                    tvData.setMovementMethod(LinkMovementMethod.getInstance());
                    tvData.setText(spanStr, TextView.BufferType.SPANNABLE);
                }
                holder.setText(R.id.tv_name, data.getCom_user_info().getNickname())
                        .setText(R.id.tv_time, date)
                        .setOnClickListener(R.id.iv_menu, v -> showPopw(data, ivMenu, position));
                GlideImageLoader.create(ivHead).loadCircleImage(data.getCom_user_info().getIcon(), R.drawable.bg_round);
                // A row tap makes the comment's author the reply target and moves the cursor to
                // the end, after the prefix and space.
                holder.itemView.setOnClickListener(v -> {
                    a_uid = data.getCom_user_info().getUid();
                    aData = "@"+data.getCom_user_info().getNickname();
                    etComment.setText(aData+" ");
                    int charSequenceLength = etComment.getText().toString().length();
                    etComment.setSelection(charSequenceLength);
                });

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // First load: show the progress dialog and fetch page 1 into an empty list.
        showProgressDialog("");
        mList.clear();
        page = 1;
        getDynamicComment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the publish button is handled here; other clicks go to the base class.
        switch (v.getId()){
            case R.id.tv_publish:
                sendMessage();
                break;
        }
    }

    private void sendMessage(){
        if(!TextUtils.isEmpty(aData)){
            String etStr = etComment.getText().toString();
            String str = etStr.substring(aData.length(), etStr.length());
            str = str.replaceAll(" ", "");
            if(TextUtils.isEmpty(str)){
                ToastHelper.show("评论不能为空");
                return;
            }
        }else{
            if(TextUtils.isEmpty(etComment.getText().toString().replace(" ",""))){
                ToastHelper.show("评论不能为空");
                return;
            }
        }
        //隐藏键盘
        hideSoftInput(this);
        // The keyboard is hidden before the post request, which shows its own progress dialog.
        addDynamicComment();
    }

    /**
     * 获取动态评论列表
     */
    private void getDynamicComment() {
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", dynamic_id);
        builder.put("pagesize", pagesize);
        builder.put("page", page);
        // Keeps the page this request asked for, so the failure paths roll back the right value
        // even if page changes in the meantime.
        final int reqPage = page;
        ApiV2.getService().getDynamicComment(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<List<CommentBean>>>() {
                    @Override
                    public void success(BaseResulty<List<CommentBean>> commentBeanBaseResulty, Response response) {
                        super.success(commentBeanBaseResulty, response);
                        if (isDestroy) return;
                        hideProgressDialog();
                        // The current page picks which spinner to stop: refresh for page 1,
                        // load-more otherwise.
                        if(page == 1){
                            smartrefreshlayout.finishRefresh();
                        }else{
                            smartrefreshlayout.finishLoadMore();
                        }
                        if(commentBeanBaseResulty.isSuccess()){
                            List<CommentBean> list = commentBeanBaseResulty.getData();
                            // A page of fewer than 10 items is taken as the last one, so load-more
                            // is off until onRefresh turns it back on. When the list stays empty,
                            // the empty image is shown.
                            if(list.size() < 10){
                                smartrefreshlayout.setEnableLoadMore(false);
                            }
                            mList.addAll(list);
                            if(mList.size()==0){
                                ivEmpty.setVisibility(View.VISIBLE);
                            }else {
                                ivEmpty.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<List<CommentBean>>> call, Throwable t) {
                        super.onFailure(call, t);
                        listFailed(reqPage);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        listFailed(reqPage);
                    }
                });
    }

    /**
     * Stops the spinner after a failed list request. For a failed load-more, page goes back to
     * reqPage - 1, so the next load-more asks for the same page again: page 3 fails, page becomes
     * 2, and the next onLoadMore sends 3.
     */
    private void listFailed(int reqPage) {
        hideProgressDialog();
        if (reqPage == 1) {
            smartrefreshlayout.finishRefresh();
        } else {
            smartrefreshlayout.finishLoadMore();
            page = reqPage - 1;
        }
    }

    /**
     * 发表评论
     */
    private void addDynamicComment() {
        // The progress dialog stays up through a successful post, until the reload started in
        // success hides it.
        showProgressDialog("");
        String etStr = etComment.getText().toString();
        // Uses the same extraction as sendMessage: the text after the aData prefix, with every
        // space removed, so "@Tom hello world" is sent as "helloworld".
        String content = etStr.substring(aData.length(), etStr.length());
        content = content.replaceAll(" ", "");
        RequestBuilder builder = new RequestBuilder();
        builder.put("dynamic_id", dynamic_id);
        builder.put("content", content);
        //判断是否回复别人
        if (!TextUtils.isEmpty(a_uid)) {
            builder.put("a_uid", a_uid);
        }
        ApiV2.getService().addDynamicComment(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                        super.success(objectBaseResulty, response);
                        if (isDestroy) return;
                        // After a successful post, clearing the input also resets the reply fields
                        // through the watcher. The fields are then cleared here too, and page 1 is
                        // reloaded into the cleared list so the new comment shows up.
                        if(objectBaseResulty.isSuccess()){
                                etComment.setText("");
                                mList.clear();
                                page = 1;
                                a_uid="";
                                aData="";
                                getDynamicComment();
                        }else{
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isDestroy) return;
                        hideProgressDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        if (isDestroy) return;
                        hideProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts over from page 1 and turns load-more back on, since a short page may have turned
        // it off.
        mList.clear();
        page = 1;
        smartrefreshlayout.setEnableLoadMore(true);
        showProgressDialog("");
        getDynamicComment();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request; listFailed lowers it again if the request fails.
        showProgressDialog("");
        page++;
        getDynamicComment();
    }

    /**
     * 软键盘监听
     */
    private void initKeyboardListener() {
        // Watches every layout pass of the whole window so the page can react when the keyboard
        // opens or closes.
        View rootView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(getGlobalLayoutListener(rootView, contentView));

    }

    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard height is the screen height minus the height of the visible window
                // frame. For example, a 2000px screen with a 1200px visible frame gives 800px of
                // bottom padding.
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);                    //全屏模式下：直接返回整个应用的显示高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int softKeyHeight = screenHeight - rect.height();
                if (softKeyHeight > 0) { // 当键盘弹出时

                    //设定rootView下移，这样就把rootView上部分显示到屏幕上来
                    if (contentView.getPaddingBottom() != softKeyHeight) {
                        //recyclerView展示完最后一项
                        recyclerview.scrollToPosition(adapter.getItemCount() - 1);
                        contentView.setPadding(0, 0, 0, softKeyHeight);
                    }

                } else {        //当键盘关闭时
                    // The keyboard is gone, so the padding is dropped once and the content fills
                    // the window again.
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);   //键盘收起时，让rootView也归位
                    }
                }
            }
        };

    }

    public class MyClickableSpan extends ClickableSpan {
        CommentBean.AuserInfo mAuserInfo;
        public MyClickableSpan(CommentBean.AuserInfo auserInfo) {
            mAuserInfo = auserInfo;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_FF308EFF));
            ds.setUnderlineText(false);                                                      //去除字体下显示的下划线
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getActivity(), OverallSituationActivity.class);
            intent.putExtra("uid", mAuserInfo.getUid());
            intent.putExtra("order_type", "1");
            startActivity(intent);
        }
    }

    /**
     * Opens the row menu only when hintLogin allows it. Whether the comment's author uid equals
     * the current user's uid is passed to CommentPupwindow as its last argument. The popup is a
     * third of the screen wide and anchored under the menu icon.
     */
    private void showPopw(CommentBean commentBean, View ivMenu, int position) {
        if (GalvirexUtil.hintLogin(getContext())) {
            String userId = commentBean.getCom_user_info().getUid();
            String myId = UserPref.readUserInfo().getUid();
            CommentPupwindow pw = new CommentPupwindow(this, new CommentPupwindow.SelecterListener() {
                @Override
                public void deleteCom() {
                    delComment(commentBean.getComId(),position);
                }

                @Override
                public void report() {
                    User user = new User() ;
                    user.setUid(commentBean.getCom_user_info().getUid());
                    user.setIcon_url(commentBean.getCom_user_info().getIcon());
                    user.setNickname(commentBean.getCom_user_info().getNickname());
                    // The report target is built from the comment's author, with "评论" plus the
                    // comment id as the label.
                    AccusationActivity.start(getActivity(),user,"评论"+commentBean.getComId());
                }

                @Override
                public void opinion() {
                    if (GalvirexUtil.hintLogin(getContext())) {
                        Intent intent = new Intent(CommentActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                    }
                }
            },userId.equals(myId));
            pw.setWidth(getWindowManager().getDefaultDisplay().getWidth() / 3);
            pw.setBackgroundDrawable(null);
            pw.setFocusable(true);
            pw.setTouchable(true);
            pw.setOutsideTouchable(true);
            pw.showAsDropDown(ivMenu);
        }
    }

    /**
     * 删除评论
     */
    private void delComment(int comId, int position) {
        RequestBuilder builder = new RequestBuilder();
        builder.put("comId", comId);
        ApiV2.getService().delDynamicComment(builder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> objectBaseResulty, Response response) {
                        super.success(objectBaseResulty, response);
                        if (isDestroy) return;
                        if(objectBaseResulty.isSuccess()){
                            mList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View viewCurrentFocus = activity.getCurrentFocus();
        if (viewCurrentFocus == null) {
            viewCurrentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(viewCurrentFocus.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击任何地方关闭输入
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.onTouchEvent(event);
    }
}
