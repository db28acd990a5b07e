// Stand-in for Play Games Services v2's PlayGamesSdk; this stand-in needs no set-up.
package com.google.android.gms.games;

import android.content.Context;

public class PlayGamesSdk {
    public static void initialize(Context context) {
    }
}
