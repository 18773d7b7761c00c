/*
 * Renders hire timeline entries as list rows, each showing the author's avatar, nickname, creation
 * time, HTML content with clickable web links, and attachment names. Rows are recycled through a
 * ViewHolder kept in the row view's tag. The holder looks up its views and sets up an inner file
 * list once, and setData then refreshes the content for each position. Tapping long content opens
 * a full-text screen; whether content counts as long is decided after layout, once its line count
 * is known.
 */
package com.galvirex.hire.detail.timeline;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.library.database.CollectionUtil;
import com.galvirex.R;
import com.galvirex.activity.TextActivity;
import com.galvirex.adapter.ProjectFileAdapter;
import com.galvirex.attachment.AttachmentUtils;
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.ProjectFile;
import com.galvirex.modelv2.HireTimeline;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FormatTextView;

import java.util.ArrayList;

public class TimelineAdapter extends PagingAdapter<HireTimeline> {

    private boolean isIconShow = true;

    public TimelineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The list comes from PagingAdapter, so the count always follows its current size.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the content is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Otherwise the holder stored
        // in the tag is reused, which is why setData must reset every piece of row state it
        // touches.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_time, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(list.get(position), position);
        return convertView;
    }


    public void setIconShow(boolean iconShow) {
        isIconShow = iconShow;
    }


    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewTime;
        TextView textViewWorkName;
        TextView TextViewMsgFlag;
        TextView mTvAttachments;
        FormatTextView textViewUrl;
        View viewContainer;
        View viewPraise;

        /**
         * Each row has its own file list and adapter, created once per holder and not per bind.
         */
        private ListView mListViewFile;
        private ProjectFileAdapter mAdapter;

        public ViewHolder(View view) {
            imageViewIc = (ImageView) view.findViewById(R.id.ic_user);
            textViewWorkName = (TextView) view.findViewById(R.id.tv_woekname);
            textViewTime = (TextView) view.findViewById(R.id.tv_time);
            textViewUrl = (FormatTextView) view.findViewById(R.id.tv_url);

            TextViewMsgFlag = (TextView) view.findViewById(R.id.tv_msg_flag);
            mTvAttachments = (TextView) view.findViewById(R.id.tv_attachments);

            viewContainer = view.findViewById(R.id.ll_container);
            viewPraise = view.findViewById(R.id.ll_praise);

            mListViewFile = (ListView) view.findViewById(R.id.lv_file);
            // The listener reads the clicked item from the list's own adapter, so it stays correct
            // after the row is recycled. Images open the image viewer with a one-element list at
            // index 0; any other file is handed to the system download.
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProjectFile file = (ProjectFile) parent.getAdapter().getItem(position);
                    if (file.isImage()) {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(file.getFile_url());
                        Intent intent = new Intent(mContext, ImageActivity.class);
                        intent.putExtra("intent_image_list", list);
                        intent.putExtra("intent_image_position", 0);
                        mContext.startActivity(intent);
                    } else {
                        GalvirexUtil.systemDownloadFile(mContext, file.getFile_url());
                    }
                }
            });
            mAdapter = new ProjectFileAdapter(mContext);
            mListViewFile.setAdapter(mAdapter);

        }

        public void setData(final HireTimeline works, int i) {
            textViewWorkName.setText(works.getNickname());
            textViewTime.setText(DateUtil.getTimeFromMilliseconds(works.getCreate_time()));

            // The auto-link mask only applies to text set after it, so it has to come before
            // setText.
            textViewUrl.setAutoLinkMask(Linkify.WEB_URLS);
            textViewUrl.setMovementMethod(LinkMovementMethod.getInstance());
            textViewUrl.setText(Html.fromHtml(works.getContent()));
            // The line count is only valid after layout, hence the post. Content of 10 or more
            // lines opens TextActivity with the raw content string on tap. Shorter content clears
            // the listener, so a recycled row does not keep the previous entry's handler.
            textViewUrl.post(new Runnable() {
                @Override
                public void run() {
                    if (textViewUrl.getLineCount() >= 10) {
                        textViewUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TextActivity.class);
                                intent.putExtra("text", works.getContent());
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        textViewUrl.setOnClickListener(null);
                    }
                }
            });

            // Visibility is forced on every bind so recycled rows always show the avatar.
            imageViewIc.setVisibility(View.VISIBLE);
            CoolGlideUtil.urlInto(mContext, works.getIcon_url(), imageViewIc);

            // An empty file list hides the attachment text. Otherwise the old text is cleared
            // before AttachmentUtils fills in this entry's files.
            if (CollectionUtil.isEmpty(works.fileList)) {
                mTvAttachments.setVisibility(View.GONE);
            } else {
                mTvAttachments.setVisibility(View.VISIBLE);
                mTvAttachments.setText(null);
                AttachmentUtils.setAttachments(mTvAttachments, works.fileList);
            }
        }
    }

}
