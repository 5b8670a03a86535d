/*
 * Logs the search guides shown for a keyword, page and position. The guides go into metadata as a
 * JSON array string, and showImages picks the event name.
 */
package com.torvera.android.analytics.puree.logs

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class SearchGuideShowLog(
    @SerializedName("keyword") private val keyword: String,
    @SerializedName("page") private val page: Int,
    @SerializedName("position") private val position: Int,
    guides: List<String>,
    showImages: Boolean = true
) : AnalyticsLog {
    /**
     * showImages defaults to true, so callers get the images event unless they pass false.
     */
    @SerializedName("event")
    private val event: String = if (showImages) {
        "search.guide_show_images"
    } else {
        "search.guide_show"
    }

    @SerializedName("metadata")
    private val metadata: String = Gson().toJson(guides)
}
