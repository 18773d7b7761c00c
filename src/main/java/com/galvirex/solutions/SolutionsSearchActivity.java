/*
 * Hosts a web search page for solutions, with a native search bar whose text is mirrored into the
 * page through JavaScript calls. The launching intent supplies the page URL and a search type:
 * pre-search, categories or results. The type decides which header views show and what the
 * keyboard's search key does. Results pages commit the query in place, while the pre-search page
 * opens a new instance of this activity on a results URL. Links clicked in the page are routed by
 * setupWebView's delegate, and the page can push text back into the search box through the
 * app_event bridge.
 */
package com.galvirex.solutions;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.home.development.PublishRequirementActivity;
import com.galvirex.track.Tracker;
import com.galvirex.view.GalvirexWebViewV2;
import com.wang.avi.AVLoadingIndicatorView;

public class SolutionsSearchActivity extends BaseSwipeActivity {
    GalvirexWebViewV2 mGalvirexWebViewV2;
    EditText mEtSearch;
    ImageView mIvClose;
    TextView tv_cancle;
    /**
     * These values are compared with searchType. An intent without SEARCHTYPE yields -1, which
     * gets the pre-search header views but does nothing when the search key is pressed.
     */
    public static int isPresearch = 0;//搜索首页
    public static int isCategories = 1;//分类首页
    public static int isSesearch = 2;//搜索结果页面
    /**
     * Intent extra keys, read in onCreate and written when this activity relaunches itself.
     */
    public static String SEARCHTYPE = "SEARCHTYPE";
    public static String URL = "URL";
    private String url;

    TextView menu_title;//标题
    Button btn_release;//发布需求
    private int searchType = -1;


    View fl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#f4f5f9"));
        // The light status bar flag draws dark icons on the pale bar colour. The layout flags let
        // content extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_search_solutions);
        // Runs the generated view binder, so the view fields used by every listener below are set
        // from here on.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(URL);
        searchType = getIntent().getIntExtra(SEARCHTYPE, -1);

        mGalvirexWebViewV2.setProgressBar((AVLoadingIndicatorView) findViewById(R.id.progress_bar));
        mGalvirexWebViewV2.loadUrl(getIntent().getStringExtra(URL));

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText calls at the end of onCreate and in
                // closeSearch, sends the trimmed text to the page's syncInput.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mIvClose.setVisibility(View.GONE);
                } else {
                    mIvClose.setVisibility(View.VISIBLE);
                }
                mGalvirexWebViewV2.loadUrl("javascript:window.Galvirex.syncInput('"
                        + escapeJs(content) + "')");
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSearch.getText().toString().trim();
                    if (searchType == isSesearch) {
                        mGalvirexWebViewV2.loadUrl("javascript:window.Galvirex.commitInput('"
                                + escapeJs(content) + "')");
                    } else if (searchType == isPresearch) {
                        // Example: typing "a b" appends search?q=a%20b&from=ps to Uris.SOLUTIONS.
                        // The new instance starts as a results page, so its own search key commits
                        // in place instead of stacking more activities.
                        String searchUrl = Uris.SOLUTIONS + "search?q=" + Uri.encode(content) + "&from=ps";
                        Intent intent = new Intent(getContext(), SolutionsSearchActivity.class);
                        intent.putExtra(URL, searchUrl);
                        intent.putExtra(SEARCHTYPE, isSesearch);
                        startActivity(intent);
                    }

                    return true;
                }

                return false;
            }
        });

        // Every header view is hidden first, so each branch below only lists the views it makes
        // visible.
        fl_back.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.GONE);
        tv_cancle.setVisibility(View.GONE);
        btn_release.setVisibility(View.GONE);
        mIvClose.setVisibility(View.GONE);
        menu_title.setVisibility(View.GONE);
        menu_title.setText("");


        // Categories get a back button and a fixed title, and results add the publish button. Any
        // other value, including -1, gets the pre-search layout.
        if (isCategories == searchType) {
            fl_back.setVisibility(View.VISIBLE);
            menu_title.setVisibility(View.VISIBLE);
            menu_title.setText("全部分类");
        } else if (isSesearch == searchType) {
            mEtSearch.setVisibility(View.VISIBLE);
            btn_release.setVisibility(View.VISIBLE);
            tv_cancle.setVisibility(View.VISIBLE);
        } else {
            mEtSearch.setVisibility(View.VISIBLE);
            tv_cancle.setVisibility(View.VISIBLE);
        }

        setupWebView();
        // Page scripts can call app_event.set_search_content to write into the search box.
        mGalvirexWebViewV2.addJavascriptInterface(new JavaScriptObject(), "app_event");

        btn_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("develop-publish-demand-Android");
                startActivity(new Intent(getContext(), PublishRequirementActivity.class));
            }
        });

        // Prefills the box from the q parameter of the launch URL; when q is absent,
        // getQueryParameter returns null and the box is left empty. This setText also fires
        // afterTextChanged, which updates the close icon and calls the page's syncInput.
        Uri uri = Uri.parse(url);
        String keyword = uri.getQueryParameter("q");
        mEtSearch.setText(keyword);
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void setupWebView() {
        mGalvirexWebViewV2.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links starting with "http" are intercepted. Each of their branches returns
                // true, so the WebView does not load the link on its own.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (isSolution(url)) {
                        String id = getId(url);
                        SolutionpageAcitvity.start(SolutionsSearchActivity.this, id, url);
                    } else if (isSearch(url) && searchType != isSesearch) {
                        Intent intent = new Intent(getContext(), SolutionsSearchActivity.class);
                        intent.putExtra(URL, url);
                        intent.putExtra(SEARCHTYPE, isSesearch);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }

                    return true;
                }
                if (url.startsWith("galvirex://")) {
                    GalvirexUri.startUrl(SolutionsSearchActivity.this, url, false);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

            }
        });
    }


    /**
     * Returns everything after the first "/s/" or "/d/", including any suffix or query, so every link
     * isSolution accepts has one.
     */
    private String getId(String link) {
        String[] item1 = link.split("/[sd]/", 2);
        String id = item1[1];
        return id;
    }

    /**
     * Any path on the HOME_KAIFA host counts, which is why shouldOverrideUrlLoading tests
     * isSolution first.
     */
    private boolean isSearch(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        return path != null &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost());
    }

    /**
     * A host match with "/s/" or "/d/" in the path qualifies.
     */
    private boolean isSolution(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        return ((path != null &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost())
                && (path.contains("/s/") || path.contains("/d/"))));
    }

    /**
     * Clearing the text also fires afterTextChanged, which syncs an empty string to the page.
     */
    void closeSearch() {
        mEtSearch.setText(null);
        mIvClose.setVisibility(View.GONE);
    }

    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    class JavaScriptObject {
        @JavascriptInterface
        public void set_search_content(final String keyword) {
            Log.d("set_search_content ", keyword);
            // JS 回调不在主线程，需切回主线程更新界面
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting the text triggers the TextWatcher, which echoes the keyword back to
                    // the page through syncInput.
                    mEtSearch.setText(keyword);
                }
            });
        }
    }

}
