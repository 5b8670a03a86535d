/*
 * Carries a fixed event name, the recipe id and the source. Gson writes each under its
 * SerializedName key, and the source as its enum's annotated value, for example profile.
 */
package com.torvera.android.logger.tracking.recipe

import com.google.gson.annotations.SerializedName
import com.torvera.android.logger.LogEvent
import com.torvera.android.logger.SearchEventSource

/** A recipe's comments opened (MireRixActivity's launchers), with where from. */
class UserListType(
    @SerializedName("recipe_id") private val recipeId: String,
    @SerializedName("source") private val source: SearchEventSource,
) : LogEvent {
    @SerializedName("event")
    private val event: String = "recipe_comments.show"
}
