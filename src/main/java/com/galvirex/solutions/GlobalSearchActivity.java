/*
 * Runs a combined search screen. The text field supplies a keyword, and four tabs built in
 * onCreate pick which results page fills globalsearchFl. The All tab shows a RecyclerView fed by a
 * chain of requests: initData calls search_all, its success calls getSearchResources, and that
 * callback hands the accumulated searchAllBean to GlobalSearchAdapter and then to setShowTips,
 * which fetches related keywords when there are results. The other tabs replace the frame with a
 * fragment that receives the keyword as an argument. keyword, currentType and searchAllBean are
 * shared state read by these callbacks, each of which returns early once isDestroy is set.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galvirex.R;
import com.galvirex.activity.BaseActivity;
import com.galvirex.activity.MessageSearchActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.adapter.GlobalSearchAdapter;
import com.galvirex.constants.Uris;
import com.galvirex.fragment.GalvirexFragment;
import com.galvirex.fragment.SearchResourcesFragment;
import com.galvirex.fragment.SearchWorkFragment;
import com.galvirex.http.RequestBuilder;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.modelv2.SearchAllBean;
import com.galvirex.modelv2.SearchAllData;
import com.galvirex.modelv2.SearchResourcesBean;
import com.galvirex.modelv2.SearchSkillBean;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.KeyBoardUtils;
import com.galvirex.view.GalvirexWebViewV2;
import com.galvirex.view.ReactiveFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GlobalSearchActivity extends BaseActivity {

    /**
     * ReSearch and ReSarchKeyWord are the extra keys written by startReSearchActivity and read
     * back in initView; KeyWord is the argument key handed to GalvirexFragment.
     */
    public static final String KEYWORD = "KEYWORD";
    public static final String KeyWord = "KeyWord";
    public static final String ReSearch = "ReSearch";
    public static final String FromThis = "FromThis";
    public static final String ReSarchKeyWord = "ReSarchKeyWord";
    ReactiveFrameLayout flBack;
    EditText mEtSearch;
    ImageView mIvClose;
    RecyclerView recyclerView;
    LinearLayout llEmptyView;
    RadioGroup topGb;
    FrameLayout globalsearchFl;
    LinearLayout topGblineRl;
    TextView allTv;
    /**
     * Starts empty and is replaced with the field's text on each editor action, or with the intent
     * keyword on a re-search; every request and fragment argument reads it at the moment it runs.
     */
    private String keyword = "";

    private GlobalSearchAdapter globalSearchAdapter;
    /**
     * Holds the mode from the SearchType extra; onViewClicked reassigns it when another search
     * screen is launched, and isAll reads it to decide whether the empty view may be shown.
     */
    private SearchType currentType = SearchType.All;

    /**
     * One instance per activity, filled part by part by the request callbacks and passed whole to
     * the adapter each time.
     */
    private SearchAllBean searchAllBean;

    /**
     * True when the activity was started through startReSearchActivity; it is forwarded to the
     * adapter together with the related keywords.
     */
    private boolean resarch;

    /**
     * Given to GlobalSearchAdapter so a row can switch tabs, with position a tab index in the 0 to
     * 3 range of SearchType. clearCheck first fires the change listener with nothing checked,
     * which only empties the frame. Checking the button then fires it again to load that tab's
     * page; an index without a child is ignored.
     */
    AddMoreListener addMoreListener = new AddMoreListener() {
        @Override
        public void loadMore(int position) {
            topGb.clearCheck();
            if (topGb != null && topGb.getChildAt(position) != null) {
                ((RadioButton) topGb.getChildAt(position)).setChecked(true);
            }


        }
    };
    /**
     * Tab labels in child order. Index i lines up with the SearchType whose getIndex is i, as the
     * same words used for the hints in onCreate show: 1 is Developer, 2 is Resource and 3 is
     * Recruits.
     */
    private String[] selsectInfos = {"全部", "程序员", "作品", "工作"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_globalsearch);
        ButterKnife.bind(this);
        searchAllBean = new SearchAllBean();

        // A missing or empty extra falls back to All. Any other text must equal a constant name
        // exactly, since valueOf throws IllegalArgumentException otherwise, which is why the start
        // methods write type.name().
        String mSearchType = getIntent().getStringExtra("SearchType");
        currentType = SearchType.valueOf(TextUtils.isEmpty(mSearchType) ? SearchType.All.name() : mSearchType);

        // All starts with the empty view shown and the all label colored; the other modes only
        // change the search hint.
        switch (currentType) {
            case All:
                llEmptyView.setVisibility(View.VISIBLE);
                allTv.setTextColor(getResources().getColor(R.color.app_color));
                break;
            case Developer:
                mEtSearch.setHint("搜索程序员");
                break;
            case Recruits:
                mEtSearch.setHint("搜索工作");
                break;
            case Resource:
                mEtSearch.setHint("搜索作品");
                break;
        }
        // Each inflated button gets weight 1, so the four tabs share the group's width equally.
        for (int i = 0; i < selsectInfos.length; i++) {
            RadioButton radioButton = (RadioButton) View.inflate(this, R.layout.view_rb_global_type, null);
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            topGb.addView(radioButton);
            radioButton.setText(selsectInfos[i]);
        }
        ((RadioButton) topGb.getChildAt(0)).setChecked(true);
        // The listener is attached only after tab 0 was checked, so opening the screen starts no
        // search; each later change reloads the page for the newly checked tab.
        topGb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                resetCurrentPage();
            }
        });
        // initView needs the views bound above and currentType already resolved, because it passes
        // currentType to the adapter.
        initView();


    }

    /**
     * Maps the checked button to its child index; for example, the third button gives 2, which
     * resetCurrentPage(int) treats as Resource. With nothing checked the id is -1, no child is
     * found and the index is -1, so no page is loaded.
     */
    private void resetCurrentPage() {
        int currentRadioBtnId = topGb.getCheckedRadioButtonId();
        int currentIndex = topGb.indexOfChild(topGb.findViewById(currentRadioBtnId));
        resetCurrentPage(currentIndex);
    }

    /**
     * Empties the frame first, then picks the page by comparing id with each SearchType index. All
     * removes every fragment the support manager holds and reruns the request chain into the
     * RecyclerView. The other three hide the list and put a freshly built fragment carrying the
     * current keyword into the frame, so switching tabs always rebuilds the page.
     */
    private void resetCurrentPage(int id) {
        globalsearchFl.removeAllViews();
        if (SearchType.All.getIndex() == id) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                ft.remove(fragment);
            }
            // commit is asynchronous, so the fragments go away after this method returns while the
            // list is shown at once.
            ft.commit();
            recyclerView.setVisibility(View.VISIBLE);
            initData();
        } else if (SearchType.Developer.getIndex() == id) {
            recyclerView.setVisibility(View.GONE);
            GalvirexFragment galvirexFragment = new GalvirexFragment();
            galvirexFragment.showFiltersll(true);
            galvirexFragment.setLazy(false);
            Bundle bundle = new Bundle();
            // GalvirexFragment receives the keyword under KeyWord; the other two fragments get it
            // under the literal key keyword.
            bundle.putString(KeyWord, keyword);
            galvirexFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.globalsearchFl, galvirexFragment).commit();
        } else if (SearchType.Recruits.getIndex() == id) {
            recyclerView.setVisibility(View.GONE);
            SearchWorkFragment searchWorkFragment = new SearchWorkFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            searchWorkFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.globalsearchFl, searchWorkFragment).commit();
        } else if (SearchType.Resource.getIndex() == id) {
            recyclerView.setVisibility(View.GONE);
            SearchResourcesFragment  searchResourcesFragment = new SearchResourcesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyword);
            searchResourcesFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.globalsearchFl, searchResourcesFragment).commit();
        }
    }

    private boolean isAll() {
        return currentType == SearchType.All;
    }

    /**
     * Builds a web view for the topic search page of the current keyword and appends it to the
     * frame. Links starting with http stay in the app: article links open SnsDetailsActivity, and
     * anything else loads in this same web view. Returning false for other schemes lets the
     * WebView handle them itself.
     */
    private void setupWebViewTopic() {
        GalvirexWebViewV2 webView = new GalvirexWebViewV2(this);
        webView.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (isArticle(url)) {
                        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        mEtSearch.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        webView.loadUrl(Uris.SEARCHTOPIC + keyword);
        globalsearchFl.addView(webView);
    }

    /**
     * Same pattern for the solutions search page, with isSolution tested first so it wins over the
     * other checks. An http link on the HOME_KAIFA host with /s/ or /d/ in its path opens
     * SolutionpageAcitvity with the id taken from the url. One on that host containing /search
     * opens SolutionsSearchActivity flagged isSesearch, and any other http link opens in
     * WebActivity.
     */
    private void setupWebViewService() {
        GalvirexWebViewV2 webView = new GalvirexWebViewV2(this);
        webView.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (isSolution(url)) {

                        String id = getId(url);
                        SolutionpageAcitvity.start(getContext(), id, url);


                    } else {
                        Intent intent = new Intent(getContext(), SolutionsSearchActivity.class);
                        intent.putExtra(SolutionsSearchActivity.URL, url);
                        if (isSesearch(url)) {
                            intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isSesearch);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(getContext(), WebActivity.class);
                            intent1.putExtra("url", url);
                            startActivity(intent1);
                        }

                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // The keyword is appended as the q parameter exactly as typed, followed by from=ps.
        webView.loadUrl(Uris.SOLUTIONS + "search?q=" + keyword + "&from=ps");
        globalsearchFl.addView(webView);
    }

    /**
     * Returns the text after the first "/s/" or "/d/", which every url isSolution accepts holds.
     */
    private String getId(String url) {
        String[] split = url.split("/[sd]/", 2);
        return split[1];
    }

    /**
     * True only when the host equals the host of Uris.JI_SHU_QUAN and the path starts with /p/; a
     * url without a path is never an article.
     */
    private boolean isArticle(String url) {
        Uri uri = Uri.parse(url);
        String uriPath = uri.getPath();
        if (uriPath == null) return false;
        return TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).getHost()) &&
            uriPath.startsWith("/p/");
    }

    /**
     * The host must equal the HOME_KAIFA host, and /search may appear anywhere in the path, so
     * /a/search/b also matches.
     */
    private boolean isSesearch(String url) {
        Uri uri = Uri.parse(url);
        String uriPath = uri.getPath();
        if (uriPath == null) return false;
        return TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) &&
            uriPath.contains("/search");
    }

    /**
     * Same host test as isSesearch, with /s/ or /d/ anywhere in the path marking a solution.
     */
    private boolean isSolution(String url) {
        Uri uri = Uri.parse(url);
        String uriPath = uri.getPath();
        if (uriPath == null) return false;
        return TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) &&
            (uriPath.contains("/s/") || uriPath.contains("/d/"));
    }

    /**
     * Starts the All request chain. The progress dialog shown here stays up across the chained
     * requests. It is hidden by a non-1 status or a failure here, or later by setShowTips or the
     * resources failure callback.
     */
    @Override
    protected void initData() {
        super.initData();
        final RequestBuilder builder = new RequestBuilder();
        builder.put("keyword", keyword);
        showProgressDialog();
        ApiV2.BaseCallback<BaseResulty<SearchAllData>> baseCallback = new ApiV2.BaseCallback<BaseResulty<SearchAllData>>() {
            @Override
            public void success(BaseResulty<SearchAllData> SearchAllDataBaseResulty, Response response) {
                super.success(SearchAllDataBaseResulty, response);
                if (isDestroy) return;
                // The data is stored before the next request so that the adapter later receives
                // both parts together in searchAllBean.
                if (SearchAllDataBaseResulty.getStatus() == 1) {
                    searchAllBean.setSearchAllData(SearchAllDataBaseResulty.getData());
                    getSearchResources(keyword);
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDestroy) return;
                hideProgressDialog();
            }
        };


        ApiV2.getService().search_all(builder.build()).enqueue(baseCallback);

    }

    /**
     * Every caller passes the result of setSearchAllData as isEmpty. When empty, the tab line is
     * hidden, the empty view is shown only in All mode, a toast asks for another keyword and the
     * dialog is hidden. Otherwise the tabs appear and a request for related keywords follows,
     * whose callback hides the dialog.
     */
    private void setShowTips(boolean isEmpty) {
        if (isEmpty) {
            if (isAll())
                llEmptyView.setVisibility(View.VISIBLE);
            topGblineRl.setVisibility(View.GONE);
            ToastHelper.toast("暂未匹配到相关数据，建议更换关键词后重试");
            hideProgressDialog();
        } else {
            llEmptyView.setVisibility(View.GONE);
            topGblineRl.setVisibility(View.VISIBLE);
            final RequestBuilder builder = new RequestBuilder();
            builder.put("keyword", keyword);

            ApiV2.BaseCallback<BaseResulty> baseCallback = new ApiV2.BaseCallback<BaseResulty>() {
                @Override
                public void success(BaseResulty baseResulty, Response response) {
                    super.success(baseResulty, response);
                    if (isDestroy) return;
                    if (baseResulty.getStatus() == 1) {

                        try {

                            Object data = baseResulty.getData();

                            // The data object is turned back into text and reparsed as a JSON
                            // array of objects. Any exception, such as a payload that is not an
                            // array, is swallowed and sethotKeytData is skipped.
                            ArrayList jsonStringList = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<JsonObject>>() {
                            }.getType());
                            globalSearchAdapter.sethotKeytData(jsonStringList, resarch);
                        } catch (Exception ignored) {

                        }


                    }
                    // Runs for any status, so the dialog closes even when the related keywords
                    // were not passed on.
                    hideProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroy) return;
                    hideProgressDialog();
                }
            };

            ApiV2.getService().get_search_relevant(builder.build()).enqueue(baseCallback);
        }

    }

    @Override
    protected void initView() {
        // The adapter is created once, with the mode resolved in onCreate and the tab-switch
        // listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        globalSearchAdapter = new GlobalSearchAdapter(this, currentType, addMoreListener);
        recyclerView.setAdapter(globalSearchAdapter);
        // Fires on the keyboard's action key, and the keyboard is closed before any check. An
        // empty keyword does nothing but returns true. A keyword of 1 character or of more than
        // 200 shows a toast and returns false. A keyword of 2 to 200 characters reloads the
        // checked tab's page.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = v.getText().toString();
                KeyBoardUtils.closeKeybord(mEtSearch, GlobalSearchActivity.this);
                if (!TextUtils.isEmpty(keyword)) {
                    if (keyword.length() < 2) {
                        ToastHelper.toast("关键词最少2个字");
                        return false;
                    }
                    if (keyword.length() > 200) {
                        ToastHelper.toast("搜索内容不超过200字符");
                        return false;
                    }
                    resetCurrentPage();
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
                // Keeps the close icon visible exactly while the field holds text.
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        // A re-search start fills the field and runs the All request chain directly, without going
        // through a tab change.
        resarch = getIntent().getBooleanExtra(ReSearch, false);

        if (resarch) {
            // The empty-string prefix means keyword is never a null reference.
            keyword = "" + getIntent().getStringExtra(ReSarchKeyWord);
            mEtSearch.setText(keyword);
            initData();
        }
    }

    /**
     * Shared handler for every click bound in the view binder, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;

            case R.id.iv_close:
                // Clearing the text also triggers afterTextChanged, which hides the icon as well.
                // The adapter data is dropped, and the empty view returns only in All mode.
                mEtSearch.getText().clear();
                mIvClose.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(mEtSearch, GlobalSearchActivity.this);
                globalSearchAdapter.clearData();
                topGblineRl.setVisibility(View.GONE);
                if (isAll()) {
                    llEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_resource:
                // These cases store the new mode in this activity's currentType and then open a
                // fresh GlobalSearchActivity in that mode; jiejuefangan and jianzhizhaoping both
                // lead to Recruits.
                startActivity(this, currentType = SearchType.Resource);
                break;
            case R.id.jiejuefangan:
                startActivity(this, currentType = SearchType.Recruits);
                break;
            case R.id.chengxuyuan:
                startActivity(this, currentType = SearchType.Developer);
                break;
            case R.id.jianzhizhaoping:
                startActivity(this, currentType = SearchType.Recruits);
                break;
            case R.id.wenzhang:
                break;
            case R.id.liaotian:
                // liaotian opens MessageSearchActivity instead of another search screen.
                startActivity(new Intent(getContext(), MessageSearchActivity.class));
                break;
            case R.id.all:
                // The left operand is read before the assignment, so the test compares the old
                // mode with All. Either way currentType is All afterwards and the method ends.
                if (currentType == (currentType = SearchType.All)) return;
                break;
        }

    }

    /**
     * Starts the screen in the given mode; the name written here is what onCreate passes to
     * SearchType.valueOf.
     */
    public static void startActivity(Context context, SearchType type) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        intent.putExtra("SearchType", type.name());
        context.startActivity(intent);
    }

    /**
     * Adds the keyword and the ReSearch flag so that initView fills the field and runs initData at
     * once.
     */
    public static void startReSearchActivity(Context context, SearchType type, String keyword) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        intent.putExtra("SearchType", type.name());
        intent.putExtra(ReSarchKeyWord, keyword);
        intent.putExtra(ReSearch, true);
        context.startActivity(intent);
    }

    /**
     * Fetches page 1 of skills for keywords with fixed type, status and owner_type filters, stores
     * the result in searchAllBean and refreshes the adapter with the keyword field, not the
     * parameter. On failure the adapter is still refreshed from what searchAllBean already holds,
     * and the dialog is hidden.
     */
    public void getSkillResources(String keywords) {
        ApiV2.getService().getSkill(new RequestBuilder().put("page", 1)
            .put("type", 1)
            .put("status", "0")
            .put("owner_type", "1")
            .put("keywords", keywords).build())
            .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchSkillBean>>() {
                @Override
                public void success(BaseResulty<SearchSkillBean> searchSkillBeanBaseResulty, Response response) {
                    super.success(searchSkillBeanBaseResulty, response);
                    if (isDestroy) return;
                    if (searchSkillBeanBaseResulty.isSuccess()) {
                        SearchSkillBean data = searchSkillBeanBaseResulty.getData();
                        searchAllBean.setSearchSkillBean(data);
                        boolean searchAllData = globalSearchAdapter.setSearchAllData(searchAllBean, keyword);
                        setShowTips(searchAllData);
                    }

                }

                @Override
                public void onFailure(Call<BaseResulty<SearchSkillBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isDestroy) return;
                    boolean searchAllData = globalSearchAdapter.setSearchAllData(searchAllBean, keyword);
                    setShowTips(searchAllData);
                    hideProgressDialog();
                }
            });
    }

    /**
     * Fetches page 1 of resources with an empty cate_id_two, mapping null or empty keywords to an
     * empty string. Success stores the data and refreshes the adapter, whose return value decides
     * the empty state in setShowTips. Failure refreshes the adapter with the search-all data
     * already stored and hides the dialog.
     */
    public void getSearchResources(String keywords) {
        ApiV2.getService().getSearchResources(new RequestBuilder().put("page", 1).put("cate_id_two", "")
            .put("keywords", TextUtils.isEmpty(keywords) ? "" : keywords).build())
            .enqueue(new ApiV2.BaseCallback<BaseResulty<SearchResourcesBean>>() {
                @Override
                public void success(BaseResulty<SearchResourcesBean> SearchResourcesBeanBaseResult, Response response) {
                    super.success(SearchResourcesBeanBaseResult, response);
                    if (isDestroy) return;
                    if (SearchResourcesBeanBaseResult.isSuccess()) {
                        SearchResourcesBean data = SearchResourcesBeanBaseResult.getData();
                        searchAllBean.setSearchResourcesBean(data);
                        boolean searchAllData = globalSearchAdapter.setSearchAllData(searchAllBean, keyword);
                        setShowTips(searchAllData);
                    }

                }

                @Override
                public void onFailure(Call<BaseResulty<SearchResourcesBean>> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isDestroy) return;
                    boolean searchAllData = globalSearchAdapter.setSearchAllData(searchAllBean, keyword);
                    setShowTips(searchAllData);
                    hideProgressDialog();
                }
            });
    }

    /**
     * The getIndex values match the tab order in selsectInfos, which is how resetCurrentPage and
     * loadMore map tab positions to modes.
     */
    public enum SearchType {
        All(0), Developer(1), Resource(2), Recruits(3);

        private int index;

        SearchType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Implemented by addMoreListener, where position is a tab index.
     */
    public interface AddMoreListener {
        void loadMore(int position);
    }
}
