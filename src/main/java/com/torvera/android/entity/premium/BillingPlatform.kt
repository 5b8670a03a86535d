/*
 * Lists the platforms a subscription can be billed through, with an UNKNOWN fallback.
 */
package com.torvera.android.entity.premium

enum class BillingPlatform {
    APPLE_APP_STORE, GOOGLE_PLAY_BILLING, STRIPE, UNKNOWN;
}
