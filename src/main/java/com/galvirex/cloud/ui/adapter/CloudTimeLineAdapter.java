/*
 * Turns a list of cloud job commits into timeline rows, each showing the author's name and avatar,
 * the commit time, the text content and the attached files. Rows are recycled through a ViewHolder
 * kept in the view's tag, and setDate rebinds every part of the row for the new entity. The
 * content text gets clickable web links and a coloured leading run of marker characters, and it
 * opens the full text on tap once it reaches ten lines. Each row embeds a file list whose taps
 * open images in a viewer and pass other files to the system downloader.
 */
package com.galvirex.cloud.ui.adapter;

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

import com.fast.library.span.SpanTextUtils;
import com.galvirex.R;
import com.galvirex.activity.TextActivity;
import com.galvirex.base.PagingAdapter;
import com.galvirex.cloud.entity.CloudCommitEntity;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.CoolGlideUtil;
import com.galvirex.utils.DateUtil;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.FormatTextView;

import java.util.ArrayList;

public class CloudTimeLineAdapter extends PagingAdapter<CloudCommitEntity> {

	public CloudTimeLineAdapter(Context context) {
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
		// Ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_project_time, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder along, so view lookups are not repeated; setDate
			// must overwrite all state left by the previous entity.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setDate(list.get(position), position);
		return convertView;
	}

	/**
	 * One per row view; it also owns the nested file ListView and its adapter, created once and
	 * refilled on each bind.
	 */
	class ViewHolder {
		ImageView imageViewIc;
		TextView textViewWorkName;
		TextView textViewTime;
		FormatTextView textViewUrl;
		private ListView mListViewFile;
		private CloudCommitFileAdapter mAdapter;

		public ViewHolder(View convertView) {
			imageViewIc = (ImageView) convertView
					.findViewById(R.id.ic_user);
			textViewWorkName = (TextView) convertView
					.findViewById(R.id.tv_woekname);
			textViewTime = (TextView) convertView.findViewById(R.id.tv_time);
			textViewUrl = (FormatTextView) convertView.findViewById(R.id.tv_url);
            mListViewFile = (ListView) convertView.findViewById(R.id.lv_file);
            mListViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CloudCommitEntity.CommitFile commitFile = (CloudCommitEntity.CommitFile) parent.getAdapter().getItem(position);
                    // The extension test is case-sensitive and reads getPath, while the viewer or
                    // download uses getFileUrl; for example "a.PNG" takes the download branch.
                    if (commitFile.getPath().endsWith(".jpg") || commitFile.getPath().endsWith(".jpeg") ||
                            commitFile.getPath().endsWith(".png") || commitFile.getPath().endsWith(".bmp")) {
                        ArrayList<String> fileUrlArray = new ArrayList<>();
                        fileUrlArray.add(commitFile.getFileUrl());
                        Intent intent = new Intent(mContext, ImageActivity.class);
                        // The viewer gets a one-item list and starts at index 0.
                        intent.putExtra("intent_image_list", fileUrlArray);
                        intent.putExtra("intent_image_position", 0);
                        mContext.startActivity(intent);
                    } else {
                        GalvirexUtil.systemDownloadFile(mContext, commitFile.getFileUrl());
                    }
                }
            });
            mAdapter = new CloudCommitFileAdapter(mContext);
            mListViewFile.setAdapter(mAdapter);
		}

		public void setDate(final CloudCommitEntity entity, int postion) {
			textViewWorkName.setText(entity.getUser().getNickname());
			textViewTime.setText(DateUtil.getTimeFromMilliseconds(entity.getCreate_time()));
			// The mask is set before setText because a TextView applies auto-linking when text is
			// set; LinkMovementMethod lets the links react to taps.
			textViewUrl.setAutoLinkMask(Linkify.WEB_URLS);
			textViewUrl.setMovementMethod(LinkMovementMethod.getInstance());
            // Finds the first character with code 0x2605, then the loop walks forward to the first
            // different character. For "ab" followed by two such characters and "cd", start is 2,
            // end is 4, and that range is coloured app_yellow.
            int indexOfStart = entity.getContent().indexOf((char) 0x2605);
            if (indexOfStart >= 0) {
                // Stays at start + 1 when no different character follows the run.
                int indexOfEnd = indexOfStart + 1;
                for (int index = indexOfStart; index < entity.getContent().length(); index++) {
                    if (!String.valueOf((char) 0x2605).equals(String.valueOf(entity.getContent().charAt(index)))) {
                        indexOfEnd = index;
                        break;
                    }
                }
                textViewUrl.setText(SpanTextUtils.setTextColor(
                        entity.getContent(), indexOfStart, indexOfEnd,
                        mContext.getResources().getColor(R.color.app_yellow)));
            } else {
                textViewUrl.setText(entity.getContent());
            }

            // getLineCount is only known after layout, so the check is posted to run once the new
            // text has been laid out.
            textViewUrl.post(new Runnable() {
                @Override
                public void run() {
                    //内容达到10行时点击查看全文
                    if (textViewUrl.getLineCount() >= 10) {
                        textViewUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TextActivity.class);
                                intent.putExtra("text", entity.getContent());
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        // Clearing the listener matters because a recycled row may still hold the
                        // previous entity's listener.
                        textViewUrl.setOnClickListener(null);
                    }
                }
            });
			imageViewIc.setVisibility(View.VISIBLE);
			CoolGlideUtil.urlInto(mContext, entity.getUser().getIconUrl(), imageViewIc);
            // Refills the nested file list with this commit's files.
            mAdapter.setContent(entity.getFiles());
		}
	}

}
