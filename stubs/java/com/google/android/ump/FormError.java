// Plain stand-in for the User Messaging Platform SDK class of this name; it serves no ad and shows
// no form. Only the members the app calls. Privacy options are NOT_REQUIRED; a form asked for is
// dismissed at once with no error (null FormError).
package com.google.android.ump;

public class FormError {
    private final String message;

    /**
     * Carries no error code, unlike the SDK's FormError.
     */
    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
