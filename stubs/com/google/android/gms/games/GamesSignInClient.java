// Stand-in for Play Games Services v2's GamesSignInClient: the player is the device's Google
// account. Signing in is kept on the device, so that a later silent check finds it.
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private final SharedPreferences signedIn;
    private final Account account;

    GamesSignInClient(Context context) {
        signedIn = context.getSharedPreferences("games", Context.MODE_PRIVATE);
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        account = accounts.length == 0 ? null : accounts[0];
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedInAccount() != null));
    }

    public Task<AuthenticationResult> signIn() {
        if (account != null) {
            signedIn.edit().putString("account", account.name).apply();
        }
        return isAuthenticated();
    }

    Account signedInAccount() {
        return account != null && account.name.equals(signedIn.getString("account", null)) ? account : null;
    }
}
