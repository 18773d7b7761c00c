/*
 * Shows a project's activity entries, each with the author's avatar and name, a time, linked text,
 * an unread marker and an inner list of attached files. getView reuses row views through a
 * ViewHolder kept in the tag. Each holder builds its own ProjectFileAdapter once, and setDate
 * swaps that adapter's content for each entry. Tapping a file opens images in ImageActivity and
 * hands other files to a system download. Tapping a long text opens it in TextActivity.
 */
package com.galvirex.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvirex.base.PagingAdapter;
import com.galvirex.model.ProjectFile;
import com.galvirex.model.ProjectTime;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FormatTextView;

import java.util.ArrayList;

public class ProjectTimeAdapter extends PagingAdapter<ProjectTime> {

    private boolean isIconShow = true;

    public ProjectTimeAdapter(Context context) {
        super(context);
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
        ViewHolder holder;
        if (convertView == null) {
            // Row views come from item_project_time. A recycled view keeps its holder and the
            // holder's file adapter.
            convertView = mInflater.inflate(R.layout.item_project_time, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setDate(list.get(position), position);
        return convertView;
    }

    class ViewHolder {
        ImageView imageViewIc;
        TextView textViewWorkName;
        TextView textViewTime;
        FormatTextView textViewUrl;
        TextView TextViewMsgFlag;
        View viewContainer;
        View viewPraise;
        /**
         * Each holder owns one file adapter for its inner list; it is created once and refilled by
         * setDate.
         */
        private ListView mListViewFile;
        private ProjectFileAdapter mAdapter;


        public ViewHolder(View convertView) {
            imageViewIc = (ImageView) convertView.findViewById(R.id.ic_user);
            textViewWorkName = (TextView) convertView.findViewById(R.id.tv_woekname);
            textViewTime = (TextView) convertView.findViewById(R.id.tv_time);
            textViewUrl = (FormatTextView) convertView.findViewById(R.id.tv_url);
            TextViewMsgFlag = (TextView) convertView.findViewById(R.id.tv_msg_flag);
            viewContainer = convertView.findViewById(R.id.ll_container);
            viewPraise = convertView.findViewById(R.id.ll_praise);
            mListViewFile = (ListView) convertView.findViewById(R.id.lv_file);
            // Set once per row view. It reads the item from whatever adapter the list holds at tap
            // time, so it stays correct after setContent swaps the files.
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ProjectFile projectFile = (ProjectFile) parent.getAdapter().getItem(position);
                    // An image opens a viewer with a one-item list starting at index 0. Any other
                    // file's URL is passed to GalvirexUtil.systemDownloadFile.
                    if (projectFile.isImage()) {
                        ArrayList<String> images = new ArrayList<String>();
                        images.add(projectFile.getFile_url());
                        Intent intent = new Intent(mContext, ImageActivity.class);
                        intent.putExtra("intent_image_list", images);
                        // The viewer receives the image list and the start index under these two
                        // keys.
                        intent.putExtra("intent_image_position", 0);
                        mContext.startActivity(intent);
                    } else {
                        GalvirexUtil.systemDownloadFile(mContext, projectFile.getFile_url());
                    }
                }
            });
            mAdapter = new ProjectFileAdapter(mContext);
            mListViewFile.setAdapter(mAdapter);
        }

        public void setDate(final ProjectTime works, int position) {
            textViewWorkName.setText(works.getNickname());
            textViewTime.setText(DateUtil.getTimeFromMilliseconds(works.getCom_time()));
            // Web addresses in the content become links, and the link movement method makes them
            // tappable. Both are set before setText so the mask applies to the new text.
            textViewUrl.setAutoLinkMask(Linkify.WEB_URLS);
            textViewUrl.setMovementMethod(LinkMovementMethod.getInstance());
            textViewUrl.setText(works.getCom_content());
            // getLineCount is only meaningful after layout, so the check is posted to run once the
            // new text is laid out. Ten or more lines makes a tap open the full content in
            // TextActivity. Fewer lines clears the listener, so a recycled row does not keep a
            // previous entry's action.
            textViewUrl.post(new Runnable() {
                @Override
                public void run() {
                    if (textViewUrl.getLineCount() >= 10) {
                        textViewUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TextActivity.class);
                                intent.putExtra("text", works.getCom_content());
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        textViewUrl.setOnClickListener(null);
                    }
                }
            });
            // The avatar is always made visible and loaded from avatar_url through CoolGlideUtil.
            imageViewIc.setVisibility(View.VISIBLE);
            CoolGlideUtil.urlInto(mContext, works.getAvatar_url(), imageViewIc);
            // Replaces the inner list's files with this entry's files.
            mAdapter.setContent(works.getFiles());
            // The unread marker is visible only for entries that have not been read yet.
            if (works.is_read()) {
                TextViewMsgFlag.setVisibility(View.GONE);
            } else {
                TextViewMsgFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIconShow(boolean iconShow) {
        isIconShow = iconShow;
    }
}
