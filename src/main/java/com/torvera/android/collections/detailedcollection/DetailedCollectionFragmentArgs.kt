package com.torvera.android.collections.detailedcollection

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The collection screen's arguments, in Safe Args' plain form, under the names NavGraphDirections.actionGlobalRecipeCollection
 * writes them (the collection list opens it so). A collection of the user's own list is editable; [userId] names
 * the collection's owner where another screen gives it.
 */
data class DetailedCollectionFragmentArgs(
    val collectionId: String,
    val collectionName: String,
    val collectionType: String,
    val eventRef: String,
    val userId: String? = null,
    val isEditable: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("collectionId", collectionId)
        putString("collectionName", collectionName)
        putString("collectionType", collectionType)
        putString("eventRef", eventRef)
        putString("userId", userId)
        putBoolean("isEditable", isEditable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailedCollectionFragmentArgs {
            bundle.classLoader = DetailedCollectionFragmentArgs::class.java.classLoader
            fun required(name: String) = requireNotNull(bundle.getString(name)) { "Required argument \"$name\" is missing" }
            return DetailedCollectionFragmentArgs(
                collectionId = required("collectionId"),
                collectionName = required("collectionName"),
                collectionType = required("collectionType"),
                eventRef = required("eventRef"),
                userId = bundle.getString("userId"),
                isEditable = bundle.getBoolean("isEditable", true),
            )
        }
    }
}
