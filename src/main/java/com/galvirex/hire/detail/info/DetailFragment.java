/*
 * Fills a hire's introduction tab with the HTML description, an optional extra description and an
 * attachment list. updateView reads mHire into the bound views. It runs after the view is created
 * and again whenever setData supplies a hire, and it returns early until both exist, so either
 * order works. When the hire's status is 1, the extra description gets an appended report prompt
 * whose final phrase is a link that opens AccusationActivity against the other party.
 */
package com.galvirex.hire.detail.info;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.AccusationActivity;
import com.galvirex.attachment.Attachment;
import com.galvirex.attachment.SimpleAttachmentsView;
import com.galvirex.hire.detail.TabFragment;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends TabFragment {

    /**
     * These views are filled by the view binder in onCreateRealView, so updateView checks
     * isRealViewCreated before touching them.
     */
    TextView mTvDesc;
    LinearLayout mLlOtherDesc;
    TextView mTvOtherDesc;
    LinearLayout mLlAttachmentsContainer;
    SimpleAttachmentsView mAttachmentsView;

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hire_detail, container, false);
        // Binding must come before updateView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        updateView();
        return view;
    }

    @Override
    public void setData(Hire data) {
        super.setData(data);
        updateView();
    }

    private void updateView() {
        // Either the view or the data may arrive first; whichever call comes second does the real
        // update.
        if (!isRealViewCreated() || mHire == null) {
            return;
        }

        // An empty or null description clears the text instead of passing it to the HTML parser.
        if (TextUtils.isEmpty(mHire.getDescription())) {
            mTvDesc.setText(null);
        } else {
            mTvDesc.setText(Html.fromHtml(mHire.getDescription()));
        }

        if (TextUtils.isEmpty(mHire.otherDesc)) {
            mLlOtherDesc.setVisibility(View.GONE);
        } else {
            mLlOtherDesc.setVisibility(View.VISIBLE);
            // The extra block is shown first and filled after, so a status-1 hire gets the
            // clickable report prompt.
            setDescription();
        }

        // Copying into a fresh list turns a null fileList into an empty one, so the attachment
        // view always receives a list.
        List<Attachment> attachments = new ArrayList<>();
        if (mHire.fileList != null) {
            attachments.addAll(mHire.fileList);
        }
        mAttachmentsView.setData(attachments);

        boolean showAttachments = !attachments.isEmpty();
        mLlAttachmentsContainer.setVisibility(showAttachments ? View.VISIBLE : View.GONE);
        // The description reserves 4 lines when the attachment block takes space and 8 lines when
        // it is hidden.
        mTvDesc.setMinLines(showAttachments ? 4 : 8);
    }

    private void setDescription() {
        if (mHire.getStatus() != 1) {
            mTvOtherDesc.setText(mHire.otherDesc);
            return;
        }
        // Only status 1 gets the report prompt appended after a blank line; other statuses show
        // otherDesc as is.
        String tips = mHire.otherDesc + "\n\n如发现对方存在违法违规行为，可进行举报";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                User user;
                // Reports the other party: a developer reports the hirer, and anyone else reports
                // the developer.
                if (mHire.is_developer()) {
                    user = mHire.getHirer_info();
                } else {
                    user = mHire.getDeveloper_info();
                }
                AccusationActivity.start(getContext(), user, "移动端雇佣");
            }
        };

        // The link and colour span the four characters of the prompt's final phrase, so start + 4
        // ends exactly at that phrase's end.
        int start = tips.indexOf("进行举报");
        builder.setSpan(clickableSpan, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOtherDesc.setText(builder);

        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.text_color_primary));
        builder.setSpan(colorSpan, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        mTvOtherDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mTvOtherDesc.setText(builder);
    }

    @Override
    public String getName() {
        // Title shown on this tab.
        return "介绍";
    }
}
