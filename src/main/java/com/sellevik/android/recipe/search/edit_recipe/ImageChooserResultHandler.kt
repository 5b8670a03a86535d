/*
 * Callable taking an Image and a Uri that stores the Uri on the image through setUri.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.net.Uri

import com.sellevik.android.recipe.search.data.models.Image

private class ImageChooserResultHandler private constructor() : (Image, Uri) -> Unit {
    override fun invoke(image: Image, goodUri: Uri) {
        setImage(image, goodUri)
    }

    private fun setImage(image: Image, goodUri: Uri) {
        image.setUri(goodUri)
    }

    companion object {
        /**
         * With the private constructor, this stateless shared instance is the only way to get one.
         */
        val imageUpdater = ImageChooserResultHandler()
    }
}
