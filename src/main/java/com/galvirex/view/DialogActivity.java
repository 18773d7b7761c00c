/*
 * Shows a progress dialog inside a separate activity and lets callers close it later by id. show
 * starts the activity and returns a time-based id, and onCreate registers the activity under that
 * id. dismiss hides the dialog of a registered activity, or marks a pending id so that onCreate
 * hides it at once. Hiding finishes the activity 200 ms later, and onDestroy unregisters it.
 */
package com.galvirex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fast.library.utils.IntentUtils;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.utils.UIUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DialogActivity extends BaseSwipeActivity {

    private static final String EXTRA_BOOLEAN_CANCELABLE = "cancelable";
    private static final String EXTRA_STR_ID = "id";
    /**
     * Live activities keyed by id, which the static dismiss looks up.
     */
    private static final Map<String, DialogActivity> DIALOG_ACTIVITIES = new ConcurrentHashMap<>();
    /**
     * Ids shown but not yet created, with whether dismiss was already called for them.
     */
    private static final ConcurrentHashMap<String, Boolean> PENDING_DISMISS = new ConcurrentHashMap<>();

    private String mId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mId = getIntent().getStringExtra(EXTRA_STR_ID);
        DIALOG_ACTIVITIES.put(mId, this);
        // The cancelable extra defaults to true when it is missing.
        showProgressDialog(getIntent().getBooleanExtra(EXTRA_BOOLEAN_CANCELABLE, true));
        // remove also clears the pending entry; only a stored true means dismiss arrived before
        // creation.
        if (Boolean.TRUE.equals(PENDING_DISMISS.remove(mId))) {
            hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        // Every hide, including one triggered from dismiss, also closes the activity 200 ms later.
        UIUtil.postToUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        DIALOG_ACTIVITIES.remove(mId);
        super.onDestroy();
    }

    public static String show(Context context, boolean cancelable) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(EXTRA_BOOLEAN_CANCELABLE, cancelable);

        // The id is the current time in milliseconds as a string. It is stored as pending and not
        // yet dismissed before the activity starts, so an early dismiss can mark it.
        String id = String.valueOf(System.currentTimeMillis());
        intent.putExtra(EXTRA_STR_ID, id);
        PENDING_DISMISS.put(id, false);
        IntentUtils.startActivity(context, intent);
        return id;
    }

    public static void dismiss(String id) {
        final DialogActivity dialogActivity = DIALOG_ACTIVITIES.get(id);
        // An id whose activity has not been created yet is closed once it is created; an unknown or
        // already destroyed id does nothing.
        if (dialogActivity != null) {
            dialogActivity.hideProgressDialog();
        } else {
            PENDING_DISMISS.replace(id, true);
        }
    }
}
