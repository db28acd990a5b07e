// Stand-in for what the Google Mobile Ads SDK's full-screen formats share: an ad loads while the
// device is online, and shows once, on an activity that is not finishing, as a plain full-screen
// dialog of the format's colour with a "Close" button. Closing it grants the reward, if any, then
// dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private final int color;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(int color) {
        this.color = color;
    }

    protected static <AdT extends FullScreenAd> void load(Context context, AdT ad, AdLoadCallback<AdT> callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError("No network connection, so no ad was loaded."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError("This ad has been shown already."));
            return;
        }
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The app is not in the foreground."));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        FrameLayout screen = new FrameLayout(activity);
        screen.setBackgroundColor(color);
        screen.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(screen);
        // Every dismissal grants a reward here, even for an ad closed at once. The Google Mobile
        // Ads SDK grants a reward only once the user has earned it.
        dialog.setOnDismissListener(closed -> {
            listener.onUserEarnedReward(new RewardItem() { });
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
