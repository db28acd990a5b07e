// Stand-in for the Google Mobile Ads SDK's InterstitialAd, shown in dark blue.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
        super(0xFF1E3A8A);
    }

    /**
     * The ad unit ID and the request are ignored here. The Google Mobile Ads SDK loads an ad for
     * the given unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        load(context, new InterstitialAd(), loadCallback);
    }

    public void show(Activity activity) {
        show(activity, rewardItem -> { });
    }
}
