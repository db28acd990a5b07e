// Stand-in for Play Games Services v2's PlayersClient: the current player is the signed-in account.
package com.google.android.gms.games;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getCurrentPlayer() {
        Account account = new GamesSignInClient(context).signedInAccount();
        if (account == null) {
            return Tasks.forException(new IllegalStateException("No player is signed in."));
        }
        return Tasks.forResult(new Player(account));
    }
}
