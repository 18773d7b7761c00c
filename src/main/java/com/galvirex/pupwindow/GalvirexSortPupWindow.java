/*
 * Shows a popup list of seven fixed sort labels. Tapping a row maps its position to a sort code,
 * stores the code in sort_op, reports the code and the row text to the OnSelecterListener, and
 * closes the popup. The dim overlay view is made visible at construction and hidden in dismiss.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvirex.R;
import com.galvirex.adapter.TextLeftAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalvirexSortPupWindow extends PopupWindow implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	public static final String TAG = "GalvirexSortPupWindow";
	private Context mContext;
	private View viewAlpha;

	/**
	 * The display order matches the position-to-code mapping in onItemClick, so reordering the
	 * labels requires changing that mapping too.
	 */
	private List<String> SortNameList;
	private ListView listView;
	
	private OnSelecterListener onSelecterListener;
	/**
	 * Holds the code of the last tapped row and starts empty. Callers can read it or preset it
	 * through the accessors.
	 */
	private String sort_op = "";

	public GalvirexSortPupWindow(Context context, AttributeSet attrs, int defStyleAttr, View viewAlpha) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		this.viewAlpha = viewAlpha;
		View view = LayoutInflater.from(context).inflate(R.layout.window_city, null);
		setContentView(view);

		readCity();
		initView(view);
		initBody();

	}

	private void readCity() {
		SortNameList = new ArrayList<String>();
		String[] cityNames = {
                "默认排序",
                "评价最高",
                "日薪最高",
                "日薪最低",
                "最近有空",
                "优质开发者",
                "产品经理"
        };
		
		// Arrays.asList returns a fixed-size list backed by the array, which replaces the
		// ArrayList created above, so adding or removing labels later would throw.
		SortNameList = Arrays.asList(cityNames);
	}

	private void initView(View view) {
		
		view.findViewById(R.id.ll_container).setOnClickListener(this);
		 
		listView = (ListView) view.findViewById(R.id.lv);
		TextLeftAdapter adapter = new TextLeftAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.setContent(SortNameList);
	}

	private void initBody() {
		
		if (viewAlpha!= null)
			viewAlpha.setVisibility(View.VISIBLE);

		setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
		// Uses half the screen height, so 1920 pixels gives 960.
		setHeight(mContext.getResources().getDisplayMetrics().heightPixels/2);

		// A focusable popup takes key input, so Back closes it.
		setFocusable(true);
		setOutsideTouchable(true);

		setAnimationStyle(R.style.window_top_bottom);

		setBackgroundDrawable(new BitmapDrawable());

	}


	@Override
	public void dismiss() {
		super.dismiss();
		if (viewAlpha!= null)
			viewAlpha.setVisibility(View.GONE);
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		String city = (String) parent.getAdapter().getItem(position);
		
			// Maps row position to code, so row 3 gives "6" and row 5 gives "verified_1". A
			// position above 6 would keep the previous sort_op.
			if(position==0) sort_op = "";
			else if(position==1) sort_op = "1";
			else if(position==2) sort_op = "2";
			else if(position==3) sort_op = "6";
			else if(position==4) sort_op = "7";
			else if(position==5) sort_op = "verified_1";
			else if(position==6) sort_op = "verified_4";
			// The listener must be set before any tap because it is used without a null check.
			onSelecterListener.onSelecter(sort_op,city);
			dismiss();
		
	}

	public String getSort_op() {
		return sort_op;
	}

	public void setSort_op(String sort_op) {
		this.sort_op = sort_op;
	}

	public interface OnSelecterListener {

		public void onSelecter(String sort,String name);

	}


    public void setOnSelecterListener(OnSelecterListener onSelecterListener){
    	this.onSelecterListener = onSelecterListener;
    }


}
