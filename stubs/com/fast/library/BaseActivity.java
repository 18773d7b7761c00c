// Stand-in for the in-house com.fast.library framework (not served): the base activity. onCreate sets
// the @ContentView layout through setContentView (so a subclass override, e.g. a toolbar wrapper, takes
// part), then runs onInitCreate (subclasses register the event bus and bind ButterKnife there) and
// then onInitStart (the screen's own set-up, with the views bound).
package com.fast.library;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fast.library.ui.ContentView;
import com.fast.mvp.presenter.MvpPresenter;

public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            setContentView(contentView.value());
        }
        onInitCreate(savedInstanceState);
        onInitStart();
    }

    public abstract void onInitCreate(Bundle savedInstanceState);

    public void onInitStart() {
    }
}
