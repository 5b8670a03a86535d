/*
 * Holds seven signup options in alphabetical order, including email and phone number, so their
 * ordinals follow that order.
 */
package com.torvera.android.entity.auth.config;

public enum SignupMethod {
    APPLE,
    EMAIL,
    FACEBOOK,
    GOOGLE,
    ODNOKLASSNIKI,
    PHONE_NUMBER,
    VKONTAKTE
}
