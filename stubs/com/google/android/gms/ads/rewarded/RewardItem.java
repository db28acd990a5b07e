// Stand-in for the Google Mobile Ads SDK's RewardItem, of which nothing is asked.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
