/*
 * Fills the introduction tab with the job's description, its extra description and its attached
 * files. Both onCreateRealView and setCloud call updateView. updateView returns early until the
 * view exists and a job is set, so whichever of the two happens second fills the screen. The
 * fields are assigned by DetailFragment$$ViewBinder when ButterKnife.bind runs.
 */
package com.galvirex.cloud.detail.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.SimpleAttachmentsView;
import com.galvirex.cloud.entity.CloudJobEntity;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends CloudTabFragment{

    TextView mTvDesc;
    LinearLayout mLlOtherDesc;
    TextView mTvOtherDesc;
    LinearLayout mLlAttachmentsContainer;
    SimpleAttachmentsView mAttachmentsView;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_cloud_tab_introduction, container, false);
        ButterKnife.bind(this, view);
        updateView();
        return view;
    }

    @Override
    public String getName() {
        return "介绍";
    }


    @Override
    public void setCloud(CloudJobEntity entity) {
        super.setCloud(entity);
        updateView();
    }

    private void updateView() {
        // Guards both orders of calls: setCloud can arrive before the views are bound, and the
        // views can be created before any job is set.
        if (!isRealViewCreated() || mCloudJobEntity == null) {
            return;
        }

        // An empty or null description clears the text. Otherwise the description is parsed as
        // HTML.
        if (TextUtils.isEmpty(mCloudJobEntity.getDescription())) {
            mTvDesc.setText(null);
        }else {
            mTvDesc.setText(Html.fromHtml(mCloudJobEntity.getDescription()));
        }

        // The extra-description block is hidden when that text is empty. When shown, only the
        // first occurrence of 云端 is replaced with 远程.
        if (TextUtils.isEmpty(mCloudJobEntity.otherDesc)) {
            mLlOtherDesc.setVisibility(View.GONE);
        }else {
            mLlOtherDesc.setVisibility(View.VISIBLE);
            mTvOtherDesc.setText(mCloudJobEntity.otherDesc.replaceFirst("云端","远程"));
        }
        // Each job file becomes an Attachment carrying its name and remote URL. A null file list
        // gives an empty list, which hides the attachments container.
        List<Attachment> attachmentList = new ArrayList<>();
        if (mCloudJobEntity.getJobFileList() != null) {
            for (CloudJobEntity.JobFile jobFile : mCloudJobEntity.getJobFileList()) {
                Attachment attachment = new Attachment();
                attachment.fileName = jobFile.getFile_name();
                attachment.remoteUrl = jobFile.getFileUrl();
                attachmentList.add(attachment);
            }
        }
        mAttachmentsView.setData(attachmentList);
        if (attachmentList.isEmpty()) {
            mLlAttachmentsContainer.setVisibility(View.GONE);
        }else {
            mLlAttachmentsContainer.setVisibility(View.VISIBLE);
        }
        // With no attachments the description keeps at least 8 lines, and with attachments at
        // least 4.
        mTvDesc.setMinLines(attachmentList.isEmpty() ? 8 : 4);
    }
}
