/*
 * Lets the user pick an occupation and then one of its directions on two wheels, and saves the
 * choice to the server. loadOccupations reads occupations and their directions from the content
 * provider into three index-aligned lists, and marks the user's saved occupation_op and
 * direction_op as starting positions; positions stored in SignStore then override these. The
 * wheels update occupationPosition and directionPosition, which submitOccupation turns back into
 * ids. After a successful update, refreshUser fetches the user again, stores it and posts the
 * events that move on to the next step.
 */
package com.galvirex.fragment;

import android.database.Cursor;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fast.library.ui.ContentView;
import com.caltabex.data.SignStore;
import com.caltabex.event.EventUtils;
import com.galvirex.R;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.UserHelper;
import com.galvirex.model.Occupation;
import com.galvirex.model.Occupation.Direction;
import com.galvirex.modelv2.User;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.ApiService;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.request.UserUpdateRequest;
import com.galvirex.sign.flow.SignFlow;
import com.galvirex.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

@ContentView(R.layout.fragment_professional_job)
public class FragemntProfessionalJob extends BaseFragment {


    @Bind(R.id.wv_one)
    WheelView wvOne;
    @Bind(R.id.wv_two)
    WheelView wvTwo;

    /**
     * Both positions are list indices, not wheel indices, into occupations and into that
     * occupation's direction list; they start at 0.
     */
    private int directionPosition;
    private int occupationPosition;

    /**
     * occupations, occupationNames and directionNames are parallel: index i in each refers to the
     * same occupation, which submitOccupation relies on.
     */
    private List<Occupation> occupations = new ArrayList<Occupation>();

    private List<String> occupationNames = new ArrayList<String>();

    private List<List<String>> directionNames = new ArrayList<List<String>>();


