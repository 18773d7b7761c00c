/*
 * Shows a project's progress entries as a refreshable list. Once both the project info and the
 * bound views exist, requestData asks the commit-list service for page 1 of the project's entries
 * and hands the returned list to the adapter. Success and failure both stop the refresh spinner
 * and then show or hide the empty view by the adapter's item count. The adapter keeps its own copy
 * of the entries. Each ViewHolder fills in an entry's author, time, linkified text, avatar and
 * unread flag, plus a nested file list whose clicks open an image viewer or start a download.
 */
package com.galvirex.project.parentproject.fragment;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.TextActivity;
import com.galvirex.adapter.ProjectFileAdapter;
import com.galvirex.model.ProjectFile;
import com.galvirex.model.ProjectTime;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ProjectInfoResult;
import com.galvirex.net.result.ProjectTimeResult;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ProjectTimeBody;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FormatTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 项目进度信息
 */
public class ProjectProgressFragment extends ProjectFragment {

    /**
     * These fields are package-visible because the generated ViewBinder assigns them directly.
     * They stay null until onCreateRealView binds them.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    View mEmptyView;
    private Adapter mAdapter;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup rootContainer) {
        View view = inflater.inflate(R.layout.fragment_parent_project_progress, rootContainer, false);
        // Binding must run before the lines below, which dereference the bound fields.
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(this::requestData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootContainer.getContext()));
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);
        // requestData returns early until both the project info and the bound views are present.
        // So a request goes out from this call or from setProjectInfoResult, whichever runs once
        // the other's state is already in place.
        requestData();
        return view;
    }

    @Override
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        super.setProjectInfoResult(projectInfoResult);
        requestData();
    }

    private void requestData() {
        // Skips the request when no project info has been set yet, or when the views are not bound
        // (mSwipeRefreshLayout is null before onCreateRealView).
        if(mProjectInfoResult == null || mSwipeRefreshLayout == null) return;
        mSwipeRefreshLayout.setRefreshing(true);
        ProjectTimeBody body = new ProjectTimeBody();
        body.pro_id = mProjectInfoResult.getBasic().getPro_id();
        // Only the first page is requested; a pull-to-refresh repeats this same request.
        body.page = 1;

        Api.BaseCallback<BaseResulty<ProjectTimeResult>> callback = new Api.BaseCallback<BaseResulty<ProjectTimeResult>>() {
            @Override
            public void success(BaseResulty<ProjectTimeResult> baseResulty, Response response) {
                super.success(baseResulty, response);
                mSwipeRefreshLayout.setRefreshing(false);
                // Status 1 is the only case that replaces the adapter contents; any other status
                // leaves the previously shown list in place.
                if(baseResulty.getStatus() == 1){
                    mAdapter.setData(baseResulty.getData().getList());
                }
                // Runs after setData so the empty-view check sees the new item count.
                onLoadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mSwipeRefreshLayout.setRefreshing(false);
                onLoadComplete();
            }
        };
        // enqueue returns at once, and the spinner turned on above stays on until success or
        // failure runs.
        ApiV2.getService().project_get_commit_list_by_project(body.getMap())
                .enqueue(callback);
    }

    private void onLoadComplete() {
        // Example: a successful response with an empty or null list clears the adapter, the count
        // is 0, and the empty view shows. After a failure, the count is whatever the last
        // successful load left.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getName() {
        // The label returned as this fragment's name, meaning "progress".
        return "进度";
    }

    /**
     * Static, so the adapter holds no reference to the fragment.
     */
    private static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<ProjectTime> mData = new ArrayList<>();

        /**
         * Copies into the adapter's own list rather than keeping infos, so later changes to the
         * caller's list don't alter what is shown. A null argument yields an empty list.
         */
        public void setData(List<ProjectTime> infos) {
            mData.clear();
            if (infos != null) {
                mData.addAll(infos);
            }
            // Redraws every row; there is no per-item diffing.
            notifyDataSetChanged();
        }

