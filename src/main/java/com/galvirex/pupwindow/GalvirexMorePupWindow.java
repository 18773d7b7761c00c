/*
 * Builds a dropdown popup with two parts: an industry picker and a row of eight sort options. The
 * industry picker uses the cached industry tree. Tapping an industry with an empty id selects it
 * at once. Tapping an industry with an id loads its children into a second list, where any tap
 * selects. Each sort option reports a status code from "1" to "8" and highlights itself through
 * clearSortView. Every selection goes to the single OnSelecterListener and then closes the popup,
 * and the overridden dismiss hides the dim overlay view that the constructor made visible.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.helper.DataHelper;
import com.galvirex.modelv2.Industry;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.view.LineBreakLayout;
import com.galvirex.view.ScrollTextView;

public class GalvirexMorePupWindow extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "GalvirexMorePupWindow";
    private Context mContext;
    private View viewAlpha;

    private ScrollTextView textLayout;
    private LineBreakLayout textLayoutSub;

    /**
     * The listener is called with no null check on every selection path, so setOnSelecterListener
     * must run before the user can tap anything.
     */
    private OnSelecterListener onSelecterListener;
    /**
     * The industry tree is read once at construction, and it is null when DataHelper has nothing
     * cached.
     */
    private IndustryData industryData;
    private TextView textViewSort1;
    private TextView textViewSort2;
    private TextView textViewSort3;
    private TextView textViewSort4;
    private TextView textViewSort5;
    private TextView textViewSort6;
    private TextView textViewSort7;

    /**
     * A non-empty value hides sort options 2, 3 and 4 in initView.
     */
    private String search_text;
    /**
     * Holds the code, "1" to "8", of the sort option to highlight on open; any other value leaves
     * all eight in the default style.
     */
    private String status;
    /**
     * Bound to tv_sort_1980 and stands for code "8", while textViewSort7 is bound to tv_sort_free
     * and stands for "7".
     */
    private TextView textViewSort1980;

    /**
     * mstatus must be non-null because initView calls status.equals. When
     * DataHelper.readIndustryData() returns null, the industry list is left empty.
     */
    public GalvirexMorePupWindow(Context context, AttributeSet attrs, int defStyleAttr, View viewAlpha, String mstatus, String search_text) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.viewAlpha = viewAlpha;
        this.status = mstatus;
        this.search_text = search_text;
        // The layout is inflated without a parent because the PopupWindow hosts it through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.window_galvirex_more, null);
        setContentView(view);
        industryData = DataHelper.readIndustryData();

        // initView fills the list from industryData when it is cached; initBody does not need it.
        initView(view);
        initBody(view);

    }

    private void initView(final View view) {

        view.findViewById(R.id.ll_container).setOnClickListener(this);
        textLayout = (ScrollTextView) view.findViewById(R.id.ll_long);
        // With no cached data the list stays empty, but the click listener below is still
        // installed.
        if (industryData != null)
            textLayout.setDataList(industryData.getIndustry_data());
        textLayout.setOnItemClickListener(new ScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(Object model) {
                Industry item = (Industry) model;
                // An item with an empty id, for example "", is reported and closes the popup. An
                // item with an id such as "12" instead loads its children into the sub list and
                // reveals that container, and the popup stays open.
                if (TextUtils.isEmpty(item.getId())) {
                    onSelecterListener.onSelecter(item);
                    view.findViewById(R.id.ll_long_container).setVisibility(View.GONE);
                    dismiss();
                } else {
                    // textLayoutSub is assigned a few statements below, and a tap can only arrive
                    // after the constructor has finished, so it is set by then.
                    textLayoutSub.setDataList(item.getChildren());
                    view.findViewById(R.id.ll_long_container).setVisibility(View.VISIBLE);
                }
            }
        });
        textLayoutSub = (LineBreakLayout) view.findViewById(R.id.ll_long_sub);
        // Starts hidden so that only the top-level list shows until an item that has an id is
        // tapped.
        view.findViewById(R.id.ll_long_container).setVisibility(View.GONE);
        textLayoutSub.setOnItemClickListener(new ScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(Object model) {
                // Every child tap is reported as a selection, whatever its id, and closes the
                // popup.
                Industry lawyer_type = (Industry) model;
                onSelecterListener.onSelecter(lawyer_type);
                dismiss();
            }
        });

        textViewSort1 = (TextView) view.findViewById(R.id.tv_sort_1);
        textViewSort2 = (TextView) view.findViewById(R.id.tv_sort_2);
        textViewSort3 = (TextView) view.findViewById(R.id.tv_sort_3);
        textViewSort4 = (TextView) view.findViewById(R.id.tv_sort_4);
        textViewSort5 = (TextView) view.findViewById(R.id.tv_sort_5);
        textViewSort6 = (TextView) view.findViewById(R.id.tv_sort_6);
        textViewSort1980 = (TextView) view.findViewById(R.id.tv_sort_1980);
        textViewSort7 = (TextView) view.findViewById(R.id.tv_sort_free);
        textViewSort1.setOnClickListener(this);
        textViewSort2.setOnClickListener(this);
        textViewSort3.setOnClickListener(this);
        textViewSort4.setOnClickListener(this);
        textViewSort5.setOnClickListener(this);
        textViewSort6.setOnClickListener(this);
        textViewSort1980.setOnClickListener(this);
        textViewSort7.setOnClickListener(this);

        // Maps the incoming status to its view, so "7" highlights tv_sort_free and "8" highlights
        // tv_sort_1980.
        if(status.equals("1")){
            clearSortView(textViewSort1);
        }
        else if(status.equals("2")){
            clearSortView(textViewSort2);
        }
        else if(status.equals("3")){
            clearSortView(textViewSort3);
        }
        else if(status.equals("4")){
            clearSortView(textViewSort4);
        }
        else if(status.equals("5")){
            clearSortView(textViewSort5);
        }
        else if(status.equals("6")){
            clearSortView(textViewSort6);
        }
        else if(status.equals("7")){
            clearSortView(textViewSort7);
        }
        else if(status.equals("8")){
            clearSortView(textViewSort1980);
        }

        //如果是搜索模式，隐藏排序
        if(TextUtils.isEmpty(search_text))
        {
            textViewSort2.setVisibility(View.VISIBLE);
            textViewSort3.setVisibility(View.VISIBLE);
            textViewSort4.setVisibility(View.VISIBLE);
        }
        else
        {
            textViewSort2.setVisibility(View.GONE);
            textViewSort3.setVisibility(View.GONE);
            textViewSort4.setVisibility(View.GONE);
        }
    }

    private void initBody(View view) {

        // The overlay becomes visible when the window is built, not when it is shown, and dismiss
        // hides it again.
        if (viewAlpha != null)
            viewAlpha.setVisibility(View.VISIBLE);

        // Sets full screen width and two fifths of the screen height. The multiply happens before
        // the integer division, so a height of 1920 gives 768.
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels * 2 / 5);

        // Without focus the popup does not take key input, so keys such as Back keep going to the
        // window underneath.
        setFocusable(false);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.window_top_bottom);

        // The empty background, combined with outside touchability, lets a touch outside the popup
        // close it through dismiss.
        setBackgroundDrawable(new BitmapDrawable());

    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (viewAlpha != null)
            viewAlpha.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each sort view first reports its code through onSort, which also dismisses, and then
        // updates the highlight so it is current if this same instance is shown again. For
        // example, tv_sort_free sends "7" and highlights textViewSort7.
        switch (v.getId()) {

            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.tv_sort_1:
                onSort("1");
                clearSortView(textViewSort1);
                break;
            case R.id.tv_sort_2:
                onSort("2");
                clearSortView(textViewSort2);
                break;
            case R.id.tv_sort_3:
                onSort("3");
                clearSortView(textViewSort3);
                break;
            case R.id.tv_sort_4:
                onSort("4");
                clearSortView(textViewSort4);
                break;
            case R.id.tv_sort_5:
                onSort("5");
                clearSortView(textViewSort5);
                break;
            case R.id.tv_sort_6:
                onSort("6");
                clearSortView(textViewSort6);
                break;
            case R.id.tv_sort_free:
                onSort("7");
                clearSortView(textViewSort7);
                break;
            case R.id.tv_sort_1980:
                onSort("8");
                clearSortView(textViewSort1980);
                break;
        }
    }

    /**
     * Resets all eight options to the default colour and background, then styles only checkedView.
     * The reset must come first or it would overwrite the highlight.
     */
    private void clearSortView(TextView checkedView) {
        textViewSort1.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort2.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort3.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort4.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort5.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort6.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort1980.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort7.setTextColor(mContext.getResources().getColor(R.color.text_color_content));
        textViewSort1.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort2.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort3.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort4.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort5.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort6.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort1980.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));
        textViewSort7.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort));

        checkedView.setTextColor(mContext.getResources().getColor(R.color.app_color));
        checkedView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_sort_checked));
    }

    /**
     * onSelecter receives either a top-level Industry with an empty id or a child from the sub
     * list, and onSort receives a code from "1" to "8".
     */
    public interface OnSelecterListener {

        public void onSelecter(Industry industry);
        public void onSort(String status);

    }

    /**
     * Calls the listener and then closes the popup, and it is public, so callers can trigger a
     * sort report directly.
     */
    public void onSort(String status) {
        onSelecterListener.onSort(status);
        dismiss();
    }

    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }


}
