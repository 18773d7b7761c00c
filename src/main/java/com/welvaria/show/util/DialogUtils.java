/*
 * Static helpers that build and show modal dialogs: a language confirmation, an end-of-video
 * promotion with a shaking replay button, a generic two-button prompt, and a list menu. The first
 * three inflate a layout, size it from the default display width, make it non-cancelable, and
 * route button taps to one of the two listener interfaces below. The first two cast the Context to
 * Activity to read the display, so they must be given an Activity.
 */
package com.welvaria.show.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvaria.show.R;

public class DialogUtils {

    /**
     * Callback for dialogs whose two actions are leaving and confirming; onConfirm receives the
     * tapped view.
     */
    public interface OnDialogActionListener {
        void onBack();

        void onConfirm(View view);
    }

    /**
     * Callback for showDialog's buttons; neither method carries arguments, so the caller only
     * learns which side was tapped.
     */
    public interface OnDialogChoiceListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Shows a fixed-content dialog at 70% of display width, e.g. 1080 px gives 756 px. Both
     * buttons call the listener before dismissing, and the listener is used without a null check.
     */
    public static void SelectLangUageDialog(final Context mContext, final OnDialogActionListener listener) {
        WindowManager wm = ((Activity) mContext).getWindowManager();
        double width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View v = inflater.inflate(R.layout.select_language, null);
        final RelativeLayout backLayout = v.findViewById(R.id.rlback);
        final RelativeLayout yesLayout = v.findViewById(R.id.rlyes);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(v, new LinearLayout.LayoutParams((int) (width * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Back presses and outside touches don't close it, so the dialog ends only through one of
        // the two buttons and the listener always hears one of its callbacks.
        dialog.setCancelable(false);
        dialog.show();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBack();
                dialog.dismiss();
            }
        });
        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(view);
                dialog.dismiss();
            }

        });
    }

    /**
     * Shows a full-screen dimmed dialog with a logo loaded by Glide from mUrl, two text fields and
     * a rating bar capped at five stars.
     */
    public static void VideoFinishDialog(final Context mContext, String mUrl, String mContent, String mAppName, int mScore, final OnDialogActionListener listener) {
        WindowManager wm = ((Activity) mContext).getWindowManager();
        double width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View v = inflater.inflate(R.layout.layout_video_finish, null);
        final View dialogView = v.findViewById(R.id.dialogView);
        ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
        // Only the inner panel gets 80% of the width, because the dialog window itself is
        // stretched to the full display further down.
        lp.width = (int) (width * 0.8);

        dialogView.setLayoutParams(lp);

        ImageView mIvBack = v.findViewById(R.id.btn_back);
        Button mIvReplay = v.findViewById(R.id.btn_look);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvContent = v.findViewById(R.id.tvContent);
        ImageView ivLogo = v.findViewById(R.id.ivLogo);
        RatingBar ratingBar = v.findViewById(R.id.ratingBar);
        tvName.setText(mContent);
        tvContent.setText(mAppName);
        ratingBar.setMax(5);
        ratingBar.setRating(mScore);
        Glide.with(mContext).load(mUrl).into(ivLogo);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCancelable(false);
        dialog.show();
        // Content, background and size are applied through the window after show(); the view is
        // installed with window.setContentView rather than on the dialog.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog);
        window.setContentView(v);
        // Translucent black fills the full-display window around the panel, giving the dimmed
        // backdrop.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = display.getHeight();
        layoutParams.width = display.getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        // Shakes the replay button from -20 to +20 px over one second, reversing on each repeat;
        // 1000 repeats keep it moving for about 1000 seconds.
        TranslateAnimation animation = new TranslateAnimation(-20, 20, 0, 0);
        animation.setDuration(1000);
        animation.setRepeatCount(1000);
        animation.setRepeatMode(Animation.REVERSE);
        mIvReplay.startAnimation(animation);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBack();
                dialog.dismiss();
            }
        });
        // Unlike the back button, a replay tap leaves the dialog showing; nothing in this method
        // dismisses it after onConfirm.
        mIvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(view);
            }

        });
    }

    public static void SetAnim(Button mIvReplay) {


    }

    /**
     * Title and message always replace the layout text, while a null or empty button label keeps
     * the layout's default wording. The listener may be null, in which case both buttons only
     * dismiss.
     */
    public static void showDialog(Activity mContext, String title, String msg, String cancelText, String confirmText, OnDialogChoiceListener listener) {
        WindowManager wm = mContext.getWindowManager();
        double width = wm.getDefaultDisplay().getWidth();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_view_layout, null);
        TextView textViewTitle = v.findViewById(R.id.tvTitle);
        TextView textViewMsg = v.findViewById(R.id.tvMessage);
        TextView cancel = v.findViewById(R.id.tvLeft);
        TextView confirm = v.findViewById(R.id.tvRight);
        textViewTitle.setText(title);
        textViewMsg.setText(msg);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(v, new LinearLayout.LayoutParams((int) (width * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(view -> {
            if (listener != null) listener.onCancel();
            dialog.dismiss();
        });
        confirm.setOnClickListener(view -> {
            if (listener != null) listener.onConfirm();
            dialog.dismiss();
        });
    }

    /**
     * The listener receives the tapped item's index, and AlertDialog closes the list when an item
     * is picked.
     */
    public static void showMenuDialog(Activity mContext, String menu[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(menu, listener);
        builder.create().show();
    }
}
