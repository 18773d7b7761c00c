/*
 * Lists message items in RefreshBaseFragment's refresh layout, from the endpoint named by setUrl
 * and paged through ApiV2. onCreateView inflates into roootView, shows the load view and requests
 * page 1. Pull-to-refresh reloads page 1 and replaces the list. Load-more asks for the page the
 * adapter reports and appends the result. The url survives recreation through onSaveInstanceState,
 * and tapping an item with a url opens it through GalvirexUri.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.galvirex.R;
import com.galvirex.adapter.MsgAtAdapter;
import com.galvirex.base.RefreshBaseFragment;
import com.galvirex.helper.GalvirexUri;
import com.galvirex.model.MsgSns;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.PageRequest;
import com.galvirex.netv2.result.MsgSnsBody;

import java.util.List;

import retrofit2.Response;

/**
 * 技术圈消息列表（@我、回复我、其他），setUrl 给出 /api/message/ 下的接口名。
 */
public class MsgAtFragment extends RefreshBaseFragment implements AdapterView.OnItemClickListener {

    private String mUrl;
    private ListView mListView;
    private MsgAtAdapter mAdapter;

    /**
     * 在视图创建前调用，如 "get_community_at_list"。
     */
    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Bundle key that keeps mUrl, because a recreated fragment gets it back only from saved state.
     */
    private static final String KEY_URL = "msg_at_url";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, mUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Saved state fills mUrl only when setUrl has not already given one.
        if (mUrl == null && savedInstanceState != null) {
            mUrl = savedInstanceState.getString(KEY_URL);
        }
        // The layout is attached straight to roootView, which then holds the list and is returned.
        LayoutInflater.from(getActivity()).inflate(R.layout.fragment_msg_at, roootView);
        mListView = (ListView) roootView.findViewById(R.id.lv);
        mAdapter = new MsgAtAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initRefreshLayout(roootView);
        // The load view stays until the first success or failure, where hiedLoadView hides it.
        showLoadView();
        requestList(true);
        return roootView;
    }

    @Override
    public void onRefresh() {
        requestList(true);
    }

    @Override
    public void onLoad() {
        requestList(false);
    }

    private void requestList(final boolean isRefresh) {
        PageRequest request = new PageRequest();
        // A refresh always asks for page 1; a load-more asks for mAdapter.getPage(). The page is
        // sent as a string in the request map.
        request.page = String.valueOf(isRefresh ? 1 : mAdapter.getPage());
        ApiV2.BaseCallback<BaseResulty<MsgSnsBody>> callback = new ApiV2.BaseCallback<BaseResulty<MsgSnsBody>>() {
            @Override
            public void success(BaseResulty<MsgSnsBody> result, Response response) {
                super.success(result, response);
                // Stops if the fragment was destroyed while the call ran, so no view is touched.
                if (isDestroy) return;
                hiedLoadView();
                // Ends only the indicator that started this request.
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
                // Only status 1 with data changes the list; any other answer leaves it as it was,
                // though the indicators have already stopped.
                if (result.getStatus() == 1 && result.getData() != null) {
                    List<MsgSns> list = result.getData().getList();
                    if (isRefresh) {
                        // A refresh replaces the content and a load-more appends to it.
                        mAdapter.setContent(list);
                    } else {
                        mAdapter.addContent(list);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) return;
                hiedLoadView();
                if (isRefresh) {
                    setRefreshing(false);
                } else {
                    setLoading(false);
                }
            }
        };
        // mUrl is passed as the endpoint name, so a null url makes this request without one.
        ApiV2.getService().message_get_community_at_list(mUrl, request.getMap()).enqueue(callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the view's adapter so it matches the tapped row.
        MsgSns msg = (MsgSns) parent.getAdapter().getItem(position);
        // Items without a url ignore the tap.
        if (!TextUtils.isEmpty(msg.getUrl())) {
            GalvirexUri.startUrl(getActivity(), msg.getUrl(), true);
        }
    }
}
