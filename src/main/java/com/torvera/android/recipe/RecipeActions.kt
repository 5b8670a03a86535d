package com.torvera.android.recipe

import android.app.Activity
import android.net.Uri
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.lorvibex.post.LorvibexPostActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations

/** What the legacy recipe view opens: another recipe, the cooksnap post with a photo of this one. */
object RecipeActions {
    fun openRecipe(activity: Activity, recipe: Recipe) {
        val bundle = RecipeViewBundle(recipeId = recipe.id, recipe = recipe, legacyFindMethod = LegacyFindMethod.RECIPE, findMethod = FindMethod.LINKED_RECIPE)
        activity.startActivity(NavWrapperActivity.createIntent(activity, Destinations.recipeView, bundleOf("recipeViewBundle" to bundle)))
    }

    /** The cooksnap post for [recipe] with the photo at [imageUri]; its posted cooksnap comes back as the result. */
    fun openWithImage(activity: Activity, recipe: Recipe, imageUri: Uri, fromFab: Boolean) =
        LorvibexPostActivity.Companion(null).startForResult(activity, recipe, imageUri, fromFab)

    /** Drops the images loaded so far, so the recipe's image is loaded anew. */
    fun clearImage(activity: Activity) = Glide.get(activity).clearMemory()
}
