package com.torvera.android.cookbooks.editor

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

/**
 * Safe Args of the cookbook editor (the home graph's cookbookEditor destination, which toCreatePage opens): how it was
 * reached, the cookbook and the recipe the cookbook was made for, if any.
 */
data class CookbookEditorFragmentArgs(
    val via: Via,
    val findMethod: FindMethod,
    val cookbookId: CookbookId?,
    val recipeId: RecipeId? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("via", via)
        putSerializable("findMethod", findMethod)
        putParcelable("cookbookId", cookbookId)
        putParcelable("recipeId", recipeId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookEditorFragmentArgs {
            bundle.classLoader = CookbookEditorFragmentArgs::class.java.classLoader
            val via = requireNotNull(bundle.get("via") as Via?) { "Required argument \"via\" is missing or null." }
            val findMethod = requireNotNull(bundle.get("findMethod") as FindMethod?) {
                "Required argument \"findMethod\" is missing or null."
            }
            return CookbookEditorFragmentArgs(via, findMethod, bundle.get("cookbookId") as CookbookId?, bundle.get("recipeId") as RecipeId?)
        }
    }
}
