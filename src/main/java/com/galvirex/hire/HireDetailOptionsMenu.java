/*
 * Drives the hire detail screen's options menu for a host activity. The activity forwards its menu
 * callbacks here, and setHire supplies the loaded hire. Item visibility depends on the hire and
 * the current user, so it is recomputed whenever a hire arrives after the menu exists. A selection
 * shows a toast, opens the refund screen with the hire serialized as JSON, or requests a chat
 * group for the hire and falls back to customer service when none comes back.
 */
package com.galvirex.hire;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.cjoe.utils.ToastHelper;
import com.google.gson.Gson;
import com.galvirex.R;
import com.galvirex.chat.GroupActivity;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.hire.detail.HireDetailsActivity;
import com.galvirex.hire.refund.HireRefundActivity;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.CreatGroup;
import com.galvirex.modelv2.Hire;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

public class HireDetailOptionsMenu {
    private final Activity mActivity;
    /**
     * Set by onCreateOptionsMenu and null until then; setHire uses this to decide whether it can
     * refresh the items right away.
     */
    private Menu mMenu;
    private Hire mHire;

    public HireDetailOptionsMenu(Activity activity) {
        mActivity = activity;
    }

    public void setHire(Hire hire) {
        mHire = hire;
        if (mMenu != null) {
            onPrepareOptionsMenu(mMenu);
        }
    }

    public void onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        mActivity.getMenuInflater().inflate(R.menu.menu_hire, menu);
    }

    public void onPrepareOptionsMenu(Menu menu) {
        // Before a hire is loaded nothing is changed, so the items keep their inflated state.
        if (mHire == null) {
            return;
        }
        menu.findItem(R.id.action_refund).setVisible(mHire.canApplyRefund && mHire.is_developer());
        boolean canEdit = false;
        // Editing is offered only in statuses 3 and 4. When an edit is awaiting agreement, only
        // the user whose uid matches editInfo.uid gets it. Example: status 3 with editInfo null
        // gives canEdit true.
        if (mHire.getStatus() == 3 || mHire.getStatus() == 4) {
            if (mHire.editInfo != null && mHire.editInfo.needAgree()) {
                if (TextUtils.equals(mHire.editInfo.uid, UserPref.readUserInfo().getUid())) {
                    canEdit = true;
                }
            } else {
                canEdit = true;
            }
        }
        menu.findItem(R.id.action_edit).setVisible(canEdit);
        // The service item gives up the action bar slot to the edit item: it moves to overflow
        // while edit is visible and shows if there is room otherwise.
        menu.findItem(R.id.action_service).setShowAsAction(canEdit ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    public void onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                ToastHelper.toast("联系客户经理，修改项目详情");
                break;
            case R.id.action_refund:
                Intent intent = new Intent(mActivity, HireRefundActivity.class);
                // The refund screen receives the whole hire as a Gson JSON string under the key
                // entity, and its result comes back under REQUEST_CODE_STOP_HIRE.
                intent.putExtra("entity", new Gson().toJson(mHire));
                mActivity.startActivityForResult(intent, HireDetailsActivity.REQUEST_CODE_STOP_HIRE);
                break;
            case R.id.action_service:
                if (!GalvirexUtil.hintLogin(mActivity)) {
                    return;
                }
                RequestBuilder body = new RequestBuilder();
                body.put("hireId", mHire.getId());
                ApiV2.getService().groupUser(body.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CreatGroup>>() {
                    @Override
                    public void success(BaseResulty<CreatGroup> response, Response response2) {
                        super.success(response, response2);
                        if (response.isSuccess()) {
                            CreatGroup creatGroup = response.getData();
                            // A missing group id or title means no group chat can be opened, so
                            // the user is sent to customer service instead. A non-success response
                            // does nothing beyond the base callback.
                            if (TextUtils.isEmpty(creatGroup.group_id) || TextUtils.isEmpty(creatGroup.title)) {
                                CustomerServiceHelper.contactService(mActivity);
                            } else {
                                GroupActivity.startActivity(mActivity, creatGroup.group_id, creatGroup.title, mHire.getId());
                            }
                        }
                    }
                });
                break;
        }
    }
}
