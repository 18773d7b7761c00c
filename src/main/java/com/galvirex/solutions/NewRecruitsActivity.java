/*
 * Shows a recruit search screen. After binding, it requests hot and history keywords for the
 * recruit search type and renders them as tappable tags. Every search goes through toSearchPage,
 * which passes the trimmed field text and the current type to RecruitsSearchActivity. The two type
 * buttons set that type, switch which button shows as selected and start a search at once. Because
 * type starts at 0, a search from the keyboard or a tag before any button is tapped sends 0.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.event.EventUtils;
import com.fast.library.tools.EventCenter;
import com.fast.library.utils.IntentUtils;
import com.fast.library.utils.KeyBoardUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.RecruitsSearchActivity;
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
 * 招聘搜索页
 */
public class NewRecruitsActivity extends BaseSwipeActivity {
    /**
     * Filled only by the server callback and read only by setHisAndHot.
     */
    public List<CenterSearchBean.HotBean> hotList = new ArrayList<>();
    public List<CenterSearchBean.UserHistoryBean> userHistoryList = new ArrayList<>();

    /**
     * The type sent with every search: 0 until a button is tapped, then 3 after typeAll or 2 after
     * typeResident.
     */
    private int type = 0;
    /**
     * The last trimmed text handed to RecruitsSearchActivity.
     */
    private String keyword = "";

    EditText mEtSearch;
    ImageView mIvClose;
    Button type_all;
    Button type_resident;
    FlowLayout tagFlowLayoutItemHot;
    FlowLayout tagFlowLayoutItemHistory;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewRecruitsActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newrecruits_search);

        // Must follow setContentView so the binder can find the ids. mEtSearch and mIvClose are
        // used right after this call.
        ButterKnife.bind(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchPage();
                }
                // Every editor action is consumed, but only the search action calls toSearchPage.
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
                // Example: "dev" has length 3 and shows the clear icon; an emptied field has
                // length 0 and hides it.
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        // The request is queued asynchronously after the listeners are set up, so the reply
        // reaches the callback on bound views.
        getSearchData();
    }

    private void getSearchData() {
        RequestBuilder requestBuilder = new RequestBuilder();
        // SearchType.RECRUIT's value is sent as a decimal string under the key "type".
        requestBuilder.put("type", SearchType.RECRUIT.value + "");

        ApiV2.BaseCallback<BaseResulty<CenterSearchBean>> callback = new ApiV2.BaseCallback<BaseResulty<CenterSearchBean>>() {

            @Override
            public void success(BaseResulty<CenterSearchBean> baseResulty, Response response) {
                super.success(baseResulty, response);

                // Stops if the activity was destroyed while the request was pending, so no tags
                // are added to a finished screen.
                if (NewRecruitsActivity.this.isDestroy) {
                    return;
                }

                // Only status 1 is treated as success; any other status shows nothing.
                if (baseResulty.getStatus() == 1) {
                    List<CenterSearchBean.HotBean> hotList = baseResulty.getData().hot;
                    List<CenterSearchBean.UserHistoryBean> userHistoryList = baseResulty.getData().userHistory;

                    // Null lists in the reply are skipped, because addAll would throw on null.
                    if (hotList != null) {
                        NewRecruitsActivity.this.hotList.addAll(hotList);
                    }

                    if (userHistoryList != null) {
                        NewRecruitsActivity.this.userHistoryList.addAll(userHistoryList);
                    }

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
     * Builds one tag per hot keyword and one per history keyword. The two loops differ only in the
     * item layout and the flow layout they add to.
     */
    private void setHisAndHot() {

        for (int i = 0; i < hotList.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex, tagFlowLayoutItemHistory, false);
            textView.setText(hotList.get(i).keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects the tag, fills the field with the cursor at the end, opens the
                    // keyboard and then searches with the current type. setText also fires the
                    // TextWatcher, so the clear icon shows.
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

    private void toSearchPage() {
        // Example: a field holding " java " with type 2 sends the keyword "java" and type 2.
        keyword = mEtSearch.getText().toString().trim();
        RecruitsSearchActivity.toSearchDevelopActivity(this, keyword, type);
    }

    //===============================clickListener==========================
    void closeSearch() {
        // Clearing fires afterTextChanged with length 0, which hides the icon as well.
        mEtSearch.getText().clear();
        mIvClose.setVisibility(View.GONE);
    }

    void back() {
        finish();
    }

    void typeAll() {
        // Selects this button and deselects the other, so only one shows as chosen.
        type_all.setSelected(true);
        type_resident.setSelected(false);
        // type must be set before toSearchPage reads it. In the other order the search would go
        // out with the previous type.
        type = 3;
        toSearchPage();
        // Posts an EventCenter named QuanZhiEvent with empty data after the search starts. Only
        // typeAll posts it.
        EventUtils.post(new EventCenter("QuanZhiEvent", ""));
    }

    void typeResident() {
        type_resident.setSelected(true);
        type_all.setSelected(false);
        // Same order as typeAll: type becomes 2 before toSearchPage reads it. No event is posted
        // here.
        type = 2;
        toSearchPage();
    }
}
