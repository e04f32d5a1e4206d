// Stand-in for Google's consent SDK, which no registry here serves: a plain dialog offering the
// options the builder was given; the choice is stored and reported to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Reports loaded at once, unlike the SDK, which first loads the form page and reports
        // later.
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        List<String> names = new ArrayList<>();
        for (ConsentStatus option : builder.options) {
            names.add(option == ConsentStatus.PERSONALIZED ? "Personalised ads" : "Non-personalised ads");
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus status = builder.options.get(which);
                    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                    builder.listener.onConsentFormClosed(status, false);
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final List<ConsentStatus> options = new ArrayList<>();
        private ConsentFormListener listener;

        /**
         * privacyUrl is ignored here; the SDK shows it in the form.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
