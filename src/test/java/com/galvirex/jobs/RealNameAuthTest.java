/*
 * Drives the real-name verification screens under Robolectric. Two shared helpers fill the
 * document form and upload each side of the document through the app's album chooser. Each upload
 * is confirmed by its success toast before the next step starts. The tests then check four
 * outcomes: a submitted application reaches the review status and refreshes the stored user; an ID
 * number already held by another account is refused while the user's own number goes on; an empty
 * name is refused at once; and a face-check refusal from the identity service leaves the form
 * open.
 */
package com.galvirex.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cncoderx.wheelview.WheelView;
import com.galvirex.R;
import com.galvirex.activity.AuthenticationActivity;
import com.galvirex.activity.AuthenticationSateActivity;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.realnameauth.ConfirmIdCardInfoActivity;
import com.galvirex.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RealNameAuthTest extends AppTest {

    /**
     * Picks a photo for the view viewId through the app's own chooser (its album choice) and hands
     * the screen the album's answer.
     */
    static void pickFromAlbum(FragmentActivity activity, int viewId) throws IOException {
        // Camera permission is granted to the application before the tap. Earlier toasts are
        // cleared so that a later lastToast check only sees toasts raised after this pick.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowToast.reset();
        click(activity, viewId);
        // The chooser is found by its fragment tag once the click has run. The casts assume it is
        // a DialogFragment whose root view is a ListView, and item 1 is the entry that is clicked.
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ImageProcess");
        ListView items = (ListView) chooser.getView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        // Lets the item click start the pick activity before the recorded intent is read.
        settle(100);
        // getNextStartedActivity consumes the recorded intent. The same intent object is handed
        // back to receiveResult below, so the result is matched to that request.
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
        // A real 40 by 30 JPEG, written at quality 90, gives the screen an image file it can
        // decode and upload.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album's answer is RESULT_OK with the temp file's file URI as its data.
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * The form as GalvirexUri.startRealNameAuth (type 0) or the withdrawal's face check (type 1)
     * opens it, filled in with both sides of the document uploaded.
     */
    static AuthenticationActivity fillForm(int faceCheck, String name, String number) throws IOException {
        // The "type" extra carries faceCheck, 0 or 1, into the form.
        AuthenticationActivity form = launch(AuthenticationActivity.class, new Intent().putExtra("type", faceCheck));
        type(form, R.id.ed_name, name);
        type(form, R.id.ed_num, number);
        pickFromAlbum(form, R.id.rl_up);
        // pickFromAlbum resets toasts before each pick. Because of that, the second wait cannot
        // pass on the first upload's toast.
        waitUntil("the upload", () -> "上传成功".equals(lastToast()));
        pickFromAlbum(form, R.id.rl_back);
        waitUntil("the upload", () -> "上传成功".equals(lastToast()));
        return form;
    }

    @Test
    public void applicationGoesToReview() throws Exception {
        signIn("13800000015");
        // The name is typed with a space between the two characters. The last assertion expects
        // the stored real name without it.
        AuthenticationActivity form = fillForm(0, "张 三", "110101199001011234");
        click(form, R.id.tv_type_choose);
        Dialog types = ShadowDialog.getLatestDialog();
        // Checking the cancel label confirms that the latest dialog is the document-type picker.
        assertEquals("取消", text(types.getWindow().getDecorView(), R.id.tv_cencer));
        WheelView wheel = types.findViewById(R.id.wheelview);
        // setValue only moves the wheel. The change listener is then called by hand, old value 0
        // and new value 1, so the dialog records the choice as a scroll would. Value 1 is the type
        // whose label is asserted after OK.
        wheel.setValue(1);
        Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
        types.findViewById(R.id.tv_ok).performClick();
        assertEquals("港澳通行证", text(form, R.id.tv_type_choose));
        click(form, R.id.tv_authentication);
        // peek, unlike get, leaves the started intent in place for follow(form) to take.
        waitUntil("the status screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity state = follow(form);
        assertTrue(state instanceof AuthenticationSateActivity);
        assertEquals("认证信息已提交", ((android.widget.TextView) state.findViewById(R.id.tv_state_title)).getText().toString());
        // The stored user is polled until its verify status reads "1", because the refresh arrives
        // after the status screen opens.
        waitUntil("the user refreshed", () -> "1".equals(UserPref.readUserInfo().getRealname_verify_status()));
        assertEquals("张三", UserPref.readUserInfo().getRealname());
    }

    @Test
    public void anIdNumberOfAnotherUserIsRefused() throws Exception {
        String other = signIn("13800000014");
        // The other account creates its application straight through the API with number ...9876.
        // That number is then taken when the second user submits it.
        post("/uapi/user/realName/create", "x_uid", other, "x_password", PrefsHelper.getConfig().getPassword_md5(), "cert_name", "王五",
                "cert_no", "110101199001019876", "z_file", "/files/1/z.jpg", "f_file", "/files/2/f.jpg", "is_face_check", "0");
        signIn("13800000013");
        // The confirm screen is opened with that same number under a different name.
        ConfirmIdCardInfoActivity confirm = launch(ConfirmIdCardInfoActivity.class, new Intent().putExtra("name", "赵六")
                .putExtra("idCardNo", "110101199001019876").putExtra("endDate", "2035-01-01"));
        // The shadow clock is moved on two seconds before each submit tap, so the two taps are at
        // least that far apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(confirm, R.id.btn_submit);
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof NormalDialog);

        // The user's own number goes on to the identity service (not reachable here).
        ShadowDialog.reset();
        type(confirm, R.id.et_id_no, "110101199202024321");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(confirm, R.id.btn_submit);
        // The "http status error" toast shows that the request got past the duplicate check and
        // reached the identity service call.
        waitUntil("the identity service's answer", () -> lastToast() != null && lastToast().contains("http status error"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof NormalDialog));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        signIn("13800000016");
        AuthenticationActivity form = launch(AuthenticationActivity.class, new Intent().putExtra("type", 0));
        // Only the number is filled. The toast is read at once without waiting, so the empty-name
        // check happens before any request.
        type(form, R.id.ed_num, "110101199001011234");
        click(form, R.id.tv_authentication);
        assertEquals("请输入您的真实名字", lastToast());
    }

    @Test
    public void faceCheckIsRefusedByTheIdentityService() throws Exception {
        signIn("13800000017");
        // Alipay present on the device: its scheme resolves.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayEntry";
        // Registering a resolver for an ACTION_VIEW intent with that scheme lets package-manager
        // queries for the scheme find a match.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        AuthenticationActivity form = fillForm(1, "李四", "110101199001015678");
        click(form, R.id.tv_authentication);
        waitUntil("the refusal", () -> "实名认证服务暂不可用".equals(lastToast()));
        // After the refusal the form is still open, so the user can try again.
        assertTrue(!form.isFinishing());
    }
}
