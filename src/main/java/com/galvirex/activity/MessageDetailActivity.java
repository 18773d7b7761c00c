/*
 * Shows the message thread with one other user, whose id arrives as the "fromuid" extra, and lets
 * the current user send new messages to them. startActivity builds the intent. onCreate reads the
 * extras and sets up the toolbar, then initView wires the listeners and starts the first load
 * through getDynamicComment behind a progress dialog. A send goes sendMessage, then
 * addDynamicComment; on success it posts an event, clears the input and reloads the whole thread,
 * which builds a new adapter. A global layout listener pads the content view by the height missing
 * from the visible window frame, and hire fetches the peer's public info before it may open
 * HireInviteActivity.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.event.EventUtils;
import com.caltabex.helper.RouterHelper;
import com.galvirex.R;
import com.galvirex.adapter.MessageDetailSystemAdapter;
import com.galvirex.bean.MesageDetailBean;
import com.galvirex.cloud.ui.GalvirexCloudPublishActivity;
import com.galvirex.helper.StatusBarUtil;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.settings.SettingsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MessageDetailActivity extends BaseSwipeActivity implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout smartrefreshlayout;
    private RecyclerView recyclerview;
    private List<MesageDetailBean.MessageItemBean> mList = new ArrayList<>();
    private MessageDetailSystemAdapter mSystemaAapter;
    private int pagesize = 10;
    /**
     * Starts at 1 and only changes in onRefresh and onLoadMore; getDynamicComment uses it to
     * choose which SmartRefreshLayout finish call to make.
     */
    private int page = 1;
    private AppCompatEditText etComment;
    private AppCompatTextView tvPublish;
    private AppCompatImageView ivEmpty;
    private String fromuid;
    private String title;
    private Toolbar toolbar;
    private LinearLayout llTopMenu;
    private LinearLayout llLook;
    private LinearLayout llHire;
    private LinearLayout llMessageTop;
    private LinearLayout llMessageBottom;
    private TextView tvMessageTop;
    private TextView tvMessageBottom;
    private ConstraintLayout clInput;

    /**
     * The "fromuid" and "title" keys must match what onCreate reads back.
     */
    public static void startActivity(Context mContext, String uid, String title) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is only added in that case.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("fromuid", uid);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend behind the status bar, which is then made white with dark icons
        // through both the base-class helpers and StatusBarUtil.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSystemColor(Color.parseColor("#FFFFFF"), false);
        setAndroidNativeLightStatusBar(true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));

        setContentView(R.layout.activity_message_detail);
        // This peer id is used by every request and click handler in this activity; it is null if
        // the activity was started without the extra.
        fromuid = getIntent().getStringExtra("fromuid");
        title = getIntent().getStringExtra("title");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the custom toolbar_title view already shows the
        // title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before the views are looked up; the listener only needs the decor view and
        // android.R.id.content.
        initKeyboardListener();
        smartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        etComment = (AppCompatEditText) findViewById(R.id.et_comment);
        tvPublish = (AppCompatTextView) findViewById(R.id.tv_publish);
        ivEmpty = (AppCompatImageView) findViewById(R.id.iv_empty);
        llTopMenu = (LinearLayout) findViewById(R.id.ll_top_menu);
        llLook = (LinearLayout) findViewById(R.id.ll_look);
        llHire = (LinearLayout) findViewById(R.id.ll_hire);
        llMessageTop = (LinearLayout) findViewById(R.id.ll_message_top);
        llMessageBottom = (LinearLayout) findViewById(R.id.ll_message_bottom);
        tvMessageTop = findViewById(R.id.tv_message_top);
        tvMessageBottom = findViewById(R.id.tv_message_bottom);
        clInput = findViewById(R.id.cl_input);
        llLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the peer's home page using the same fromuid that is sent to the server.
                RouterHelper.startUserHomePage(MessageDetailActivity.this, fromuid,true);
            }
        });
        llHire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageDetailActivity.this, GalvirexCloudPublishActivity.class);
                // Passes the peer id to the publish screen under the "uid" key.
                intent.putExtra("uid",fromuid);
                startActivity(intent);
            }
        });
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is consumed, so the key sends the message instead
                // of inserting a newline; other keys and events return false and get default
                // handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideSoftInput(getActivity());
                    sendMessage();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Both pull gestures start off; only onRefresh turns load-more back on.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableRefresh(false);
        // The activity itself is the click listener, and its onClick sends only for tv_publish.
        tvPublish.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Each callback of getDynamicComment hides this dialog again.
        showProgressDialog("");
        getDynamicComment();
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the publish view triggers a send here.
        super.onClick(v);
        if(v.getId() == R.id.tv_publish){
            sendMessage();
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        String comment = etComment.getText().toString();
        // Removes only plain spaces, so "   " is rejected with a toast, while " hi " passes and is
        // sent with its spaces unchanged, because the untrimmed text goes to addDynamicComment.
        String trim = comment.replaceAll(" ", "");
        if (TextUtils.isEmpty(trim)) {
            ToastHelper.show("消息不能为空");
            return;
        }
        // Since this is an Activity and not a View, this call resolves to the static
        // hideSoftInput(Activity) overload.
        hideSoftInput(this);
        addDynamicComment(comment);
    }

    /**
     * 获取消息详情
     */
    private void getDynamicComment() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("fromuid", fromuid);
        ApiV2.getService()
                .getMessageDetail(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<MesageDetailBean>>() {
                    @Override
                    public void success(BaseResulty<MesageDetailBean> result, Response response) {
                        super.success(result, response);
                        // Once isDestroy is set, the callback returns before touching any view.
                        if (isDestroy) return;
                        hideProgressDialog();
                        // page is 1 unless onLoadMore has incremented it. For example, after one
                        // load-more page is 2, so finishLoadMore is called.
                        if (page == 1) {
                            smartrefreshlayout.finishRefresh();
                        } else {
                            smartrefreshlayout.finishLoadMore();
                        }
                        if (result.isSuccess()) {
                            // Each successful load replaces the adapter with one built directly on
                            // the server's list, then scrolls to the last row; with an empty list
                            // the position passed is -1.
                            mSystemaAapter = new MessageDetailSystemAdapter(MessageDetailActivity.this, result.getData().list);
                            recyclerview.setAdapter(mSystemaAapter);
                            recyclerview.scrollToPosition(mSystemaAapter.getItemCount() - 1);
                            // Only a "user" thread shows the top and bottom message bars, the
                            // input row and the server-provided texts; for other types these views
                            // keep their layout visibility.
                            if("user".equals(result.getData().type)){
                                llMessageTop.setVisibility(View.VISIBLE);
                                llMessageBottom.setVisibility(View.VISIBLE);
                                clInput.setVisibility(View.VISIBLE);
                                tvMessageTop.setText(result.getData().top_message);
                                tvMessageBottom.setText(result.getData().footer_message);
                                // For the developer role the look and hire menu stays hidden;
                                // otherwise it is shown.
                                if(SettingsActivity.isDeveloperRole()){
                                    llTopMenu.setVisibility(View.GONE);
                                }else{
                                    llTopMenu.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<MesageDetailBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        hideProgressDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * 发送消息
     */
    private void addDynamicComment(String comment) {
        RequestBuilder requestBuilder = new RequestBuilder();
        // The recipient goes under "to_uid", while the fetch sends the same peer id under
        // "fromuid".
        requestBuilder.put("to_uid", fromuid);
        requestBuilder.put("content", comment);
        ApiV2.getService().sendMessage(requestBuilder.build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
                    @Override
                    public void success(BaseResulty<Object> result, Response response) {
                        super.success(result, response);
                        if (isDestroy) return;
                        hideProgressDialog();
                        if (result.isSuccess()) {
                            // Posts the event through EventUtils so subscribers learn a message
                            // went out. The input is then cleared and the thread fetched again, so
                            // the sent message appears from server data rather than being added
                            // locally.
                            EventUtils.postDefult("NEW_MESSAGE_RECEIVE");
                            etComment.setText("");
                            getDynamicComment();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResulty<Object>> call, Throwable t) {
                        super.onFailure(call, t);
                        hideProgressDialog();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        hideProgressDialog();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes the next response call finishRefresh, and load-more is enabled
        // from then on.
        mList.clear();
        page = 1;
        smartrefreshlayout.setEnableLoadMore(true);
        showProgressDialog("");
        getDynamicComment();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showProgressDialog("");
        // page is incremented before the fetch, so its callback calls finishLoadMore instead of
        // finishRefresh.
        page++;
        getDynamicComment();
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public static void hideSoftInput(Activity mActivity) {
        // Returns without doing anything if the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hiding needs a window token; when nothing has focus, a new View is used so the call
        // still has a view to read the token from.
        View view = mActivity.getCurrentFocus();
        if (view == null) {
            view = new View(mActivity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public void hideSoftInput(View v) {
        // Uses the token of the view passed in, not of the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity while any view has focus hides the keyboard, and the
        // result of the hide call is returned instead of the event being passed to super.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    private void initKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }

    /**
     * The padding equals the screen height minus the visible frame height. For example, with
     * heightPixels 2340 and a visible frame of 1500 when the keyboard is up, the content view gets
     * 840 px of bottom padding. When the frame is back to 2340 the difference is 0 and the padding
     * is reset. Any positive difference becomes padding, whatever caused it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = 0;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int rootViewVisibleHeight = rect.height();
                int totalHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                heightDiff = totalHeight - rootViewVisibleHeight;
                if (heightDiff > 0) {
                    // setPadding triggers a new layout and with it another global layout callback,
                    // so it is only called when the value actually changes. It also sets left, top
                    // and right to 0.
                    if (contentView.getPaddingBottom() != heightDiff) {
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Fetches the peer's public info and decides from it whether to open the invite screen.
     * realname_re must be "2", otherwise a toast is shown. hire_status 1 means already booked, 3
     * means not open, and 2 goes on to the work_option check. Any other status shows nothing.
     */
    public void hire() {
        showProgressDialog();
        ApiV2.BaseCallback<BaseResulty<User>> callBack = new ApiV2.BaseCallback<BaseResulty<User>>() {
            @Override
            public void success(BaseResulty<User> result, Response response) {
                super.success(result, response);
                hideProgressDialog();
                // A failed result shows the server's info text and stops; a null user returns
                // silently.
                if (!result.isSuccess()) {
                    com.cjoe.utils.ToastHelper.toast(result.getInfo());
                    return;
                }
                User user = result.getData();
                if (user == null) {
                    return;
                } else {
                    if (!user.getRealname_re().equals("2")) {
                        com.cjoe.utils.ToastHelper.toast("暂未开放预约");
                    } else {
                        if (user.getHire_status() == 1) {
                            com.cjoe.utils.ToastHelper.toast("已被预约");
                        } else if (user.getHire_status() == 2) {//可约
                            // For work_option "3", booking also requires the current user's stored
                            // company_verify_status to be 2. Option "1" is always refused, and any
                            // other option proceeds straight to hire(user).
                            if (user.getWork_option().equals("3")) {//企业项目
                                if (UserPref.readUserInfo().getCompany_verify_status() == 2) {
                                    hire(user);
                                } else {
                                    com.cjoe.utils.ToastHelper.toast("暂未开放预约");
                                }
                            } else if (user.getWork_option().equals("1")) {
                                com.cjoe.utils.ToastHelper.toast("暂未开放预约");
                            } else {
                                hire(user);
                            }
                        } else if (user.getHire_status() == 3) {//未开放预约
                            com.cjoe.utils.ToastHelper.toast("暂未开放预约");
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgressDialog();
                // The failure toast shows the error's localized message after the dialog is
                // hidden.
                com.cjoe.utils.ToastHelper.toast(error.getLocalizedMessage());
            }
        };
        // Requests the public info of the same peer whose thread is shown, by sending fromuid
        // under "uid".
        ApiV2.getService().user_get_public_info(new RequestBuilder().put("uid", fromuid).build()).enqueue(callBack);
    }

    /**
     * Opens HireInviteActivity with conversion type "2" and the uid from the fetched user rather
     * than fromuid; a null user is ignored.
     */
    public void hire(User user) {
        if (user != null) {
            Intent intent = new Intent(this, HireInviteActivity.class);
            intent.putExtra("extra_conversion_type", "2");
            intent.putExtra("uid", user.getUid());
            startActivity(intent);
        }
    }

}
