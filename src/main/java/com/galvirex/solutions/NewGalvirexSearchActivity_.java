/*
 * Shows a developer search screen. On creation it binds the layout, sets up the search field and
 * asks the server for hot keywords and the user's past searches of the developer type. The
 * asynchronous reply fills hotList and userHistoryList, then setHisAndHot turns each entry into a
 * tappable tag in one of two flow layouts. Pressing the keyboard's search action or tapping a tag
 * calls toSearchPage, which hands the trimmed field text to DevelopersActivity. The clear icon's
 * visibility tracks whether the field holds text, and closeSearch resets both together.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.utils.IntentUtils;
import com.fast.library.utils.KeyBoardUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.CenterSearchBean;
import com.galvirex.modelv2.SearchType;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Response;

/**
 * 开发者搜索页
 */
public class NewGalvirexSearchActivity_ extends BaseSwipeActivity {
    public static final String KEYWORD_CODE = "keyword";

    /**
     * Filled only by the server callback. They start empty, so a section the reply leaves null
     * simply produces no tags.
     */
    public List<CenterSearchBean.HotBean> hotList = new ArrayList<>();
    public List<CenterSearchBean.UserHistoryBean> userHistoryList = new ArrayList<>();

    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind and null until then. They are
     * not private because the binder writes them directly.
     */
    EditText mEtSearch;
    ImageView mIvClose;
    FlowLayout tagFlowLayoutItemHot;
    FlowLayout tagFlowLayoutItemHistory;

    /**
     * Holds the last trimmed text passed to DevelopersActivity and is overwritten on every
     * toSearchPage call.
     */
    private String keyword = "";

    /**
     * The intent carries no extras, so the screen always opens with an empty field.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewGalvirexSearchActivity_.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newproginn_search);

        // Must follow setContentView because the binder looks the ids up in the inflated layout.
        // The listener setup below uses the fields it fills.
        ButterKnife.bind(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action returns true and is consumed, but only the search action
                // starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchPage();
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
                // Example: typing "a" gives length 1 and shows the clear icon; deleting it gives
                // length 0 and hides it.
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        // The request is sent last, so the views are already bound when the reply arrives.
        getSearchData();
    }

    private void toSearchPage() {
        // Trimming turns " java " into "java". An all-blank field yields an empty keyword, which
        // is still passed on.
        keyword = mEtSearch.getText().toString().trim();
        DevelopersActivity.toSearchDevelopActivity(this, keyword, false);
    }

    private void getSearchData() {
        RequestBuilder requestBuilder = new RequestBuilder();
        // The SearchType value is sent as a decimal string under the key "type".
        requestBuilder.put("type", SearchType.DEVELOPER.value + "");

        ApiV2.BaseCallback<BaseResulty<CenterSearchBean>> callback = new ApiV2.BaseCallback<BaseResulty<CenterSearchBean>>() {

            @Override
            public void success(BaseResulty<CenterSearchBean> baseResulty, Response response) {
                super.success(baseResulty, response);

                // The reply can arrive after the activity is destroyed. Returning here keeps the
                // callback from adding tags to a finished screen.
                if (NewGalvirexSearchActivity_.this.isDestroy) {
                    return;
                }

                // Only status 1 counts as success; any other status leaves the lists and tags
                // unchanged.
                if (baseResulty.getStatus() == 1) {
                    List<CenterSearchBean.HotBean> hotList = baseResulty.getData().hot;
                    List<CenterSearchBean.UserHistoryBean> userHistoryList = baseResulty.getData().userHistory;

                    // A null list from the server is skipped, because addAll would throw on null.
                    if (hotList != null) {
                        NewGalvirexSearchActivity_.this.hotList.addAll(hotList);
                    }

                    if (userHistoryList != null) {
                        NewGalvirexSearchActivity_.this.userHistoryList.addAll(userHistoryList);
                    }

                    // Builds tags from the whole field lists, which are only ever appended to.
                    setHisAndHot();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        ApiV2.getService().get_search_log(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Inflates one TextView per entry. Hot keywords use item_galvirex and go into the hot layout,
     * and history keywords use item_galvirex_normal and go into the history layout. attachToRoot
     * is false, so addView does the adding.
     */
    private void setHisAndHot() {

        for (int i = 0; i < hotList.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex, tagFlowLayoutItemHistory, false);
            textView.setText(hotList.get(i).keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap marks the tag selected, copies its text into the field with the cursor
                    // at the end, opens the keyboard and then searches. setText also fires the
                    // TextWatcher, so the clear icon appears.
                    textView.setSelected(true);
                    mEtSearch.setText(textView.getText());
                    mEtSearch.setSelection(textView.getText().length());
                    KeyBoardUtils.showSoftInput(mEtSearch);
                    toSearchPage();
                }
            });
            tagFlowLayoutItemHot.addView(textView);
        }

        for (int i = 0; i < userHistoryList.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex_normal, tagFlowLayoutItemHistory, false);
            textView.setText(userHistoryList.get(i).keyword);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setSelected(true);
                    mEtSearch.setText(textView.getText());
                    mEtSearch.setSelection(textView.getText().length());
                    KeyBoardUtils.showSoftInput(mEtSearch);
                    toSearchPage();
                }
            });
            tagFlowLayoutItemHistory.addView(textView);
        }
    }

    //===============================clickListener==========================
    void closeSearch() {
        // Clearing the text already fires afterTextChanged with length 0, which hides the icon
        // too.
        mEtSearch.getText().clear();
        mIvClose.setVisibility(View.GONE);
    }

    void back() {
        finish();
    }
}
