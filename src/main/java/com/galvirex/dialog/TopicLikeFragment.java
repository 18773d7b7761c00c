/*
 * Shows a small dialog for agreeing or disagreeing with a topic, and reports the user's choice
 * back to the host. The host passes in the topic with setTopic and a callback with
 * setOnLikeListener before the dialog is shown. The topic's current vote is read once, while the
 * view is built. A vote of 1 highlights the agree side and -1 highlights the disagree side; any
 * other vote leaves both sides neutral. Tapping either row calls the matching listener method and
 * then closes the dialog.
 */
package com.galvirex.dialog;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.modelv2.Topic;

public class TopicLikeFragment extends DialogFragment {

    private ImageView imageViewLike;
    private ImageView imageViewLikeNo;
    private TextView textViewLike;
    private TextView textViewLikeNo;
    private Topic topic;
    /**
     * Called without a null check from both click handlers, so it must be set before the user can
     * tap a row.
     */
    private OnLikeListener onLikeListener;

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar before the layout is inflated, so only the two vote rows
        // are shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_topic_like, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        imageViewLike = (ImageView) view.findViewById(R.id.iv_like);
        imageViewLikeNo = (ImageView) view.findViewById(R.id.iv_like_no);
        textViewLike = (TextView) view.findViewById(R.id.tv_like);
        textViewLikeNo = (TextView) view.findViewById(R.id.tv_like_no);
        // The topic is read only here, so calling setTopic after the view exists does not change
        // the highlight. With no topic, both sides keep the look set in the layout.
        if (topic != null) {
            if (topic.getRelation().getVote() == 1) {
                imageViewLike.setBackgroundColor(getResources().getColor(R.color.app_color));
                imageViewLikeNo.setBackgroundColor(getResources().getColor(android.R.color.white));
                imageViewLike.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_zan_active));
                imageViewLikeNo.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_cai_normal));
                // Only the label of the chosen side changes; the other label keeps its layout
                // text.
                textViewLike.setText("已赞同");
            } else if (topic.getRelation().getVote() == -1) {
                imageViewLike.setBackgroundColor(getResources().getColor(android.R.color.white));
                imageViewLikeNo.setBackgroundColor(getResources().getColor(R.color.app_color));
                imageViewLike.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_zan_normal));
                imageViewLikeNo.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_cai_normal_78));
                textViewLikeNo.setText("已反对");
            } else {
                imageViewLike.setBackgroundColor(getResources().getColor(android.R.color.white));
                imageViewLikeNo.setBackgroundColor(getResources().getColor(android.R.color.white));
                imageViewLike.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_zan_normal));
                imageViewLikeNo.setImageDrawable(getResources().getDrawable(R.drawable.tankuang_cai_normal));
            }
        }

        // The tap areas are the outer rows (ll_up and ll_down), not the icons. The listener is
        // called before dismiss so the host can react while the dialog is still attached.
        view.findViewById(R.id.ll_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeListener.onLike();
                dismiss();
            }
        });

        view.findViewById(R.id.ll_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeListener.onNoLike();
                dismiss();
            }
        });
    }

    public interface OnLikeListener {
        void onLike();

        void onNoLike();
    }

}
