/*
 * Renders attachments as clickable file names in a TextView, joined by "、", with each name
 * coloured and wrapped in a ClickableSpan. Clicking an image name opens ImageActivity on all image
 * attachments, starting at the clicked one. Clicking any other file opens the local copy if one
 * exists, or offers a system download of the remote URL.
 */
package com.galvirex.attachment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fast.library.database.CollectionUtil;
import com.fast.library.utils.IntentUtils;
import com.galvirex.R;
import com.galvirex.module.photopick.ImageActivity;
import com.galvirex.utils.GalvirexUtil;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentUtils {

    private static final String SEPARATOR = "、";

    private AttachmentUtils() {
    }

    public static void setAttachments(TextView textView, List<Attachment> attachments) {
        // Keeps the view's current text colour for the names.
        setAttachments(textView, attachments, textView.getCurrentTextColor());
    }

    /**
     * The names replace any text already in the view; an empty or null list clears it.
     */
    public static void setAttachments(TextView textView, List<Attachment> attachments, int foregroundColor) {
        if (CollectionUtil.isEmpty(attachments)) {
            textView.setText(null);
        } else {
            textView.setText(null);

            for (int i = 0; i < attachments.size(); i++) {
                Attachment attachment = attachments.get(i);
                // Both spans cover the whole name, so the full name is clickable and coloured.
                SpannableStringBuilder ssb = new SpannableStringBuilder(attachment.fileName);
                ssb.setSpan(new AttachmentSpan(attachment, attachments), 0, attachment.fileName.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(foregroundColor), 0, attachment.fileName.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(ssb);
                // The separator goes between names but not after the last, giving for example
                // "a.png、b.pdf".
                if (i != attachments.size() - 1) {
                    textView.append(SEPARATOR);
                }
            }
            // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static class AttachmentSpan extends ClickableSpan {
        private final Attachment mAttachment;
        /**
         * The whole list is kept so that a click can build the gallery of every image, not just
         * this one.
         */
        private final List<Attachment> mAttachments;

        public AttachmentSpan(Attachment attachment, List<Attachment> attachments) {
            mAttachment = attachment;
            mAttachments = attachments;
        }

        @Override
        public void onClick(final View widget) {
            if (mAttachment.isImage()) {
                ArrayList<String> paths = new ArrayList<>();
                for (Attachment attachment : mAttachments) {
                    if (attachment.isImage()) {
                        // The same local-first rule as the adapter: a local path, else the remote
                        // URL.
                        paths.add(TextUtils.isEmpty(attachment.getLocalFilePath())
                                ? attachment.remoteUrl : attachment.getLocalFilePath());
                    }
                }

                // Stays 0 if nothing matches. For example, with [a.png remote, b.pdf, c.jpg local]
                // the paths are [a's URL, c's path], and clicking c.jpg gives index 1.
                int index = 0;
                for (int i = 0; i < paths.size(); i++) {
                    // Matches on either the remote URL or the local path; the first matching entry
                    // wins.
                    if (TextUtils.equals(mAttachment.remoteUrl, paths.get(i))
                            || TextUtils.equals(mAttachment.getLocalFilePath(), paths.get(i))) {
                        index = i;
                        break;
                    }
                }

                Intent intent = new Intent(widget.getContext(), ImageActivity.class);
                intent.putExtra("intent_image_list", paths);
                intent.putExtra("intent_image_position", index);
                widget.getContext().startActivity(intent);
            } else {
                // A non-image without a local copy asks before downloading; one with a local copy
                // opens directly.
                if (TextUtils.isEmpty(mAttachment.localFilePath)) {
                    new AlertDialog.Builder(widget.getContext())
                            .setMessage(widget.getContext().getString(R.string.f_need_download_attachment_file, mAttachment.fileName))
                            .setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Downloads from remoteUrl only; localFilePath is not updated
                                    // here, so a later click asks again.
                                    GalvirexUtil.systemDownloadFile(widget.getContext(), mAttachment.remoteUrl);
                                }
                            })
                            .setNegativeButton(R.string.cancle, null)
                            .create()
                            .show();
                } else {
                    IntentUtils.openFile(widget.getContext(), mAttachment.localFilePath, null);
                }
            }
        }
    }
}
