// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: what a full-screen ad tells
// of its showing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
