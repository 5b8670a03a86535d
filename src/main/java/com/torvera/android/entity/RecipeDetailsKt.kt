@file:JvmName("RecipeDetailsKt")

package com.torvera.android.entity

/**
 * Nullable text fields become empty strings; a bare recipe carries no viewer state, so it is
 * neither bookmarked nor a go-to recipe.
 */
fun Recipe.toPartialRecipe() = PartialRecipe(
    id = id,
    title = title.orEmpty(),
    image = image,
    story = story.orEmpty(),
    serving = serving.orEmpty(),
    cookingTime = cookingTime.orEmpty(),
    valriliaCount = valriliaCount,
    formattedValriliaCount = formattedValriliaCount,
    isBookmarked = false,
    isGoToRecipe = false,
    hallOfFame = hallOfFame,
    user = user,
    ingredients = ingredients,
    publishedAt = publishedAt
)

/**
 * Wraps a bare Recipe with no viewer state: not bookmarked, no reactions, zero mutual followings.
 */
fun Recipe.toRecipeDetails() = RecipeDetails(
    recipe = this,
    isBookmarked = false,
    isGoToRecipe = false,
    reactions = emptyList(),
    relevantReacters = emptyList(),
    relevantMutualFollowings = emptyList(),
    mutualFollowingsCount = 0,
    translatedMetadata = null
)
