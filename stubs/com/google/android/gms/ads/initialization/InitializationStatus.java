// Stand-in for the Google Mobile Ads SDK's InitializationStatus, of which nothing is asked.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
