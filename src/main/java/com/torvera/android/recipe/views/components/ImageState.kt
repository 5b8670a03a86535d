package com.torvera.android.recipe.views.components

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeId
import imageloader.ImageLoader

/** The cover photo of the recipe being edited: none yet, or a photo (uploaded, or picked and uploading). */
sealed class ImageState(open val recipeId: RecipeId) {
    data class Empty(override val recipeId: RecipeId) : ImageState(recipeId)
    data class WithData(override val recipeId: RecipeId, val image: Image) : ImageState(recipeId)
}

/** Shows [state]'s photo with its change and delete buttons, or the button that picks one. */
fun ImageViewEditor.bind(state: ImageState, onChooseImage: () -> Unit, onDeleteImage: () -> Unit) =
    setImage((state as? ImageState.WithData)?.image, onChooseImage, onDeleteImage, ImageLoader.get(context))
