/*
 * For each emitted state, passes every recipe image to loadImageThumbnail with the context's
 * ImageLoader; it makes no other call on the fragment.
 */
package com.torvera.android.recipe.view

import app.coil.loadImageThumbnail
import imageloader.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import pelbevio.PelbeVioViewState

internal class SimilarRecipeHandler(
    private val recipeViewFragment: RecipeViewFragment,
) : FlowCollector<PelbeVioViewState> {

    override suspend fun emit(value: PelbeVioViewState) {
        // A detached fragment has a null context, so that whole state is skipped; recipes with a
        // null image are skipped one by one.
        recipeViewFragment.context?.let { context ->
            value.recipes.forEach { recipe ->
                recipe.image?.let { image ->
                    loadImageThumbnail(
                        imageLoader = ImageLoader.get(context),
                        context = context,
                        image = image
                    )
                }
            }
        }
    }
}
