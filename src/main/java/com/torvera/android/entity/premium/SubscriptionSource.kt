/*
 * Lists the calls to action a subscription can start from, with NONE when no call to action
 * applies.
 */
package com.torvera.android.entity.premium

enum class SubscriptionSource {
    CTA_PREMIUM_SEARCH,
    CTA_PREMIUM_FILTERS,
    CTA_HALL_OF_FAME,
    CTA_AGNOSTIC,
    CTA_SEASONAL_PREMIUM_CAMPAIGN,
    CTA_RELATED_RECIPES,
    CTA_UNLIMITED_SAVED_RECIPES,
    NONE
}
