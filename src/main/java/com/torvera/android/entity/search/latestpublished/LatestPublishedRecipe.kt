/*
 * Holds one recently published recipe for search, with its id, title, optional image, publishing
 * user and publication time.
 */
package com.torvera.android.entity.search.latestpublished

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import org.joda.time.DateTime

data class LatestPublishedRecipe(
    val id: RecipeId,
    val title: String,
    val image: Image?,
    val user: User,
    val publishedAt: DateTime
) {

    /**
     * Author summary for the recipe; its image may be null.
     */
    data class User(
        val id: UserId,
        val name: String,
        val image: Image?
    )
}
