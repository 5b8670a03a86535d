/*
 * Defines the analytics event logged when every step photo of a recipe has been scrolled through
 * from the feed. The find method is kept out of the payload as an enum and is sent only as its
 * converted string.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyFindMethod
import findmethod.toAnalyticsValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The event name and ref are defaults, so callers supply only the recipe, the photo count and the
 * optional fields.
 */
@Serializable
data class FeedStepPhotoScrolledAllLog(
    val event: String = "recipe.step_photo_scroll_all",
    val ref: String = "feed",
    @SerialName("recipe_id")
    val recipeId: String,
    @SerialName("resource_id")
    val resourceId: String? = null,
    @SerialName("total_photos")
    val totalPhotos: Int,
    @SerialName("feed_item_type")
    val feedItemType: String? = null,
    @Transient
    val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN
) : AnalyticsLog {
    /**
     * Computed once at construction from the transient findMethod and serialized under
     * "find_method". It is declared in the body, so data-class equality and copy ignore it.
     */
    @SerialName("find_method")
    private val findMethodString = findMethod.toAnalyticsValue()
}
