// Stand-in for Google's consent SDK, which no registry here serves: the status is kept in the
// app's shared preferences, UNKNOWN until the user has chosen in a ConsentForm.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** Answers later on the main thread, as the SDK does after its network call. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // publisherIds is ignored; the status comes only from what a ConsentForm stored, not from
        // the SDK's server.
        ConsentStatus status = ConsentStatus.valueOf(preferences.getString("status", "UNKNOWN"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }
}
