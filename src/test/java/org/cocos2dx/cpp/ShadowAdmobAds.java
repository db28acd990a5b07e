/*
 * Robolectric shadow whose static methods replace AdmobAds' callbacks. Each appends its own name,
 * plus any message, to Game.received, so tests can compare the exact callback order.
 */
package org.cocos2dx.cpp;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native code on the ads side: records each callback of AdmobAds. */
@Implements(AdmobAds.class)
public class ShadowAdmobAds {
    @Implementation
    protected static void NativeonAdLoaded() {
        Game.received("NativeonAdLoaded");
    }

    @Implementation
    protected static void NativeonAdFailedToLoad(String errorMsg) {
        // The message follows a space, so an offline load gives "NativeonAdFailedToLoad No network
        // connection, so no ad was loaded."
        Game.received("NativeonAdFailedToLoad " + errorMsg);
    }

    @Implementation
    protected static void NativeonUserEarnedReward() {
        Game.received("NativeonUserEarnedReward");
    }

    @Implementation
    protected static void NativeonDismissScreen() {
        Game.received("NativeonDismissScreen");
    }

    @Implementation
    protected static void NativeonFailedToShow() {
        Game.received("NativeonFailedToShow");
    }
}
