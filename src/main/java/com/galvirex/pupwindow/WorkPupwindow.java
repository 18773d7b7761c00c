/*
 * Shows a popup menu of four entries, each mapped to one SelecterListener method. The constructor
 * only inflates the layout and finds the four views. initView must run before showing, since it
 * sets the content view and registers the window as the click listener for each entry. getView
 * exposes the inflated view, for example for measuring before placement.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvirex.R;

public class WorkPupwindow extends PopupWindow implements View.OnClickListener {

    private AppCompatTextView tvResource, tvSkill, tvConsult, tvTask;
    private View view;
    private SelecterListener mSelecterListener;

    public WorkPupwindow(Context context, SelecterListener selecterListener) {
        super(context);
        this.mSelecterListener = selecterListener;
        view = LayoutInflater.from(context).inflate(R.layout.pop_work_selecter, null);
        tvResource = view.findViewById(R.id.tv_resource);
        tvSkill = view.findViewById(R.id.tv_skill);
        tvConsult = view.findViewById(R.id.tv_consult);
        tvTask = view.findViewById(R.id.tv_task);
    }

    public void initView() {
        setContentView(view);

        tvResource.setOnClickListener(this);
        tvSkill.setOnClickListener(this);
        tvConsult.setOnClickListener(this);
        tvTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses the window first, then calls the matching listener method only if
        // a listener was given. With a null listener, a tap just closes the menu.
        switch (v.getId()) {
            case R.id.tv_consult:
                this.dismiss();
                if (null != mSelecterListener) {
                    mSelecterListener.consult();
                }
                break;
            case R.id.tv_resource:
                this.dismiss();
                if (null != mSelecterListener) {
                    mSelecterListener.resource();
                }

                break;
            case R.id.tv_skill:
                this.dismiss();
                if (null != mSelecterListener) {
                    mSelecterListener.skill();
                }
                break;
            case R.id.tv_task:
                this.dismiss();
                if (null != mSelecterListener) {
                    mSelecterListener.task();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns the inflated view, which exists from construction even before initView runs.
     */
    public View getView() {
        return view;
    }

    public interface SelecterListener {
        void skill();

        void resource();

        void consult();

        void task();
    }
}
