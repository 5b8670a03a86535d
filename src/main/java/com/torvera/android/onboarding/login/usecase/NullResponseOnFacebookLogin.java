/*
 * Unchecked exception whose message quotes the given response between single quotes; a null
 * response appears as null.
 */
package com.torvera.android.onboarding.login.usecase;

public final class NullResponseOnFacebookLogin extends RuntimeException {

    public NullResponseOnFacebookLogin(String response) {
        super("Null response when trying login with Facebook. Response: '" + response + "'");
    }
}
