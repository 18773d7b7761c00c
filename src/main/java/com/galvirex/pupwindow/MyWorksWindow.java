/*
 * Full-screen popup that lists Experience entries in a vertical RecyclerView through
 * MyWorksAdapter. A back button dismisses it. The window takes the whole display size, clipping is
 * turned off so it can extend past the screen bounds, and it slides in using the left-right
 * animation style.
 */
package com.galvirex.pupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.adapter.MyWorksAdapter;
import com.galvirex.bean.Experience;

import java.util.ArrayList;

public class MyWorksWindow extends PopupWindow {
    public static final String TAG = NewCityPupWindow.class.getSimpleName();

    private Activity mContext;

    private RecyclerView recyclerView;

    private ArrayList<Experience> worksList;
    private OnSelecterListener onSelecterListener;

    /**
     * The listener is stored, but nothing in this class calls it.
     */
    public MyWorksWindow(Activity context, OnSelecterListener onSelecterListeners,ArrayList<Experience> works) {
        super(context);
        this.mContext = context;
        this.worksList = works;
        this.onSelecterListener = onSelecterListeners;

        View view = LayoutInflater.from(context).inflate(R.layout.activity_my_works, null);
        setContentView(view);
        iniView(view);
        initBody();

    }

    private void iniView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(new MyWorksAdapter(mContext,worksList));
        view.findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Width and height match the display metrics, so the window covers the full screen, including
     * the area under the system bars, once clipping is off.
     */
    private void initBody() {
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_left_right);
        setBackgroundDrawable(new BitmapDrawable());
    }

    public interface OnSelecterListener {
        void geToDetail();
    }
}
