/*
 * Half-screen popup that shows a list of directions in a LineBreakLayout. Tapping an entry casts
 * its tag to a Direction, passes it to the registered listener and dismisses. An optional overlay
 * view is made visible when the popup is built and hidden again in dismiss. The listener must be
 * set with setOnSelecterListener before any entry is tapped, because the item callback calls it
 * without a null check.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.galvirex.R;
import com.galvirex.model.WorkInfo;
import com.galvirex.view.LineBreakLayout;
import com.galvirex.view.ScrollTextView;

import java.util.List;

public class DirectionPupWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = DirectionPupWindow.class.getSimpleName();


    private Context mContext;
    private View viewAlpha;

    private LineBreakLayout textLayout;
    private List<WorkInfo.Direction> directionList;
    /**
     * Can only be called after the constructor, since textLayout is assigned in initView.
     */
    public void setDirectionList(List<WorkInfo.Direction> directionList) {
        this.directionList = directionList;
        textLayout.setDataList(directionList);
    }

    private OnSelecterListener onSelecterListener;

    /**
     * The overlay becomes visible here, at construction, not when the popup is shown. Building a
     * popup that is never shown leaves the overlay visible.
     */
    public DirectionPupWindow(Context context, AttributeSet attrs, int defStyle, View viewAlpha) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.viewAlpha = viewAlpha;

        View view = LayoutInflater.from(context).inflate(R.layout.window_direction, null);
        setContentView(view);
        initView(view);
        initBody();
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_container).setOnClickListener(this);
        textLayout = (LineBreakLayout) view.findViewById(R.id.ll_long);
        textLayout.setOnItemClickListener(new ScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(Object tag) {
                WorkInfo.Direction direction = (WorkInfo.Direction) tag;
                onSelecterListener.onSelecter(direction);
                dismiss();
            }
        });
    }

    private void initBody() {
        if (viewAlpha != null) {
            viewAlpha.setVisibility(View.VISIBLE);
        }
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        // Height is half the display height. Focusable is false, so touches outside the popup
        // still reach the views underneath.
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (viewAlpha != null) {
            viewAlpha.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    public interface OnSelecterListener {
        void onSelecter(WorkInfo.Direction direction);
    }
}