    @Override
    public void onResume() {
        super.onResume();
        loadOccupations();
        // Positions kept in SignStore win over the ones just derived from the user's saved ids;
        // when SignStore.get() is null the derived values stay.
        if (SignStore.get() != null) {
            directionPosition = SignStore.get().direction_position;
            occupationPosition = SignStore.get().occupation_position;
        }

        wvOne.setItems(occupationNames);
        wvOne.setSeletion(occupationPosition);
        wvOne.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel reports indices 2 above list positions, so selectedIndex 3 picks
                // occupation 1 and shows its directions.
                wvTwo.setItems(directionNames.get(selectedIndex - 2));
                occupationPosition = selectedIndex - 2;

                // The old direction index may not exist in the new occupation's list, so the
                // choice goes back to the first direction.
                directionPosition = 0;
                wvTwo.setSeletion(directionPosition);

                SignStore.get().occupation_position = occupationPosition;
            }
        });
        // directionNames is empty when no occupation has any direction, and then the direction
        // wheel gets no items and no listener.
        if (directionNames.size() > 0) {
            List<String> l = directionNames.get(occupationPosition);
            int length = l == null ? 0 : l.toArray().length;

            // Clamps a saved position that is out of range for this occupation: with 4 directions,
            // a saved 6 becomes 3.
            directionPosition = directionPosition >= length ? length - 1 : directionPosition;

            wvTwo.setItems(l);
            wvTwo.setSeletion(directionPosition);
            wvTwo.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                @Override
                public void onSelected(int selectedIndex, String item) {
                    directionPosition = selectedIndex - 2;
                    SignStore.get().direction_position = directionPosition;
                }
            });
        }
    }

    @Override
    protected void resetPageIndex() {
        SignStore.get().pageIndex = 1;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        submitOccupation();
    }

    private void loadOccupations() {
        // Every resume rebuilds the three lists from the provider, so clearing first keeps rows
        // from piling up.
        occupations.clear();
        occupationNames.clear();
        directionNames.clear();
        User user = UserHelper.getUser();

        String direction_op = user.getDirection_op();
        String occupation_op = user.getOccupation_op();

        String[] projection = {"id", "occupation_name"};
        Cursor occupationCursor = getActivity().getContentResolver().query(GalvirexContentProvider.WORKS_CONTENT_URI, projection, null, null, null);
        if (occupationCursor.moveToFirst()) {
            occupationCursor.moveToFirst();
            int i = 0;
            while (!occupationCursor.isAfterLast()) {
                int _id = occupationCursor.getColumnIndex("id");// 获取第几列值
                int nameIndex = occupationCursor.getColumnIndex("occupation_name");// 获取第几列值

                String id = occupationCursor.getString(_id);
                String name = occupationCursor.getString(nameIndex);

                String[] projection2 = {"id", "occupation_name", "occupation_id"};
                Cursor directionCursor = getActivity().getContentResolver().query(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, projection2, "occupation_id= ? ", new String[]{id + ""}, null);
                // An occupation with no directions is skipped, and the scan goes on with the
                // next occupation row.
                if (!directionCursor.moveToFirst()) {
                    directionCursor.close();
                    occupationCursor.moveToNext();
                    continue;
                }
                List<String> list = new ArrayList<String>();
                List<Direction> list1 = new ArrayList<Direction>();
                directionCursor.moveToFirst();

                int j = 0;
                while (!directionCursor.isAfterLast()) {
                    // Column indexes come from the occupation cursor but are used on the direction
                    // cursor; this works because both projections begin with id and
                    // occupation_name, an order both must keep.
                    int _id2 = occupationCursor.getColumnIndex("id");// 获取第几列值
                    int name2 = occupationCursor.getColumnIndex("occupation_name");// 获取第几列值

                    String id2 = directionCursor.getString(_id2);
                    String name22 = directionCursor.getString(name2);

                    // directionPosition gets the direction's index j inside its own occupation's
                    // list, not a count across all occupations.
                    if (id2 != null && direction_op != null && direction_op.equals(id2)) {
                        directionPosition = j;
                    }

                    list.add(name22);

                    Direction direction = new Direction();
                    direction.setId(id2);
                    direction.setName(name22);
                    list1.add(direction);

                    j++;
                    directionCursor.moveToNext();
                }
                directionCursor.close();

                Occupation occupation = new Occupation();
                occupation.setId(id);
                occupation.setName(name);
                occupation.setDirections(list1);
                occupations.add(occupation);

                occupationNames.add(name);
                directionNames.add(list);
                // If the user's occupation_op matches no row, occupationPosition keeps its earlier
                // value.
                if (id != null && occupation_op != null && occupation_op.equals(id)) {
                    occupationPosition = i;
                }

                // i counts only occupations actually added, so a skipped one does not shift later
                // indices: with rows A (no directions) then B, B gets index 0.
                i++;
                occupationCursor.moveToNext();
            }

            occupationCursor.close();

        } else {
            occupationCursor.close();
        }

    }


    public void submitOccupation() {
        showProgress();

        // The two positions are turned back into ids here: occupationPosition 1 and
        // directionPosition 0 give the second occupation's id and the id of its first direction.
        SignStore.get().occupation_op = occupations.get(occupationPosition).getId();
        SignStore.get().direction_op = occupations.get(occupationPosition).getDirections().get(directionPosition).getId();

        UserUpdateRequest request = new UserUpdateRequest();
        request.occupation_op = SignStore.get().occupation_op;
        request.direction_op = SignStore.get().direction_op;
        ApiService.getInstance().updateUser(request.getMap(), new ApiService.ApiCallback<ApiResult<ApiResult>>() {
            @Override
            public void success(ApiResult<ApiResult> result, Response response) {
                super.success(result, response);
                // Only status 1 moves on to refreshUser; any other status just hides the progress.
                if (result.getStatus() == 1) {
                    refreshUser();
                }
                hideProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgress();
            }
        });
    }

    public void refreshUser() {
        UserRequest request = new UserRequest();
        ApiService.getInstance().getUserInfo(request.getMap(), new ApiService.ApiCallback<ApiResult<User>>() {
            @Override
            public void success(ApiResult<User> result, Response response) {
                super.success(result, response);
                if (result.getStatus() == 1) {
                    // On success the fresh user is stored, then the next step's title and the
                    // "dev_sign_next" event are posted.
                    SignFlow.onUserRefreshed();
                    UserHelper.setUser(result.getData());
                    EventUtils.postData("dev_sign_next_title", "工作信息");
                    EventUtils.postDefult("dev_sign_next");
                }
                hideProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                hideProgress();
            }
        });
    }
}
