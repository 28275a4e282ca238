// Stand-in for the Calldorado SDK (not served): the SDK's context and running flag.
package com.calldorado.c1o.sdk.framework;

import android.content.Context;

public final class SdkSettings {

    private static Context context;
    private static boolean running = false;

    private SdkSettings() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context sdkContext) {
        context = sdkContext;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
