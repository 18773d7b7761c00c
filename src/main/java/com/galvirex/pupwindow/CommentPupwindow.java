/*
 * Builds a small action menu for a comment and forwards the chosen action to a SelecterListener.
 * The isSelf flag chooses between offering delete for one's own comment and report for someone
 * else's, while the opinion entry is wired in both cases; every action closes the menu first.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;

public class CommentPupwindow extends PopupWindow implements View.OnClickListener {

    private final AppCompatTextView tvReport;
    private final AppCompatTextView tvLine;
    private final AppCompatTextView tvLine1;
    private final AppCompatTextView tvDel;
    private final AppCompatTextView tvOpinion;
    private final SelecterListener mSelecterListener;

    public CommentPupwindow(Context mContext,SelecterListener listener,boolean isSelf) {
        super(mContext);

        mSelecterListener = listener;

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_selecter, null);
        tvReport = (AppCompatTextView) view.findViewById(R.id.tv_report);
        tvLine = (AppCompatTextView) view.findViewById(R.id.tv_line);
        tvLine1 = (AppCompatTextView) view.findViewById(R.id.tv_line1);
        tvDel = (AppCompatTextView) view.findViewById(R.id.tv_del);
        tvOpinion = (AppCompatTextView) view.findViewById(R.id.tv_opinion);
        // For one's own comment the report entry and its divider tv_line are hidden and delete is
        // shown; otherwise delete and the divider tv_line1 are hidden and report is shown.
        if (isSelf){
            tvReport.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            tvDel.setVisibility(View.VISIBLE);
        }else {
            tvReport.setVisibility(View.VISIBLE);
            tvDel.setVisibility(View.GONE);
            tvLine1.setVisibility(View.GONE);
        }

        setContentView(view);


        initView();
    }

    /**
     * Only the three action views get this class as their click listener, so onClick sees no other
     * ids.
     */
    private void initView() {

        tvReport.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvOpinion.setOnClickListener(this);

    }

    /**
     * Each branch closes the menu before calling the listener, and with a null listener a tap only
     * closes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_report) {
            dismiss();
            if (mSelecterListener!=null){
                mSelecterListener.report();
            }
        } else if (id == R.id.tv_del) {
            dismiss();
            if (mSelecterListener!=null){
                mSelecterListener.deleteCom();
            }
        } else if (id == R.id.tv_opinion) {
            dismiss();

            if (mSelecterListener!=null){
                mSelecterListener.opinion();
            }
        }
    }

    /**
     * Callbacks for the three menu entries: report for tv_report, deleteCom for tv_del and opinion
     * for tv_opinion.
     */
    public interface SelecterListener{
        /**举报 */
        void report();

        /**删除 */
        void deleteCom();

        void opinion();
    }

}
