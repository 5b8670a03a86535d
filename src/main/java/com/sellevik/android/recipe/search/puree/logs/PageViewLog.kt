/*
 * Page-view record holding the current and previous screen names. Both are non-null. Event has a
 * single constant, so every instance is sent with event track_page.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

class PageViewLog(@SerializedName("screen_name")
                  private val screenName: String,
                  @SerializedName("previous_screen_name")
                  private val previousScreenName: String,
                  @SerializedName("event")
                  private val event: Event) : AnalyticsEvent {
    enum class Event {
        @SerializedName("track_page")
        TRACK_PAGE
    }
}
