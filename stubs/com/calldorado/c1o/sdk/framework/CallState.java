// Stand-in for the Calldorado SDK (not served): reports whether the app process is in the
// foreground (started, per ProcessLifecycleOwner) or in the background.
package com.calldorado.c1o.sdk.framework;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public final class CallState {

    private CallState() {
    }

    public static int getProcessStateValue() {
        boolean started = ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
        return (started ? ProcessState.Mode.FOREGROUND : ProcessState.Mode.BACKGROUND).getValue();
    }
}
