/*
 * Each test signs in several users; the earlier uids serve as contacts to view and the last one,
 * whose session stays, is the viewer. buyViews must run before any contact is requested: it puts a
 * balance of 100 on the viewer, opens the checkout from the contacts screen and pays the first
 * tier. Contacts are requested through ContactHelper on a LinkManActivity host, and a second
 * LinkManActivity is launched to read the bought list. The rotation test recreates the host while
 * the contact dialog is up.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirex.R;
import com.galvirex.activity.LinkManActivity;
import com.galvirex.helper.ContactHelper;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Contacts bought with views (bought at the checkout, see CheckoutTest): each new contact seen takes one view
 * and then shows in the bought contacts; with no views left a contact is refused.
 */
public class ContactsTest extends AppTest {

    @Test
    public void contactsSeenWithBoughtViewsAreListed() throws Exception {
        String first = signIn("13800000511");
        String second = signIn("13800000512");
        String uid = signIn("13800000513");
        buyViews(uid);

        Activity host = launch(LinkManActivity.class, null);
        ContactHelper.shoePhoneRequest(host, ((FragmentActivity) host).getSupportFragmentManager(), first);
        // The second request waits until the first has added its fragment, so the two requests do
        // not overlap.
        waitUntil("the first contact", () -> ((FragmentActivity) host).getSupportFragmentManager().getFragments().size() > 0);
        ContactHelper.shoePhoneRequest(host, ((FragmentActivity) host).getSupportFragmentManager(), second);
        settle(300);

        LinkManActivity list = launch(LinkManActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Rows come newest first: the contact requested second is row 0 and the first one is row
        // 1.
        waitUntil("both contacts", () -> rows.getChildCount() == 2);
        assertEquals("用户0512", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("用户0511", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // After two contacts were seen, the remaining-views field must read 8.
        assertEquals("8", text(list, R.id.tv_see_tine));
    }

    @Test
    public void aContactShowingThroughARotationCloses() throws Exception {
        String other = signIn("13800000516");
        String uid = signIn("13800000517");
        buyViews(uid);

        ActivityController<LinkManActivity> host = Robolectric.buildActivity(LinkManActivity.class).setup();
        // ContactHelper shows the contact dialog with the tag "".
        ContactHelper.shoePhoneRequest(host.get(), host.get().getSupportFragmentManager(), other);
        // Waiting for the fragment tagged "" ensures the dialog is showing before the activity is
        // recreated.
        waitUntil("the contact", () -> host.get().getSupportFragmentManager().findFragmentByTag("") != null);
        LinkManActivity rotated = host.recreate().get();
        settle(300);
        // The recreated activity must hold no fragment with that tag, so the dialog does not come
        // back.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag(""));
        RecyclerView rows = rotated.findViewById(R.id.recyclerview);
        // The contact still lists, so the view was spent even though the dialog closed.
        waitUntil("the contact listed", () -> rows.getChildCount() == 1);
    }

    /** Buys the first tier of views at the checkout, paid from the balance. */
    private void buyViews(String uid) throws Exception {
        // The backend is given a balance of 100 for the uid, enough for the ￥80.0 first tier
        // waited on below.
        admin("/__stub/balance?uid=" + uid + "&amount=100");
        LinkManActivity contacts = launch(LinkManActivity.class, null);
        click(contacts, R.id.tv_buy);
        Activity pay = follow(contacts);
        // Tier prices arrive after the pay screen opens, so the first price is polled before a
        // tier is picked.
        waitUntil("the tiers", () -> "￥80.0".equals(text(pay, R.id.price_1)));
        click(pay, R.id.contact_order_1);
        click(pay, R.id.ll_pay_money);
        waitUntil("paid", pay::isFinishing);
    }

    @Test
    public void withoutViewsAContactIsRefused() throws Exception {
        String other = signIn("13800000514");
        signIn("13800000515");
        Activity host = launch(LinkManActivity.class, null);
        ContactHelper.shoePhoneRequest(host, ((FragmentActivity) host).getSupportFragmentManager(), other);
        // lastToast is checked for null first because no toast may have shown yet.
        waitUntil("the refusal", () -> lastToast() != null && lastToast().contains("查看联系方式次数已用完"));
        LinkManActivity list = launch(LinkManActivity.class, null);
        // With no contact bought, the list screen ends on its empty image.
        waitUntil("the empty list", () -> list.findViewById(R.id.iv_empty).getVisibility() == android.view.View.VISIBLE);
    }
}
