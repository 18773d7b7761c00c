/*
 * Lists hire records for the current user, either as hirer or as developer, by passing url as the
 * endpoint selector to hire_list_by_hirer_or_developer. Page 1 reloads on every resume and on
 * pull-to-refresh, and load-more appends the adapter's current page. A tips line, whose wording
 * depends on url, appears when a refresh finds nothing or fails. Tapping a row opens its hire
 * details for a result delivered to the hosting activity.
 */
package com.galvirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.HireDetailsActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.adapter.HireListAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.Api;
import com.galvirex.net.body.GoBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.HireListRequest;
import com.galvirex.netv2.result.ListByHirer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import com.galvirex.net.RetrofitError;
import retrofit2.Response;

public class MeHireFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These two values are what url is expected to hold; it defaults to the hirer list.
     */
    public static final String list_by_hirer = "list_by_hirer";
    public static final String list_by_developer = "list_by_developer";

    private String url = list_by_hirer;
    private ListView mListView;
    private HireListAdapter mAdapter;
    private TextView mTextViewTips;

    /**
     * Must be called before onCreateView for the tip wording to match. Requests read url on every
     * call, so a later change affects only the data that is loaded.
     */
    public void setUrl(String url) {
        this.url = url;
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_hire, container, false);
        initViewList(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, including after returning from hire
        // details.
        loadData(true);
    }

    private void initViewList(View view) {
        initRefreshLayout(view);
        mListView = (ListView) view.findViewById(R.id.lv);
        mAdapter = new HireListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        int cursor = (int) Math.pow(5,6);
        mTextViewTips = (TextView) view.findViewById(R.id.tv_tips);
        // Hidden until a load finds nothing to show.
        mTextViewTips.setVisibility(View.GONE);
        // The hirer constant gets one hint; any other url gets the developer hint.
        if (list_by_hirer.equals(url)){
            mTextViewTips.setText("Tips: 在“程序员”页面，通过“筛选”或者“搜索”能更高效地找到满足您需求的开发者。");
        }else {
            mTextViewTips.setText("Tips: 在“我”页面，点击右上角分享名片到互联网，让潜在客户来雇佣您。");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private static final int REQUESTCODE_CUPTURE = 12313;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. On RESULT_OK the "result" extra becomes the body id,
        // sent with HOST_API as the url, and the response gets no handling beyond the base
        // callback.
        if (requestCode == REQUESTCODE_CUPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                GoBody body = new GoBody();
                body.id = result;
                body.url = Api.HOST_API;
                Api.getService().apiwormhole_go(body.getMap()).enqueue(new Api.BaseCallback());
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoad() {
        loadData(false);
    }

    public void loadData(final boolean isRefresh) {
        HireListRequest body = new HireListRequest();
        // A refresh resets the adapter to page 1; load-more sends whatever page the adapter
        // currently holds.
        if (isRefresh) {
            mAdapter.setPage(1);
        }
        body.page = mAdapter.getPage();
        // hire_type is always sent as 1.
        body.hire_type = 1;
        ApiV2.getService().hire_list_by_hirer_or_developer(url, body.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<ListByHirer>>() {
            @Override
            public void success(BaseResulty<ListByHirer> listByHirerBaseResulty, Response response) {
                super.success(listByHirerBaseResulty, response);
                // The matching indicator is stopped before the status is checked, so it also stops
                // on non-success statuses.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                final int status = listByHirerBaseResulty.getStatus();
                // Status 1 with a non-empty list sets or appends the rows and hides the tips. An
                // empty list or any other status shows the tips only on refresh; load-more leaves
                // the view unchanged.
                if (status == 1) {
                    List<Hire> list = listByHirerBaseResulty.getData().getList();
                    if (list != null && list.size() > 0) {
                        if (isRefresh) {
                            mAdapter.setContent(list);
                        } else {
                            mAdapter.addContent(list);
                        }
                        mTextViewTips.setVisibility(View.GONE);
                    }else {
                        if (isRefresh) {
                            mTextViewTips.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    if (isRefresh) {
                        mTextViewTips.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // A failed refresh shows the tips while any rows loaded earlier stay in the
                // adapter.
                if (isRefresh) {
                    setRefreshing(false);
                    mTextViewTips.setVisibility(View.VISIBLE);
                } else {
                    setLoading(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "373hire_hire");
        // Started through the activity's startActivityForResult with
        // MainActivity.request_hireDetails, so the result reaches the activity, not this fragment.
        Hire item = (Hire) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), HireDetailsActivity.class);
        intent.putExtra("id", item.getId());
        getActivity().startActivityForResult(intent, MainActivity.request_hireDetails);
    }
}
