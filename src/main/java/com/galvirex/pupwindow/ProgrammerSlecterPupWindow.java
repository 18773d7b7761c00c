/*
 * Builds a popup with three side-by-side wheels for picking a city, an occupation and one of that
 * occupation's directions, and reports the chosen ids through OnSelecterListener when the confirm
 * text is tapped. The constructor first loads cities, then occupations with their directions, from
 * the app's content provider into parallel lists that each start with a "全部" entry whose id is
 * empty, and only then builds the wheels from those lists. The three *_position fields are shared:
 * the wheel listeners write them and onClick uses them to index the lists. An optional extra view
 * passed to the constructor is made visible when the popup is built and hidden again on each
 * dismiss.
 */
package com.galvirex.pupwindow;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.model.City;
import com.galvirex.model.WorkInfo;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ProgrammerSlecterPupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Undoes what initBody does to viewAlpha, so the extra view goes away however the popup
     * closes, whether through an outside touch or the confirm path in onClick.
     */
    @Override
	public void dismiss() {
		super.dismiss();
		if (null != viewAlpha) {
			viewAlpha.setVisibility(View.GONE);
		}
	}

	public static final String TAG = ProgrammerSlecterPupWindow.class.getSimpleName();

    /**
     * readCity fills both lists in step, so index n in one names the same city as index n in the
     * other; index 0 is the "全部" placeholder with an empty id.
     */
    private List<City> cityList;
    private List<String> cityNameList;

    /**
     * readWork keeps these three lists parallel: entry n of each belongs to the same occupation,
     * and entry n of directionNameList holds the display names of that occupation's directions.
     */
    private List<WorkInfo> workInfoList;
    private List<String> workNameList;
    private List<List<String>> directionNameList;

    /**
     * Ids to preselect, compared against the ids read from the provider while the lists are
     * loaded; all three start empty.
     */
    private String city_op = "", occupation_op = "", direction_op = "";

    private WheelView wva1, wva2, wva3;
    /**
     * First set while loading, then overwritten by the wheel listeners; onClick reads them as
     * indexes into the lists above.
     */
    private int city_position, occupation_position, direction_position;
    private View viewAlpha;
    private TextView textViewConfirm;

    private OnSelecterListener onSelecterListener;

    private Context mContext;

    /**
     * readCity and readWork must run before initView, because initView hands their lists and the
     * positions they found to the wheels; initBody then sizes the popup and shows viewAlpha.
     */
    public ProgrammerSlecterPupWindow(Context context, AttributeSet attrs, int defStyle, View view) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.viewAlpha = view;
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_programmer, null);
        setContentView(contentView);

        readCity();
        readWork();
        initView(contentView);
        initBody();
    }

    /**
     * Puts the "全部" placeholder first, then adds one City per provider row, reading both id and
     * name as strings.
     */
    private void readCity() {
        cityList = new ArrayList();
        City city = new City();
        city.setName("全部");
        city.setId("");
        cityList.add(city);
        cityNameList = new ArrayList<>();
        cityNameList.add(city.getName());

        String[] projection = {"id", "name"};
        Cursor cursor2 = mContext.getContentResolver().query(GalvirexContentProvider.CITYS_CONTENT_URI, projection, null, null, null);
        // With no rows, both lists keep only the placeholder.
        boolean r = cursor2.moveToFirst();
        if (!r) return;
        cursor2.moveToFirst();
        int i = 0;
        while (!cursor2.isAfterLast()) {
            int id1 = cursor2.getColumnIndex("id");
            int name1 = cursor2.getColumnIndex("name");
            String id = cursor2.getString(id1);
            String name = cursor2.getString(name1);

            City c = new City();
            c.setId(id);
            c.setName(name);
            cityList.add(c);
            cityNameList.add(name);

            if (city_op.equals(id)) {
                city_position = i;
            }
            cursor2.moveToNext();
            i++;
        }
        cursor2.close();
    }

    /**
     * Builds the occupation tree in two levels: one provider query for occupations, then for each
     * occupation a second query for the directions whose occupation_id equals its id. The "全部"
     * occupation placed first carries a single "全部" direction, so directionNameList.get(0) always
     * holds one name.
     */
    public void readWork() {
        workInfoList = new ArrayList<>();
        WorkInfo workInfo = new WorkInfo();
        workInfo.setOccupation_id("");
        workInfo.setOccupation_name("全部");
        WorkInfo.Direction direction = new WorkInfo.Direction();
        direction.setOccupation_id("");
        direction.setDirection_id("");
        direction.setDirection_name("全部");
        List<WorkInfo.Direction> List_WorkInfo = new ArrayList<>();
        List_WorkInfo.add(direction);
        workInfo.setChildren(List_WorkInfo);
        workInfoList.add(workInfo);
        workNameList = new ArrayList<>();
        workNameList.add(workInfo.getOccupation_name());
        directionNameList = new ArrayList<>();
        List<String> Direction = new ArrayList<>();
        Direction.add(direction.getDirection_name());
        directionNameList.add(Direction);
        //WorkInfo end

        String[] projection = {"id", "occupation_name"};
        Cursor cursor3 = mContext.getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, projection, null, null, null);
        boolean r2 = cursor3.moveToFirst();
        if (!r2) return;
        cursor3.moveToFirst();
        int i2 = 0;
        while (!cursor3.isAfterLast()) {
            int oId1 = cursor3.getColumnIndex("id");
            int oName1 = cursor3.getColumnIndex("occupation_name");
            String o_id = cursor3.getString(oId1);
            String occupation_name = cursor3.getString(oName1);

            workNameList.add(occupation_name);
            String[] projection2 = {"id", "occupation_name", "occupation_id"};
            Cursor cursor4 = mContext.getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, projection2, "occupation_id= ? ", new String[]{o_id + ""}, null);
            boolean r3 = cursor4.moveToFirst();
            // An occupation with no directions is dropped: its name, added just above, is removed
            // again and i2 is not advanced, so the three lists stay aligned.
            if (!r3) {
                cursor4.close();
                workNameList.remove(workNameList.size() - 1);
                cursor3.moveToNext();
                continue;
            }
            List<String> name = new ArrayList<>();
            List<WorkInfo.Direction> workInfo_Direction = new ArrayList<>();
            cursor4.moveToFirst();
            int i3 = 0;

            while (!cursor4.isAfterLast()) {
                int d_id1 = cursor3.getColumnIndex("id");
                int d_name1 = cursor3.getColumnIndex("occupation_name");
                String d_id = cursor4.getString(d_id1);
                String d_name = cursor4.getString(d_name1);
                name.add(d_name);

                WorkInfo.Direction d = new WorkInfo.Direction();
                d.setDirection_id(d_id);
                d.setDirection_name(d_name);
                workInfo_Direction.add(d);

                if (direction_op.equals(d_id)) {
                    direction_position = i3;
                }

                i3++;
                cursor4.moveToNext();
            }
            cursor4.close();

            WorkInfo workInfo1 = new WorkInfo();
            workInfo1.setOccupation_id(o_id);
            workInfo1.setOccupation_name(occupation_name);
            workInfo1.setChildren(workInfo_Direction);
            workInfoList.add(workInfo1);
            directionNameList.add(name);

            // i2 counts only the occupations that were kept, and the +1 skips the "全部" entry, so
            // the result indexes workInfoList; e.g. the first kept occupation has i2 0 and sits at
            // index 1.
            if (occupation_op.equals(o_id)) {
                occupation_position = i2 + 1;
            }

            cursor3.moveToNext();
            i2++;
        }

        cursor3.close();
    }

    private void initView(View contentView) {
        textViewConfirm = contentView.findViewById(R.id.tv_confirm);
        textViewConfirm.setOnClickListener(this);
        // onClick has no case for this container, so a tap on it is handled by this listener and
        // does nothing.
        contentView.findViewById(R.id.ll_container).setOnClickListener(this);
        // Each wheel gets a third of the screen width in pixels, e.g. 1080 / 3 = 360 on a display
        // 1080 pixels wide.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        wva1 = (WheelView) contentView.findViewById(R.id.main_wv_1);
        ViewGroup.LayoutParams params_left = wva1.getLayoutParams();
        params_left.width = width / 3;
        wva1.setLayoutParams(params_left);
        wva1.setItems(cityNameList);
        wva1.setSeletion(city_position);
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "city selectedIndex: " + selectedIndex + ", item: " + item);
                city_position = selectedIndex - 2;
            }
        });
        wva2 = (WheelView) contentView.findViewById(R.id.main_wv_2);
        ViewGroup.LayoutParams params = wva1.getLayoutParams();
        params.width = width / 3;
        wva2.setLayoutParams(params);
        wva2.setItems(workNameList);
        wva2.setSeletion(occupation_position);
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) { // item:工作  selectedIndex：工作的位置
                Log.d(TAG, "work selectedIndex: " + selectedIndex + ", item: " + item);
                // Changing the occupation refills the direction wheel with that occupation's names
                // from directionNameList, using the same shifted index, and goes back to its first
                // direction.
                wva3.setItems(directionNameList.get(selectedIndex - 2));
                direction_position = 0;
                occupation_position = selectedIndex - 2;
            }
        });
        wva3 = (WheelView) contentView.findViewById(R.id.main_wv_3);
        ViewGroup.LayoutParams params2 = wva1.getLayoutParams();
        params2.width = width / 3;
        wva3.setLayoutParams(params2);
        // The third wheel starts with the direction names of the occupation chosen at load time;
        // after that, the occupation listener above replaces them.
        wva3.setItems(directionNameList.get(occupation_position));
        wva2.setSeletion(direction_position);
        wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "direction selectedIndex: " + selectedIndex + ", item: " + item);
                direction_position = selectedIndex - 2;
            }
        });
    }

    private void initBody() {
		// viewAlpha is shown here, when the popup is constructed rather than when it is later
		// displayed; dismiss hides it.
		if(viewAlpha!=null){
			viewAlpha.setVisibility(View.VISIBLE);
		}
		// Sets the popup to the full screen width and to the height of its content, and makes it
		// focusable and closable by an outside touch.
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
        setWidth(screenWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Only the confirm view is handled. It passes the ids at the three current positions, which
     * are empty strings for a "全部" entry, and then dismisses. setOnSelecterListener must have been
     * called before this runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                onSelecterListener.onSelecter(cityList.get(city_position).getId(),
                        workInfoList.get(occupation_position).getOccupation_id(),
                        workInfoList.get(occupation_position).getChildren().get(direction_position).getDirection_id());
                dismiss();
                break;
        }
    }

    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

    /**
     * Receives one city id, one occupation id and one direction id; each is empty when the
     * matching "全部" entry was chosen.
     */
    public interface OnSelecterListener {
        public void onSelecter(String cityid, String occupationId, String directionId);
    }

    public String getCity_op() {
        return city_op;
    }

    /**
     * city_op is matched only inside readCity, which runs from the constructor, so setting it
     * afterwards changes only what getCity_op returns.
     */
    public void setCity_op(String city_op) {
        this.city_op = city_op;
    }

    public String getOccupation_op() {
        return occupation_op;
    }

    /**
     * occupation_op and direction_op are matched only inside readWork, so they change the stored
     * positions only if readWork runs after they are set.
     */
    public void setOccupation_op(String occupation_op) {
        this.occupation_op = occupation_op;
    }

    public String getDirection_op() {
        return direction_op;
    }

    public void setDirection_op(String direction_op) {
        this.direction_op = direction_op;
    }

}
