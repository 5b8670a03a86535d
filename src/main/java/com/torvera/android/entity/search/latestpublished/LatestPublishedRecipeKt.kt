/*
 * Extension functions convert a latest published recipe and its user into the shared
 * RecipeBasicInfo and UserThumbnail types.
 */
@file:JvmName("LatestPublishedRecipeKt")

package com.torvera.android.entity.search.latestpublished

import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.UserThumbnail

fun LatestPublishedRecipe.toRecipeBasicInfo(): RecipeBasicInfo {
    return RecipeBasicInfo(id, title, image, emptyList(), user.toUserThumbnail())
}

fun LatestPublishedRecipe.User.toUserThumbnail(): UserThumbnail {
    // A null user image becomes an Image built with its default arguments.
    return UserThumbnail(id, name, image = image ?: Image())
}
