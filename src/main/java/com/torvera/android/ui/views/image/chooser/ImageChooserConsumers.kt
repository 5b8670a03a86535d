package com.torvera.android.ui.views.image.chooser

import com.torvera.android.ui.views.image.MediaItem
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The steps of ImageChooserPresenter's streams.

/** A tapped tile: the camera, the device's picker, delete (the screen ends as cancelled) or the picture chosen. */
class ThumbnailClickConsumer(
    private val view: ImageChooserPresenter.View,
    private val presenter: ImageChooserPresenter
) : Consumer<MediaItem> {
    override fun accept(item: MediaItem) {
        when (item.type) {
            MediaItem.Type.camera -> view.hideGallery()
            MediaItem.Type.gallery -> view.showGallery()
            MediaItem.Type.delete -> view.showError()
            MediaItem.Type.image -> item.uri?.let(view::showImage)
        }
    }
}

/** A configuration change recounts the grid's columns. */
class ConfigurationChangeConsumer(private val view: ImageChooserPresenter.View) : Consumer<Unit> {
    override fun accept(it: Unit) = view.showProgress()
}

/** Storage may be read: the tiles are loaded. */
class PermissionAcceptedMapper(private val presenter: ImageChooserPresenter) : Function<Unit, Observable<List<MediaItem>>> {
    override fun apply(it: Unit): Observable<List<MediaItem>> = presenter.proxy.loadImages()
}

class ImageLoadedConsumer(private val view: ImageChooserPresenter.View) : Consumer<List<MediaItem>> {
    override fun accept(items: List<MediaItem>) = view.showThumbnails(items)
}

/** A refusal: whether the reason may still be told (the system asks again) or only the settings help. */
class PermissionDeniedMapper(private val view: ImageChooserPresenter.View) : Function<Unit, Boolean> {
    override fun apply(it: Unit): Boolean = view.isPermissionGranted()
}

class PermissionDeniedConsumer(private val view: ImageChooserPresenter.View) : Consumer<Boolean> {
    override fun accept(mayAskAgain: Boolean) = if (mayAskAgain) view.hideProgress() else view.showCamera()
}
