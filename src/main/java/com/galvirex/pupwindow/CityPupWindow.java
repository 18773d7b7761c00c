/*
 * Shows a half-screen popup listing cities read from the content provider, with an "all" entry
 * first, and reports the chosen city's id and label to an OnSelecterListener before closing. The
 * constructor inflates the layout, loads the city rows into two parallel lists, binds the names to
 * the list view and then sizes the window, so readCity must run before initView. An optional
 * dimming view passed in is made visible when the window is built and hidden again in dismiss.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galvirex.R;
import com.galvirex.adapter.TextLeftAdapter;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择window
 */
public class CityPupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "CityPupWindow";

    private View viewAlpha;
    private ListView listView;
    private Context mContext;
    /**
     * Id to compare against each row's id in readCity, which runs from the constructor.
     */
    private String city_op = "";
    private int city_position;
    private OnSelecterListener onSelecterListener;
    /**
     * Parallel lists: index i of cityList holds the id for the name at index i of cityNameList,
     * and onItemClick relies on that to turn a row position into an id.
     */
    private List<City> cityList;
    private List<String> cityNameList;

    public CityPupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, View viewAlpha) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        this.viewAlpha = viewAlpha;
        View view = LayoutInflater.from(mContext).inflate(R.layout.window_city, null);
        setContentView(view);
        readCity();
        initView(view);
        initBody();
    }

    private void readCity() {
        cityList = new ArrayList<>();
        // Row 0 is a synthetic entry with an empty id, added before the query so it is present
        // even when the provider returns no rows.
        City cityBean = new City();
        cityBean.setName("全部");
        cityBean.setId("");
        cityList.add(cityBean);

        cityNameList = new ArrayList<>();
        cityNameList.add(cityBean.getName());

        String[] projection = new String[]{"id", "name"};
        Cursor cursor = mContext.getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI, projection, null, null, null);
        // An empty result leaves only the synthetic entry in both lists, and the cursor is closed
        // before returning.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        cursor.moveToFirst();
        int index = 0;
        while (!cursor.isAfterLast()) {
            // Column indexes are looked up on each row; every row adds one City and its name to
            // the two lists in the same order.
            int idIndex = cursor.getColumnIndex("id");
            int nameIndex = cursor.getColumnIndex("name");

            String id = cursor.getString(idIndex);
            String name = cursor.getString(nameIndex);

            City city = new City();
            city.setId(id);
            city.setName(name);
            cityList.add(city);
            cityNameList.add(name);

            if (city_op.equals(id)) {
                city_position = index;
            }
            index++;
            cursor.moveToNext();
        }
        cursor.close();
    }

    private void initView(View view) {
        View mContainer = view.findViewById(R.id.ll_container);
        mContainer.setOnClickListener(this);
        int number = 3;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int singleWidth = width / number;

        listView = (ListView) view.findViewById(R.id.lv);
        TextLeftAdapter textLeftAdapter = new TextLeftAdapter(mContext);
        listView.setAdapter(textLeftAdapter);
        listView.setOnItemClickListener(this);
        textLeftAdapter.setContent(cityNameList);
    }

    private void initBody() {
        if (viewAlpha != null) {
            viewAlpha.setVisibility(View.VISIBLE);
        }

        // The window spans the full screen width and half its height, e.g. a 1080 x 1920 display
        // gives a 1080 x 960 window.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        setWidth(width);
        setHeight(height / 2 );
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Hides the dimming view after the window closes, undoing the show done in initBody.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (viewAlpha != null) {
            viewAlpha.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only for a view whose id is tv_confirm.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the synthetic entry; it reports an empty id with the label 地区 instead of its
        // list text.
        String name = (String) parent.getAdapter().getItem(position);
        if (position == 0) {
            name = "地区";
        }
        onSelecterListener.onSelecter(cityList.get(position).getId(), name);
        dismiss();
    }

    public String getCity_op() {
        return city_op;
    }

    public void setCity_op(String city_op) {
        this.city_op = city_op;
    }

    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    /**
     * Receives the chosen city's id and its display label.
     */
    public interface OnSelecterListener {
        void onSelecter(String id, String name);
    }
}
