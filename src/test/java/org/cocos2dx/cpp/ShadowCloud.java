/*
 * Robolectric shadow whose static methods replace Cloud's callbacks. Each appends its name, plus
 * any message or loaded data, to Game.received, where tests compare the full sequence.
 */
package org.cocos2dx.cpp;

import java.nio.charset.StandardCharsets;

import org.cocos2dx.cpp.Cloud.Cloud;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's native code on the saved-games side: records each callback of Cloud. */
@Implements(Cloud.class)
public class ShadowCloud {
    @Implementation
    protected static void CloudLoginSuccessful() {
        Game.received("CloudLoginSuccessful");
    }

    @Implementation
    protected static void CloudLoginUnsuccessful() {
        Game.received("CloudLoginUnsuccessful");
    }

    @Implementation
    protected static void CloudLoadSuccessful(byte[] Data, int DataLength) {
        // Decodes the bytes as UTF-8 and appends the given length, so loading "second" gives
        // "CloudLoadSuccessful second 6".
        Game.received("CloudLoadSuccessful " + new String(Data, StandardCharsets.UTF_8) + " " + DataLength);
    }

    @Implementation
    protected static void CloudLoadUnsuccessful(String Message) {
        // The reason follows a space, as in "CloudLoadUnsuccessful NotInitialized".
        Game.received("CloudLoadUnsuccessful " + Message);
    }

    @Implementation
    protected static void CloudSaveSuccessful() {
        Game.received("CloudSaveSuccessful");
    }

    @Implementation
    protected static void CloudSaveUnsuccessful(String Message) {
        Game.received("CloudSaveUnsuccessful " + Message);
    }

    @Implementation
    protected static void CloudChangePending() {
        Game.received("CloudChangePending");
    }

    @Implementation
    protected static void CloudNoChangePending() {
        Game.received("CloudNoChangePending");
    }
}
