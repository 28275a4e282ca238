// Stand-in for Google UMP (user-messaging-platform, not served): the consent form's dismissal
// callback.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
