/*
 * Shows success cases in a pull-to-refresh list that loads more pages as the user scrolls, and
 * opens a case's detail on tap. loadCases is the single request path: pull-to-refresh and a resume
 * with no data pass true to start at page 0, while the scroll listener passes false to fetch the
 * next page. The callback replaces items on page 0 and appends to it otherwise, then re-enables
 * the scroll listener only while pages remain. page, items and the listener's loading flag are
 * shared by these callbacks.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltabex.helper.NavigationHelper;
import com.caltabex.model.CaseListResult;
import com.caltabex.model.CaseListResult.CaseItem;
import com.caltabex.request.PageListRequest;
import com.fast.library.utils.ResUtils;
import com.galvirex.R;
import com.galvirex.adapter.recycler.CommonRecyclerAdapter;
import com.galvirex.adapter.recycler.OnItemClickListener;
import com.galvirex.adapter.recycler.RecyclerViewHolder;
import com.galvirex.fragment.BaseFragment;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiClient;
import com.galvirex.netv2.ApiClient.ApiCallback;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.view.CoolSwipeRefreshLayout;
import com.galvirex.view.LoadMoreScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 功能：成功案例
 */
public class SuccessCasesFragement extends BaseFragment {
	// 成功案例
	private CommonRecyclerAdapter<CaseItem> adapter;
	/**
	 * Null until the first page arrives; bindItem and the click handler read rows from this field
	 * by position.
	 */
	private List<CaseItem> items;
	private LinearLayoutManager layoutManager;
	@Bind(R.id.rcv_cases)
	RecyclerView rcvCases;
	@Bind(R.id.swp)
	CoolSwipeRefreshLayout swp;
	private LoadMoreScrollListener scrollListener;
	/**
	 * Number of the page last requested; a refresh resets it to 0.
	 */
	private int page = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_success_case, null);
		ButterKnife.bind(SuccessCasesFragement.this, v);
		swp.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新
				loadCases(true);
			}
		});
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rcvCases.setLayoutManager(layoutManager);
		// Built while items is still null; the first successful response hands the list over
		// through setData.
		adapter = new CommonRecyclerAdapter<CaseItem>(items,
				getActivity(), R.layout.item_success_cases) {
			@Override
			protected void bindItem(RecyclerViewHolder holder, int pos) {
				ImageView ivImg = (ImageView) holder.getView(R.id.iv_cases_img);
				TextView tvMoeny = (TextView) holder.getView(R.id.tv_cases_money);
				TextView tvName = (TextView) holder.getView(R.id.tv_cases_name);
				TextView tvInfo = (TextView) holder.getView(R.id.tv_cases_info);
				tvName.setText(items.get(pos).getName());
				// Appending an empty string turns the money value into text, so setText receives a
				// string whatever the value's numeric type.
				tvMoeny.setText(items.get(pos).getMoney() + "");
				// Fills the case_project_time string with the start and end times exactly as they
				// come from the item.
				tvInfo.setText(String.format(ResUtils.getString(R.string.case_project_time),
						items.get(pos).getStartTime(), items.get(pos).getEndTime()));
				CoolGlideUtil.urlInto(getActivity(), items.get(pos).getImageUrl(), ivImg);
			}
		};
		rcvCases.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onViewClick(View v, int pos) {

			}

			@Override
			public void onItemClick(int pos) {
				MobclickAgent.onEvent(getActivity(), "375explore_cases_detail");
				// Reads the case id from items by position at tap time.
				NavigationHelper.openCaseDetail(getActivity(), items.get(pos).getCaseId());
			}
		});

		scrollListener =
				new LoadMoreScrollListener(layoutManager) {
					@Override
					public void onLoadMore() {
						// Marks a load as in progress before the request; the callback clears it
						// only while more pages remain or after a failed load-more.
						this.loading = true;
						loadCases(false);
					}
				};
		rcvCases.addOnScrollListener(scrollListener);
		MobclickAgent.onEvent(getActivity(), "");
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests page 0 only if nothing has loaded, so coming back to the fragment keeps the
		// current list.
		if (this.items == null || this.items.size() <= 0) {
			loadCases(true);
		}
	}

	private void loadCases(boolean isLoadMore) {
		PageListRequest req = new PageListRequest();

		// true resets to page 0 and false advances first, so page always names the page about to
		// be requested.
		if (isLoadMore) {
			this.page = 0;
		} else {
			this.page++;
		}
		req.page = page;
		req.page_size = 15;

		ApiClient.getApi().getSuccessCases(req.getMap(), new ApiCallback<ApiResult<CaseListResult>>() {
			@Override
			public void success(ApiResult<CaseListResult> price, Response response) {
				super.success(price, response);
				swp.setRefreshing(false);
				if (price.getStatus() == 1
						&& price.getData() != null) {
					if (price.getData().getList() != null
							&& price.getData().getList().size() > 0) {
						// Page 0 replaces the list with the response's list; later pages are added
						// to the existing list in order.
						if (page == 0) {
							items = price.getData().getList();
						} else {
							for (int i = 0; i < price.getData().getList().size(); i++) {
								items.add(price.getData().getList()
										.get(i));
							}
						}
						adapter.setData(items);
						adapter.notifyDataSetChanged();
					}

					// Example: with totalPage 2, after page 1 loading is cleared because 1 < 2.
					// After page 2 it stays set, and scrolling stops requesting.
					if (page < price.getData().getTotalPage()) {
						scrollListener.loading = false;
					} else {
						scrollListener.loading = true;
					}

				} else if (!isLoadMore) {
					// isLoadMore is true for a refresh (page 0); a failed load-more gives its page
					// back, so the next scroll asks for it again.
					page--;
					scrollListener.loading = false;
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// Always hides the spinner; only a failed load-more steps page back and frees the
				// listener, while a failed refresh keeps page 0.
				swp.setRefreshing(false);
				if (!isLoadMore) {
					page--;
					scrollListener.loading = false;
				}
			}
		});
	}
}
