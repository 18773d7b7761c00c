/*
 * Two-level industry picker. The industry data is parsed with Gson from a JSON string saved in
 * preferences. An "all" entry whose only child has an empty name is prepended, so that row 0 of
 * the left list means every industry. The left list chooses a parent and fills the right list with
 * its children. Choosing row 0 on the left, or any row on the right, reports that Industry to the
 * listener and dismisses. If no data is stored, the views, listeners and window size are never set
 * up.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.IndustryAdapter;
import com.galvirex.dialog.IndustryDialogFragment;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.modelv2.Industry;
import com.galvirex.netv2.result.IndustryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Industry
 */

public class IndustryPupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = IndustryPupWindow.class.getSimpleName();


    private Context mContext;
    private View viewAlpha;

    private View viewTarget;
    private IndustryData industryData;
    private ListView listView1;
    private ListView listView2;
    private IndustryAdapter adapter1;
    private IndustryAdapter adapter2;
    /**
     * Index of the last tapped left row. The right list always shows this parent's children, and
     * right-list taps resolve against it.
     */
    private int position1 = 0;



    /**
     * Must be set before any tap that reports a result, because onItemClick calls it without a
     * null check.
     */
    private IndustryDialogFragment.IndustryListener industryListener;
    public void setIndustryListener(IndustryDialogFragment.IndustryListener industryListener) {
        this.industryListener = industryListener;
    }

    public IndustryPupWindow(Context context, AttributeSet attrs, int defStyle, View viewAlpha) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.viewAlpha = viewAlpha;

        View view = LayoutInflater.from(context).inflate(R.layout.window_work, null);
        setContentView(view);

        // A missing preference makes Gson return null, and then the constructor stops after
        // setting the content view.
        industryData = new Gson().fromJson(PrefsHelper.getStringPref(context, "KEY_SIMPLE_DATA_industry"), IndustryData.class);
        if(industryData!=null) {
            Industry head1 = new Industry();
            head1.setName("全部");
            Industry head2 = new Industry();
            head2.setName("");
            List<Industry> children = new ArrayList<>();
            children.add(head2);
            head1.setChildren(children);

            List<Industry> data = new ArrayList<>();
            data.add(head1);
            data.addAll(industryData.getIndustry_data());
            industryData.setIndustry_data(data);

            initView(view);
            initBody();
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.ll_container).setOnClickListener(this);

        int w = mContext.getResources().getDisplayMetrics().widthPixels / 3;

        listView1 = (ListView) view.findViewById(R.id.lv_1);
        adapter1 = new IndustryAdapter(mContext);
        listView1.setAdapter(adapter1);
        adapter1.setContent(industryData.getIndustry_data());
        listView1.setOnItemClickListener(this);


        listView2 = (ListView) view.findViewById(R.id.lv_2);
        adapter2 = new IndustryAdapter(mContext);
        listView2.setAdapter(adapter2);
        // position1 is 0 here, so the right list starts with the single empty-named child of the
        // "all" entry.
        adapter2.setContent(industryData.getIndustry_data().get(position1).getChildren());
        listView2.setOnItemClickListener(this);
    }

    /**
     * As in the other popups, the overlay is shown at construction rather than when the popup
     * appears.
     */
    private void initBody() {
        if (viewAlpha != null) {
            viewAlpha.setVisibility(View.VISIBLE);
        }
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == listView1.getId()) {
            position1 = position;
            if(position==0) {
                industryListener.onIndustry(industryData.getIndustry_data().get(position));
                dismiss();
            }else {
                adapter2.setContent(industryData.getIndustry_data().get(position).getChildren());
                if (viewTarget != null) {
                    viewTarget.setBackgroundColor(Color.TRANSPARENT);
                }
                view.setBackgroundColor(mContext.getResources().getColor(R.color.app_bg));
                viewTarget = view;
            }
        } else {
            industryListener.onIndustry(industryData.getIndustry_data().get(position1).getChildren().get(position));
            dismiss();
        }
    }
}
