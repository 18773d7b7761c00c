/*
 * Shows a two-column region picker. The left list holds the cities from DataHelper.readCityList
 * behind a leading "全部" entry, and the right list holds the tapped city's districts, each led by
 * its own "全部" row. The constructor builds name lists parallel to cityList, then initView binds
 * them to two TextLeftAdapters and initBody sizes the window and shows the dim view. A left tap
 * swaps the right list. A right tap finds the district id from both positions, sends the id and a
 * label to the listener, and dismisses, which hides the dim view again.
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

import com.galvirex.R;
import com.galvirex.adapter.TextLeftAdapter;
import com.galvirex.helper.DataHelper;
import com.galvirex.model.City;

import java.util.ArrayList;
import java.util.List;

public class GalvirexCityWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final static String TAG = "GalvirexCityWindow";
    private Context mContext;
    private TextLeftAdapter adapter1;
    private TextLeftAdapter adapter2;
    private List<City> cityList;
    private List<String> cityNameList;
    private List<List<String>> directionNameList;

    /**
     * Index of the last tapped city in cityList, cityNameList and directionNameList; it starts at
     * 0, so the right list first shows the districts of the leading "全部" entry.
     */
    private int occupation_position;
    private int direction_position;

    private String occupation_op = "";//职业ID
    private String direction_op = "";//方向ID

    private View viewTarget;
    private View viewAlpha ;
    private ListView listView1;
    private ListView listView2;

    private OnSelecterListener onSelecterListener;

    public GalvirexCityWindow(Context context, AttributeSet attrs, int defStyleAttr,View view) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.viewAlpha = view;
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_work, null);
        setContentView(contentView);

        //首次加载
        cityList = DataHelper.readCityList ();
        // The "全部" city with an empty id goes in at index 0 and shifts each real city down by one,
        // so list positions and cityList indexes stay equal.
        City city = new City();
        city.setName("全部");
        city.setId("");
        cityList.add(0,city) ;
        cityNameList = new ArrayList<> ();
        directionNameList = new ArrayList<>();

        for (City citys : cityList) {
            cityNameList.add(citys.getName());
            List<String> temp = new ArrayList<>();
            // A city without children gets an empty list so its "全部" district can still be
            // inserted, which leaves every city with at least one district.
            if(citys.getChildren() == null){
                citys.setChildren(new ArrayList<City.District>());
            }
            // The "全部" district takes its city's id, so picking it reports the whole city; under
            // the leading "全部" city that id is "".
            City.District district = new City.District();
            district.setName("全部");
            district.setId(citys.getId());
            citys.getChildren().add(0, district);
            // temp follows getChildren in order, so a right-list position can be used directly as
            // a district index.
            for (City.District direction : citys.getChildren()) {
                temp.add(direction.getName());
            }
            directionNameList.add(temp);
        }
        initView(contentView);
        initBody();
    }

    private void initView(View view) {

        view.findViewById(R.id.ll_container).setOnClickListener (this);
        int width = mContext.getResources ().getDisplayMetrics ().widthPixels / 3;
        listView1 = (ListView) view.findViewById(R.id.lv_1);
        adapter1 = new TextLeftAdapter(mContext);
        listView1.setAdapter(adapter1);
        adapter1.setContent(cityNameList);
        listView1.setOnItemClickListener(this);

        listView2 = (ListView) view.findViewById(R.id.lv_2);
        adapter2 = new TextLeftAdapter(mContext);
        listView2.setAdapter(adapter2);
        adapter2.setContent(directionNameList.get(occupation_position));
        listView2.setOnItemClickListener(this);

    }

    private void initBody () {
        // The dim view becomes visible when the window is built, not when it is shown, and stays
        // visible until dismiss.
        if (viewAlpha != null){
            viewAlpha.setVisibility(View.VISIBLE);
        }
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(mContext.getResources().getDisplayMetrics().heightPixels/2);
        setFocusable(true);//设置PopupWindow可获得焦点
        setOutsideTouchable(true);//设置PopupWindow可点击窗口外边
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (viewAlpha != null){
            viewAlpha.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String content = (String) adapterView.getAdapter().getItem(position);
        if (adapterView.getId() == R.id.lv_1) {
            // viewTarget is the row view tapped last; clearing its color first keeps only one left
            // row highlighted.
            if (viewTarget != null) {
                viewTarget.setBackgroundColor(Color.TRANSPARENT);
            }
            view.setBackgroundColor(mContext.getResources().getColor(R.color.app_bg));
            viewTarget = view;
            occupation_position = position;
            adapter2.setContent(directionNameList.get(position));
        } else {
            direction_position = position;

            // Under a real city, a district row gives its own name and row 0 gives the city name;
            // e.g. city 2 "X", row 0 gives "X". Under the leading "全部" city only row 0 exists, so
            // the label is "全部".
            String value_one = "地区";
            if (occupation_position != 0){
                value_one = content;
            }

            String value_two = value_one;
            if (position == 0) {
                value_two = cityNameList.get(occupation_position);
            }

            // occupation_position indexes cityList and direction_position indexes that city's
            // children, where row 0 is the inserted "全部" district.
            String value_tow_id = cityList.get(occupation_position).getChildren().get(direction_position).getId() ;
            // setOnSelecterListener must have been called before a district row can be tapped.
            onSelecterListener.onSelecter(value_tow_id,value_two);
            dismiss();
        }
    }


    public String getDirection_op() {
        return direction_op;
    }

    public String getOccupation_op() {
        return occupation_op;
    }

    public void setDirection_op(String direction_op) {
        this.direction_op = direction_op;
    }

    public void setOccupation_op(String occupation_op) {
        this.occupation_op = occupation_op;
    }

    public void setOnSelecterListener (OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    /**
     * Receives the district id, or the city id for a "全部" row, together with the display label.
     */
    public interface OnSelecterListener {
        void onSelecter(String id,String name);
    }

}
