// Stand-in for the Calldorado SDK (not served): runs the SDK's tasks on the main looper, now or
// after a delay.
package com.calldorado.c1o.sdk.framework;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void postTask(Runnable task) {
        handler.post(task);
    }

    public static void postTaskDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
