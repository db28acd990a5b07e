/*
 * Drives the AdmobAds bridge through consent, loading, showing and dismissal, with each test
 * starting from Game.launch, which resets the bridges' non-final static fields. Calls go through
 * the jnicall_ statics as the native game would make them. Game.settle then runs the main looper
 * and the GL thread until both are quiet, so the posted SDK callbacks have arrived before anything
 * is asserted. Results are read from Game.received, where the shadowed callbacks are appended in
 * order, and from the IsReady and consent getters. The player's answers are clicks on the latest
 * dialog's buttons.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {
    /**
     * Init is settled before the answer so that the consent form is the latest dialog when
     * answerConsent clicks its positive or negative button.
     */
    private static AppActivity startWithConsent(boolean consent) throws Exception {
        AppActivity activity = Game.launch();
        AdmobAds.jnicall_Init();
        Game.settle();
        Game.answerConsent(consent);
        return activity;
    }

    /**
     * Takes the last message logged under the FirebaseAnalytics tag, which these tests expect to
     * show the storage consent most recently set.
     */
    private static String firebaseConsent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void consentGivenGrantsBothStoragesAndStartsTheSdk() throws Exception {
        startWithConsent(true);
        assertEquals("consent {AD_STORAGE=GRANTED, ANALYTICS_STORAGE=GRANTED}", firebaseConsent());

        // With consent given, a rewarded load is expected to produce exactly one NativeonAdLoaded.
        AdmobAds.jnicall_LoadAdsR();
        Game.settle();
        assertEquals(List.of("NativeonAdLoaded"), Game.received);
    }

    @Test
    public void consentDeclinedDeniesBothStoragesAndDropsLoads() throws Exception {
        startWithConsent(false);
        assertEquals("consent {AD_STORAGE=DENIED, ANALYTICS_STORAGE=DENIED}", firebaseConsent());

        // With consent declined, none of the three loads is expected to produce any callback, not
        // even a failure, and no format ends up ready.
        AdmobAds.jnicall_LoadAdsI();
        AdmobAds.jnicall_LoadAdsR();
        AdmobAds.jnicall_LoadAdsIR();
        Game.settle();
        assertEquals(List.of(), Game.received);
        assertFalse(AdmobAds.jnicall_IsReadyI() || AdmobAds.jnicall_IsReadyR() || AdmobAds.jnicall_IsReadyIR());
    }

    @Test
    public void gdprIsRequiredOnlyOnceConsentInfoHasBeenUpdated() throws Exception {
        Game.launch();
        assertFalse(AdmobAds.jnicall_IsGDPRRequired());
        // An Init made offline still leaves GDPR reported as not required. Only the later online
        // Init turns it on, so the flag follows a completed consent-info update.
        Game.online(false);
        AdmobAds.jnicall_Init();
        Game.settle();
        assertFalse(AdmobAds.jnicall_IsGDPRRequired());

        Game.online(true);
        AdmobAds.jnicall_Init();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsGDPRRequired());
    }

    @Test
    public void gdprLinkChangesTheKeptChoice() throws Exception {
        AppActivity activity = startWithConsent(true);

        // The privacy options link reopens the consent form. Declining there is expected to make
        // the consent information refuse ad requests.
        AdmobAds.jnicall_GDPRLink();
        Game.settle();
        Game.answerConsent(false);
        assertFalse(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }

    @Test
    public void interstitialLoadsShowsAndIsDismissed() throws Exception {
        startWithConsent(true);
        AdmobAds.jnicall_LoadAdsI();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsReadyI());

        // The interstitial is expected to report its dismissal but not to reload, so nothing is
        // ready afterwards.
        AdmobAds.jnicall_ShowAdsI();
        Game.closeAd();
        assertEquals(List.of("NativeonAdLoaded", "NativeonDismissScreen"), Game.received);
        assertFalse(AdmobAds.jnicall_IsReadyI());
    }

    @Test
    public void rewardedEarnsItsRewardAndLoadsTheNextAfterDismissal() throws Exception {
        startWithConsent(true);
        AdmobAds.jnicall_LoadAdsR();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsReadyR());

        // Expected order: the reward before the dismissal, then a second NativeonAdLoaded once the
        // next rewarded ad has loaded after the dismissal.
        AdmobAds.jnicall_ShowAdsR();
        Game.closeAd();
        assertEquals(List.of("NativeonAdLoaded", "NativeonUserEarnedReward", "NativeonDismissScreen",
                "NativeonAdLoaded"), Game.received);
        assertTrue(AdmobAds.jnicall_IsReadyR());
    }

    @Test
    public void rewardedInterstitialEarnsItsRewardAndLoadsTheNextAsItShows() throws Exception {
        startWithConsent(true);
        AdmobAds.jnicall_LoadAdsIR();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsReadyIR());

        // The next rewarded interstitial is expected to load while the first is still on screen.
        // Two shows therefore give three loads and two reward-then-dismiss pairs.
        AdmobAds.jnicall_ShowAdsIR();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsReadyIR());
        Game.closeAd();
        AdmobAds.jnicall_ShowAdsIR();
        Game.closeAd();
        assertEquals(List.of("NativeonAdLoaded", "NativeonAdLoaded", "NativeonUserEarnedReward", "NativeonDismissScreen",
                "NativeonAdLoaded", "NativeonUserEarnedReward", "NativeonDismissScreen"), Game.received);
    }

    @Test
    public void anOfflineLoadFailsAndLeavesTheNextLoadFree() throws Exception {
        startWithConsent(true);
        // An offline load reports the failure message, and the online load that follows must still
        // succeed.
        Game.online(false);
        AdmobAds.jnicall_LoadAdsI();
        Game.settle();
        assertEquals(List.of("NativeonAdFailedToLoad No network connection, so no ad was loaded."), Game.received);

        Game.online(true);
        AdmobAds.jnicall_LoadAdsI();
        Game.settle();
        assertTrue(AdmobAds.jnicall_IsReadyI());
    }

    @Test
    public void aFailedShowIsReportedAndLeavesNoAdReady() throws Exception {
        AppActivity activity = startWithConsent(true);
        AdmobAds.jnicall_LoadAdsI();
        Game.settle();

        // Two shows of the same interstitial before settling: FullScreenAd.show refuses the
        // second, giving NativeonFailedToShow. The first gives no callback until it is closed.
        AdmobAds.jnicall_ShowAdsI();
        AdmobAds.jnicall_ShowAdsI();
        Game.settle();
        assertEquals(List.of("NativeonAdLoaded", "NativeonFailedToShow"), Game.received);

        AdmobAds.jnicall_LoadAdsIR();
        Game.settle();
        // Once the activity is finishing, FullScreenAd.show fails the show, and the failure is
        // expected to leave no rewarded interstitial ready.
        activity.finish();
        AdmobAds.jnicall_ShowAdsIR();
        Game.settle();
        assertEquals("NativeonFailedToShow", Game.received.get(Game.received.size() - 1));
        assertFalse(AdmobAds.jnicall_IsReadyIR());
    }
}
