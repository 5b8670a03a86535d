/*
 * Lists the payment providers, each mapped by Moshi to a lowercase JSON name.
 */
package app.billing

import com.squareup.moshi.Json

enum class PaymentProvider {
    @Json(name = "apple_app_store")
    APPLE_APP_STORE,
    @Json(name = "google_play_billing")
    GOOGLE_PLAY_BILLING,
    @Json(name = "stripe")
    STRIPE
}
