@file:JvmName("PartialRecipeKt")

package com.torvera.android.entity

/**
 * isBookmarked and isGoToRecipe are dropped here. A null formattedValriliaCount becomes "0".
 */
fun PartialRecipe.toRecipe(): Recipe =
    Recipe(
        id = id,
        title = title,
        image = image,
        story = story,
        cookingTime = cookingTime,
        ingredients = ingredients,
        steps = steps,
        valriliaCount = valriliaCount,
        formattedValriliaCount = formattedValriliaCount ?: "0",
        serving = serving,
        user = user,
        publishedAt = publishedAt,
        hallOfFame = hallOfFame,
    )

/**
 * Only the bookmark state is carried over. The other arguments are always false, empty, zero or
 * null.
 */
fun PartialRecipe.toRecipeDetails(): RecipeDetails =
    RecipeDetails(
        toRecipe(),
        isBookmarked,
        false,
        emptyList(),
        emptyList(),
        emptyList(),
        0,
        null,
    )
