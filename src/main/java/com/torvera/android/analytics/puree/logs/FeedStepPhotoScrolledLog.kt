/*
 * Gson record for the recipe.step_photo_scroll event. It has the same fields as the scroll-all log
 * and differs only in the default event name.
 */
package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.feed.FeedItemType
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import r6.FindMethodConverter

data class FeedStepPhotoScrolledLog(
    @SerializedName("event") private val event: String = "recipe.step_photo_scroll",
    @SerializedName("ref") private val ref: String = "feed",
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("resource_id") private val resourceId: String? = null,
    @SerializedName("total_photos") private val totalPhotos: Int,
    @SerializedName("feed_item_type") private val feedItemType: FeedItemType? = null,
    private val findMethod: FindMethod,
    private val origin: String?
) : AnalyticsLog {

    /**
     * Set at construction from findMethod through FindMethodConverter; later changes to the source
     * value do not update it.
     */
    @SerializedName("find_method")
    val findMethodString = FindMethodConverter.convert(findMethod)
}
