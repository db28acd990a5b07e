// Stand-in for the UMP SDK's ConsentInformation: an update succeeds while the device is online, and
// from then on the privacy options form is required; ads may be requested while the kept choice is
// consent.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences choices;
    private boolean updated;

    ConsentInformation(SharedPreferences choices) {
        this.choices = choices;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                updated = true;
                successListener.onConsentInfoUpdateSuccess();
            } else {
                failureListener.onConsentInfoUpdateFailure(
                        new FormError("No network connection, so consent information was not updated."));
            }
        });
    }

    public boolean canRequestAds() {
        // Ads may be requested here only after the player chose Consent, unlike the UMP SDK, where
        // canRequestAds is true once consent is gathered or not required, whatever the choice.
        return choices.getBoolean(UserMessagingPlatform.CONSENT, false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        // Any successful update makes the form required in this stub, unlike the UMP SDK, where
        // this depends on the user's region and can be NOT_REQUIRED.
        return updated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
