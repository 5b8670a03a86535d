/*
 * Enumerates the two providers an SMS sign-up flow can be for.
 */
package com.torvera.android.entity;

public enum SmsSignUpProvider {
    SMS_SIGN_UP_FOR_WE_CHAT_PROVIDER,
    SMS_SIGN_UP_FOR_REGISTRATION_PROVIDER
}
