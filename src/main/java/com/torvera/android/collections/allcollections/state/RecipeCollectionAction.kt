package com.torvera.android.collections.allcollections.state

import com.torvera.android.entity.recipecollection.RecipeCollection

/** What the user does on the collection list. */
sealed class RecipeCollectionAction {
    object Refresh : RecipeCollectionAction()
    /** A new collection is asked for, from the empty state's add button or from the toolbar's. */
    data class Create(val fromEmptyState: Boolean) : RecipeCollectionAction()
    /** A name was entered for the collection [id] (a new one where it is null). */
    data class Rename(val name: String, val id: com.torvera.android.entity.ids.RecipeCollectionId?) : RecipeCollectionAction()
    data class Open(val collection: RecipeCollection) : RecipeCollectionAction()
    data class RenameClicked(val collection: RecipeCollection) : RecipeCollectionAction()
}