        @Override
        public ProjectProgressFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_time, parent, false);
            return new ProjectProgressFragment.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProjectProgressFragment.ViewHolder holder, int position) {
            holder.bindData(mData.get(position));
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    /**
     * Each holder creates its file adapter and click listener once, in the constructor. bindData
     * only swaps in new content, so recycled holders reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ProjectFileAdapter mAdapter;
        ImageView imageViewIc;
        TextView textViewWorkName;
        TextView textViewTime;
        FormatTextView textViewUrl;
        View viewPraise;
        View viewContainer;
        private ListView mListViewFile;
        TextView TextViewMsgFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewIc = (ImageView) itemView.findViewById(R.id.ic_user);
            textViewWorkName = (TextView) itemView.findViewById(R.id.tv_woekname);
            textViewTime = (TextView) itemView.findViewById(R.id.tv_time);
            textViewUrl = (FormatTextView) itemView.findViewById(R.id.tv_url);
            TextViewMsgFlag = (TextView) itemView.findViewById(R.id.tv_msg_flag);
            viewContainer = itemView.findViewById(R.id.ll_container);
            viewPraise = itemView.findViewById(R.id.ll_praise);
            mListViewFile = (ListView) itemView.findViewById(R.id.lv_file);
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The clicked item is read back from the list's adapter, which is the
                    // ProjectFileAdapter set at the end of this constructor.
                    ProjectFile projectFile = (ProjectFile) adapterView.getAdapter().getItem(i);
                    if (projectFile.isImage()) {
                        // The image viewer gets a one-element list at position 0, so only the
                        // clicked image is shown, not the entry's other files.
                        ArrayList<String> images = new ArrayList<String>();
                        images.add(projectFile.getFile_url());
                        Intent intent = new Intent(itemView.getContext(), ImageActivity.class);
                        intent.putExtra("intent_image_list", images);
                        intent.putExtra("intent_image_position", 0);
                        itemView.getContext().startActivity(intent);

                    } else {
                        // Files that are not images are handed to the system download path
                        // instead.
                        GalvirexUtil.systemDownloadFile(itemView.getContext(), projectFile.getFile_url());
                    }
                }
            });
            mAdapter = new ProjectFileAdapter(itemView.getContext());
            mListViewFile.setAdapter(mAdapter);
        }

        public void bindData(final ProjectTime projectTimeInfo) {
            textViewWorkName.setText(projectTimeInfo.getNickname());
            textViewTime.setText(DateUtil.getTimeFromMilliseconds(projectTimeInfo.getCom_time()));

            // The mask and movement method are set before setText, so web URLs in the content
            // become clickable links when the text is applied.
            textViewUrl.setAutoLinkMask(Linkify.WEB_URLS);
            textViewUrl.setMovementMethod(LinkMovementMethod.getInstance());
            textViewUrl.setText(projectTimeInfo.getCom_content());

            // The line count is only known after layout, so the check is posted to run once the
            // view has been laid out.
            textViewUrl.post(new Runnable() {
                @Override
                public void run() {
                    int lineNum = textViewUrl.getLineCount();
                    // Example: content wrapping to 12 lines gets a listener that opens the full
                    // text in TextActivity, while 9 lines clears the listener. Clearing matters
                    // because a recycled holder may still carry the listener from a longer entry.
                    if (lineNum >= 10) {
                        textViewUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(itemView.getContext(), TextActivity.class);
                                intent.putExtra("text", projectTimeInfo.getCom_content());
                                itemView.getContext().startActivity(intent);
                            }
                        });
                    } else {
                        textViewUrl.setOnClickListener(null);
                    }
                }
            });

            // Forced visible on every bind.
            imageViewIc.setVisibility(View.VISIBLE);
            CoolGlideUtil.urlInto(itemView.getContext(), projectTimeInfo.getAvatar_url(), imageViewIc);
            mAdapter.setContent(projectTimeInfo.getFiles());

            // Unread entries show the flag and read ones hide it. Both branches set the
            // visibility, so a recycled row never keeps the previous entry's state.
            if (projectTimeInfo.is_read()) {
                TextViewMsgFlag.setVisibility(View.GONE);
            } else {
                TextViewMsgFlag.setVisibility(View.VISIBLE);
            }

        }
    }
}
