/*
 * Shows a two-wheel picker of occupations and their directions read from the content provider,
 * starts it on the user's saved pair, and reports the final pair to a listener when the dialog
 * closes. onCreateView calls readWork before initView, so the lists and start positions exist
 * before the wheels are filled. The wheel listeners update occupation_position and
 * direction_position. onDismiss clamps those indexes and passes the matching WorkInfo and
 * Direction to the OnSelecterListener. A user given through setNewWorkSelecterDialogFragment
 * before showing takes priority over the one stored in UserPref.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.UserPref;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.User;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NewWorkSelecterDialogFragment extends DialogFragment {
    private static final String TAG = NewWorkSelecterDialogFragment.class.getSimpleName();

    private WheelView wva2;
    private WheelView wva3;

    private TextView textViewConfirm;

    /**
     * The three lists are filled together by readWork, so index i in each refers to the same
     * occupation row.
     */
    private List<WorkInfo> workInfoList;
    private List<String> workNameList;
    private List<List<String>> directionNameList;
    /**
     * Indexes into the lists above; they start from the saved user's ids and then follow the
     * wheels.
     */
    private int occupation_position;
    private int direction_position;
    private int city_position;
    /**
     * Saved ids from the user that readWork compares against each row's id to pick the starting
     * positions.
     */
    private String city_op = "";
    private String occupation_op = "";
    private String direction_op = "";

    private User user;

    private OnSelecterListener onSelecterListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before the dialog's content is set, and that
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题

        View view = inflater.inflate(R.layout.dialog_selecter_work, container);

        // Must run before initView, which reads workNameList, directionNameList and both
        // positions.
        readWork();

        initView(view);

        return view;
    }

    private void initView(View parent) {

        int totalW = getResources().getDisplayMetrics().widthPixels;

        // Each wheel is sized to a third of the screen width, for example 360 px for a 1080 px
        // screen.
        int oneW = totalW / 3;

        wva2 = (WheelView) parent.findViewById(R.id.dialog_wv_2);
        ViewGroup.LayoutParams layoutParams1 = wva2.getLayoutParams();
        layoutParams1.width = oneW;
        wva2.setLayoutParams(layoutParams1);
        wva2.setItems(workNameList);
        wva2.setSeletion(occupation_position);
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "work selectedIndex: " + selectedIndex + ", item: " + item);
                // The wheel's index is shifted down by two to index the lists, so selectedIndex 2
                // maps to the first occupation, and the direction wheel is reloaded with that
                // occupation's names. direction_position is left as is; onDismiss resets it to 0
                // if it is past the new list's end.
                wva3.setItems(directionNameList.get(selectedIndex - 2));
                occupation_position = selectedIndex - 2;
            }
        });

        wva3 = (WheelView) parent.findViewById(R.id.dialog_wv_3);
        ViewGroup.LayoutParams layoutParams2 = wva2.getLayoutParams();
        layoutParams2.width = oneW;
        wva3.setLayoutParams(layoutParams2);
        // directionNameList stays null when readWork found no user, so the direction wheel is only
        // filled when data was loaded.
        if (directionNameList != null && directionNameList.size() > 0) {
            wva3.setItems(directionNameList.get(occupation_position));
            wva3.setSeletion(direction_position);
            wva3.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    Log.d(TAG, "direction selectedIndex: " + selectedIndex + ", item: " + item);
                    // Uses the same shift by two as the occupation wheel.
                    direction_position = selectedIndex - 2;
                }
            });
        }
    }

    /**
     * Loads every occupation row, and for each one its direction rows, into workInfoList,
     * workNameList and directionNameList, and records where the saved occupation and direction ids
     * sit.
     */
    public void readWork() {
        if (user == null) {
            user = UserPref.readUserInfo();
        }

        // Without a user the lists stay null, and onDismiss then reports nothing.
        if (user == null) {
            return;
        }

        direction_op = user.getDirection_op();
        occupation_op = user.getOccupation_op();

        workInfoList = new ArrayList<>();
        workNameList = new ArrayList<>();
        directionNameList = new ArrayList<>();

        //从工种表读取数据显示
        String[] worksProjection = {
                "id",
                "occupation_name"
        };

        Cursor worksCursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, worksProjection, null, null, null);

        // An empty occupation table leaves the lists empty, so onDismiss returns without a
        // callback.
        if (!worksCursor.moveToFirst()) {
            return;
        }

        int position2 = 0;
        worksCursor.moveToFirst();
        while (!worksCursor.isAfterLast()) {
            int id = worksCursor.getColumnIndex("id");
            int occupation_name = worksCursor.getColumnIndex("occupation_name");
            String id_str = worksCursor.getString(id);
            String occupation_name_str = worksCursor.getString(occupation_name);
            workNameList.add(occupation_name_str);

            //从方向表读取数据显示
            String[] driecionProjection = {
                    "id",
                    "occupation_name",
                    "occupation_id"

            };

            // Directions are fetched per occupation, filtered on occupation_id equal to this row's
            // id.
            Cursor directionsCursor = getActivity().getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, driecionProjection, "occupation_id= ? ", new String[]{"" + id_str}, null);

            // An occupation with no direction rows ends loading here. As a result, every WorkInfo
            // that reaches workInfoList has at least one direction.
            if (!directionsCursor.moveToFirst()) {
                return;
            }

            int position = 0;

            List<String> nameList = new ArrayList<>();
            List<WorkInfo.Direction> directionList = new ArrayList<>();

            directionsCursor.moveToFirst();
            while (!directionsCursor.isAfterLast()) {
                int directionId = worksCursor.getColumnIndex("id");
                int directionName = worksCursor.getColumnIndex("occupation_name");
                String directionId_str = directionsCursor.getString(directionId);
                String directionName_str = directionsCursor.getString(directionName);

                nameList.add(directionName_str);
                WorkInfo.Direction direction = new WorkInfo.Direction();
                direction.setDirection_id(directionId_str);
                direction.setDirection_name(directionName_str);

                directionList.add(direction);

                // position counts within this occupation's directions, so direction_position
                // indexes into the children of the occupation that holds the match.
                if (directionId_str != null && directionId_str.equals(direction_op)) {
                    direction_position = position;
                }

                position++;
                directionsCursor.moveToNext();
            }

            directionsCursor.close();


            WorkInfo workInfo = new WorkInfo();
            workInfo.setOccupation_id(id_str);
            workInfo.setOccupation_name(occupation_name_str);
            workInfo.setChildren(directionList);

            workInfoList.add(workInfo);
            directionNameList.add(nameList);

            // position2 counts occupation rows, giving the index into workInfoList of the saved
            // occupation.
            if (occupation_op != null && id_str != null && occupation_op.equals(id_str)) {
                occupation_position = position2;
            }

            position2 = position2 + 1;
            worksCursor.moveToNext();

        }

        worksCursor.close();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (workInfoList == null || workInfoList.isEmpty()) {
            return;
        }

        // Out-of-range indexes fall back to the first entry; for example, with 3 occupations a
        // position of 5 becomes 0.
        if (occupation_position >= workInfoList.size()) {
            occupation_position = 0;
        }
        // After clamping, get(direction_position) is in range because readWork only stores
        // occupations that have at least one direction.
        if (direction_position >= workInfoList.get(occupation_position).getChildren().size()) {
            direction_position = 0;
        }


        // onSelecterListener must be set before the dialog closes with loaded data.
        onSelecterListener.onSelecter(workInfoList.get(occupation_position), workInfoList.get(occupation_position).getChildren().get(direction_position));
    }

    /**
     * Call before showing, so readWork uses this user instead of reading the stored preference.
     */
    public void setNewWorkSelecterDialogFragment(User user) {
        this.user = user;
    }

    public interface OnSelecterListener {
        void onSelecter(WorkInfo occup, WorkInfo.Direction direction);
    }

    public void setOnSelecterListener(OnSelecterListener onSelecterListener) {
        this.onSelecterListener = onSelecterListener;
    }
}
