/*
 * Builds a toast-like panel in code: a rounded, mostly opaque black box with an optional image and
 * white centred text. The panel closes after SHOW_TIME through mDismissRunnable, which is posted
 * on the root view, or closes at once when tapped. onStart clears the window background and dim so
 * only the panel shows. onDestroyView cancels the pending dismiss. Both setters must be called
 * before onCreateView, which reads the fields once.
 */
package com.galvirex.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Toast-like hint with an image above the text. It closes by itself after a short time, or on a
 * tap.
 */
public class ToastImageFragment extends DialogFragment {

    /**
     * Delay in milliseconds before mDismissRunnable fires; 2000 is two seconds.
     */
    private static final long SHOW_TIME = 2000;

    private String mTaostText;
    private int mTaostImageId;

    /**
     * The isAdded check makes a late run do nothing once the fragment is detached;
     * dismissAllowingStateLoss lets it close even after the host has saved its state.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a title bar, the dialog shows only the panel built below.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes go through dp() so they scale with screen density, e.g. 20 dp is 40 px at density
        // 2.0.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC is 204/255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        ImageView imageView = new ImageView(getContext());
        // Resource id 0 means no image: the view is GONE so it takes no space and the text moves
        // to the top.
        if (mTaostImageId != 0) {
            imageView.setImageResource(mTaostImageId);
        } else {
            imageView.setVisibility(View.GONE);
        }
        root.addView(imageView, new LinearLayout.LayoutParams(dp(48), dp(48)));

        TextView textView = new TextView(getContext());
        textView.setText(mTaostText);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        root.addView(textView, textParams);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The timer is posted on the view so onDestroyView can cancel it through getView().
        root.postDelayed(mDismissRunnable, SHOW_TIME);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background leaves only the rounded panel visible, and dim 0 leaves the
            // screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the pending dismiss keeps it from running after the view is gone.
        if (getView() != null) {
            getView().removeCallbacks(mDismissRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Converts dp to whole pixels; the cast drops the fraction, e.g. 8 dp at density 1.5 gives 12.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Only read in onCreateView, so calling this after the toast is shown changes nothing on
     * screen.
     */
    public void setmTaostText(String mTaostText) {
        this.mTaostText = mTaostText;
    }

    public void setmTaostImageId(int mTaostImageId) {
        this.mTaostImageId = mTaostImageId;
    }
}
