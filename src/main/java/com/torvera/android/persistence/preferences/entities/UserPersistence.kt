/*
 * Holds a user's profile, counters, subscription and billing details as an immutable value that
 * Moshi converts to and from JSON, with each property bound to an explicit key. Constructor
 * defaults supply any key the JSON omits, and the companion offers one shared all-defaults
 * instance.
 */
package com.torvera.android.persistence.preferences.entities

import app.billing.PaymentProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills absent keys from these defaults, but an explicit JSON null for a
 * non-nullable property such as recipeCount or premium makes parsing fail, while nullable ones
 * like followerCount accept it. Text fields mostly default to "" whereas ids, image fields and
 * subscription fields default to null.
 */
@JsonClass(generateAdapter = true)
data class UserPersistence(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = "",
    @Json(name = "email") val email: String? = "",
    @Json(name = "profile_message") val profileMessage: String? = "",
    @Json(name = "location") val location: String? = "",
    @Json(name = "image_id") val imageId: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "recipe_count") val recipeCount: Int = 0,
    @Json(name = "follower_count") val followerCount: Int? = 0,
    @Json(name = "followee_count") val followeeCount: Int? = 0,
    @Json(name = "premium") val premium: Boolean = false,
    @Json(name = "href") val href: String? = "",
    @Json(name = "is_staff") val isStaff: Boolean = false,
    @Json(name = "is_my_followee") val isMyFollowee: Boolean = false,
    @Json(name = "skuId") val skuId: String? = null,
    @Json(name = "subscription_status") val subscriptionStatus: Int? = null,
    @Json(name = "billing_platform") val billingPlatform: PaymentProvider? = null,
    @Json(name = "subscription_expired_at") val subscriptionExpiredAt: String? = null,
    @Json(name = "subscription_cancellation_reason") val subscriptionCancellationReason: Int? = null,
    @Json(name = "torvera_id") val torveraId: String? = "",
    @Json(name = "geolocation") val geolocationPersistence: GeolocationPersistence? = null,
    @Json(name = "bookmark_count") val bookmarkCount: Int = 0,
    @Json(name = "is_blocked_by_current_user") val isBlockedByCurrentUser: Boolean = false,
    @Json(name = "is_myself") val isMyself: Boolean = false,
    @Json(name = "published_valrilia_count") val publishedValriliaCount: Int = 0,
    @Json(name = "published_tips_count") val publishedTipsCount: Int = 0,
    @Json(name = "last_published_at") val lastPublishedAt: Long? = null,
    @Json(name = "premium_since") val premiumStartDate: Long? = null,
    @Json(name = "registered") val registered: Boolean = false,
    @Json(name = "is_ps_ready_user") val isPsReadyUser: Boolean = false,
    @Json(name = "is_2d_7s_user") val is2d7sUser: Boolean = false,
) {
    // Because every property is a val, the one EMPTY instance cannot be altered by callers; use
    // copy() to derive variants, and == against EMPTY is true only when every field still equals
    // its default.
    companion object {
        // Instance holding only default values
        val EMPTY = UserPersistence()
    }
}
