// Stand-in for the Google Mobile Ads SDK's AdListener, whose events this stand-in never sends.
package com.google.android.gms.ads;

public abstract class AdListener {
}
