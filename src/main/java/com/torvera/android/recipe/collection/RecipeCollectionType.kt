package com.torvera.android.recipe.collection

import com.torvera.android.entity.RecipeCollectionParams

/** Which of the user's recipes a recipe collection list holds. */
enum class RecipeCollectionType { COOKED, MY_PUBLIC, SAVED, MY_DRAFT }

/** The kind of list the params' type asks for: cooked, published, saved and not cooked yet, or drafts. */
fun RecipeCollectionParams.collectionType(): RecipeCollectionType = when (type) {
    is RecipeCollectionParams.Type.Cooked -> RecipeCollectionType.COOKED
    is RecipeCollectionParams.Type.MyPublic -> RecipeCollectionType.MY_PUBLIC
    RecipeCollectionParams.Type.Uncooked -> RecipeCollectionType.SAVED
    RecipeCollectionParams.Type.MyDraft -> RecipeCollectionType.MY_DRAFT
}
