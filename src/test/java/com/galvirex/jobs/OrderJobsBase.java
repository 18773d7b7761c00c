package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvirex.chat.ChatManager;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.listener.ResponseListener;
import com.galvirex.testing.AppTest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.fail;

/**
 * Base of the order tests: a company user and a developer user, switching the stored
 * session between them, and screens opened so that their first frame (the action bar's menu) is
 * drawn before their first reply arrives, as on a device.
 */
public abstract class OrderJobsBase extends AppTest {

    protected static final String COMPANY = "13800000001";
    protected static final String DEVELOPER = "13800000002";

    /** {uid, password hash} of the two users, once a test has signed them in. */
    protected String[] developer;
    protected String[] company;

    /** The company's hire of the developer, 5 days at 800 a day, accepted and paid from a balance of 10000 (4000 held). */
    protected String hireUnderWay() throws Exception {
        developer = as(DEVELOPER);
        company = as(COMPANY);
        String id = call(company, "/api/hire/appoint", "developer_uid", developer[0], "days", "5", "daily_price", "800",
                "description", "做一个小程序").getAsJsonObject("data").get("id").getAsString();
        call(developer, "/api/hire/developer_accept", "id", id);
        admin("/__stub/balance?uid=" + company[0] + "&amount=10000");
        call(company, "/api/pay/pay", "product_type", "4", "product_id", id, "channel", "balance");
        return id;
    }

    /** The hire as the user's app reads it. */
    protected static JsonObject hire(String[] user, String id) {
        try {
            return call(user, "/api/hire/detail", "id", id).getAsJsonObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the user in (the stored session becomes theirs) and into the chat service, as the app
     * does after a login; returns {uid, password hash}.
     */
    protected static String[] as(String mobile) throws IOException {
        String uid = signIn(mobile);
        boolean[] chat = new boolean[1];
        ChatManager.getInstance().makeSureLogged(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void data) {
                chat[0] = true;
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable error) {
                fail("chat login: " + errorMsg);
            }
        });
        waitUntil("the chat login", () -> chat[0]);
        return new String[]{uid, PrefsHelper.getConfig().getPassword_md5()};
    }

    /** A call of the given user's app to the backend. */
    protected static JsonObject call(String[] user, String path, String... keysAndValues) throws IOException {
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "x_uid";
        all[1] = user[0];
        all[2] = "x_password";
        all[3] = user[1];
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return post(path, all);
    }

    /** The first shown view under root whose text is text, or null. */
    protected static android.view.View viewWithText(android.view.View root, String text) {
        if (root.getVisibility() != android.view.View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the text (a button or menu text without an id). */
    protected static void tap(Activity screen, String text) {
        android.view.View view = viewWithText(screen.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        }
        view.performClick();
        settle(50);
    }

    /**
     * Pays on the app's pay screen from the balance once it shows the amount (a tap before the price
     * has loaded is dropped by the screen); returns the amount shown.
     */
    protected static String payFromBalance(Activity pay) {
        android.widget.TextView amount = pay.findViewById(com.galvirex.R.id.tv_money);
        waitUntil("the price", () -> amount.getText().toString().startsWith("￥")
                && pay.findViewById(com.galvirex.R.id.ll_pay_money).getVisibility() == android.view.View.VISIBLE);
        click(pay, com.galvirex.R.id.ll_pay_money);
        waitUntil("paid", pay::isFinishing);
        return amount.getText().toString();
    }

    /** Waits until the app has shown the toast (fails naming the last toast shown), then forgets the toasts. */
    protected static void toasted(String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(lastToast()) && !org.robolectric.shadows.ShadowToast.showedToast(text)) {
            if (System.currentTimeMillis() > end) {
                fail("no toast \"" + text + "\"; last toast: " + lastToast());
            }
            settle(50);
        }
        // Forgotten once seen, so that waiting again for the same text waits for a new toast.
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Starts a screen; its window is shown (and its menu made) before it resumes and asks the backend. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.create().start().postCreate(null).visible();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.resume().postResume();
        return controller.get();
    }

    /** Opens the screen the given one started, as open() does. */
    protected static Activity openNext(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
