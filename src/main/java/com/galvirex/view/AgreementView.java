/*
 * Shows an agree checkbox beside a sentence that names one or more agreements, with each name as a
 * tappable link. setAgreements builds that sentence and also the error text that check() toasts
 * when the box is unchecked. A Delegate, if set, hears checkbox changes and may handle link taps
 * itself; otherwise a tap opens the agreement URL in a web view.
 */
package com.galvirex.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltabex.helper.RouterHelper;
import com.google.gson.annotations.SerializedName;
import com.galvirex.R;
import com.galvirex.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务协议提示同意
 */
public class AgreementView extends LinearLayout {

    CheckBox mCbAgree;
    TextView mBtnAgree;
    private Delegate mDelegate;
    private String mErrorMsg;

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true puts the layout's children directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_agreement, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are bound here, so mCbAgree and mBtnAgree stay null until inflation finishes.
        // The listener below forwards every checked change, including changes made through
        // setAgreed.
        ButterKnife.bind(this, this);
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mDelegate != null) {
                    mDelegate.onChanged(isChecked);
                }
            }
        });
    }

    public boolean isAgreed() {
        return mCbAgree.isChecked();
    }

    /**
     * Returns this so calls can be chained, for example setAgreed(true).setAgreement(name, url).
     */
    public AgreementView setAgreed(boolean agreed) {
        mCbAgree.setChecked(agreed);
        return this;
    }

    public AgreementView setAgreement(String agreementName, String agreementUrl) {
        List<Agreement> agreements = new ArrayList<>();
        agreements.add(new Agreement(agreementName, agreementUrl));
        setAgreements(agreements);
        return this;
    }

    public AgreementView setAgreements(List<Agreement> agreements) {
        if (agreements == null) {
            agreements = new ArrayList<>();
        }
        StringBuilder agreementName = new StringBuilder();
        // Names are joined with no separator, so "Terms" and "Privacy" become "TermsPrivacy"
        // before they are put into both format strings.
        for (final Agreement agreement : agreements) {
            agreementName.append(agreement.name);
        }
        mErrorMsg = getResources().getString(R.string.f_pls_agree_agreement, agreementName.toString());
        String agreementText = getResources().getString(R.string.f_agreement_title, agreementName.toString());
        SpannableString spannableString = new SpannableString(agreementText);
        for (final Agreement agreement : agreements) {
            // Each span covers the first place its name occurs in the formatted title, so a name
            // that also appears earlier in the template text is linked at that earlier place.
            int indexS = agreementText.indexOf(agreement.name);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.app_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // A delegate that returns true consumes the tap. A null delegate or a false
                    // result falls back to the web view, which casts the view's context to
                    // Activity.
                    if (mDelegate == null || !mDelegate.gotoDetail(agreement.url)) {
                        RouterHelper.startWebView((Activity) getContext(), agreement.url);
                    }
                }
            }, indexS, indexS + agreement.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBtnAgree.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        mBtnAgree.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public boolean check() {
        if (mCbAgree.isChecked()) {
            return true;
        }
        ToastHelper.show(mErrorMsg);
        return false;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public interface Delegate {

        boolean gotoDetail(String url);

        void onChanged(boolean checked);
    }

    public static class Agreement {
        /**
         * Gson maps the JSON keys contractName and contractUrl to these fields.
         */
        @SerializedName("contractName")
        public final String name;
        @SerializedName("contractUrl")
        public final String url;

        public Agreement(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
