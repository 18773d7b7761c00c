/*
 * Drives a topic search page that Uris.SEARCHTOPIC loads into a GalvirexWebViewV2. Every text
 * change is pushed to the page through syncInput, and the keyboard's search action goes through
 * commitInput; both are sent as javascript: URLs. The delegate installed in setupWebView answers
 * true for URLs starting with http and copies each finished page's title into the menu title. The
 * clear icon's visibility follows whether the field has text.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.constants.Uris;
import com.galvirex.view.GalvirexWebViewV2;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

/**
 * Topic search runs inside a web page. The native field passes its text to the page through
 * window.Galvirex JavaScript calls.
 */
public class NewTopicSearchActivity extends BaseSwipeActivity {

    EditText mEtSearch;
    GalvirexWebViewV2 mGalvirexWebViewV2;
    ImageView mIvClose;

    /**
     * Set to the trimmed field text each time the search action fires.
     */
    private String keyword = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewTopicSearchActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);

        // Must follow setContentView so the fields exist before the listeners below use them.
        ButterKnife.bind(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action commits input to the page, but every action is consumed
                // by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = mEtSearch.getText().toString().trim();
                    keyword = mEtSearch.getText().toString().trim();
                    // the keyword is passed as an escaped JS string literal
                    mGalvirexWebViewV2.loadUrl("javascript:window.Galvirex.commitInput(" + JSONObject.quote(keyword) + ")");
                }
                return true;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }

                // Runs on every edit, including clearing, so the page receives each change.
                // Example: typing "ab " sends syncInput("ab"), because the text is trimmed and
                // then quoted.
                mGalvirexWebViewV2.loadUrl("javascript:window.Galvirex.syncInput(" + JSONObject.quote(s.toString().trim()) + ")");
            }
        });

        // The progress indicator is handed over before the first loadUrl call, so it is already in
        // place when the page starts loading.
        mGalvirexWebViewV2.setProgressBar((AVLoadingIndicatorView) findViewById(R.id.progress_bar));
        mGalvirexWebViewV2.loadUrl(Uris.SEARCHTOPIC);

        setupWebView();
    }

    private void setupWebView() {
        mGalvirexWebViewV2.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returns true for any URL beginning with http, which covers https too, and false
                // for every other scheme.
                if (url.startsWith("http") || url.startsWith("https")) {
                    // do nothing.
                    return true;
                } else {
                    return false;
                }
            }

            // After each page finishes, its title is written into the menu_title view.
            @Override
            public void onPageFinished(WebView view, String url) {
                ((TextView) findViewById(R.id.menu_title)).setText(view.getTitle());
            }
        });
    }

    //===============================clickListener==========================
    void closeSearch() {
        // Clearing fires afterTextChanged, which hides the icon and sends the page a syncInput
        // call with the now-empty text.
        mEtSearch.getText().clear();
        mIvClose.setVisibility(View.GONE);
    }

    void back() {
        finish();
    }
}
