/*
 * Prints one whole session: ad consent, each of the three ad formats loaded, shown and closed, the
 * privacy options form, then Cloud sign-in and a save, load and pending check of one slot. Each
 * step is followed by the native callbacks it caused, and each getter by its value. It asserts
 * nothing, so it fails only if a call or a dialog click throws.
 */
package org.cocos2dx.cpp;

import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.cocos2dx.cpp.Cloud.Cloud;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: Android launches the game, and the native game calls both bridges, with the
 * player answering each dialog. Prints each call, what it returns, and each native callback.
 * Run it with: mvn -q test -Dtest=NativeGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class NativeGameExample {
    /**
     * Lets a step throw checked exceptions, so that Game.answerConsent and Game.closeAd fit where
     * a Runnable would not.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Index of the first entry in Game.received not yet printed. play moves it forward, so each
     * callback is printed once, under the step that caused it.
     */
    private int printed;

    /**
     * Calls the getter at once, without settling, and prints its returned value.
     */
    private void ask(String getter, Supplier<Object> value) {
        System.out.println(getter + " returns " + value.get());
    }

    /**
     * Settles after the step so that its posted callbacks have arrived, then prints only those
     * added since the previous step.
     */
    private void play(String what, Step step) throws Exception {
        System.out.println(what);
        step.run();
        Game.settle();
        while (printed < Game.received.size()) {
            System.out.println("    native callback: " + Game.received.get(printed++));
        }
    }

    @Test
    public void play() throws Exception {
        // The account is added before launch so that the later Signin finds it.
        Game.addGoogleAccount("ada@example.com");
        Game.launch();

        ask("AdmobAds.jnicall_IsGDPRRequired", AdmobAds::jnicall_IsGDPRRequired);
        play("AdmobAds.jnicall_Init, the consent form shows", AdmobAds::jnicall_Init);
        play("the player chooses Consent", () -> Game.answerConsent(true));
        ask("AdmobAds.jnicall_IsGDPRRequired", AdmobAds::jnicall_IsGDPRRequired);
        play("AdmobAds.jnicall_LoadAdsI", AdmobAds::jnicall_LoadAdsI);
        ask("AdmobAds.jnicall_IsReadyI", AdmobAds::jnicall_IsReadyI);
        play("AdmobAds.jnicall_ShowAdsI", AdmobAds::jnicall_ShowAdsI);
        play("the player closes the interstitial", Game::closeAd);
        play("AdmobAds.jnicall_LoadAdsR", AdmobAds::jnicall_LoadAdsR);
        ask("AdmobAds.jnicall_IsReadyR", AdmobAds::jnicall_IsReadyR);
        play("AdmobAds.jnicall_ShowAdsR", AdmobAds::jnicall_ShowAdsR);
        play("the player closes the rewarded ad", Game::closeAd);
        play("AdmobAds.jnicall_LoadAdsIR", AdmobAds::jnicall_LoadAdsIR);
        ask("AdmobAds.jnicall_IsReadyIR", AdmobAds::jnicall_IsReadyIR);
        play("AdmobAds.jnicall_ShowAdsIR", AdmobAds::jnicall_ShowAdsIR);
        play("the player closes the rewarded interstitial", Game::closeAd);
        // Reopens the consent form that the earlier answer closed. It has to be answered before
        // the Cloud steps.
        play("AdmobAds.jnicall_GDPRLink, the privacy options form shows", AdmobAds::jnicall_GDPRLink);
        play("the player chooses Consent again", () -> Game.answerConsent(true));

        play("Cloud.jnicall_Init", Cloud::jnicall_Init);
        // Signin follows Init, and the player getters are then read without settling.
        play("Cloud.jnicall_Signin", Cloud::jnicall_Signin);
        ask("Cloud.jnicall_IsSignedIn", Cloud::jnicall_IsSignedIn);
        ask("Cloud.jnicall_GetDisplayName", Cloud::jnicall_GetDisplayName);
        ask("Cloud.jnicall_GetPlayerID", Cloud::jnicall_GetPlayerID);
        ask("Cloud.jnicall_GetPlayerEmail", Cloud::jnicall_GetPlayerEmail);
        play("Cloud.jnicall_Save(\"slot1\", \"level 7\")",
                () -> Cloud.jnicall_Save("slot1", "level 7".getBytes(StandardCharsets.UTF_8)));
        play("Cloud.jnicall_Load(\"slot1\")", () -> Cloud.jnicall_Load("slot1"));
        ask("Cloud.jnicall_GetLastBackupTime", Cloud::jnicall_GetLastBackupTime);
        play("Cloud.jnicall_HasChangePending(\"slot1\")", () -> Cloud.jnicall_HasChangePending("slot1"));
    }
}
