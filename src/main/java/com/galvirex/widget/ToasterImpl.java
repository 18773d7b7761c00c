/*
 * Shows messages as short toasts centred on screen, built from the cool_toast layout, for
 * ToastHelper's Toaster interface. Both toast overloads end in show; a resource id is first turned
 * into text through the AppContext context.
 */
package com.galvirex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.utils.AppContext;

public class ToasterImpl implements ToastHelper.Toaster {

    @Override
    public void toast(int resId) {
        String msg = AppContext.getContext().getString(resId);
        show(msg);
    }

    @Override
    public void toast(String content) {
        show(content);
    }


    public void show(String msg){
            Context application = AppContext.getContext();
            // The layout is inflated with a null parent, so its root layout parameters are not
            // applied. The Toast window supplies the sizing instead.
            View v = LayoutInflater.from(application).inflate(R.layout.cool_toast, null);
            TextView textView = v.findViewById(R.id.text);
            textView.setText(msg);

            Toast toast = new Toast(application);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
    }
}
