// Stand-in for the Google Mobile Ads SDK's RewardedAd, shown in dark green.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedAd extends FullScreenAd {
    private RewardedAd() {
        super(0xFF166534);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        load(context, new RewardedAd(), loadCallback);
    }
}
