/*
 * Shows a project's introduction: an optional extra description rendered from HTML, the basic
 * description text and a list of attached files. setupView is called from both onRealViewCreated
 * and setProjectInfoResult, since either can happen first. It only does work once the result, the
 * attachment and the real view all exist, so whichever of the two calls comes second fills the
 * screen.
 */
package com.galvirex.project.parentproject.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fast.library.database.CollectionUtil;
import com.galvirex.R;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.SimpleAttachmentsView;
import com.galvirex.model.ProjectFile;
import com.galvirex.net.result.ProjectInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍
 */

public class ProjectIntroductionFragment extends ProjectFragment {

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_parent_project_introduction, container, false);
        // Fills mTvDesc and mTvContent from the layout so setupView can write to them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();
        setupView();
    }

    @Override
    public String getName() {
        return "介绍";
    }

    /**
     * Set by ButterKnife.bind; setupView checks each field for null before writing to it.
     */
    TextView mTvDesc;
    TextView mTvContent;


    @Override
    public void setProjectInfoResult(ProjectInfoResult projectInfoResult) {
        super.setProjectInfoResult(projectInfoResult);
        setupView();
    }

    private void setupView() {
        // Stops when no result has arrived yet, the fragment is not attached or its real view is
        // not in place yet.
        if (mProjectInfoResult == null || !isAdded() || !isRealViewCreated()) return;

        if (mTvDesc != null) {
            // A null or empty otherDesc hides the whole ll_desc block, so no blank label is shown.
            if (TextUtils.isEmpty(mProjectInfoResult.otherDesc)) {
                findViewById(R.id.ll_desc).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_desc).setVisibility(View.VISIBLE);
                //针对带有html标签的数据取出纯文本，添加到mTvDesc中
                mTvDesc.setText(Html.fromHtml(mProjectInfoResult.otherDesc));
            }
        }
        // Reads getBasic() directly, so the result passed in is expected to carry a basic project.
        if (mTvContent != null)
            mTvContent.setText(mProjectInfoResult.getBasic().getPro_descrption());

        //文件
        setupAttachments();

    }

    /**
     * Turns each ProjectFile into an Attachment holding its name and remote URL. An empty file
     * list hides the attachments container.
     */
    private void setupAttachments() {
        //文件
        if (CollectionUtil.isEmpty(mProjectInfoResult.getFiles())) {
            findViewById(R.id.ll_attachments_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_attachments_container).setVisibility(View.VISIBLE);
            SimpleAttachmentsView simpleAttachmentsView = (SimpleAttachmentsView) findViewById(R.id.attachments_view);

            List<Attachment> attachmentList = new ArrayList<>();
            for (ProjectFile file : mProjectInfoResult.getFiles()) {
                Attachment attachment = new Attachment();
                attachment.fileName = file.getFile_name();
                attachment.remoteUrl = file.getFile_url();
                attachmentList.add(attachment);
            }
            simpleAttachmentsView.setData(attachmentList);
        }
    }


}
