/*
 * Shows a two-wheel picker of occupations and their directions, read from the app's content
 * provider and preselected from the stored user's occupation_op and direction_op. onCreateView
 * calls readWork before initView, because initView fills the wheels from the lists that readWork
 * builds. The wheel listeners keep occupation_position and direction_position current. onDismiss
 * turns those positions into ids and passes them to the selecter listener. hideKeys only takes
 * effect if it is called before the view is created, since readWork checks its result while
 * filtering.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.UserPref;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.User;
import com.galvirex.pupwindow.ProgrammerSlecterPupWindow;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WorkSelecterDialogFragment extends DialogFragment {
    private static final String TAG = WorkSelecterDialogFragment.class.getSimpleName();
    /**
     * workInfoList, workNameList and directionNameList are index-aligned, so entry k of each
     * describes the same occupation. Only occupations with at least one direction row are kept.
     */
    private List<WorkInfo> workInfoList;
    private List<String> workNameList;
    private List<List<String>> directionNameList;
    private String city_op = "";
    private int city_position;
    private String occupation_op = "";
    private int occupation_position;
    private String direction_op = "";
    private int direction_position;
    private WheelView wva2;
    private WheelView wva3;
    /**
     * Holds the direction names to leave out of the wheels. It stays empty until hideKeys runs, so
     * by default nothing is filtered.
     */
    private String[] split = new String[]{};
    private ProgrammerSlecterPupWindow.OnSelecterListener onSelecterListener;

    private TextView textViewConfirm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_selecter_work, container);
        readWork();
        initView(root);
        return root;
    }


    /**
     * Fills split by cutting the fixed text at each 、 separator, giving four direction names that
     * readWork will skip. It must run before onCreateView to have any effect.
     */
    public void hideKeys() {
        String fuwuqi_name = "后端其他、移动其他、设计其它、游戏其它";
        split = TextUtils.split(fuwuqi_name, "、");
    }


    private void initView(View root) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int parent_width = dm.widthPixels;
        // Each wheel gets a third of the screen width; for example, 1080 px gives 360 px.
        int width = parent_width / 3;


        wva2 = root.findViewById(R.id.dialog_wv_2);
        ViewGroup.LayoutParams layoutParams = wva2.getLayoutParams();
        layoutParams.width = width;
        wva2.setLayoutParams(layoutParams);

        wva2.setItems(workNameList);
        wva2.setSeletion(occupation_position);

        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "work selectedIndex: " + selectedIndex + ", item: " + item);
                // The wheel reports indices two higher than the list position, so a reported 3
                // maps to occupation 1. The direction wheel is refilled with that occupation's
                // directions, while direction_position keeps its old value until onDismiss clamps
                // it.
                wva3.setItems(directionNameList.get(selectedIndex - 2));
                occupation_position = selectedIndex - 2;
            }
        });

        wva3 = root.findViewById(R.id.dialog_wv_3);
        ViewGroup.LayoutParams layoutParamsWork = wva2.getLayoutParams();
        layoutParamsWork.width = width;
        wva3.setLayoutParams(layoutParamsWork);
        // With no occupations loaded, the direction wheel stays empty and gets no listener.
        if (directionNameList.size() > 0) {
            wva3.setItems(directionNameList.get(occupation_position));
            wva3.setSeletion(direction_position);
            wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    Log.d(TAG, "direction selectedIndex: " + selectedIndex + ", item: " + item);
                    // Uses the same offset of two as the occupation wheel.
                    direction_position = selectedIndex - 2;
                }
            });
        }
    }

    /**
     * 读取职业及其方向列表
     */
    public void readWork() {
        User userInfo = UserPref.readUserInfo();

        direction_op = userInfo.getDirection_op();
        occupation_op = userInfo.getOccupation_op();
        workInfoList = new ArrayList<>();
        workNameList = new ArrayList<>();
        directionNameList = new ArrayList<>();
        //先读取所有职业
        String[] sel_work = new String[]{"id", "occupation_name"};
        Cursor cursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, sel_work,
                null, null, null);

        // An empty occupation result leaves all lists empty, which later makes onDismiss return
        // without calling the listener.
        if (!cursor.moveToFirst()) {
            return;
        }
        cursor.moveToFirst();


        // i counts only the occupations that are kept, so occupation_position indexes the filtered
        // lists rather than cursor rows.
        int i = 0;

        while (!cursor.isAfterLast()) {
            int id_widx = cursor.getColumnIndex("id");
            int name_widx = cursor.getColumnIndex("occupation_name");

            String occupationId = cursor.getString(id_widx);
            String occupationName = cursor.getString(name_widx);

            workNameList.add(occupationName);

            String[] sel1 = new String[]{"id", "occupation_name", "occupation_id"};
            Cursor cursor1 = getActivity().getContentResolver()
                    .query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, sel1, "occupation_id= ? ", new
                            String[]{"" + occupationId}, null);

            if (!cursor1.moveToFirst()) {
                cursor1.close();
                // An occupation with no direction rows is dropped. Removing its just-added name
                // keeps workNameList aligned with directionNameList, and the loop moves on without
                // incrementing i.
                workNameList.remove(workNameList.size() - 1);
                cursor.moveToNext();
                continue;
            }
            List<String> dnList = new ArrayList<>();
            List<WorkInfo.Direction> dList = new ArrayList<>();
            cursor1.moveToFirst();
            // j counts only visible directions and restarts for each occupation, so
            // direction_position is a position within one occupation's filtered list. If several
            // occupations contain the stored direction id, the last match wins.
            int j = 0;
            while (!cursor1.isAfterLast()) {
                int dir_id_widx = cursor.getColumnIndex("id");
                int dir_name_widx = cursor.getColumnIndex("occupation_name");
                String dir_id = cursor1.getString(dir_id_widx);
                String dir_name = cursor1.getString(dir_name_widx);

                // 跳过 hideKeys 中隐藏的方向
                boolean hidden = false;
                for (int u_work = 0; u_work < split.length; u_work++) {
                    if (split[u_work].equals(dir_name)) {
                        hidden = true;
                        break;
                    }
                }
                if (!hidden) {
                    dnList.add(dir_name);
                    WorkInfo.Direction d2 = new WorkInfo.Direction();
                    d2.setDirection_id(dir_id);
                    d2.setDirection_name(dir_name);
                    dList.add(d2);
                    if (dir_id != null) {
                        if (direction_op.equals(dir_id)) {
                            direction_position = j;
                        }
                    }
                    j++;
                }
                cursor1.moveToNext();
            }
            cursor1.close();

            WorkInfo w2 = new WorkInfo();
            w2.setOccupation_id(occupationId);
            w2.setOccupation_name(occupationName);
            w2.setChildren(dList);
            workInfoList.add(w2);

            directionNameList.add(dnList);

            if (occupationId != null) {
                if (occupation_op != null && occupation_op.equals(occupationId)) {
                    occupation_position = i;

                }
            }


            i++;
            cursor.moveToNext();
        }
        cursor.close();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The parent dismissal runs first. Then, if data was loaded, the chosen occupation and
        // direction ids are reported, which requires setOnSelecterListener to have been called
        // because the listener is used without a null check.
        super.onDismiss(dialog);

        if (workInfoList.isEmpty()) {
            return;
        }

        // Positions from the wheels can exceed the current lists, for example a direction index
        // chosen under a longer occupation. In that case both are reset to 0.
        if (occupation_position >= workInfoList.size()) {
            occupation_position = 0;
        }

        if (direction_position >= workInfoList.get(occupation_position).getChildren().size()) {
            direction_position = 0;
        }

        // 城市 id 固定传 "0"
        onSelecterListener.onSelecter("0", workInfoList.get(occupation_position)
                .getOccupation_id(), workInfoList.get(occupation_position).getChildren().get(direction_position).getDirection_id());

    }


    public void setOnSelecterListener(ProgrammerSlecterPupWindow.OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }

}
