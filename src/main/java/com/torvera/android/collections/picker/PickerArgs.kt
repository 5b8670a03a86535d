package com.torvera.android.collections.picker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The collection picker's arguments, in Safe Args' plain form: the recipe to put into collections, its position in
 * the list that opened the picker (-1 for none) and where it was opened from.
 */
data class PickerArgs(
    val recipeId: String,
    val recipePosition: Int = -1,
    val origin: String = "",
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("recipeId", recipeId)
        putInt("recipePosition", recipePosition)
        putString("origin", origin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickerArgs {
            bundle.classLoader = PickerArgs::class.java.classLoader
            return PickerArgs(
                recipeId = requireNotNull(bundle.getString("recipeId")) { "Required argument \"recipeId\" is missing" },
                recipePosition = bundle.getInt("recipePosition", -1),
                origin = bundle.getString("origin").orEmpty(),
            )
        }
    }
}
