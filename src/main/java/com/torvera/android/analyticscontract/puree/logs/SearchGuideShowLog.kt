/*
 * Builds an analytics log for search guides shown on a results page, with the event type chosen by
 * the caller. The guide list is never serialized and only feeds the defaults of suggestionType and
 * metadata. Those defaults are JSON array strings, so with no guides each one is the string [].
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.SearchGuide
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class SearchGuideShowLog(
    private val keyword: String,
    private val page: Int,
    private val position: Int,
    @Transient
    private val guides: List<SearchGuide> = emptyList(),
    private val event: Event,
    // Defaults are JSON arrays built from the guides
    @SerialName("suggestion_type")
    private val suggestionType: String = Json.encodeToString(guides.map { it.suggestionType }),
    private val metadata: String = Json.encodeToString(guides.map { it.suggestion })
) : AnalyticsLog {

    // Each constant is encoded under its SerialName string in the event field.
    enum class Event {
        @SerialName("search.guide_show_images")
        VISUAL_GUIDES_SHOW_IMAGES,

        @SerialName("search.visual_guides.show")
        VISUAL_GUIDES_SCROLLING_SHOW
    }
}
