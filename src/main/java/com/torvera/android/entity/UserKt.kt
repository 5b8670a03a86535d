/*
 * Builds a UserThumbnail from a User and uses Image.empty() when the user has no image.
 */
package com.torvera.android.entity

val User.thumbnail: UserThumbnail
    get() = UserThumbnail(
        userId = userId,
        name = name,
        torveraId = torveraId,
        image = image ?: Image.empty(),
        publishedRecipeCount = recipeCount,
    )
