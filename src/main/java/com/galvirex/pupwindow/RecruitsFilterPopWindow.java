/*
 * Shows a full-width popup with three single-choice filter tags in a flow layout, plus confirm,
 * reset, mask and back controls. Tapping a tag selects it and clears the others. Tapping the
 * already selected tag again clears it and sets the result to index 3, the extra fourth name.
 * Confirm hands resultPosition and its name to the listener and closes the window, while mask and
 * back only close it. Both positions start at 0, so confirming without any tap reports index 0 and
 * the first name.
 */
package com.galvirex.pupwindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvirex.R;

import org.apmem.tools.layouts.FlowLayout;

public class RecruitsFilterPopWindow extends PopupWindow {
    /**
     * Index of the last tapped tag. It tells a repeated tap on the same tag apart from a tap on a
     * different one.
     */
    private int choosePosition;
    /**
     * Index into tiaojianypeNames that is reported on confirm: 0 to 2 for a selected tag, or 3
     * when the selected tag was tapped off.
     */
    private int resultPosition;
    private String[] tiaojianypes;
    private String[] tiaojianypeNames;
    private View view;
    private  FlowLayout tagFlowLayoutTiaojian;
    private OnMultiSelecterListener onSelecterListener;
    private FragmentActivity mContext;

    public RecruitsFilterPopWindow(final FragmentActivity ctx, OnMultiSelecterListener onSelecterListener) {
       super(ctx);
       this.onSelecterListener=onSelecterListener;
       this.mContext=ctx;
        view = LayoutInflater.from(ctx).inflate(R.layout.view_new_recruits_selector, null);
        setContentView(view);
        initView(view);
        initBody();

    }

    private void initView(View view) {
        tagFlowLayoutTiaojian = (FlowLayout) view.findViewById(R.id.tagFlowLayoutTiaojian);
        tagFlowLayoutTiaojian.removeAllViews();
        tiaojianypes = new String[3];
        tiaojianypes[0] ="推荐";
        tiaojianypes[1] ="附近";
        tiaojianypes[2] = "最新";

        // One entry longer than the tag array, so that index 3 has a name to report when no tag is
        // left selected.
        tiaojianypeNames = new String[4];
        tiaojianypeNames[0] ="推荐";
        tiaojianypeNames[1] ="附近";
        tiaojianypeNames[2] = "最新";
        tiaojianypeNames[3] = "全部";

        for (int i = 0; i < tiaojianypes.length; i++) {
            // The item only carries the index and label for this loop; only its name reaches the
            // view.
            ProgrammerSelectorPopupWindow.Item item = new ProgrammerSelectorPopupWindow.Item();
            item.origin = i;
            item.name = tiaojianypes[i];
            // Inflated against the flow layout without attaching, then added below. This keeps
            // child index i equal to tag index i, which resetAndChooseOne relies on.
            TextView tv= (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_recruit_new_check, tagFlowLayoutTiaojian,false);
            tv.setText(item.name);
            tv.setSelected(false);
            final int p=i;
            tv.setOnClickListener(v -> resetAndChooseOne(p));
            tagFlowLayoutTiaojian.addView(tv);
        }

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelecterListener.multiSelecterListener(resultPosition, tiaojianypeNames[resultPosition]);
                dismiss();
            }
        });
        view.findViewById(R.id.mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReset();
            }
        });
    }

    private void toReset() {
    }

    /**
     * Trace: the first tap on tag 1 finds it unselected, so resultPosition becomes 1 and the tag
     * is selected. A second tap finds it selected and equal to choosePosition, so resultPosition
     * becomes 3 and the tag is cleared. Tapping tag 2 next selects 2, and the loop below clears 1.
     */
    private void resetAndChooseOne(int index) {
        boolean select = tagFlowLayoutTiaojian.getChildAt(index).isSelected();
        boolean clickSecond=choosePosition==index;
        if (select && clickSecond){
            resultPosition=3;
            tagFlowLayoutTiaojian.getChildAt(index).setSelected(false);
        }else {
            resultPosition = index;
            tagFlowLayoutTiaojian.getChildAt(index).setSelected(true);
        }
        choosePosition=index;
        for (int i = 0; i < tiaojianypes.length; i++) {
            if (i!=index) tagFlowLayoutTiaojian.getChildAt(i).setSelected(false);
        }

    }

    //多级选择
    public interface OnMultiSelecterListener {
        void multiSelecterListener(int tiaijianType,String select);
    }

    private void initBody() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

}
