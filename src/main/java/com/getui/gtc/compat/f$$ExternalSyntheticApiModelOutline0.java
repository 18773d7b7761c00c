/*
 * Static one-line helpers, each forwarding to a single Android framework or Material Components
 * call: building a ResourcesLoader or an inspector exception, setting fields on
 * BitmapFactory.Options or WindowManager.LayoutParams, and calling focus, shadow, handwriting and
 * autofill methods on views. No state is shared and no call order is required. Overloads are told
 * apart by parameter types, and each m$1 form reaches the sibling member of the matching m form,
 * such as spot instead of ambient shadow color.
 */
package com.getui.gtc.compat;

import android.content.res.loader.ResourcesLoader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.ViewStructure;
import android.view.WindowManager;
import android.view.autofill.AutofillId;
import android.view.inspector.InspectionCompanion;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

public final class f$$ExternalSyntheticApiModelOutline0 {

    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static AutofillId m(TextInputLayout inputLayout) {
        return inputLayout.getAutofillId();
    }

    /**
     * Returns the exception without throwing it; the caller decides whether to throw.
     */
    public static InspectionCompanion.UninitializedPropertyMapException m_3() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void m_4() {
    }

    /**
     * Writes the output field that decoding normally fills, not the requested input config.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }

    public static void m(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void m(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineAmbientShadowColor(color);
    }

    public static void m(NavigationBarItemView itemView, boolean enabled) {
        itemView.setDefaultFocusHighlightEnabled(enabled);
    }

    public static void m(SearchBar searchBar, Runnable callback) {
        searchBar.setHandwritingDelegatorCallback(callback);
    }

    public static void m(TextInputLayout inputLayout, ViewStructure structure, int flags) {
        inputLayout.onProvideAutofillStructure(structure, flags);
    }

    /**
     * Unlike m with a ColorSpace, this sets the output color space rather than the preferred
     * decode target.
     */
    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m$1(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineSpotShadowColor(color);
    }

    public static void m$1(TextInputLayout inputLayout, ViewStructure structure, int flags) {
        inputLayout.onProvideAutofillVirtualStructure(structure, flags);
    }
}
