package com.galvirex.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.Config;
import com.galvirex.modelv2.User;
import com.galvirex.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the app runs under Robolectric with its manifest's application, against
 * the backend stand-in on the port the app's host setting names (galvirex_host_url). Each test starts
 * with an empty backend and no logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // On the device the VM is Dalvik, so Retrofit 2 hands its callbacks to the main thread;
        // under the JVM it would call them on OkHttp's threads, where the screens' view code fails.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void resetBackendAndUser() throws Exception {
        startBackend();
        admin("/__stub/reset");
        clearCachedPaths();
        UserPref.saveUserInfo(null);
        enableBoundClicks();
    }

    /**
     * Lets the replies to this test's calls arrive and run in this test: waits until the backend has
     * had no new call for a moment. Otherwise they would run in the next test.
     */
    @After
    public void letPendingRepliesArrive() {
        int seen;
        do {
            seen = BackendServer.requestCount();
            settle(150);
        } while (seen != BackendServer.requestCount());
    }

    /**
     * PrefsHelper keeps the SharedPreferences it opened first, the event bus the screens of earlier
     * tests, and FileProvider the folders of the first app it served; each test has an app and
     * folders of its own.
     */
    private static void clearCachedPaths() throws ReflectiveOperationException {
        for (String field : new String[]{"pref", "editor", "sConfig"}) {
            java.lang.reflect.Field cached = com.galvirex.helper.PrefsHelper.class.getDeclaredField(field);
            cached.setAccessible(true);
            cached.set(null, null);
        }
        // a new process has no screens listening on the event bus yet
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * ButterKnife's click debouncing turns clicks back on from a message posted to the main looper;
     * Robolectric drops pending messages between tests, so a bound click at the end of one test
     * would leave every bound click of the next tests ignored.
     */
    private static void enableBoundClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The app's host setting: where the app sends its calls. */
    public static String host() {
        return RuntimeEnvironment.getApplication().getString(R.string.galvirex_host_url);
    }

    /** Starts the backend stand-in on the port of the app's host setting, unless it runs already. */
    public static void startBackend() throws IOException {
        try {
            BackendServer.start(URI.create(host()).getPort());
        } catch (BindException alreadyRunning) {
            // started by an earlier test class in this JVM
        }
    }

    /** Calls an admin route of the backend stand-in and returns the body. */
    public static String admin(String pathAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + pathAndQuery).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The records of one kind that the backend stand-in keeps, oldest first. */
    public static JsonArray records(String kind) throws IOException {
        return new JsonParser().parse(admin("/__stub/records?kind=" + kind)).getAsJsonObject().getAsJsonArray("data");
    }

    /** Posts a form to the backend stand-in as the app does and returns the reply's JSON. */
    public static JsonObject post(String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(keysAndValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Signs a user in by SMS code (registering the phone on first use) and stores the session the way
     * the app's SMS login (BindPhoneActivity) stores it. Returns the user's uid.
     */
    public static String signIn(String mobile) throws IOException {
        post("/api/user/send_mobile_auth_code", "mobile", mobile, "type", "1");
        String code = new JsonParser().parse(admin("/__stub/codes?mobile=" + mobile)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
        JsonObject login = post("/api/passport/codeLogin", "mobile", mobile, "code", code)
                .getAsJsonObject("data");
        String uid = login.get("uid").getAsString();
        String pass = StringUtil.getMD5(login.get("pwd").getAsString() + "YOUR_PASSWORD_SEED");
        JsonObject info = post("/api/user/get_info", "x_uid", uid, "x_password", pass);
        Config config = PrefsHelper.getConfig();
        config.setPassword_md5(pass);
        PrefsHelper.saveConfig(config);
        PrefsHelper.savePref(RuntimeEnvironment.getApplication(), "key_access_token",
                login.get("access_token").getAsString());
        UserPref.saveUserInfo(new Gson().fromJson(info.get("data"), User.class));
        return uid;
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting until " + what);
    }

    /** Idles the main looper for a while, letting posted work and network replies run. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts a screen as the app does (created, started, resumed, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, start).setup();
        return controller.get();
    }

    /** Starts the screen that the given one asked Android to start, with the intent it used. */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The text of the latest toast: a plain one, or the app's own toast view (ToasterImpl's text).
     */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The fragment of the type anywhere in the screen, nested fragments included. */
    public static <T extends Fragment> T find(FragmentActivity screen, Class<T> type) {
        T found = find(screen.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
