// Stand-in for Google UMP (user-messaging-platform, not served): a consent form or update error.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
