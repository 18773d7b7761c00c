/*
 * Shows a popup list of work types read from a JSON string cached in preferences under
 * "key_simple_data". The list has a fixed first label followed by the value of each parsed entry.
 * Tapping the first row reports an empty key with a fixed label. Tapping any other row reports the
 * matching entry's key and value. Each tap then closes the popup, and the overridden dismiss hides
 * the dim overlay that the constructor showed.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.adapter.TextLeftAdapter;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.netv2.result.SimpleData;

import java.util.ArrayList;
import java.util.List;

public class GalvirexStatusPupWindow extends PopupWindow implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	public static final String TAG = "GalvirexStatusPupWindow";
	private Context mContext;
	private View viewAlpha;

	/**
	 * Index 0 is the fixed entry, and each later index i shows lists.get(i - 1), which is the
	 * offset onItemClick relies on.
	 */
	private List<String> cityNameList;
	private ListView listView;
	
	private OnSelecterListener onSelecterListener;
	private String city_op = "";
	/**
	 * Holds the parsed work_type entries, and it stays null when no JSON is cached.
	 */
	private List<SimpleData.Data<String>> lists;

	public GalvirexStatusPupWindow(Context context, AttributeSet attrs, int defStyleAttr, View viewAlpha) {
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
		cityNameList = new ArrayList<String>();
        cityNameList.add("全部");

        String json = PrefsHelper.getStringPref(mContext, "key_simple_data");
        // With no cached JSON, dismiss runs before the window is ever shown and only the leading
        // label is listed. lists stays null, and only position 0 can be tapped, which never reads
        // it.
        if(TextUtils.isEmpty(json)) {
            dismiss();
            return;
        }

        // Gson maps the JSON onto SimpleData, and each work_type entry supplies a key for the
        // listener and a value for display.
        SimpleData simpleData = new Gson().fromJson(json, SimpleData.class);
        lists = simpleData.getWork_type();
        for (SimpleData.Data<String> lawyerType: lists) {
            cityNameList.add(lawyerType.getValue());
        }
	}

	private void initView(View view) {
		
		view.findViewById(R.id.ll_container).setOnClickListener(this);
		 
		listView = (ListView) view.findViewById(R.id.lv);
		TextLeftAdapter adapter = new TextLeftAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.setContent(cityNameList);
	}

	private void initBody() {
		
		if (viewAlpha!= null)
			viewAlpha.setVisibility(View.VISIBLE);

		setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
		setHeight(mContext.getResources().getDisplayMetrics().heightPixels/2);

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
		
        // Position 0 reports a fixed label rather than its row text. Position 2, for example,
        // reports lists.get(1).getKey() together with that row's value.
        if(position==0) onSelecterListener.onSelecter("", "状态");
        else onSelecterListener.onSelecter(lists.get(position-1).getKey(),city);
			
		dismiss();
		
	}

	/**
	 * Returns whatever setCity_op last stored, initially an empty string, because no other code in
	 * this class writes it.
	 */
	public String getCity_op() {
		return city_op;
	}

	public void setCity_op(String city_op) {
		this.city_op = city_op;
	}

	/**
	 * key is "" for the first row and otherwise the entry key, and value is the label to show.
	 */
	public interface OnSelecterListener {

		public void onSelecter(String key, String value);

	}


    public void setOnSelecterListener(OnSelecterListener onSelecterListener){
    	this.onSelecterListener = onSelecterListener;
    }

}
