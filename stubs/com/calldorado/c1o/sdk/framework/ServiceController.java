// Stand-in for the Calldorado SDK (not served): starts the SDK's collection. The stand-in
// collects nothing; a start only marks the SDK initialized.
package com.calldorado.c1o.sdk.framework;

public final class ServiceController {

    private ServiceController() {
    }

    public static void start(boolean immediate) {
        SdkPreferences.setInitialized(true);
    }

    public static void startInBackground(boolean first, boolean second, boolean third) {
    }
}
