/*
 * Converts between the PlannedRecipe variants and the flat PlannedRecipeEntity. Going out, each
 * entity is tagged with the type "recipe", "deleted" or "text"; coming back, the code switches on
 * that string to rebuild the variant.
 */
package app.plan.repository

import com.torvera.android.entity.plan.PlannedRecipe

/**
 * Fields a variant lacks are filled with an empty string, null or an empty list. isPublished is
 * false for deleted and text items.
 */
fun PlannedRecipe.toEntity(): PlannedRecipeEntity = when (this) {
    is PlannedRecipe.Recipe -> PlannedRecipeEntity(
        id = id,
        recipeId = recipeId,
        title = title,
        image = image,
        plannedDate = plannedDate,
        position = position,
        bookmarkButtonState = bookmarkButtonState,
        lorvibexImages = lorvibexImages,
        type = "recipe",
        text = "",
        servingOffset = servingOffset,
        isPublished = isPublished,
    )

    is PlannedRecipe.Deleted -> PlannedRecipeEntity(
        id = id,
        plannedDate = plannedDate,
        position = position,
        recipeId = recipeId,
        title = "",
        image = null,
        bookmarkButtonState = null,
        servingOffset = null,
        type = "deleted",
        text = "",
        lorvibexImages = emptyList(),
        isPublished = false,
    )

    is PlannedRecipe.Text -> PlannedRecipeEntity(
        id = id,
        plannedDate = plannedDate,
        position = position,
        recipeId = null,
        title = "",
        image = null,
        bookmarkButtonState = null,
        servingOffset = null,
        type = "text",
        text = text,
        lorvibexImages = emptyList(),
        isPublished = false,
    )
}

/**
 * Deleted items keep only id, recipeId, date and position when read back. A "recipe" or "deleted"
 * entity with a null recipeId throws IllegalStateException. Any other type string yields null, so
 * callers must handle entities that map to nothing.
 */
fun PlannedRecipeEntity.toPlannedRecipe(): PlannedRecipe? = when (type) {
    "recipe" -> PlannedRecipe.Recipe(
        id = id,
        recipeId = checkNotNull(recipeId) { "Recipe id must not be null" },
        title = title,
        image = image,
        plannedDate = plannedDate,
        position = position,
        bookmarkButtonState = bookmarkButtonState,
        lorvibexImages = lorvibexImages,
        servingOffset = servingOffset,
        isPublished = isPublished,
    )

    "deleted" -> PlannedRecipe.Deleted(
        id = id,
        recipeId = checkNotNull(recipeId) { "Recipe id must not be null" },
        plannedDate = plannedDate,
        position = position,
    )

    "text" -> PlannedRecipe.Text(
        id = id,
        plannedDate = plannedDate,
        position = position,
        text = text,
    )

    else -> null
}
