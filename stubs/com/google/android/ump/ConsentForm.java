// Stand-in for the UMP SDK's ConsentForm: only the listener that is told when the form closes.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
