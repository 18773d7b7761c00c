/*
 * Builds FragmentCommon instances by class name and holds the argument key and class-name
 * constants used for that.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.os.Bundle;

import com.galvirex.base.FragmentCommon;

public class FragmentFactory {
    public static final String FRAGNMENT_NAME = "fragmentName";

    public interface FragmentName {
        public static final String SignSuccess = FragmentSignSuccess.class.getName();
    }

    public static FragmentCommon createFragment(Context context, String name, Bundle bundle) {
        // The cast throws ClassCastException if name is a fragment class not extending
        // FragmentCommon.
        return (FragmentCommon) FragmentCommon.instantiate(context, name, bundle);
    }
}
