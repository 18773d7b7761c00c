/*
 * Builds SpannableStrings in which names inserted into a format string become clickable spans,
 * drawn in the app color without underline. The list overload does the core work: it joins all
 * names into one %s slot, finds where each name first occurs and attaches a span. A click calls
 * the listener, or opens feedback when there is none. The single-agreement and listener-less
 * overloads wrap their input and delegate to it; the two-argument overload fills two fixed slots
 * and sets its own two spans.
 */
package com.galvirex.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galvirex.R;
import com.galvirex.view.AgreementView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AgreementUtil {

    /**
     * Passes a null listener, so tapping any name opens feedback.
     */
    public static SpannableString createAgreementString(final Activity activity, String format, List<AgreementView.Agreement> agreements) {
        return createAgreementString(activity, format, agreements, null);
    }

    public static SpannableString createAgreementString(final Activity activity,
                                                        String format,
                                                        AgreementView.Agreement agreement,
                                                        final OnClickAgreementListener l) {

        // Wraps the one agreement in a list so the list overload does the formatting and the span
        // placement.
        List<AgreementView.Agreement> agreements = new ArrayList<>();
        agreements.add(agreement);
        return createAgreementString(activity, format, agreements, l);
    }

    /**
     * Expects a format with two string slots. The text put in the first slot begins with the
     * highlighted phrase, so only that leading part becomes clickable.
     */
    public static SpannableString createAgreementString(final Activity activity, String format) {
        final String domain = new String("实名个人信息");
        final String groundClass = new String("在线客服");

        String content =  String.format(Locale.ENGLISH, format, "实名个人信息认证", groundClass);
        SpannableString agreementString = new SpannableString(content);
        // indexOf returns -1 when a phrase is absent from the formatted text, for example if the
        // format lacks a slot, and setSpan then throws on the negative start.
        int domainBegin =  content.indexOf(domain);
        int groundClassBegin = content.indexOf(groundClass);

        agreementString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overriding updateDrawState replaces the default link look: the app color is
                // applied and the underline removed.
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }

        }, domainBegin, domainBegin + domain.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        // Tapping the second phrase opens feedback.
        agreementString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
               GalvirexUtil.feedBack(activity);
            }

        }, groundClassBegin, groundClassBegin + groundClass.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return agreementString;
    }

    public static SpannableString createAgreementString(final Activity activity,
                                                        String format,
                                                        List<AgreementView.Agreement> agreements,
                                                        final OnClickAgreementListener l) {

        // A null list is treated as empty, which gives the format filled with an empty string and
        // no spans.
        if (agreements == null) {
            agreements = new ArrayList<>();
        }

        // Names are joined with no separator. For example, names A and B with format "Read %s"
        // give "Read AB", with spans at 5 and 6.
        StringBuilder builder = new StringBuilder();
        for (AgreementView.Agreement agreement : agreements) {
            builder.append(agreement.name);
        }

        String content =  String.format(Locale.ENGLISH, format, builder.toString());
        SpannableString agreementString = new SpannableString(content);

        for (AgreementView.Agreement agreement : agreements) {

            // Each span captures its own agreement, so a click reports the name that was tapped.
            final AgreementView.Agreement currentAgreement = agreement;

            // Only the first occurrence counts. If a name also appears earlier in the format text
            // or inside another name, the span lands there instead, and duplicate names get the
            // same range.
            int begin =  content.indexOf(agreement.name);

            agreementString.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.app_color));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Without a listener, every name falls back to opening feedback.
                    if (l == null) {
                        GalvirexUtil.feedBack(activity);
                    } else {
                        l.onClick(currentAgreement);
                    }
                }

            }, begin, begin + agreement.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return agreementString;
    }

    /**
     * Receives the agreement whose span was tapped.
     */
    public interface OnClickAgreementListener {
        void onClick(AgreementView.Agreement agreement);
    }

}
