/*
 * Shows topic search results in a WebView loaded from Uris.SEARCHTOPIC plus the keyword, with a
 * native search box that reloads the page on submit. Links in the page open a solution detail
 * screen or an article screen, or load in place, and each finished page's title becomes the header
 * title. A RecyclerView holds a paged solution list alongside the page. onSubmitSearch fetches a
 * page through ApiV2, onSearchResult appends new items and advances mSearchPage, and closeSearch
 * resets both the list and the page counter.
 */
package com.galvirex.solutions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.constants.Uris;
import com.galvirex.http.RequestBuilder;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.jsq.SnsDetailsActivity;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.view.GalvirexWebViewV2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TopicSearchActivity extends BaseSwipeActivity {

    EditText mEtSearch;
    RecyclerView mRecyclerView;
    GalvirexWebViewV2 mGalvirexWebViewV2;
    ImageView mIvClose;
    /**
     * The next page to request. It is reset to 1 when a keyword is submitted or the box is
     * cleared, and advanced only after a non-empty result.
     */
    private int mSearchPage = 1;
    private String keyword ="";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        ButterKnife.bind(this);

        keyword = ""+getIntent().getStringExtra("KEYWORD");

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // mAdapter is assigned later in onCreate; this listener only runs on user input,
                // after that assignment. Any editor action resets paging and the list and returns
                // true. An empty keyword skips the reload, but the list is still cleared.
                mSearchPage = 1;
                mAdapter.setData(null);
                keyword = mEtSearch.getText().toString().trim();

                if (!TextUtils.isEmpty(keyword))
                    mGalvirexWebViewV2.loadUrl(Uris.SEARCHTOPIC + keyword);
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
                // The untrimmed length is checked here, so spaces alone still show the clear icon.
                if (s.length() > 0) {
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    mIvClose.setVisibility(View.GONE);
                }
            }
        });

        // Putting the intent keyword in the box fires the watcher above, which shows the clear
        // icon when a keyword was passed.
        mEtSearch.setText(getIntent().getStringExtra("KEYWORD"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);

        mGalvirexWebViewV2.setProgressBar((AVLoadingIndicatorView) findViewById(R.id.progress_bar));
        // The first load uses the keyword field set from the intent, not the text in the box.
        mGalvirexWebViewV2.loadUrl(Uris.SEARCHTOPIC + keyword);
        setupWebView();

    }

    private void setupWebView() {
        mGalvirexWebViewV2.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links starting with "http" are intercepted and return true. All other
                // schemes return false and are left to the WebView.
                if (url.startsWith("http") || url.startsWith("https")) {
                    if (isSolution(url)) {
                        String id = getId(url);
                        // The detail link is rebuilt from Uris.SOLUTIONS and the id rather than
                        // taken from the clicked URL.
                        SolutionpageAcitvity.start(TopicSearchActivity.this, id, Uris.SOLUTIONS+"/s/"+id+".html");
                    } else if (isArticle(url)) {
                        Intent intent = new Intent(getContext(), SnsDetailsActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        // Any other http link loads in place and makes the search box visible.
                        mEtSearch.setVisibility(View.VISIBLE);
                        view.loadUrl(url);
                    }

                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                ((TextView) findViewById(R.id.menu_title)).setText(webView.getTitle());
            }
        });
    }

    private String getId(String link) {
        // Example: ".../kaifain/s/123.html" splits into a prefix and "123.html", and removing
        // ".html" leaves "123". isSolution has already required the marker in the path.
        String[] item1 = link.split("/kaifain/s/");
        String id = item1[1].replace(".html", "");
        return id;
    }

    private boolean isArticle(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        // Articles are /p/ paths on the JI_SHU_QUAN host; this test runs only after isSolution
        // fails.
        return path != null &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.JI_SHU_QUAN.getUri()).getHost()) && path.startsWith("/p/");
    }

    /**
     * Requires the HOME_PAGE host and a path that starts with /kaifain/s/ and ends with .html.
     */
    private boolean isSolution(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();

        return path != null &&
                TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_PAGE.getUri()).getHost()) && path.startsWith("/kaifain/s/") && path.endsWith(".html");
    }

    /**
     * Returns at once for a blank box. Otherwise it shows a progress dialog, and both callbacks
     * hide it unless the activity has been destroyed, in which case they return before touching
     * views.
     */
    private void onSubmitSearch() {
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            return;
        }
        showProgressDialog(false);
        ApiV2.BaseCallback<BaseResulty<SolutionsSearchResponse>> callback = new ApiV2.BaseCallback<BaseResulty<SolutionsSearchResponse>>() {
            @Override
            public void success(BaseResulty<SolutionsSearchResponse> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

                if (result.isSuccess() && result.getData() != null) {

                    onSearchResult(result.getData().providers);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();

            }
        };

        // Requests page mSearchPage, ten results at a time, for the trimmed keyword, with city,
        // industry and tech_type each set to 0.
        ApiV2.getService().searchSolutions(new RequestBuilder()
                .put("keyword", mEtSearch.getText().toString().trim())
                .put("page", mSearchPage)
                .put("size", 10)
                .put("city", 0)
                .put("industry", 0)
                .put("tech_type", 0)
                .build()).enqueue(callback);
    }

    private void onSearchResult(List<SolutionsSearchResponse.Solution> solutionList) {
        // A null list leaves everything unchanged. An empty list toasts "no related solutions"
        // when nothing is shown yet, or "no more data" otherwise, and does not advance the page.
        if (solutionList == null) {
            return;
        }

        if (solutionList.isEmpty()) {
            if (mAdapter.getItemCount() == 0) {
                ToastHelper.toast("暂无相关解决方案");
            } else {
                ToastHelper.toast("没有更多数据了");
            }
            return;
        }

        // The first page replaces the list. Later pages skip items already present, judged by
        // Solution's equals, so a page that repeats rows adds only the new ones. The counter
        // advances once per non-empty page, for example from 1 to 2 after the first ten results.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setData(solutionList);
        } else {
            List<SolutionsSearchResponse.Solution> add = new ArrayList<>();
            for (SolutionsSearchResponse.Solution solution : solutionList) {
                if (mAdapter.getDatas().contains(solution)) {
                    continue;
                }
                add.add(solution);
            }
            mAdapter.addData(add);
        }
        mSearchPage++;
    }


    private Adapter mAdapter;

    /**
     * Owns the backing list. setData replaces it (null empties it), addData appends, and both
     * redraw the whole list.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<SolutionsSearchResponse.Solution> mDatas = new ArrayList<>();

        public void setData(List<SolutionsSearchResponse.Solution> list) {
            mDatas.clear();

            if (list != null) {
                mDatas.addAll(list);
            }

            notifyDataSetChanged();
        }

        public void addData(List<SolutionsSearchResponse.Solution> list) {
            if (list != null) {
                mDatas.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solution, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindData(mDatas.get(position));
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Returns the live list rather than a copy; onSearchResult reads it only for duplicate
         * checks.
         */
        public List<SolutionsSearchResponse.Solution> getDatas() {
            return mDatas;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private SolutionsSearchResponse.Solution mData;
        TextView mTvTitle;
        TextView mTvDesc;
        ImageView mIvIcon;

        /**
         * The click listener reads mData at click time, so it opens whichever solution bindData
         * last set on this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Example: id 42 gives Uris.SOLUTIONS + "/s/42.html". The detail screen opens
                    // only when that URL passes isSolution's host and path checks.
                    String url = Uris.SOLUTIONS+"/s/"+mData.id+".html";
                    if (isSolution(url)) {
                        String id = getId(url);
                        SolutionpageAcitvity.start(TopicSearchActivity.this, id, Uris.SOLUTIONS+"/s/"+id+".html");
                    }
                }
            });
        }

        public void bindData(SolutionsSearchResponse.Solution solution) {
            mData = solution;
            mTvTitle.setText(solution.title);
            mTvDesc.setText(solution.description);
            ImageLoader.with(itemView.getContext()).load(solution.images).into(mIvIcon);
        }
    }

    void cancle() {
        this.finish();
    }

    /**
     * Clearing the box lets the watcher hide the icon again. The list is emptied and paging
     * rewinds to page 1, while the WebView keeps its current page.
     */
    void closeSearch(){
        mEtSearch.setText(null);
        mIvClose.setVisibility(View.GONE);
        mAdapter.setData(null);
        mSearchPage = 1;
    }


}
