/*
 * Checks that launching the app through its launch intent makes AppActivity the activity known to
 * Cocos2dxHelper. It also checks that both bridges answer before any Init.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.cocos2dx.cpp.AdmobAds.AdmobAds;
import org.cocos2dx.cpp.Cloud.Cloud;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsTheGameAndJoinsBothBridges() throws Exception {
        AppActivity activity = Game.launch();

        assertSame(activity, Cocos2dxHelper.getActivity());
        assertFalse(AdmobAds.jnicall_IsGDPRRequired());
        // Saving with no Init or sign-in is expected to report NotInitialized through the
        // save-failure callback.
        Cloud.jnicall_Save("slot", new byte[] {1});
        Game.settle();
        assertEquals(List.of("CloudSaveUnsuccessful NotInitialized"), Game.received);
    }
}
