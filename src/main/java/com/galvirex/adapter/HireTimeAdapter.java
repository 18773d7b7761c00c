/*
 * Binds hire timeline entries to item_project_time rows through a recycled ViewHolder. Each bind
 * sets the author name, creation time and avatar, renders the content as HTML with clickable web
 * links, and hands the entry's file list to AttachmentUtils. After layout, content of ten lines or
 * more becomes tappable and opens the full text in TextActivity. A nested file ListView opens
 * image files in ImageActivity and sends other files to the system download helper.
 */
package com.galvirex.adapter;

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

import com.galvirex.R;
import com.galvirex.activity.TextActivity;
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

/**
 * List adapter for hire timeline entries. Each row shows the author, the creation time, the
 * content parsed as HTML, and the names of its attached files.
 */
public class HireTimeAdapter extends PagingAdapter<HireTimeline> {
    private boolean isIconShow=true;


    public HireTimeAdapter(Context context) {
        super(context);
    }

    public void setIconShow(boolean iconShow) {
        isIconShow = iconShow;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_time, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setDate(list.get(position), position);
        return convertView;
    }

    /**
     * Caches the row's child views and owns a per-row ProjectFileAdapter for the nested file list;
     * setDate rebinds what the row shows.
     */
    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewWorkName;
        TextView textViewTime;
        FormatTextView textViewUrl;
        TextView TextViewMsgFlag;
        TextView mTvAttachments;
        View viewContainer;
        View viewPraise;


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
            // The click listener and ProjectFileAdapter are attached once per inflated row, not on
            // each bind. The clicked item is read from whatever adapter the list holds and is cast
            // to ProjectFile.
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProjectFile projectFile = (ProjectFile) parent.getAdapter().getItem(position);
                    // A file whose type contains "image", for example "image/png", is shown on its
                    // own: the list holds one URL and the start position is 0. Any other type goes
                    // to GalvirexUtil.systemDownloadFile.
                    if (projectFile.getFile_type().contains("image")) {
                        ArrayList<String> arrayUri = new ArrayList<>();
                        arrayUri.add(projectFile.getFile_url());
                        Intent intent = new Intent(mContext, ImageActivity.class);
                        intent.putExtra("intent_image_list", arrayUri);
                        intent.putExtra("intent_image_position", 0);
                        mContext.startActivity(intent);
                    }else{
                        GalvirexUtil.systemDownloadFile ( mContext, projectFile.getFile_url () );
                    }
                }
            });
            mAdapter = new ProjectFileAdapter(mContext);
            mListViewFile.setAdapter(mAdapter);
        }

        public void setDate(final HireTimeline works, final int position) {
            textViewWorkName.setText(works.getNickname());
            // create_time goes through DateUtil.getTimeFromMilliseconds, so it is read as
            // milliseconds.
            textViewTime.setText(DateUtil.getTimeFromMilliseconds(works.getCreate_time()));
            // The auto-link mask and movement method are set before setText, so web URLs in the
            // parsed text become spans that respond to taps.
            textViewUrl.setAutoLinkMask(Linkify.WEB_URLS);
            textViewUrl.setMovementMethod(LinkMovementMethod.getInstance());
            textViewUrl.setText(Html.fromHtml(works.getContent()));
            // getLineCount is only meaningful once the view has been laid out, so the check is
            // posted to run after layout instead of being done inline.
            textViewUrl.post(new Runnable() {
                @Override
                public void run() {
                    // Ten lines or more makes a tap open the raw HTML content in TextActivity.
                    // Shorter text clears the listener, which matters because a recycled row may
                    // still hold one from an earlier long entry.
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
            imageViewIc.setVisibility( View.VISIBLE );
            CoolGlideUtil.urlInto (mContext,works.getIcon_url (),imageViewIc);
            // The entry's files come as attachments; none clears the names of a recycled row.
            AttachmentUtils.setAttachments(mTvAttachments, works.fileList);
        }
    }
}
