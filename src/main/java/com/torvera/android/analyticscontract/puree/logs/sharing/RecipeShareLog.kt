/*
 * Analytics log for sharing a recipe, carrying its id and share method plus an optional find
 * method, share time, via and ref, each under its annotated key.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class RecipeShareLog(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("share_method") private val shareMethod: ShareMethod,
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("shared_at") private val sharedAt: String? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: ShareLogEventRef? = null
) : AnalyticsLog {
    @SerializedName("event") private val event: String = "recipe.share"
}
