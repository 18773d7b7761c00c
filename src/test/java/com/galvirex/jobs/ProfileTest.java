/*
 * Robolectric tests of the profile screen: binding a payment account and a bank card, refusing a
 * malformed payment account, uploading an avatar through the album and crop steps, and closing
 * open dialogs when the activity is recreated. openProfile signs in, keeps the uid and md5
 * password in fields, and keeps the ActivityController so a test can recreate the activity.
 * serverUser uses those fields, so openProfile must run first. shown reads what a row displays
 * from its laid-out TextViews. Masked values are compared with CommonUtil's own masking.
 */
package com.galvirex.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caltabex.view.EditItemView;
import com.galvirex.R;
import com.galvirex.activity.BankSetActivity;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.profile.ProfileActivity;
import com.galvirex.testing.AppTest;
import com.galvirex.utils.CommonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTest {

    /**
     * uid and password are set by openProfile and read by serverUser. Each test calls openProfile
     * before anything else.
     */
    private String uid;
    private String password;
    /**
     * Kept so the rotation test can recreate the same activity.
     */
    private ActivityController<ProfileActivity> controller;

    private ProfileActivity openProfile(String mobile) throws IOException {
        uid = signIn(mobile);
        // Read right after signIn so serverUser authenticates as the same user.
        password = PrefsHelper.getConfig().getPassword_md5();
        controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup();
        ProfileActivity profile = controller.get();
        settle(300);
        return profile;
    }

    private JsonObject serverUser() throws IOException {
        return post("/api/user/get_info", "x_uid", uid, "x_password", password).getAsJsonObject("data");
    }

    /** Types into the edit dialog a row opened and confirms it. */
    private static void enterInDialog(ProfileActivity profile, String text) {
        // Looks the dialog up in the activity's own manager, not in a child manager. Its text
        // field and confirm button are found through getDialog.
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("EditDialogFragment");
        ((TextView) dialog.getDialog().findViewById(R.id.alert_dialog_text)).setText(text);
        dialog.getDialog().findViewById(R.id.dialog_confirm).performClick();
        settle(50);
    }

    @Test
    public void bindsAnAlipayAccountAndABankCard() throws Exception {
        ProfileActivity profile = openProfile("13800000131");
        click(profile, R.id.eiv_alipay);
        enterInDialog(profile, "dev131@example.com");
        waitUntil("saved", () -> "保存成功".equals(lastToast()));
        // The account is checked on the server, and the rows are compared with CommonUtil's
        // masking, so the test does not depend on a particular masking format.
        assertEquals("dev131@example.com", serverUser().get("alipay").getAsString());
        assertEquals("手机 " + CommonUtil.maskPhone("13800000131"), shown(profile.findViewById(R.id.eiv_mobile)));
        assertEquals("支付宝 " + CommonUtil.maskEmail("dev131@example.com"), shown(profile.findViewById(R.id.eiv_alipay)));

        click(profile, R.id.eiv_bank);
        // The bank screen is built from the intent the profile started for a result. After it
        // finishes, its result is handed back to the profile by hand.
        ShadowActivity.IntentForResult forBank = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        BankSetActivity bank = Robolectric.buildActivity(BankSetActivity.class, forBank.intent).setup().get();
        type(bank, R.id.et_account_name, "张三");
        type(bank, R.id.et_card_number, "6222020200112345678");
        type(bank, R.id.et_bank_name, "工商银行");
        type(bank, R.id.et_deposit_bank_name, "北京分行");
        click(bank, R.id.btn_submit);
        waitUntil("bank saved", bank::isFinishing);
        Shadows.shadowOf(profile).receiveResult(forBank.intent, Shadows.shadowOf(bank).getResultCode(),
                Shadows.shadowOf(bank).getResultIntent());
        // getData holds the masked number, while the server keeps the full card number, which is
        // checked below.
        assertEquals(CommonUtil.maskBankCardNo("6222020200112345678"),
                ((EditItemView) profile.findViewById(R.id.eiv_bank)).getData());
        assertEquals("银行卡 " + CommonUtil.maskBankCardNo("6222020200112345678"), shown(profile.findViewById(R.id.eiv_bank)));
        JsonObject bankInfo = post("/api/account/get_bank_account_info", "x_uid", uid, "x_password", password)
                .getAsJsonObject("data");
        assertEquals("6222020200112345678", bankInfo.getAsJsonObject("info").get("card_number").getAsString());
    }

    @Test
    public void aMalformedAlipayAccountIsRefused() throws Exception {
        ProfileActivity profile = openProfile("13800000132");
        click(profile, R.id.eiv_alipay);
        enterInDialog(profile, "not an account");
        // The toast comes straight from the dialog's confirm. settle then gives any request time
        // to land before the test checks that the server has no alipay field.
        assertEquals("请输入正确格式的支付宝账号", lastToast());
        settle(300);
        assertTrue(!serverUser().has("alipay"));
    }

    @Test
    public void uploadsAnAvatarFromTheAlbum() throws Exception {
        ProfileActivity profile = openProfile("13800000133");
        click(profile, R.id.ll_avatar);
        DialogFragment choose = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("ImageProcess");
        // The chooser's ListView sits inside the dialog's decor view, so it is found by search.
        // Position 1 starts the ACTION_GET_CONTENT album intent.
        ListView items = findListView(choose.getDialog().getWindow().getDecorView());
        items.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult album = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());

        // A real 40x40 PNG in the cache directory is returned as the picked image, so the crop
        // request has a file behind it.
        File picked = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request names its output through EXTRA_OUTPUT. The test then writes a 20x20 PNG
        // there itself, in the cropper's place.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the cropper, another app, can write only through a content URI it is granted
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = profile.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload is over when the progress dialog closes. The stored icon URL must then be
        // under the host's /files/ path.
        waitUntil("uploaded", () -> !profile.isShowProgressDialog());
        String icon = serverUser().get("icon_url").getAsString();
        assertTrue(icon, icon.startsWith(host() + "/files/"));
    }

    @Test
    public void dialogsShowingThroughARotationClose() throws Exception {
        openProfile("13800000134");
        // The Alipay input (an EditDialogFragment), then the avatar's source list (a ListDialogFragment).
        int[] rows = {R.id.eiv_alipay, R.id.ll_avatar};
        String[] tags = {"EditDialogFragment", "ImageProcess"};
        for (int i = 0; i < rows.length; i++) {
            click(controller.get(), rows[i]);
            // recreate runs the configuration-change path. The rebuilt manager must hold no dialog
            // with that tag, and the masked mobile must still be shown.
            ProfileActivity rotated = controller.recreate().get();
            settle(300);
            assertNull(rotated.getSupportFragmentManager().findFragmentByTag(tags[i]));
            assertEquals("手机 " + CommonUtil.maskPhone("13800000134"), shown(rotated.findViewById(R.id.eiv_mobile)));
        }
    }

    /** The texts a profile row shows on screen: those of its views that have room. */
    static String shown(ViewGroup row) {
        settle(50);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // A TextView with zero width counts as hidden, so only laid-out texts are joined. For
            // example, a label and a masked value give "label value" after trim.
            if (row.getChildAt(i) instanceof TextView && row.getChildAt(i).getWidth() > 0) {
                texts.append(' ').append(((TextView) row.getChildAt(i)).getText());
            }
        }
        return texts.toString().trim();
    }

    private static ListView findListView(View view) {
        // Depth-first search that returns the first ListView, or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
