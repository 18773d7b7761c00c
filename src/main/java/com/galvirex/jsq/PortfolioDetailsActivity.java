/*
 * Shows a portfolio work's page in a web view, with native like, comment, share and back controls
 * that act on a work id. The id comes from the "port_id" query parameter of the launch URL. The
 * page can replace it later through the app_event JavaScript bridge, and going back in web history
 * clears it. getProtFolio uses the id to fetch the work and fill the counters. Likes and comments
 * post that id to the server and then refresh either the counters or the page. Links on the launch
 * URL's galvirex domain load in place, while all other http links go to an app-wide URL handler.
 */
package com.galvirex.jsq;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.SnsCommentCreateActivity;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.model.Work;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.PortDateRequest;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.utils.WebViewUtil;
import com.galvirex.view.GalvirexWebViewV2;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class PortfolioDetailsActivity extends BaseJsqActivity {
    /**
     * Work id sent by the like, comment and fetch requests. When it is empty or null, those
     * actions return early.
     */
    private String port_id ="";
    public GalvirexWebViewV2 mWebView;

    public static final String INTENT_URL = "url";

    /**
     * Launch URL from the intent. It is also the reference host that isGalvirexHost compares
     * against.
     */
    public String mUrl;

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
    /**
     * 作品
     */
    private Work work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_details);
        ButterKnife.bind(this);
        // The intent must carry INTENT_URL, since the value is parsed at once.
        mUrl = getIntent().getStringExtra(INTENT_URL);
        Uri uri = Uri.parse(mUrl);

        // Returns null when the parameter is absent. The TextUtils.isEmpty checks elsewhere treat
        // null like an empty id.
        port_id = uri.getQueryParameter("port_id");

        setupView();
    }

    private void setupView() {
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only while the field holds text. Typing "a" enables
                // it, and deleting that character disables it again.
                boolean empty = s.toString().isEmpty();
                tv_comment_commit.setEnabled(!empty);
            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action submits the comment. Every editor action is
                // reported as handled by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) tv_comment_commit();
                return true;
            }
        });
        // One drawable backs both the entrance label and the input, so the corner radius set below
        // applies to both.
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff5f5f5);
        //评论入口背景色
        mTvCommentEntrance.setBackgroundDrawable(drawable);
        et_comment.setBackgroundDrawable(drawable);
        // Height is zero until layout, so the radius is set in a posted runnable. Half the height
        // gives rounded ends: a 96-pixel-tall field gets a 48-pixel radius.
        et_comment.post(new Runnable() {
            @Override
            public void run() {
                drawable.setCornerRadius(et_comment.getHeight() / 2);
            }
        });
        setupWebView();
    }

    /**
     * 设置WebView
     */
    private void setupWebView() {
        mWebView.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix matches both http and https, and only those links are
                // intercepted. Other schemes return false so the web view handles them itself.
                if (url.startsWith("http")) {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    // Same-site links load in this view, with the native bar hidden until a fetch
                    // shows it again. Other links go to GalvirexUri.handleUrl, and this view stays
                    // on its page.
                    if (isGalvirexHost(host)) {
                        mBottomOperationBar.setVisibility(View.GONE);
                        view.loadUrl(url);
                    } else {
                        GalvirexUri.handleUrl(getContext(), url, true);
                    }

                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The native title follows the page title after each load.
                tvPageTitle.setText(view.getTitle());
            }

        });

        // Exposes JavaScriptObject to page scripts as app_event. Only its @JavascriptInterface
        // methods are callable.
        mWebView.addJavascriptInterface(new JavaScriptObject(), "app_event");
        mWebView.loadUrl(WebViewUtil.setPageFalse(mUrl));
    }

    private boolean isGalvirexHost(String host) {
        String domain = registrableDomain(host);
        return domain != null && domain.startsWith("galvirex.")
                && domain.equals(registrableDomain(Uri.parse(mUrl).getHost()));
    }

    /**
     * Lowercases the host and keeps its last two dot-separated labels, so "M.Galvirex.COM" gives
     * "galvirex.com". A null or single-label host such as "localhost" gives null, which
     * isGalvirexHost treats as foreign.
     */
    private static String registrableDomain(String host) {
        if (host == null) return null;
        String[] labels = host.toLowerCase(Locale.ROOT).split("\\.");
        if (labels.length < 2) return null;
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    /**
     * Posts the input text as a reply to work port_id, sent as "wid" with the text as "body". An
     * empty field shows a toast and sends nothing.
     */
    void tv_comment_commit() {
        String text = et_comment.getText().toString();
        if(TextUtils.isEmpty(text)){
            ToastHelper.showToash("请输入内容");
            return;
        }
        // The input row and keyboard are closed before the request, so the bar returns at once
        // whatever the result.
        hidEnterBoard();
        RequestBuilder builder = new RequestBuilder();
        builder.put("wid", port_id);
        builder.put("body",text);

        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
            @Override
            public void success(BaseResulty baseResulty, Response response) {
                super.success(baseResulty, response);
                // The activity may be destroyed before the reply arrives, so this returns before
                // touching any views.
                if (isDestroy) return;
                // Only status 1 counts as success. The page is then reloaded so it lists the new
                // comment; any other status leaves the screen unchanged.
                if (baseResulty.getStatus() == 1) {
                    //评论成功
                    ToastHelper.showToash("发布成功");
                    mWebView.reload();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        Call<BaseResulty> call = ApiV2.getService().userWorkReplies(builder.build());
        call.enqueue(baseCallback);
    }

    /**
     * Restores the normal bottom bar and closes the keyboard. This is the reverse of what
     * gotoEditComment shows.
     */
    private void hidEnterBoard(){
        mBottomOperationBar.setVisibility(View.VISIBLE);
        ll_operation_enter.setVisibility(View.GONE);
        KeyBoardUtils.closeKeybord(et_comment, getContext());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The work is fetched on every start, without a progress dialog. This refreshes the
        // counters after returning from another screen.
        getProtFolio(port_id, false);
    }

    /**
     * Fetches the work and fills the like counter, the like icon and the browse counter. isUpdate
     * true shows a progress dialog, as like does after a successful like.
     */
    private void getProtFolio(String portId,boolean isUpdate) {
        if(TextUtils.isEmpty(portId))return;
        if (isUpdate){
            showProgressDialog(false);
        }

        RequestBuilder builder = new RequestBuilder();
        builder.put("wid", port_id);
        ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty<Work>>() {
            @Override
            public void success(BaseResulty<Work> baseResulty, Response response) {
                if (isDestroy) return;
                hideProgressDialog();
                if (baseResulty.getStatus() == 1) {
                    // The bar is shown on any status-1 response, before the id check below.
                    mBottomOperationBar.setVisibility(View.VISIBLE);
                   work = baseResulty.getData();

                   // A response for a different work than the current port_id is not shown. This
                   // covers the page switching work, or back navigation clearing the id, while the
                   // request was in flight.
                   if (!TextUtils.equals(port_id,work.getWid())){
                       return;
                   }
                   mTextViewLike.setText(String.valueOf(work.plus_co));
                   // isGood picks the filled or unfilled praise icon.
                   if (work.isGood()) {
                       mImageViewLike.setImageResource(R.drawable.ic_praise);
                   } else {
                       mImageViewLike.setImageResource(R.drawable.ic_praise_not);
                   }
                   // The second counter shows the work's browse count.
                   mTextViewComment.setText(work.browse + "");

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                if (isDestroy) return;
                hideProgressDialog();
            }
        };

        Call<BaseResulty<Work>> call = ApiV2.getService().user_works(builder.build());
        call.enqueue(baseCallback);
    }
    /**
     * Opens a bottom sheet of share targets. Each button hands shareData to its channel or copies
     * the link, then dismisses the sheet.
     */
    private void showShareMenu(View view, final UmengShareHelper.ShareData shareData) {
        final BottomView bottomView = new BottomView(PortfolioDetailsActivity.this, R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxShare(shareData,true);
                    bottomView.dismissBottomView();

        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).wxCircleShare(shareData,true);
                    bottomView.dismissBottomView();

        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(v -> {
                    new UmengShareHelper(getActivity()).sinaShare(shareData,true);
                    bottomView.dismissBottomView();
                }
        );
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(v -> {
            new UmengShareHelper(getActivity()).qqShare(shareData,true);
                    bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(v -> {
            // SMS goes through the static sendSMS helper rather than a new UmengShareHelper
            // instance.
            UmengShareHelper.sendSMS(shareData,getActivity());
                    bottomView.dismissBottomView();
                }
        );
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(v -> {
            // Copies only the share URL, through GalvirexUtil.copy.
            GalvirexUtil.copy(shareData.getUrl(),getActivity());
                    bottomView.dismissBottomView();
                }
        );
    }

    /**
     * Methods the page calls as app_event.port_load, app_event.load and
     * app_event.setNavigationBarTitle.
     */
    class JavaScriptObject {
        @JavascriptInterface
        public void port_load(String str) {
            // The page reports the work it now shows. Storing the id re-targets like and comment,
            // and the fetch refreshes work and the counters.
            Log.d("app_event topic_load", str);
            port_id = str;
            getProtFolio(port_id, false);
        }

        //跳转链接的统一的方法
        @JavascriptInterface
        public void load(String str) {
            Log.d("app_event load", str);
            // Hands the string to GalvirexUri.startUrl, with this activity as the context.
            GalvirexUri.startUrl(PortfolioDetailsActivity.this, str);
        }

        @JavascriptInterface
        public void setNavigationBarTitle(final String str) {
            Log.d("app_event ", "setNavigationBarTitle" + str);
            // JS 回调不在主线程，需切回主线程更新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPageTitle.setText(str);
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Going back in web history clears port_id and hides the bar, so like and comment do
        // nothing until the page reports an id through port_load. With no web history, back closes
        // the activity as usual.
        if (mWebView.canGoBack()) {
            port_id = null;
            mBottomOperationBar.setVisibility(View.GONE);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    void like() {
        // Requires a known id and, through hintLogin, a logged-in user. On status 1 it refetches
        // with a progress dialog so the counter and icon show the new state.
        if (TextUtils.isEmpty(port_id)) return;
        if (GalvirexUtil.hintLogin(this)) {
            PortDateRequest request = new PortDateRequest();
            request.port_id = port_id;
            ApiV2.BaseCallback baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty baseResulty, Response response) {
                    super.success(baseResulty, response);
                    if (isDestroy) return;

                    if (baseResulty.getStatus() == 1) {
                        //成功
                        getProtFolio(port_id,true);
                    }

                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                }
            };


            Call<BaseResulty> call = ApiV2.getService().workGood(request.getMap());
            call.enqueue(baseCallback);
        }
    }

    /**
     * Builds share data from the fetched work: its name as title, its description as content, its
     * work URL as link and the author's icon as image.
     */
    void share() {
        if (work == null) {
            return;
        }
        UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
        shareData.setTitle(work.getName());
        shareData.setContent(work.getDescription());
        shareData.setUrl(work.getWork_url());
        UMImage umImage = new UMImage(this, work.user.icon_url);
        shareData.setUmImage(umImage);
        shareData.setType(2);
        showShareMenu(viewWindowTop, shareData);
    }

    void gotoEditComment() {
        // Needs a known id and a logged-in user. It then swaps the bar for the input row, focuses
        // the field and opens the keyboard.
        if (TextUtils.isEmpty(port_id)) return;
        if (GalvirexUtil.hintLogin(this)) {
                ll_operation_enter.setVisibility(View.VISIBLE);
                mBottomOperationBar.setVisibility(View.GONE);
            et_comment.requestFocus();
            KeyBoardUtils.openKeybord(et_comment, getContext());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match the SnsCommentCreateActivity
        // constants for the page to reload.
        if (resultCode == SnsCommentCreateActivity.SUCCESS && requestCode == SnsCommentCreateActivity.SnsComment) {
            //通过网页来刷新数据吧
            mWebView.reload();
        }
    }

    void gotoCommentList() {
        // Runs the page's own topicDetailComment script function instead of opening a native
        // screen.
        mWebView.loadUrl("javascript:window.Jishuin.topicDetailComment()");
    }
}
