/*
 * Shows the cloud-work web page in a WebView and turns its "publish" links into a native publish
 * screen. Before opening that screen it asks the server for a job still waiting for payment, so an
 * unfinished job can be opened for editing instead of starting a new one. The
 * mHasGetWaitPayCloudJob flag records whether that answer is current: onResume fetches quietly
 * while it is false, a tap on a publish link either uses the cached answer or fetches behind a
 * progress dialog and then navigates, and gotoPublish clears it.
 */
package com.galvirex.cloud.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fast.library.utils.GsonUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.cloud.entity.CloudJobEntity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.BaseRequest;

import retrofit2.Response;

public class GalvirexCloudWebActivity extends BaseSwipeActivity {

    private WebView mWebView;
    private static final String URL = Uris.HOME_PAGE.getUri() + "cloud";
    /**
     * True only after a successful fetch; reset in gotoPublish.
     */
    private boolean mHasGetWaitPayCloudJob;
    /**
     * Null when the server reports no waiting job, which makes gotoPublish open a blank publish
     * screen.
     */
    private CloudJobEntity mWaitPayCloudJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galvirex_cloud_web);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mHasGetWaitPayCloudJob) {
            loadWaitPayCloudJob(false);
        }
    }

    @Override
    protected void initView() {
        setTitle("云端工作");

        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation passes the request's URL to the String overload
                // below, so both overloads reach the same check.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("publish")) {
                    if (mHasGetWaitPayCloudJob) {
                        gotoPublish();
                    } else {
                        loadWaitPayCloudJob(true);
                    }
                }
                // Returning true for every URL keeps the WebView from navigating itself; links
                // without "publish" in them do nothing.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.loadUrl(URL);
    }

    /**
     * 加载待支付的云端工作
     *
     * @param gotoPublish 加载成功后是否跳转到发布页
     */
    private void loadWaitPayCloudJob(final boolean gotoPublish) {

        if (gotoPublish) {
            showProgressDialog(null);
        }

        ApiV2.BaseCallback<BaseResulty<CloudJobEntity>> callback = new ApiV2.BaseCallback<BaseResulty<CloudJobEntity>>() {
            @Override
            public void success(BaseResulty<CloudJobEntity> baseResulty, Response response) {
                super.success(baseResulty, response);
                // The reply may arrive after the activity is gone, so dialog and navigation work
                // are skipped then.
                if (isDestroy) {
                    return;
                }

                if (gotoPublish) {
                    hideProgressDialog();
                }

                // An unsuccessful reply leaves the flag false, so the next onResume or publish tap
                // asks again.
                if (baseResulty.isSuccess()) {
                    mHasGetWaitPayCloudJob = true;
                    mWaitPayCloudJob = baseResulty.getData();
                    if (gotoPublish) {
                        gotoPublish();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }

                if (gotoPublish) {
                    hideProgressDialog();
                }
            }
        };

        ApiV2.getService().getCloudWaitPayJob(new BaseRequest().getMap()).enqueue(callback);
    }

    private void gotoPublish() {
        Intent intent = new Intent(this, GalvirexCloudPublishActivity.class);
        if (mWaitPayCloudJob != null) {
            // The job is handed over as JSON in preferences under "key_cloud_job_info", and "edit"
            // tells the publish screen to load it.
            PrefsHelper.savePref(this, "key_cloud_job_info", GsonUtils.toJson(mWaitPayCloudJob));
            intent.putExtra("publish_type", "edit");
        }
        startActivity(intent);
        // The publish screen may pay for or publish the job, so it is requested again on return.
        mHasGetWaitPayCloudJob = false;
    }
}
