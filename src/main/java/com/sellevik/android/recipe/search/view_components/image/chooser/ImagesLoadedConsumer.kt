/*
 * Receives each list of thumbnails emitted by the repository after permission is accepted and
 * passes it unchanged to the view's showThumbnails, an empty list included.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import com.sellevik.android.recipe.search.view_components.image.GalleryThumbnail
import io.reactivex.functions.Consumer

class ImagesLoadedConsumer(private val view: ImageChooserPresenter.View) : Consumer<List<GalleryThumbnail>> {

    override fun accept(it: List<GalleryThumbnail>) {
        onImagesLoaded(it)
    }

    private fun onImagesLoaded(images: List<GalleryThumbnail>) {
        view.showThumbnails(images)
    }
}
