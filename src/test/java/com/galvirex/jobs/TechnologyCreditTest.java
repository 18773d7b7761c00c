/*
 * Covers the technology-credit screen: its grade and profile rows, the tab chosen by intent, the
 * link to the ratings list, and the order-weight screen whose lowered weight is restored only
 * after payment. Each test signs in, sets up server state over the API or admin paths, launches
 * the screen and waits on a text that only appears once data has loaded. The static row helper
 * finds a credit row by its mid inside a given section, and the tests use it both to check
 * visibility and to click a row's action.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.PayActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.modelv2.ZbRate;
import com.galvirex.settings.OrderWeightActivity;
import com.galvirex.settings.TechnologyCreditActivity;
import com.galvirex.testing.AppTest;
import com.galvirex.widget.TechItemLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TechnologyCreditTest extends AppTest {

    /**
     * Scans only the section's direct children, skips anything that is not a TechItemLayout and
     * returns the first row whose mid matches. If nothing matches it throws an AssertionError, so
     * a missing row fails the test instead of returning null.
     */
    static TechItemLayout row(Activity screen, int sectionId, String mid) {
        ViewGroup section = screen.findViewById(sectionId);
        for (int i = 0; i < section.getChildCount(); i++) {
            View child = section.getChildAt(i);
            if (child instanceof TechItemLayout && mid.equals(((TechItemLayout) child).getMid())) {
                return (TechItemLayout) child;
            }
        }
        throw new AssertionError("no row " + mid);
    }

    @Test
    public void creditShowsTheProfileAndLeadsToTheWeight() throws Exception {
        String uid = signIn("13800000200");
        String pass = PrefsHelper.getConfig().getPassword_md5();
        // These endpoints take uid and pass as field names, not the x_uid and x_password used by
        // other APIs.
        post("/apiresume/saveresume", "uid", uid, "pass", pass, "content", ResumeTest.INTRO);
        post("/apiskill/save", "uid", uid, "pass", pass, "skill_name", "Android", "skill_level", "4");

        TechnologyCreditActivity credit = launch(TechnologyCreditActivity.class, null);
        // "33%" is the first sign that the profile has loaded, so the checks after it read their
        // fields without waiting.
        waitUntil("the grade", () -> text(credit, R.id.tv_sb).equals("33%"));
        assertEquals("技术信用C级", text(credit, R.id.user_grade));
        assertEquals("去认证", row(credit, R.id.sf_ll, "1").getTechitemClick().getText().toString());
        // Rated project kinds only show once rated.
        assertEquals(View.GONE, row(credit, R.id.xmjy_ll, "3").getVisibility());

        // Row 12 of the project section leads to the order-weight screen, which follow() picks up
        // as the started activity.
        row(credit, R.id.xmjy_ll, "12").getTechitemClick().performClick();
        OrderWeightActivity weight = (OrderWeightActivity) follow(credit);
        waitUntil("the weight", () -> text(weight, R.id.weight_tv).equals("正常"));
        // The restore button is disabled while the weight is normal.
        assertFalse(weight.findViewById(R.id.weight_restore).isEnabled());
    }

    @Test
    public void theSkillsEntryOpensOnTheProfessionalExperienceTab() throws Exception {
        signIn("13800000203");
        // As the home's skills entry opens it: on the tab of the professional experience section.
        TechnologyCreditActivity credit = launch(TechnologyCreditActivity.class, new Intent().putExtra("tabindex", 2));
        TabLayout tabs = credit.findViewById(R.id.tab_layout);
        // The tab may be selected only after the screen is set up, so its position is polled.
        waitUntil("the tab", () -> tabs.getSelectedTabPosition() == 2);
        assertEquals("专业经历", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void ratedHiresShowWithTheirRatings() throws Exception {
        // The rating text passed here is the one the ratings list is expected to show below.
        EvaluationsTest.finishedHire("13900000202", "13800000202", "沟通顺畅，按时交付");
        signIn("13800000202");
        TechnologyCreditActivity credit = launch(TechnologyCreditActivity.class, null);
        // Row 3 turning GONE is used as the sign that the credit items have loaded.
        waitUntil("the credit items", () -> row(credit, R.id.xmjy_ll, "3").getVisibility() == View.GONE);
        TechItemLayout hires = row(credit, R.id.xmjy_ll, "5");
        assertEquals(View.VISIBLE, hires.getVisibility());
        hires.getTechitemClick().performClick();
        Activity ratings = follow(credit);
        waitUntil("the ratings", () -> text(ratings, R.id.ranktip).equals("1人参与评价"));
        // The average is read after the participant count, which only appears once the ratings
        // have arrived.
        assertEquals("4.7", text(ratings, R.id.ranktv));
        android.widget.ListAdapter list = ((android.widget.ListView) ratings.findViewById(R.id.list)).getAdapter();
        assertEquals("沟通顺畅，按时交付", ((ZbRate.Rating) list.getItem(0)).getContent());
    }

    @Test
    public void loweredWeightIsRestoredOnlyOncePaid() throws Exception {
        String uid = signIn("13800000201");
        // The admin call sets the user's weight status to -2, which the screen shows as "降权(-2)".
        admin("/__stub/review?kind=weight&uid=" + uid + "&status=-2");
        OrderWeightActivity weight = launch(OrderWeightActivity.class, null);
        waitUntil("the weight", () -> text(weight, R.id.weight_tv).equals("降权(-2)"));
        click(weight, R.id.weight_restore);
        // Restoring only opens the payment screen after a reply, so the test polls for a started
        // activity before following it.
        waitUntil("the payment screen", () -> org.robolectric.Shadows.shadowOf(weight).peekNextStartedActivity() != null);
        Activity pay = follow(weight);
        assertTrue(pay instanceof PayActivity);
        waitUntil("the price", () -> "￥50.00元".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
        click(pay, R.id.ll_pay_alipay);
        // orderOf from QualificationTest is polled until the Alipay order exists.
        waitUntil("the Alipay order", () -> QualificationTest.orderOf(pay) != null);
        settle(500);
        // While the order is unpaid, the payment screen must stay open.
        assertFalse(pay.isFinishing());

        OrderWeightActivity unpaid = launch(OrderWeightActivity.class, null);
        // A newly launched screen still shows the lowered weight before the order is paid.
        waitUntil("the weight", () -> text(unpaid, R.id.weight_tv).equals("降权(-2)"));
        // The admin call marks that exact order as paid.
        admin("/__stub/pay?order=" + QualificationTest.orderOf(pay));
        OrderWeightActivity paid = launch(OrderWeightActivity.class, null);
        // Only a screen launched after payment shows the weight back at normal.
        waitUntil("the restored weight", () -> text(paid, R.id.weight_tv).equals("正常"));
    }
}
