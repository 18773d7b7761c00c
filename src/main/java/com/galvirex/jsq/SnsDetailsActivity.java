/*
 * Shows a community topic page in a WebView, with a native bottom bar for likes, comment count and
 * comment entry, and a popup menu to share, delete or collect the topic. onCreate reads the URL
 * from the intent and sets up the views and listeners, then loads the page. The page script then
 * reports the topic id through the app_event bridge. That id is kept in topic_id, and getTopic
 * fetches the topic to fill the bar and the collect title. Like, comment and collect actions all
 * need that id. Going back inside the WebView clears it and hides the bar until the page reports a
 * topic again. Links are sent elsewhere: article links open a new instance of this screen, other
 * pages on the same domain load in place, and any other link goes to GalvirexUri.handleUrl.
 */
package com.galvirex.jsq;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.activity.SnsCommentCreateActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.modelv2.Topic;
import com.galvirex.modelv2.TopicRequest;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.CollectionUtils;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.WebViewUtil;
import com.galvirex.view.GalvirexWebViewV2;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import java.util.Locale;

import retrofit2.Response;

public class SnsDetailsActivity extends BaseJsqActivity {
    /**
     * Intent extra key for the page URL. It is read in onCreate and also set when an article link
     * opens a new instance of this screen.
     */
    public static final String INTENT_URL = "url";

    View fl_menu;
    TextView mTextViewLike;
    TextView mTextViewComment;
    TextView tvPageTitle;
    ImageView mImageViewLike;
    TextView mTvCommentEntrance;
    EditText et_comment;
    TextView tv_comment_commit;
    LinearLayout ll_operation_enter;
    LinearLayout mBottomOperationBar;
    View viewWindowTop;
    public GalvirexWebViewV2 mWebView;

