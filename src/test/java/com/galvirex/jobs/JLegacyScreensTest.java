package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvirex.modelv2.GetCoinsChangeListVO;
import com.galvirex.testing.AppTest;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The older screens that nothing starts (jobs.md L1-L12): each opens without a crash, started with
 * an empty intent, or with the few extras its code cannot do without, after the app's start has
 * synced the form data the old project wizard reads.
 */
public class JLegacyScreensTest extends AppTest {

    private static final String[] EMPTY_INTENT = {
            "activity.AlipayAccountSetActivity", "activity.BankActivity", "activity.BillFlowsActivity",
            "activity.BuyHireThroughActivity", "activity.CheckPhoneCodeActivity", "activity.HireDetailsActivity",
            "activity.HireOrderActivity", "activity.LanguageSelectActivity", "activity.LoginAndRegActivity",
            "activity.LoginOtherActivity", "activity.MyCashCardActivity", "activity.MyCashCardUsingRecordsActivity",
            "activity.MyScolesActivity", "activity.MyScolesFlowActivity", "activity.ProjectDescriptionActivity",
            "activity.ProjectReleaseOneActivity", "activity.ProjectReleaseTwoActivity",
            "activity.ProjectReleaseThreeActivity",
            "activity.ProjectReleaseFiveActivity", "activity.ReturnWorkActivity", "activity.SaveMoneyActivity",
            "activity.TextInputCommonActivity", "activity.UserInfoActivity", "activity.UserWorkActivity",
            "activity.VerifiCodeActivity", "activity.VerifyPhoneActivity", "activity.VertifyPhoneActivity",
            "activity.WorkTimeActivity", "arbitrate.SubmitArbitrationActivity", "cloud.ui.CloudDraftActivity",
            "district.ui.ProvinceActivity", "district.ui.CityActivity", "employment.ManageRecruitActivity",
            "modifyphone.ModifyPhoneActivity", "solutions.BrowseUserListActivity",
            "solutions.ConsultingClientActivity", "solutions.MyAdvisoryActivity", "solutions.MyProposalActivity",
            "solutions.MySettleInActivity", "solutions.NewGalvirexSearchActivity_", "solutions.NewRecruitsActivity",
            "solutions.NewTopicSearchActivity", "solutions.TopicSearchActivity", "view.DownloadProgressActivity",
    };

    @Test
    public void olderScreensOpen() throws Exception {
        CompanyJobsBase.startApp(false);
        String uid = signIn("13800000064");
        List<String> failed = new ArrayList<>();
        for (String name : EMPTY_INTENT) {
            open(failed, "com.galvirex." + name, new Intent());
        }
        open(failed, "com.galvirex.activity.AddCompanyEnginnerActivity", new Intent().putExtra("memberList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyHistoryActivity", new Intent().putExtra("progressList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyNewsActivity", new Intent().putExtra("newsList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.AddCompanyProductActivity", new Intent().putExtra("productList", new ArrayList<>()));
        open(failed, "com.galvirex.activity.BillFlowDetailsActivity", new Intent().putExtra("coin",
                new Gson().fromJson("{\"way\": \"add\", \"use\": \"1.00\"}", GetCoinsChangeListVO.ListBean.class)));
        open(failed, "com.galvirex.activity.MyCashCardDetailsActivity", new Intent().putExtra("bean", new com.galvirex.modelv2.GetCashCouponListVO.ListBean()));
        open(failed, "com.galvirex.activity.ProjectReleaseFourActivity", new Intent().putExtra("project_release", "{\"is_package\": \"0\"}"));
        open(failed, "com.galvirex.activity.ChatingActivity", new Intent().putExtra("userId", "galvirex_" + uid));
        open(failed, "com.galvirex.activity.ExtractToBankActivity", new Intent().putExtra("account", "{}"));
        open(failed, "com.galvirex.activity.LanguageProficiencySelectActivity", new Intent().putExtra("data", new ArrayList<>()));
        open(failed, "com.galvirex.activity.UserGridActivity", new Intent().putExtra("intent_url_path", "quaned"));
        open(failed, "com.galvirex.hire.detail.AddMilestoneActivity", new Intent().putExtra("hire", "{\"id\": \"1\"}"));
        open(failed, "com.welvaria.show.ui.RewardShowActivity", new Intent().putExtras(new Bundle()));
        open(failed, "com.welvaria.show.ui.H5Activity", new Intent().putExtra("webUrl", host() + "/ad"));
        assertTrue("screens that failed to open: " + failed, failed.isEmpty());
    }

    private static void open(List<String> failed, String name, Intent intent) {
        try {
            launch(Class.forName(name).asSubclass(Activity.class), intent);
            settle(300);
        } catch (Throwable t) {
            failed.add(name.substring(name.lastIndexOf('.') + 1) + ": " + t);
        }
    }
}
