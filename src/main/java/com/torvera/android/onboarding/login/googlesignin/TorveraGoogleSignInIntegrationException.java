/*
 * Unchecked exception for failures in the Google sign-in integration, carrying only the message
 * the caller passes in.
 */
package com.torvera.android.onboarding.login.googlesignin;

public final class TorveraGoogleSignInIntegrationException extends RuntimeException {

    public TorveraGoogleSignInIntegrationException(String message) {
        super(message);
    }
}
