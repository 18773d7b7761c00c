// Stand-in for Shanyan one-key sign-in's ShanYanUIConfig (not served): the look of the sign-in
// page. That page never opens here, so the builder keeps only the privacy state the manager's check
// box reports; the other settings have nothing to style.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

/**
 * Only setPrivacyState is kept: build copies it into the config, and OneKeyLoginManager reads it
 * through isPrivacyState to set its check box. Every other builder method ignores its arguments
 * and returns the same builder, so calls still chain, but nothing else reaches the config, unlike
 * the SDK's builder, which styles the sign-in page with these settings. privacyState starts false,
 * so a builder that never calls setPrivacyState gives an unchecked box.
 */
public class ShanYanUIConfig {

    private final boolean privacyState;

    private ShanYanUIConfig(Builder builder) {
        privacyState = builder.privacyState;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public static class Builder {

        private boolean privacyState;

        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable drawable) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setDialogDimAmount(float amount) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable drawable) {
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumFieldHeight(int height) {
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable drawable) {
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            return this;
        }

        public Builder setPrivacyText(String first, String second, String third, String fourth, String fifth) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offsetY) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable drawable) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable drawable) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setPrivacyCustomToast(Toast toast) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setcheckBoxOffsetXY(int offsetX, int offsetY) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setShanYanSloganTextColor(int color) {
            return this;
        }

        public Builder setOperatorPrivacyAtLast(boolean atLast) {
            return this;
        }

        public Builder setLoadingView(View view) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, View.OnClickListener listener) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
