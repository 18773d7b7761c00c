/*
 * Search entry screen for developers. It loads hot keywords and the user's search history, shows
 * them as tappable tags, and sends a typed or tapped keyword, together with the near toggle's
 * state, to DevelopersActivity. A search starts from the keyboard's search action, from a tag tap,
 * or from toggling near while GPS is on. Each path goes through toSearchPage, which reads the
 * field text at that moment. hotList and userHistoryList are filled once by getSearchData from
 * onCreate and then drawn by setHisAndHot.
 */
package com.galvirex.solutions;

import android.app.Dialog;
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

import com.fast.library.utils.IntentUtils;
import com.fast.library.utils.KeyBoardUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.dailog.ProtocolDialog;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.CenterSearchBean;
import com.galvirex.modelv2.SearchType;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Response;

public class NewGalvirexSearchActivity extends BaseSwipeActivity {

    EditText mEtSearch;
    ImageView mIvClose;

    Button type_near;

    /**
     * Only appended to, by getSearchData's success callback, and read by setHisAndHot.
     */
    public List<CenterSearchBean.HotBean> hotList = new ArrayList<>();
    public List<CenterSearchBean.UserHistoryBean> userHistoryList = new ArrayList<>();


    FlowLayout tagFlowLayoutItemHot, tagFlowLayoutItemHistory, tagFlowLayoutItemNear;

    public static final String KEYWORD_CODE = "keyword";
    public static final String Search_Near = "searchnear";

    /**
     * Trimmed text of the last search started; starts empty.
     */
    private String keyword="";
    /**
     * Kept so showLocationTip can avoid building a second dialog while one is still on screen.
     */
    private ProtocolDialog normalDialog;

    /**
     * Static entry point so callers need only a Context; IntentUtils does the launch.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewGalvirexSearchActivity.class);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newproginn_search);
        ButterKnife.bind(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every editor action, so the event is consumed even when the
                // action is not search.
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
                // The close icon shows only while the field has text; typing one letter shows it
                // and deleting that letter hides it again.
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        getSearchData();
    }

    private void toSearchPage() {
        // There is no empty check here, so an empty or all-space field still opens the results
        // screen with an empty keyword.
        keyword = mEtSearch.getText().toString().trim();
        DevelopersActivity.toSearchDevelopActivity(this, keyword, type_near.isSelected());
    }


    private void getSearchData() {
        RequestBuilder requestBuilder = new RequestBuilder();
        // Sends the developer search type's numeric value as a string.
        requestBuilder.put("type", "" + SearchType.DEVELOPER.value);
        ApiV2.BaseCallback<BaseResulty<CenterSearchBean>> callback = new ApiV2.BaseCallback<BaseResulty<CenterSearchBean>>() {
            @Override
            public void success(BaseResulty<CenterSearchBean> centerSearchBeanBaseResulty, Response response) {
                super.success(centerSearchBeanBaseResulty, response);
                // The response can arrive after the activity is gone; this guard returns before
                // any view is touched in that case.
                if (isDestroy) return;
                if (centerSearchBeanBaseResulty.getStatus() == 1) {

                    // Either list may be null and is then skipped. setHisAndHot still runs and
                    // draws whatever the lists hold.
                    List<CenterSearchBean.HotBean> datahot = centerSearchBeanBaseResulty.getData().hot;

                    List<CenterSearchBean.UserHistoryBean> datauserhistory = centerSearchBeanBaseResulty.getData().userHistory;

                    if (datahot != null) {
                        hotList.addAll(datahot);
                    }
                    if (datauserhistory != null) {
                        userHistoryList.addAll(datauserhistory);

                    }
                    setHisAndHot();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure runs only the base handling, so the tag areas stay empty.
                super.failure(error);

            }
        };
        ApiV2.getService().get_search_log(requestBuilder.build()).enqueue(callback);
    }

    /**
     * Builds one TextView per keyword and adds it to a flow container. Tapping any tag copies its
     * text into the field, moves the cursor to the end, shows the keyboard and starts a search
     * right away.
     */
    private void setHisAndHot() {

        for (int i = 0; i < hotList.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex, tagFlowLayoutItemHistory, false);
            textView.setText(hotList.get(i).keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textView.setSelected(true);
                    mEtSearch.setText(textView.getText());
                    mEtSearch.setSelection(textView.getText().length());
                    KeyBoardUtils.showSoftInput(mEtSearch);
                    toSearchPage();
                }
            });
            tagFlowLayoutItemNear.addView(textView);
        }


        for (int i = 0; i < hotList.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex, tagFlowLayoutItemHistory, false);
            textView.setText(hotList.get(i).keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Inflating with a parent but attachToRoot false resolves layout params while leaving
            // the view unattached, so it can be cast and added by hand.
            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_galvirex_normal, tagFlowLayoutItemHistory, false);
            textView.setText(userHistoryList.get(i).keyword);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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


    /**
     * Clears the text and hides the icon directly; afterTextChanged would also hide it once the
     * text is empty.
     */
    void closeSearch() {
        mEtSearch.getText().clear();
        mIvClose.setVisibility(View.GONE);
    }

    void back() {
        finish();
    }

    void typeNear() {
        // With GPS off, the toggle is left as it is and a tip dialog appears instead. With GPS on,
        // the selected state flips and the search reruns; for example, an unselected button
        // becomes selected and toSearchPage passes true.
        if (!LocationUtils.getInstance().isGpsEnabled(this)) {
            showLocationTip();
        } else {
            type_near.setSelected(!type_near.isSelected());
            toSearchPage();
        }
    }

    /**
     * Only one tip dialog at a time: the method returns while the previous dialog is still
     * showing.
     */
    private void showLocationTip() {
        if (normalDialog != null && normalDialog.isShowing()) {
            return;
        }
        normalDialog = new ProtocolDialog(this);
        normalDialog.setCustomTitle("请在手机的“设置”中允许程序员客栈访问您的位置信息");
        normalDialog.setMessage("用于以下用途：一、保障企业方和需求方身份和岗位信息真实有效，确保招聘求职安全；\n二、为您提供快速定位服务");
        // The right button opens the GPS settings and then dismisses the dialog; the left button
        // is given no callback.
        normalDialog.setRightButton("确定", new ProtocolDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                LocationUtils.getInstance().openGpsSettings(NewGalvirexSearchActivity.this);
                normalDialog.dismiss();
            }
        });
        normalDialog.setLeftButton("取消", null);
        normalDialog.show();
    }
}
