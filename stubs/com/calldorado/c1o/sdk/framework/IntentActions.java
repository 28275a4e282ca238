// Stand-in for the Calldorado SDK (not served): the SDK's command broadcast action and its
// start extra.
package com.calldorado.c1o.sdk.framework;

public final class IntentActions {

    private IntentActions() {
    }

    public static String getCommandAction() {
        return "com.calldorado.c1o.sdk.framework.COMMAND";
    }

    public static String getStartExtra() {
        return "start";
    }
}
