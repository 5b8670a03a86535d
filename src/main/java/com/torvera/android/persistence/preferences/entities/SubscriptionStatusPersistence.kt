/*
 * Wraps a SubscriptionStatus for JSON storage under subscription_status; DEFAULT uses ABSENT for
 * when nothing has been stored yet.
 */
package com.torvera.android.persistence.preferences.entities

import com.torvera.android.entity.premium.SubscriptionStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionStatusPersistence(
    @Json(name = "subscription_status")
    val subscriptionStatus: SubscriptionStatus
) {
    companion object {
        val DEFAULT = SubscriptionStatusPersistence(SubscriptionStatus.ABSENT)
    }
}
