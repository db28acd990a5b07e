/*
 * Exercises the Cloud bridge's sign-in, saved-game and pending-change requests, where the player
 * is the device's first Google account. Each test launches afresh. A Google account must be added
 * before Game.launch, because GamesSignInClient reads the account list when it is created. Sign-in
 * is kept in the "games" shared preferences, which Game.launch does not reset. That is why a
 * second launch can find an earlier sign-in.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.cocos2dx.cpp.Cloud.Cloud;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Clears the received callbacks so that later assertions see only those of the calls under
     * test.
     */
    private static void signIn() throws Exception {
        Game.addGoogleAccount("ada@example.com");
        Game.launch();
        Cloud.jnicall_Signin();
        Game.settle();
        Game.received.clear();
    }

    private static void save(String name, String data) {
        Cloud.jnicall_Save(name, data.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void withoutAnAccountLoginFailsAndThereIsNoPlayer() throws Exception {
        Game.launch();
        Cloud.jnicall_Init();
        Cloud.jnicall_Signin();
        Game.settle();

        assertEquals(List.of("CloudLoginUnsuccessful"), Game.received);
        assertFalse(Cloud.jnicall_IsSignedIn());
        assertNull(Cloud.jnicall_GetDisplayName());
        assertNull(Cloud.jnicall_GetPlayerID());
        assertEquals(0, Cloud.jnicall_GetLastBackupTime());
    }

    @Test
    public void signinWithAnAccountIsKeptForTheNextSilentInit() throws Exception {
        Game.addGoogleAccount("ada@example.com");
        Game.launch();
        // Before any explicit sign-in, Init alone reports CloudLoginUnsuccessful. The Signin that
        // follows then succeeds.
        Cloud.jnicall_Init();
        Game.settle();
        Cloud.jnicall_Signin();
        Game.settle();
        assertEquals(List.of("CloudLoginUnsuccessful", "CloudLoginSuccessful"), Game.received);
        assertTrue(Cloud.jnicall_IsSignedIn());
        assertEquals("ada", Cloud.jnicall_GetDisplayName());
        assertNotNull(Cloud.jnicall_GetPlayerID());
        assertNull(Cloud.jnicall_GetPlayerEmail());

        // The relaunch resets the bridge's statics but keeps the stored sign-in, so Init alone now
        // reports success.
        Game.launch();
        Cloud.jnicall_Init();
        Game.settle();
        assertEquals(List.of("CloudLoginSuccessful"), Game.received);
        assertEquals("ada", Cloud.jnicall_GetDisplayName());
    }

    @Test
    public void twoSavesThenALoadGiveTheLatestBytesAndTheirTime() throws Exception {
        signIn();
        // Times are in whole seconds to match GetLastBackupTime, and the two bounds bracket both
        // saves. The 6 in the load callback is the byte length of "second".
        long before = System.currentTimeMillis() / 1000;
        save("slot", "first");
        Game.settle();
        save("slot", "second");
        Game.settle();
        long after = System.currentTimeMillis() / 1000;
        Cloud.jnicall_Load("slot");
        Game.settle();

        assertEquals(List.of("CloudSaveSuccessful", "CloudSaveSuccessful", "CloudLoadSuccessful second 6"),
                Game.received);
        long backup = Cloud.jnicall_GetLastBackupTime();
        assertTrue(before <= backup && backup <= after);
    }

    @Test
    public void anOfflineSaveHasAChangePendingUntilTheDeviceIsOnline() throws Exception {
        signIn();
        // The offline save still reports success. The change stays pending until the device is
        // online again.
        Game.online(false);
        save("slot", "offline");
        Game.settle();
        Cloud.jnicall_HasChangePending("slot");
        Game.settle();
        Game.online(true);
        Cloud.jnicall_HasChangePending("slot");
        Game.settle();

        assertEquals(List.of("CloudSaveSuccessful", "CloudChangePending", "CloudNoChangePending"), Game.received);
    }

    @Test
    public void requestsFailWithoutSignInOrName() throws Exception {
        // Without sign-in, a load fails with NotInitialized, while a pending check just reports no
        // change.
        Game.launch();
        Cloud.jnicall_Load("slot");
        Cloud.jnicall_HasChangePending("slot");
        Game.settle();
        assertEquals(List.of("CloudLoadUnsuccessful NotInitialized", "CloudNoChangePending"), Game.received);

        signIn();
        // An empty slot name is refused on load and on save with its own message, and it has no
        // pending change.
        Cloud.jnicall_Load("");
        Game.settle();
        save("", "data");
        Game.settle();
        Cloud.jnicall_HasChangePending("");
        Game.settle();
        assertEquals(List.of("CloudLoadUnsuccessful A saved game needs a name.",
                "CloudSaveUnsuccessful A saved game needs a name.", "CloudNoChangePending"), Game.received);
    }
}
