/*
 * Records a view of a recipe's author preview: Gson writes the given recipe_id with a fixed event
 * name.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

class AuthorPreviewLog(@SerializedName("recipe_id") private val recipeId: String) : AnalyticsLog {
    @SerializedName("event")
    private val event = "recipe.author_preview.view"
}
