package com.torvera.android.collections.allcollections.state

import com.torvera.android.entity.ids.RecipeCollectionId

/** What the collection list is told to do, once each. */
sealed class AllCollectionsEffect {
    /** Ask for a name: of the collection [id], or of a new one where [id] is null. */
    data class ShowRenameDialog(val id: RecipeCollectionId?) : AllCollectionsEffect()
    data class ShowToast(val message: String) : AllCollectionsEffect()
    data class Navigate(val collectionId: String, val collectionName: String, val collectionType: String) :
        AllCollectionsEffect()
}
