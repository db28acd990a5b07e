// Stand-in for Firebase Analytics: keeps the consent settings that it is given and logs them.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public final class FirebaseAnalytics {
    public enum ConsentStatus { GRANTED, DENIED }

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE }

    private static FirebaseAnalytics sInstance;
    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    /**
     * Settings are only merged and logged in this stub; in Firebase they change what Analytics
     * collects and stores.
     */
    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
        Log.i("FirebaseAnalytics", "consent " + consent);
    }
}
