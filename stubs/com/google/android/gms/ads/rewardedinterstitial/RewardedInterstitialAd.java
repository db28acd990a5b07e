// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd, shown in purple.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    private RewardedInterstitialAd() {
        super(0xFF6B21A8);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        load(context, new RewardedInterstitialAd(), loadCallback);
    }
}
