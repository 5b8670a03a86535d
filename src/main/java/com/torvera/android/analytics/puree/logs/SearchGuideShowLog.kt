package com.torvera.android.analytics.puree.logs

import l70.Gson
import m70.SerializedName
import n6.PureeLog

class SearchGuideShowLog(
    @SerializedName("keyword") private val keyword: String,
    @SerializedName("page") private val page: Int,
    @SerializedName("position") private val position: Int,
    guides: List<String>,
    showImages: Boolean = true
) : PureeLog {
    /**
     * showImages defaults to true, so callers that omit it log "search.guide_show_images". guides
     * and showImages are not stored.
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
