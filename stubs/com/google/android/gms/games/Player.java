// Stand-in for Play Games Services v2's Player, made from the device's Google account: the display
// name is the account name before its @, and the player id is derived from the whole name.
package com.google.android.gms.games;

import android.accounts.Account;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
    private final Account account;

    Player(Account account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.name.split("@")[0];
    }

    public String getPlayerId() {
        return UUID.nameUUIDFromBytes(account.name.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
