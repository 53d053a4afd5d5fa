/*
 * Holds a response code and a message that never change after construction. Success means the code
 * equals IabHelper's OK code of 0; any other code, Play's or the helper's negative ones, is a
 * failure.
 */
package com.ixnonix.android.fizzybeijingnights.util;

/**
 * The outcome of a billing operation: a response code (0 = success; the Play service's codes, or IabHelper's
 * own negative codes) and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // A null message is stored as an empty string.
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // For example "IabResult: Setup successful (response 0)".
        return "IabResult: " + message + " (response " + response + ")";
    }
}
