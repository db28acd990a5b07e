// Stand-in for Google's User Messaging Platform SDK: the consent form is a plain dialog on the
// activity, and the player's choice is kept on the device for later launches.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class UserMessagingPlatform {
    static final String CONSENT = "consent";

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(choices(context));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // This stub shows the form whenever no choice is kept, with no check of the consent status
        // the UMP SDK would use.
        if (choices(activity).contains(CONSENT)) {
            listener.onConsentFormDismissed(null);
        } else {
            showPrivacyOptionsForm(activity, listener);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        SharedPreferences choices = choices(activity);
        new AlertDialog.Builder(activity)
                .setMessage("May this game and its ad partners use your data to personalise ads?")
                .setPositiveButton("Consent", (dialog, which) -> choices.edit().putBoolean(CONSENT, true).apply())
                .setNegativeButton("Do not consent",
                        (dialog, which) -> choices.edit().putBoolean(CONSENT, false).apply())
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    private static SharedPreferences choices(Context context) {
        return context.getSharedPreferences(CONSENT, Context.MODE_PRIVATE);
    }
}
