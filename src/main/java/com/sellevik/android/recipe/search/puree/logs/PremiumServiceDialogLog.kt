/*
 * Record holding only an event that names the tapped element. It is sent under the subscription.
 * prefix; for example TAP_POPULARITY_TAB is sent as subscription.tap_popularity_tab.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class PremiumServiceDialogLog(@SerializedName("event") private val event: Event) : AnalyticsLog {
    enum class Event {
        @SerializedName("subscription.tap_offline_bookmark_download_button")
        TAP_OFFLINE_BOOKMARK_DOWNLOAD_BUTTON,
        @SerializedName("subscription.tap_offline_bookmark_filter")
        TAP_OFFLINE_BOOKMARK_FILTER,
        @SerializedName("subscription.tap_search_result_banner")
        TAP_SEARCH_RESULT_BANNER,
        @SerializedName("subscription.tap_popularity_tab")
        TAP_POPULARITY_TAB
    }
}
