/*
 * Collects payment parameters into a Bundle through chained setters, then launches PayActivity
 * with them as intent extras. Numeric values are stored as strings, so the receiving side reads
 * every key with getString. The start overloads differ only in how the launch happens: for a
 * result from an Activity or Fragment, or from any other Context as a new task.
 */
package com.galvirex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvirex.activity.PayActivity;

public class PayBuilder {
    /**
     * Shared by every start call, so one builder can launch repeatedly; setting a key twice keeps
     * the last value.
     */
    private final Bundle mBundle = new Bundle();

    public PayBuilder productId(String productId) {
        mBundle.putString("product_id", productId);
        return this;
    }

    public PayBuilder productType(int productType) {
        mBundle.putString("product_type", String.valueOf(productType));
        return this;
    }

    public PayBuilder amount(double amount) {
        // String.valueOf on a double always keeps a decimal part, e.g. amount(10) stores "10.0".
        mBundle.putString("amount", String.valueOf(amount));
        return this;
    }

    public PayBuilder number(int number) {
        mBundle.putString("number", String.valueOf(number));
        return this;
    }

    public PayBuilder desc(String desc) {
        mBundle.putString("desc", desc);
        return this;
    }

    public PayBuilder title(String title) {
        mBundle.putString("title", title);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent,requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PayActivity.class);
        intent.putExtras(mBundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void start(Context context, int requestCode) {
        // An Activity context goes to the result-returning overload so requestCode is used; any
        // other context drops requestCode.
        if (context instanceof Activity) {
            start((Activity) context, requestCode);
        } else {
            // Without an activity there is no result to wait for; launch in a new task
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtras(mBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
