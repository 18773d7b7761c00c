package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjoe.utils.PreferenceUtil;
import com.galvirex.R;
import com.galvirex.activity.LauncherActivity;
import com.galvirex.activity.PayActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

/**
 * Company-side jobs: the app is started as Android starts it (the launcher syncs its
 * dictionaries), with the role the user chose, and users are switched by storing another session.
 */
public abstract class CompanyJobsBase extends AppTest {

    static final String COMPANY = "13900000031";
    static final String DEVELOPER = "13900000032";

    /** Starts the app once as a returning user who agreed to the terms and chose a role. */
    static void startApp(boolean developerRole) {
        SettingsActivity.setDeveloperRole(developerRole);
        PreferenceUtil.open(RuntimeEnvironment.getApplication()).putBoolean(LauncherActivity.PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);
        launch(LauncherActivity.class, null);
        waitUntil("the start-up sync", () -> !PrefsHelper.getStringPref(RuntimeEnvironment.getApplication(), "key_config_net").isEmpty()
                && !PrefsHelper.getStringPref(RuntimeEnvironment.getApplication(), "key_simple_data").isEmpty());
        settle(300);
    }

    /**
     * Takes the pay screen the given one started for a result, pays from the balance there and
     * hands its result back; returns the pay screen.
     */
    static PayActivity payWithBalance(Activity from) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        while (started != null && !PayActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        }
        if (started == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no pay screen");
        }
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        waitUntil("the pay choices", () -> pay.findViewById(R.id.ll_pay_money).isShown());
        click(pay, R.id.ll_pay_money);
        waitUntil("paid", pay::isFinishing);
        Shadows.shadowOf(from).receiveResult(started.intent, Shadows.shadowOf(pay).getResultCode(),
                Shadows.shadowOf(pay).getResultIntent());
        return pay;
    }

    /** The popup window the app showed last. */
    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Posts a form to the backend as the user whose session the app holds. */
    static JsonObject asMe(String path, String... keysAndValues) throws IOException {
        String[] all = Arrays.copyOf(keysAndValues, keysAndValues.length + 4);
        all[keysAndValues.length] = "x_uid";
        all[keysAndValues.length + 1] = UserPref.readUid().getUid();
        all[keysAndValues.length + 2] = "x_password";
        all[keysAndValues.length + 3] = PrefsHelper.getConfig().getPassword_md5();
        return post(path, all);
    }

    /** Posts a JSON body (with the session's credentials added) as the app's JSON calls do. */
    static JsonObject asMeJson(String path, JsonObject body) throws IOException {
        body.addProperty("x_uid", UserPref.readUid().getUid());
        body.addProperty("x_password", PrefsHelper.getConfig().getPassword_md5());
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** The first shown view under root whose text is text. */
    static View viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    static View viewWithText(Activity activity, String text) {
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    static View viewWithText(Dialog dialog, String text) {
        return viewWithText(dialog.getWindow().getDecorView(), text);
    }

    /** Whether text shows on a view under root or on any row of a list under it. */
    static boolean listed(View root, String text) {
        if (viewWithText(root, text) != null) {
            return true;
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) root).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (viewWithText(adapter.getView(i, null, (ViewGroup) root), text) != null) {
                    return true;
                }
            }
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) root).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) root, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (viewWithText(holder.itemView, text) != null) {
                    return true;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (listed(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean listed(Activity activity, String text) {
        return listed(activity.getWindow().getDecorView(), text);
    }

    /** Taps row position of a list once it shows that many rows; false while it has fewer. */
    static boolean clickListItem(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return false;
        }
        holder.itemView.performClick();
        settle(50);
        return true;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }
}