    private PopupMenu mPopupMenu;
    public String mUrl;
    private Topic topic;
    /**
     * Starts out empty, so getTopic, like and gotoEditComment do nothing until the page calls
     * topic_load. onBackPressed sets it to null so the old topic is not acted on.
     */
    private String topic_id = "";
    private MenuItem mMenuItemCollect;
    /**
     * Only the CollectionUtils listener writes this field, and it stays null until that listener
     * reports. Its value is passed along when the collect menu item is chosen.
     */
    private Boolean hasCollectted;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_details);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra(INTENT_URL);
        //自己不能收藏自己
        if (isUser(mUrl)){
            fl_menu.setVisibility(View.GONE);
        }
        CollectionsListener();
        //滚动时收起输入框
        mWebView.setOnScrollListener(new GalvirexWebViewV2.OnScrollListener() {
            @Override
            public void onScroll(View view, int left, int top, int oldLeft, int oldTop) {
                // A change of more than 5 pixels counts as a real scroll. For example, oldTop 100
                // to top 103 is ignored, while 100 to 110 closes the comment input.
                if (Math.abs(oldTop - top) > 5) {
                    hidEnterBoard();
                }
            }
        });

        // setupView calls initMenu, and initMenu creates mMenuItemCollect. This must happen before
        // onStart, because getTopic passes that menu item on.
        setupView();
    }


    private void CollectionsListener() {
        CollectionUtils.getInstance().setCollectionsListener(new CollectionUtils.CollectionsListener() {
            @Override
            public void hasCollectted(Boolean hasCollectted) {
                SnsDetailsActivity.this.hasCollectted = hasCollectted;
            }
        });
    }


    private void setupView() {
        initMenu(SnsDetailsActivity.this, findViewById(R.id.fl_menu));
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button disabled while the field is empty. Text made only of
                // spaces still counts as not empty here.
                boolean isEmpty = s.toString().isEmpty();
                tv_comment_commit.setEnabled(!isEmpty);
            }
        });

        //监听软键盘上的回车
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action sends the comment. Returning true for every action means
                // the IME never does its default step, such as moving focus.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tv_comment_commit();
                }
                return true;
            }
        });

        // One drawable is shared by both views, so setting its corner radius later rounds both of
        // them.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff5f5f5);
        mTvCommentEntrance.setBackgroundDrawable(drawable);
        et_comment.setBackgroundDrawable(drawable);

        // The height is 0 until layout has run, so the radius is set in a posted runnable. Halving
        // the height gives pill-shaped ends, for example height 41 gives radius 20 after integer
        // division.
        et_comment.post(new Runnable() {
            @Override
            public void run() {
                drawable.setCornerRadius(et_comment.getHeight() / 2);
            }
        });

        setupWebView();
    }


    private void setupWebView() {
        mWebView.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This prefix check also matches https. Any other scheme returns false so the
                // WebView loads it itself.
                if (url.startsWith("http")) {
                    if (isArticle(url)) {
                        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
                        intent.putExtra(INTENT_URL, url);
                        startActivity(intent);
                    } else if (isGalvirexHost(Uri.parse(url).getHost())) {
                        //自己不能收藏自己
                        if (isUser(url)) {
                            fl_menu.setVisibility(View.GONE);
                        }
                        // A same-domain page that is not an article has no topic bar. It stays
                        // hidden until a topic_load for that page makes getTopic show it again.
                        mBottomOperationBar.setVisibility(View.GONE);
                        view.loadUrl(url);
                    } else {
                        GalvirexUri.handleUrl(getContext(), url, true);
                    }
                    return true;
                } else {
                    return false;
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the document title once loading ends. A later setNavigationBarTitle call
                // from the page replaces it.
                tvPageTitle.setText(view.getTitle());
            }
        });

        // Page scripts call the methods below as app_event.topic_load, app_event.load and
        // app_event.setNavigationBarTitle.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "app_event");
        mWebView.loadUrl(WebViewUtil.setPageFalse(mUrl));
    }

    class JavaScriptObject {
        @JavascriptInterface
        public void topic_load(String topic_id) {
            Log.d("app_event topic_load", topic_id);
            SnsDetailsActivity.this.topic_id = topic_id;
            getTopic(SnsDetailsActivity.this.topic_id, false);
        }

        @JavascriptInterface
        public void load(String url) {
            Log.d("app_event load", url);
            GalvirexUri.startUrl(SnsDetailsActivity.this, url);
        }

        @JavascriptInterface
        public void setNavigationBarTitle(final String title) {
            Log.d("app_event ", "setNavigationBarTitle" + title);
            // JS 回调不在主线程，需切回主线程更新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPageTitle.setText(title);
                }
            });
        }
    }


    /**
     * True only when the host equals the configured community host exactly and the path starts
     * with "/p/". For example, a URL whose path is "/p/42" on that host matches, while "/u/42" or
     * any other host does not.
     */
    private boolean isArticle(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return null != path &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).
                        getHost()) &&
                path.startsWith("/p/");
    }


    private boolean isGalvirexHost(String host) {
        String base = Uri.parse(Uris.JI_SHU_QUAN.getUri()).getHost();
        if (host == null || base == null) {
            return false;
        }
        int dot = base.lastIndexOf('.', base.lastIndexOf('.') - 1);
        String domain = (dot < 0 ? base : base.substring(dot + 1)).toLowerCase(Locale.ROOT);
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }


    /**
     * Same test as isArticle, but for paths starting with "/u/". Those pages hide the menu so
     * users cannot collect their own page.
     */
    private boolean isUser(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return null != path &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).
                        getHost()) &&
                path.startsWith("/u/");
    }


    void close() {
        finishAll();
    }


    /**
     * Reached from the send button and from the IME search action. An empty field only shows a
     * toast. Otherwise the input is closed and the reply is posted with the current topic_id. A
     * result with status 1 reloads the page so the new reply shows up, and any other status is
     * silently ignored.
     */
    void tv_comment_commit() {
        String text = et_comment.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToash("请输入内容");
            return;
        }

        hidEnterBoard();
        TopicRequest request = new TopicRequest();
        request.body = text;
        request.topic_id = topic_id;
        ApiV2.BaseCallback<BaseResulty<Topic>> callBack = new ApiV2.BaseCallback<BaseResulty<Topic>>() {
            @Override
            public void success(BaseResulty<Topic> topicBaseResulty, Response response) {
                super.success(topicBaseResulty, response);
                // The reply may finish after the screen is gone, so the UI is not touched once
                // isDestroy is set.
                if (isDestroy)
                    return;
                if (topicBaseResulty.getStatus() == 1) {
                    ToastHelper.showToash("发布成功");
                    mWebView.reload();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }

        };
        ApiV2.getService().community_topic_reply(request.getMap()).enqueue(callBack);
    }

    private void hidEnterBoard() {
        //底部框回到初始状态
        if (ll_operation_enter.getVisibility() == View.VISIBLE) {
            mBottomOperationBar.setVisibility(View.VISIBLE);
        }
        ll_operation_enter.setVisibility(View.GONE);
        KeyBoardUtils.closeKeybord(et_comment, getContext());
    }

    void menu() {
        // The popup shows only when GalvirexUtil.hintLogin returns true.
        if (GalvirexUtil.hintLogin(getContext())) {
            mPopupMenu.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes counts and the collect state each time the screen becomes visible, for example
        // after coming back from another screen. The first start does nothing because topic_id is
        // still empty.
        getTopic(topic_id, false);
    }


    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            // Clearing the id here stops actions and late getTopic replies from using the topic
            // that is being left. The bar stays hidden until the previous page reports its topic
            // again.
            topic_id = null;
            mBottomOperationBar.setVisibility(View.GONE);
            mWebView.goBack();
            if (isArticle(mUrl)) {
                fl_menu.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }

    }

    void like() {
        if (!TextUtils.isEmpty(topic_id)) {
            if (GalvirexUtil.hintLogin(getContext())) {
                TopicRequest request = new TopicRequest();
                request.topic_id = topic_id;
                ApiV2.BaseCallback<BaseResulty<Void>> callBack = new ApiV2.BaseCallback<BaseResulty<Void>>() {
                    @Override
                    public void success(BaseResulty<Void> voidBaseResulty, Response response) {
                        super.success(voidBaseResulty, response);
                        if (isDestroy)
                            return;
                        if (voidBaseResulty.getStatus() == 1) {
                            // Fetches the topic again, with a progress dialog, so the like count
                            // and icon come from the server and are not updated locally.
                            getTopic(topic_id, true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                };
                ApiV2.getService().likeTopic(request.getMap()).enqueue(callBack);
            }
        }
    }


    void gotoEditComment() {
        if (!TextUtils.isEmpty(topic_id)) {
            if (GalvirexUtil.hintLogin(getContext())) {
                // Swaps the bottom bar for the input panel and opens the keyboard on the comment
                // field. hidEnterBoard reverses this.
                ll_operation_enter.setVisibility(View.VISIBLE);
                mBottomOperationBar.setVisibility(View.GONE);
                et_comment.requestFocus();
                KeyBoardUtils.openKeybord(et_comment, getContext());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SnsCommentCreateActivity.SUCCESS == resultCode && SnsCommentCreateActivity.SnsComment == requestCode) {
            // 重新加载页面
            mWebView.reload();
        }
    }

    void gotoCommentList() {
        // Runs a function in the page's own script. No native comment list is opened.
        mWebView.loadUrl("javascript:window.Jishuin.topicDetailComment()");
    }

    private void getTopic(final String topic_id, boolean isShowProgress) {
        if (TextUtils.isEmpty(topic_id)) {
            return;
        }
        // Only the like refresh passes true. The loads from the page and from onStart update
        // quietly.
        if (isShowProgress)
            showProgressDialog(false);
        TopicRequest request = new TopicRequest();
        request.topic_id = topic_id;
        ApiV2.BaseCallback<BaseResulty<Topic>> callBack = new ApiV2.BaseCallback<BaseResulty<Topic>>() {
            @Override
            public void success(BaseResulty<Topic> topicBaseResulty, Response response) {
                // This callback does not call super.success. It only returns early once the screen
                // is destroyed.
                if (isDestroy)
                    return;
                hideProgressDialog();
                if (topicBaseResulty.getStatus() == 1) {
                    mBottomOperationBar.setVisibility(View.VISIBLE);
                    topic = topicBaseResulty.getData();
                    // The bar is shown and topic is stored before this check. Only the counts,
                    // icon and collect title are skipped when the reply is for a topic other than
                    // the current topic_id, for example after onBackPressed set it to null.
                    if (!TextUtils.equals(SnsDetailsActivity.this.topic_id, topic.getId()))
                        return;
                    mTextViewLike.setText(String.valueOf(topic.likeCount));
                    if (topic.hasLike) {
                        mImageViewLike.setImageResource(R.drawable.ic_praise);
                    } else {
                        mImageViewLike.setImageResource(R.drawable.ic_praise_not);
                    }
                    mTextViewComment.setText(String.valueOf(topicBaseResulty.getData().getReply_count()));
                    //设置收藏
                    if (topicBaseResulty.getData().getRelation().is_favorite()) {
                        mMenuItemCollect.setTitle("取消收藏");
                    } else {
                        mMenuItemCollect.setTitle("收藏");
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy)
                    return;
                hideProgressDialog();
            }
        };
        ApiV2.getService().community_topic_get(request.getMap()).enqueue(callBack);
        // Runs at the same time as the topic request, so the collect menu item can be updated by
        // either path.
        CollectionUtils.getInstance().isCollectted(SnsDetailsActivity.this, topic_id, CollectionUtils.CollectionType.TOPIC, mMenuItemCollect);

    }

    private void initMenu(Context context, final View anchor) {
        mPopupMenu = new PopupMenu(context, anchor);
        mPopupMenu.getMenuInflater().
                inflate(R.menu.menu_sns_details, mPopupMenu.getMenu());
        // This item is the one whose title getTopic and CollectionUtils switch between collect and
        // uncollect.
        mMenuItemCollect = mPopupMenu.getMenu().findItem(R.id.action_collect);
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SnsDetailsActivity.this.onMenuItemClick(item);
                return true;
            }
        });
    }

    private void onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            // Sharing needs a fetched topic that has share content. Before topic_load has
            // finished, the item does nothing.
            if (topic == null || topic.getShare_content() == null) {
                return;
            }
            UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
            shareData.setTitle(topic.getShare_content().getTitle());
            shareData.setContent(topic.getShare_content().getDescription());
            shareData.setUrl(topic.getShare_content().getUrl());
            UMImage image = new UMImage(this, topic.getShare_content().getImage());
            shareData.setUmImage(image);
            shareData.setType(2);
            showShareMenu(viewWindowTop, shareData);
        } else if (id == R.id.action_del) {
            if (TextUtils.isEmpty(topic_id)) {
                return;
            }
            TopicRequest request = new TopicRequest();
            request.topic_id = topic_id;
            ApiV2.BaseCallback<BaseResulty<Topic>> callBack = new ApiV2.BaseCallback<BaseResulty<Topic>>() {
                @Override
                public void success(BaseResulty<Topic> topicBaseResulty, Response response) {
                    super.success(topicBaseResulty, response);
                    if (isDestroy)
                        return;
                    if (topicBaseResulty.getStatus() == 1) {
                        ToastHelper.showToash("删除成功");
                        // Posts a refresh event for other screens and then closes this one, since
                        // the topic no longer exists.
                        EventUtils.postDefult("sns_refresh");
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                }
            };
            ApiV2.getService().community_topic_delete(request.getMap()).enqueue(callBack);
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_collect) {
            //收藏
            if (TextUtils.isEmpty(topic_id)) {
                return;
            }
            showProgressDialog(false);
            TopicRequest request = new TopicRequest();
            request.topic_id = topic_id;
            // Hands the toggle to CollectionUtils, using the last state reported to hasCollectted.
            // The progress dialog opened above is not closed here.
            CollectionUtils.getInstance().collection_center_create(SnsDetailsActivity.this, topic_id, CollectionUtils.CollectionType.TOPIC, mMenuItemCollect, hasCollectted);

        }
    }

    private void showShareMenu(View view, UmengShareHelper.ShareData shareData) {
        // Builds the share sheet. Each channel button shares the same data and then closes the
        // sheet.
        final BottomView bottomView = new BottomView(SnsDetailsActivity.this, R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.wxShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.wxCircleShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.sinaShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            UmengShareHelper helper = new UmengShareHelper(getActivity());
            helper.qqShare(shareData, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            UmengShareHelper.sendSMS(shareData, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            // The copy option uses only the share URL and puts it on the clipboard through
            // GalvirexUtil.copy.
            GalvirexUtil.copy(shareData.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }
}
