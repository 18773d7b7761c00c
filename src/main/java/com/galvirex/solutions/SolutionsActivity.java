/*
 * Shows a solutions web page with a keyword search: a submitted keyword is sent page by page to
 * the search service, and results fill a RecyclerView inside a result panel. Tapping a result or a
 * matching link opens SolutionpageAcitvity. mSearchPage, mAdapter and the panel's visibility are
 * shared state: an editor action or closeSearch resets page and data, each non-empty response
 * appends and advances the page, and back presses close the panel before walking web history. A
 * popup menu anchored on tvMy opens fixed web pages.
 */
package com.galvirex.solutions;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.solutions.SolutionsSearchResponse.Solution;
import com.galvirex.view.GalvirexWebViewV2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SolutionsActivity extends BaseSwipeActivity {

    EditText mEtSearch;
    RecyclerView mRecyclerView;
    GalvirexWebViewV2 mGalvirexWebViewV2;
    LinearLayout mLlSearchResult;
    ImageView mIvClose;
    TextView TvShow_more;
    TextView tvMy;
    private Adapter mAdapter;
    /**
     * Next page to request, starting at 1. It is advanced only by onSearchResult after a non-empty
     * batch and reset to 1 by a new submit or by closeSearch.
     */
    private int mSearchPage = 1;
    private PopupMenu mPopupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solutions);
        ButterKnife.bind(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new query starts over with page 1 and an empty adapter, so onSearchResult
                // takes its setData branch instead of appending.
                mSearchPage = 1;
                mAdapter.setData(null);
                onSubmitSearch();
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
                // The close icon shows while there is text; on empty text it stays visible if
                // results are showing, so the panel can still be closed.
                if(s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else if(mLlSearchResult.getVisibility() != View.VISIBLE){
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the onSubmitSearch call below, because its results go
        // through mAdapter.
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);

        mGalvirexWebViewV2.setProgressBar((AVLoadingIndicatorView) findViewById(R.id.progress_bar));
        mGalvirexWebViewV2.loadUrl(Uris.SOLUTIONS);
        setupWebView();
        initMenu(getContext(),tvMy);
        // The optional KEYWORD extra seeds the search box; with no keyword, onSubmitSearch returns
        // at its empty check and only the web page shows.
        mEtSearch.setText(getIntent().getStringExtra("KEYWORD"));
        onSubmitSearch();
    }

    private void setupWebView() {
        mGalvirexWebViewV2.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http links are returned as unhandled, with no search or navigation.
                if(!url.startsWith("http") && !url.startsWith("https")) {
                    return false;
                }

                // Solution detail links open SolutionpageAcitvity with the id rebuilt onto
                // Uris.SOLUTIONS; any other web link loads in this same view and makes the search
                // box visible. Both cases return true.
                if(isSolution(url)) {
                    String id = getId(url);
                    SolutionpageAcitvity.start(SolutionsActivity.this, id, Uris.SOLUTIONS + "/s/" + id + ".html");
                } else {
                    mEtSearch.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    /**
     * Takes the text after "/kaifain/s/" and drops ".html", so .../kaifain/s/42.html gives 42.
     * Callers check isSolution first, because a URL without that segment has no index 1 and
     * throws.
     */
    private String getId(String url) {
        return url.split("/kaifain/s/")[1].replace(".html", "");
    }

    /**
     * True only for the same host as Uris.HOME_PAGE with a path under /kaifain/s/ ending in ".html".
     * A URL without a path is false.
     */
    private boolean isSolution(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }

        return TextUtils.equals(
                uri.getHost(),
                Uri.parse(Uris.HOME_PAGE.getUri()).getHost()
        ) && path.startsWith("/kaifain/s/") && path.endsWith(".html");
    }

    private void onSubmitSearch() {
        // A blank or whitespace-only keyword sends nothing and leaves the list as it is.
        if(TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            return;
        }

        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<SolutionsSearchResponse>> callback = new ApiV2.BaseCallback<BaseResulty<SolutionsSearchResponse>>() {
            @Override
            public void success(BaseResulty<SolutionsSearchResponse> responseDataBaseResulty, Response response) {
                super.success(responseDataBaseResulty, response);
                // Once isDestroy is set, the reply is dropped without touching the dialog or
                // views. Otherwise the dialog is hidden, and only a successful reply with data
                // reaches onSearchResult.
                if(isDestroy) {
                    return;
                }
                hideProgressDialog();
                if(responseDataBaseResulty.isSuccess() && responseDataBaseResulty.getData() != null) {
                    onSearchResult(responseDataBaseResulty.getData().providers);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if(isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        // Requests page mSearchPage with 10 items per page and the city, industry and tech_type
        // filters all set to 0; the trimmed keyword is read again here.
        ApiV2.getService().searchSolutions(new RequestBuilder()
                .put("keyword", mEtSearch.getText().toString().trim())
                .put("page", mSearchPage)
                .put("size", 10)
                .put("city", 0)
                .put("industry", 0)
                .put("tech_type", 0)
                .build()).enqueue(callback);
    }

    /**
     * A null list is ignored. An empty list shows one message when nothing is listed yet and
     * another when earlier pages are, and it leaves the page number unchanged, so showMore asks
     * for the same page again.
     */
    private void onSearchResult(List<Solution> data) {
        if(data == null) {
            return;
        }
        if(data.isEmpty()) {
            if(mAdapter.getItemCount() == 0) {
                ToastHelper.toast("暂无相关解决方案");
            } else {
                ToastHelper.toast("没有更多数据了");
            }
            return;
        }

        mLlSearchResult.setVisibility(View.VISIBLE);
        // The first batch replaces the list; later batches skip entries already present by
        // Solution's equals. With 10 shown and a page of 10 where 2 repeat, 8 are added. The page
        // then advances, for example from 2 to 3.
        if(mAdapter.getItemCount() == 0) {
            mAdapter.setData(data);
        } else {
            List<Solution> addData = new ArrayList<>();
            for (Solution solution: data) {
                if(mAdapter.getDatas().contains(solution)) {
                    continue;
                }
                addData.add(solution);
            }
            mAdapter.addData(addData);
        }
        mSearchPage++;
    }

    /**
     * Requests page mSearchPage, the one after the last non-empty batch, with whatever keyword the
     * box holds now.
     */
    void showMore(){
        onSubmitSearch();
    }
    void tvMy(){
        mPopupMenu.show();
    }
    /**
     * Builds the popup once from menu_solution_list, anchored to the given view. Each of the three
     * handled items opens WebActivity on a fixed Api URL titled with the item's title, and every
     * click returns true as handled.
     */
    public void initMenu(final Context mContext, View menu){
        mPopupMenu=new PopupMenu(mContext, menu);
        Menu menu2=mPopupMenu.getMenu();
        MenuInflater inflater=mPopupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_solution_list,menu2);
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                UserPref.readUserInfo().getUid();
                switch(item.getItemId()){
                    case R.id.menu_fangan:
                        WebActivity.startActivity(SolutionsActivity.this, Api.url_mykaifain,item.getTitle().toString(),false);
                        break;
                    case R.id.action_ruzhu:
                        WebActivity.startActivity(SolutionsActivity.this, Api.url_createinweb,item.getTitle().toString(),false);
                        break;
                    case R.id.menu_zixun:
                        WebActivity.startActivity(SolutionsActivity.this, Api.url_viewhistory,item.getTitle().toString(),false);
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Clearing the text fires the watcher while the panel is still visible, so the watcher leaves
     * the icon shown. The icon is hidden here explicitly, then data, page and panel are reset.
     */
    void closeSearch() {
        mEtSearch.setText(null);
        mIvClose.setVisibility(View.GONE);
        mAdapter.setData(null);
        mSearchPage = 1;
        mLlSearchResult.setVisibility(View.GONE);
    }
    void back() {
        onBackPressed();
    }

    /**
     * Back first closes an open result panel, then steps back in web history, and only then leaves
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if(mLlSearchResult.getVisibility() == View.VISIBLE){
            closeSearch();
        } else if(mGalvirexWebViewV2.canGoBack()) {
            mGalvirexWebViewV2.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Solution> mDatas = new ArrayList<>();
        public void setData(List<Solution> data) {
            // Fewer than 4 items hides the show-more control, for example with 3 results; 4 or
            // more, or a null list, shows it. addData never changes it.
            if (data != null && data.size() >= 0 && data.size() < 4) {
                TvShow_more.setVisibility(View.GONE);
            } else {
                TvShow_more.setVisibility(View.VISIBLE);
            }
            mDatas.clear();
            if (data != null) {
                mDatas.addAll(data);
            }
            notifyDataSetChanged();
        }
        public void addData(List<Solution> data) {
            if(data != null) {
                mDatas.addAll(data);
            }
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solution, parent, false));
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindData(mDatas.get(position));
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public List<Solution> getDatas() {
            return mDatas;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvDesc;
        ImageView mIvIcon;

        private Solution mData;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's URL is built from Uris.SOLUTIONS and the item id. The detail page
                    // opens only if isSolution accepts it, meaning its host matches Uris.HOME_PAGE
                    // and its path is under /kaifain/s/.
                    String url = Uris.SOLUTIONS + "/s/" + mData.id + ".html";
                    if (isSolution(url)) {
                        String id = getId(url);
                        SolutionpageAcitvity.start(SolutionsActivity.this, id, Uris.SOLUTIONS + "/s/" + id + ".html");
                    }
                }
            });
        }

        public void bindData(Solution data) {
            // Rebinding a recycled row replaces mData, so a later tap opens the newly shown item.
            mData = data;
            mTvTitle.setText(data.title);
            mTvDesc.setText(data.description);
            ImageLoader.with(itemView.getContext())
                    .load(data.images)
                    .into(mIvIcon);
        }
    }
}
