/*
 * Shows a paged list of hires from the v2 requestHires endpoint, and subclasses supply the
 * empty-state text, the role filter and the tab filter. onCreateView inflates the layout and
 * builds the list, adapter and refresh layout. onResume then either starts a full refresh or, once
 * the adapter's page is past 2, re-fetches only the page before it. Every request is built by
 * getRequestParams, and every reply, whether success or failure, ends in updateEmptyView. Each
 * callback returns early when isDestroy is set, so views are not touched after teardown.
 */
package com.galvirex.workdashboard.hire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.MainActivity;
import com.galvirex.adapter.HireListAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.helper.UserPref;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.result.ListByHirer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 雇佣 列表阿布拉爹
 */
public abstract class BaseHireListFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Created in initViewList, so onCreateView must run before onResume, the callbacks or
     * updateEmptyView use it.
     */
    protected HireListAdapter mAdapter;

    /**
     * Hidden at creation and shown only by updateEmptyView, when the adapter has no rows.
     */
    private View mEmptyView;

    private TextView mTvEmptyTip;

    // listview
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cloud_dashboard_cloud_list, container, false);
        mEmptyView = v.findViewById(R.id.empty_view);
        mTvEmptyTip = mEmptyView.findViewById(R.id.tv_empty_tip);
        mEmptyView.setVisibility(View.GONE);
        initViewList(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // While logged out no request is made, and the rows already shown stay as they are.
        if (!UserPref.isLogin()) {
            return;
        }

        // From page 3 on, only one page is re-fetched, because a full refresh would replace every
        // row with page 1 through setContent. For example, getPage() of 4 re-requests page 3;
        // getPage() of 1 or 2 restarts from page 1.
        if (mAdapter.getPage() > 2) {
            refreshCurrentPage();
        } else {
            startRefresh();
        }
    }


    private void refreshCurrentPage() {
        // Skipped while a refresh or load-more is in flight, so two replies never rewrite the
        // adapter at once.
        if (isRefreshing() || isLoading()) {
            return;
        }

        // Setting the flag first makes later calls stop at the guard above until the reply clears
        // it.
        setRefreshing(true);

        // Load-more asks for getPage(), so this is the page before that one; with getPage() of 3
        // it requests page 2.
        final int page = mAdapter.getPage() - 1;

        ApiV2.BaseCallback<BaseResulty<ListByHirer>> callback = new ApiV2.BaseCallback<BaseResulty<ListByHirer>>() {
            @Override
            public void success(BaseResulty<ListByHirer> result, Response response) {
                super.success(result, response);

                if (isDestroy) {
                    return;
                }

                setRefreshing(false);

                // Only status 1 counts as success. Other statuses keep the current rows but still
                // re-check the empty view.
                if (result.getStatus() == 1) {
                    mAdapter.updateData(page, result.getData().getList());
                }
                updateEmptyView();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                if (isDestroy) {
                    return;
                }

                setRefreshing(false);
                updateEmptyView();
            }

        };

        Map<String, String> params = getRequestParams(page);
        ApiV2.getService().requestHires(params).enqueue(callback);
    }

    /**
     * A null or empty role is left out, and so is a negative tab index. A subclass returning null
     * and -1 therefore sends only the page, e.g. {page=1}.
     */
    private Map<String, String> getRequestParams(int page) {
        RequestBuilder builder = new RequestBuilder();
        if (!TextUtils.isEmpty(getRole())) {
            builder.put("role", getRole());
        }
        if (getTabIndex() >= 0) {
            builder.put("tab", String.valueOf(getTabIndex()));
        }
        builder.put("page", String.valueOf(page));
        return builder.build();
    }

    private void initViewList(View v) {
        mListView = (ListView) v.findViewById(R.id.list);
        mListView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        mAdapter = new HireListAdapter(getActivity());

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);

        initRefreshLayout(v);

    }

    /**
     * isRefresh decides the outcome: a refresh reply replaces the adapter's rows, and a load-more
     * reply appends to them. The same flag picks which spinner flag to clear, on success and on
     * failure alike.
     */
    @Override
    public void loadData(final boolean isRefresh) {
        ApiV2.BaseCallback<BaseResulty<ListByHirer>> callback = new ApiV2.BaseCallback<BaseResulty<ListByHirer>>() {

            @Override
            public void success(BaseResulty<ListByHirer> result, Response response) {
                super.success(result, response);

                if (isDestroy) {
                    return;
                }

                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }

                if (result.getStatus() == 1) {
                    List<Hire> datas = result.getData().getList();
                    // A non-empty page replaces or extends the rows. On load-more, an empty or
                    // null page changes nothing. On refresh it clears the list, with null first
                    // turned into an empty list.
                    if (datas != null && datas.size() > 0) {
                        if (isRefresh) {
                            mAdapter.setContent(datas);
                        } else {
                            mAdapter.addContent(datas);
                        }
                    } else if (isRefresh) {
                        if (datas==null) {
                            datas = new ArrayList<>();
                        }
                        mAdapter.setContent(datas);// 空白数据也要填充一遍
                    }

                }
                updateEmptyView();
            }


            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                if (isDestroy) {
                    return;
                }

                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                updateEmptyView();
            }
        };

        // A refresh requests page 1; the adapter's page changes only when a reply replaces the rows.
        Map<String, String> params = getRequestParams(isRefresh ? 1 : mAdapter.getPage());
        ApiV2.getService().requestHires(params).enqueue(callback);
    }

    abstract protected String getEmptyTip();

    abstract protected int getTabIndex();


    abstract protected String getRole();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The host activity starts the detail screen, so the result returns to the activity under
        // MainActivity.request_hireDetails, not to this fragment. The detail screen gets the
        // hire's id as the extra "id".
        Hire hire = (Hire) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), HireDetailsActivity.class);
        intent.putExtra("id", hire.getId());
        getActivity().startActivityForResult(intent, MainActivity.request_hireDetails);
    }

    /**
     * Runs after every reply. When the adapter is empty, it shows the empty view with the
     * subclass's tip.
     */
    protected void updateEmptyView() {
        if (mAdapter.getCount() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTvEmptyTip.setText(getEmptyTip());
        }
    }
}
