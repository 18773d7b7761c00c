/*
 * Keeps a static list of every live instance, added in onCreate and removed in onDestroy, so
 * finishAll on any one of them finishes all the others and itself together.
 */
package com.galvirex.jsq;

import android.app.Activity;
import android.os.Bundle;

import com.galvirex.activity.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseJsqActivity extends BaseSwipeActivity {

    private static final List<Activity> INSTANTS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANTS.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INSTANTS.remove(this);
    }

    public void finishAll() {
        for (Activity activity : INSTANTS) {
            activity.finish();
        }
    }
}
