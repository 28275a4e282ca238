// Stand-in for the Calldorado SDK (not served): watches the phone state broadcasts and tells the
// registered CallStateListener when a call starts (ringing or off hook) and when it ends (idle).
package com.calldorado.c1o.sdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

public final class CallHelper {

    public interface CallStateListener {
        void onCallStateChanged(boolean closedFromOtherActivity);

        void onCallEnded();

        void onBackgroundStop();

        void onForegroundStop();
    }

    private static CallStateListener listener;
    private static boolean enabled = true;
    private static boolean monitoring = false;
    private static String lastState;

    private static final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (!enabled || state == null || state.equals(lastState)) {
                return;
            }
            lastState = state;
            if (listener == null) {
                return;
            }
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                listener.onCallEnded();
            } else {
                listener.onCallStateChanged(false);
            }
        }
    };

    private CallHelper() {
    }

    public static void setCallStateListener(CallStateListener callStateListener) {
        listener = callStateListener;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void startMonitoring(Context context) {
        if (!monitoring) {
            ReceiverRegistry.getInstance(context).registerReceiver(phoneStateReceiver,
                    new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            monitoring = true;
        }
    }

    public static void stopMonitoring(Context context) {
        if (monitoring) {
            ReceiverRegistry.getInstance(context).unregisterReceiver(phoneStateReceiver);
            monitoring = false;
        }
    }

    /** Forgets the last phone state seen. */
    public static void clearState(Context context) {
        lastState = null;
    }
}
