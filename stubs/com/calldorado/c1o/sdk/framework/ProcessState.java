// Stand-in for the Calldorado SDK (not served): the app process modes.
package com.calldorado.c1o.sdk.framework;

public final class ProcessState {

    public enum Mode {
        FOREGROUND(0), BACKGROUND(1);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ProcessState() {
    }
}
