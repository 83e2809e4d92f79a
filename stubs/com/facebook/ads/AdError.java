/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. There is no ad
 * server: loading an ad reports through the listener that none is available.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
