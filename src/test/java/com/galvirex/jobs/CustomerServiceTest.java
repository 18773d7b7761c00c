/*
 * Covers the account manager reached from the Me tab and the entries of the help centre. The
 * manager test is one ordered flow: open the contact-ways dialog, be refused a change before
 * rating, rate with stars and a tag, then ask for a change again and have it accepted. The contact
 * dialog stays referenced through the flow, since its buttons are tapped again after the rating
 * dialog closes. The help-centre test taps each entry and reads the intent the screen started,
 * without starting the target. meTab here is a private copy that settles, then returns the view of
 * the first MeFragment that has one.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvirex.R;
import com.galvirex.activity.FeedbackActivity;
import com.galvirex.activity.MainActivity;
import com.galvirex.customerservice.CustomerServiceHelper;
import com.galvirex.fragment.MeFragment;
import com.galvirex.settings.HelperCenter;
import com.galvirex.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The account manager (Me: contact ways, rating, asking for another one) and the help centre.
 */
public class CustomerServiceTest extends AppTest {

    @Before
    public void forgetTheManager() {
        // The app keeps the manager for the life of its process; each test is a new start.
        CustomerServiceHelper.setsCustomerManager(null);
    }

    @Test
    public void accountManagerIsContactedRatedAndChanged() throws Exception {
        signIn("13800000551");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_me);
        View me = meTab(main);
        // The row only turns visible once the manager has loaded, so its visibility is polled
        // before reading the name.
        waitUntil("the account manager row", () -> me.findViewById(R.id.ll_customer_manager).getVisibility() == View.VISIBLE);
        assertEquals("客户经理", ((TextView) me.findViewById(R.id.tv_customer_manager_name)).getText().toString());
        me.findViewById(R.id.ll_customer_manager).performClick();
        // The latest dialog alone is not enough: the phone view identifies it as the contact-ways
        // dialog.
        waitUntil("the contact ways", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone) != null);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("13999990000", ((TextView) contact.findViewById(R.id.tv_phone)).getText().toString());
        settle(300);

        contact.findViewById(R.id.btn_change).performClick();
        // Asking for another manager before rating is refused at once with this toast.
        assertEquals("请先评价服务", lastToast());
        settle(1100);

        contact.findViewById(R.id.btn_evaluate).performClick();
        // The rating dialog is recognised as any latest dialog other than the contact one.
        waitUntil("the rating", () -> ShadowDialog.getLatestDialog() != contact);
        Dialog rating = ShadowDialog.getLatestDialog();
        View stars = rating.findViewById(R.id.ratingStar);
        // The rating view must be measured and laid out before a touch can be mapped onto it.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at x 450 in a 500-wide view lands at 90% of its width, towards its right
        // end.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 450, 50, 0));
        rating.findViewById(R.id.btn_submit).performClick();
        // Stars alone are not enough; submitting without a tag is refused with this toast.
        assertEquals("需要选择标签，提出可以改进的地方~", lastToast());
        settle(100);
        ((ViewGroup) rating.findViewById(R.id.tagFlowLayoutEva)).getChildAt(0).performClick();
        // Submitted again after the first tag chip was tapped, which meets the tag requirement.
        rating.findViewById(R.id.btn_submit).performClick();
        waitUntil("rated", () -> "提交成功".equals(lastToast()));
        // The evaluate button in the still-open contact dialog changes its text in place once the
        // rating is sent.
        waitUntil("shown as rated", () -> "已评价".equals(((TextView) contact.findViewById(R.id.btn_evaluate)).getText().toString()));

        settle(1100);
        contact.findViewById(R.id.btn_change).performClick();
        // The same change button that was refused before the rating now succeeds.
        waitUntil("asked for another manager", () -> "更换成功，请注意新客户经理来电".equals(lastToast()));
    }

    @Test
    public void helpCentreOpensItsPages() {
        HelperCenter help = launch(HelperCenter.class, null);
        click(help, R.id.tv_help_doc);
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // before the next tap.
        Intent doc = Shadows.shadowOf(help).getNextStartedActivity();
        assertTrue(doc.getStringExtra("url").contains("help-docs"));
        click(help, R.id.tv_feedback);
        assertEquals(FeedbackActivity.class.getName(), Shadows.shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        click(help, R.id.tv_online_service);
        Intent online = Shadows.shadowOf(help).getNextStartedActivity();
        // Only checks that the online-service entry started something; its target is not checked.
        assertNotSame(null, online);
        click(help, R.id.cl_tutorial);
        assertTrue(Shadows.shadowOf(help).getNextStartedActivity().getStringExtra("url").endsWith("p/3522.html"));
    }

    private static View meTab(Activity main) {
        settle(300);
        // The tab is found by fragment type; a MeFragment whose view is still null is skipped.
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // Fails the test when no MeFragment has a view after the settle.
        throw new AssertionError("no Me tab");
    }
}
