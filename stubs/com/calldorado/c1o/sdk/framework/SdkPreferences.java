// Stand-in for the Calldorado SDK (not served): the SDK's enabled and initialized flags
// (Calldorado.start enables, ServiceController.start initializes) and the command receiver flag.
package com.calldorado.c1o.sdk.framework;

public final class SdkPreferences {

    public static boolean commandReceiverRegistered = false;

    private static boolean enabled = false;
    private static boolean initialized = false;

    private SdkPreferences() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }
}
