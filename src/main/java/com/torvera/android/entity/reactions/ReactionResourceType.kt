/*
 * Models the thing a reaction is attached to as a parcelable sealed hierarchy, so code holding any
 * case can read one string id through targetId.
 */
package com.torvera.android.entity.reactions

import android.os.Parcelable
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

sealed class ReactionResourceType : Parcelable {

    /**
     * Abstract, so each case must supply its own conversion.
     */
    abstract val targetId: String

    @Parcelize
    data class Recipe(val recipeId: RecipeId) : ReactionResourceType() {
        override val targetId: String
            get() = recipeId.valueText
    }

    @Parcelize
    data class Lorvibex(private val lorvibexId: LorvibexId) : ReactionResourceType() {
        override val targetId: String
            get() = lorvibexId.value.toString()
    }

    @Parcelize
    data class Tip(val tipId: CookingTipId) : ReactionResourceType() {
        override val targetId: String
            get() = tipId.value.toString()
    }

    @Parcelize
    data class Comment(private val commentId: String) : ReactionResourceType() {
        override val targetId: String
            get() = commentId
    }
}
