// Stand-in for the UMP consent SDK's FormError (not served; the stand-in never fails).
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
