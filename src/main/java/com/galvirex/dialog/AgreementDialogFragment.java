/*
 * Shows agreement HTML in a WebView inside a title-less dialog with a transparent background, with
 * cancel and complete buttons. Callers must set the text and the listener before the view is
 * built. Button clicks go to the listener as BUTTON_NEGATIVE or BUTTON_POSITIVE, with the fragment
 * passed as the DialogInterface.
 */
package com.galvirex.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvirex.R;

public class AgreementDialogFragment extends DialogFragment implements View.OnClickListener,DialogInterface {

    private WebView agreementWv;
    private String agreement;
    private DialogInterface.OnClickListener listener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_agreement,container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        agreementWv = (WebView) view.findViewById(R.id.wv_agreement);

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_complete).setOnClickListener(this);

        WebSettings settings = agreementWv.getSettings();

        settings.setDefaultTextEncodingName("UTF-8");
        // The agreement string is read only here, so setAgreement must be called before the view
        // is created. With a null base URL, the string is loaded as UTF-8 HTML.
        agreementWv.loadDataWithBaseURL(null, agreement, "text/html", "UTF-8", null);

    }

    @Override
    public void onClick(View v) {
        // The fragment does not close itself on a click. The listener decides, and it can call
        // cancel() or dismiss() on the passed DialogInterface.
        if(v.getId() == R.id.btn_cancel){
            listener.onClick(this,BUTTON_NEGATIVE);
        }else if(v.getId() == R.id.btn_complete){
            listener.onClick(this,BUTTON_POSITIVE);
        }
    }

    /**
     * cancel() dismisses the fragment, so a listener that cancels the DialogInterface closes this
     * dialog.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
