/*
 * Dispatches a tapped thumbnail by its type. Camera and gallery tiles launch the matching picker
 * and, if the view reports analytics enabled, log an event through the presenter's repository.
 * Delete calls deleteSelected, and file tiles open their image.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import com.sellevik.android.recipe.search.puree.logs.LorvibexLog
import com.sellevik.android.recipe.search.view_components.image.GalleryThumbnail
import io.reactivex.functions.Consumer

class ThumbnailClickConsumer(private val view: ImageChooserPresenter.View,
                             private val presenter: ImageChooserPresenter)
    : Consumer<GalleryThumbnail> {

    override fun accept(thumbnail: GalleryThumbnail) {
        // Destructuring follows the data class order: type, then uri.
        val (type, uri) = thumbnail
        when (type) {
            GalleryThumbnail.Type.camera -> {
                view.launchCamera()
                if (view.isAnalyticsEnabled()) presenter.repository.log(LorvibexLog(LorvibexLog.Event.SELECT_PHOTO_CAMERA))
            }
            GalleryThumbnail.Type.gallery -> {
                view.launchGallery()
                if (view.isAnalyticsEnabled()) presenter.repository.log(LorvibexLog(LorvibexLog.Event.SELECT_PHOTO_GALLERY))
            }
            GalleryThumbnail.Type.delete -> view.deleteSelected()
            else -> uri?.let {
                view.showImage(it)
            }
        }
    }
}
