/*
 * Serializable deep-link event whose fields are written under their @SerialName keys, so the wire
 * names differ from the field names: matchGroup becomes target, utmContent becomes metadata and
 * queryParams becomes keyword.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.Via
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkLog(
    @SerialName("action")
    private val action: String?,
    @SerialName("target")
    private val matchGroup: String?,
    @SerialName("recipe_id")
    private val recipeId: String? = null,
    @SerialName("event")
    private val event: Event,
    @SerialName("metadata")
    private val utmContent: String?,
    @SerialName("via")
    private val via: Via,
    @SerialName("keyword")
    private val queryParams: Map<String, String>
) : AnalyticsLog {

    /**
     * Each constant is serialized as its SerialName string; for example, SUPPORTED is written as
     * universal_link.supported.
     */
    enum class Event {
        @SerialName("universal_link.unsupported") UNSUPPORTED,
        @SerialName("universal_link.supported") SUPPORTED
    }

    @Suppress("unused")
    enum class CustomLogAction {
        PREMIUM;

        /**
         * Lowercases the constant name, so PREMIUM prints as premium.
         */
        override fun toString(): String {
            return this.name.lowercase()
        }
    }
}
