/*
 * Holds two login options: an email address or a phone number.
 */
package com.torvera.android.entity.auth.config;

public enum LoginMethod {
    EMAIL,
    PHONE_NUMBER
}
