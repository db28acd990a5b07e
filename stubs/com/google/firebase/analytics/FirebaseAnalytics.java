// Stand-in for Firebase Analytics: keeps the consent settings that it is given and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public final class FirebaseAnalytics {
    public enum a_2 { GRANTED, DENIED }

    public enum b_2 { AD_STORAGE, ANALYTICS_STORAGE }

    private static FirebaseAnalytics sInstance;
    private final Map<b_2, a_2> consent = new EnumMap<>(b_2.class);

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setConsent(Map<b_2, a_2> consentSettings) {
        consent.putAll(consentSettings);
        Log.i("FirebaseAnalytics", "consent " + consent);
    }
}
