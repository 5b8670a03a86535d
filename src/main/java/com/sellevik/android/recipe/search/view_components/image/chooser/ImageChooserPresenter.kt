/*
 * Drives the image chooser screen as a lifecycle observer. On create it subscribes to the view's
 * event streams and collects every subscription in one CompositeDisposable, then asks for
 * permission. Start, resume and pause are passed on to the repository, and destroy clears the
 * subscriptions. When permission is accepted it switches to the repository's image stream, whose
 * lists reach showThumbnails, while small consumer and mapper classes handle the other streams.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.net.Uri
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.view_components.image.GalleryThumbnail
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ImageChooserPresenter(private val view: View,
                            val repository: SearchRepository) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    interface View {
        fun isAnalyticsEnabled(): Boolean
        fun hasPermission(): Boolean

        fun onConfigurationChanged2(): Observable<Unit>
        fun onPermissionAccepted(): Observable<Unit>
        fun onPermissionDenied(): Observable<Unit>
        fun onThumbnailClick(): Observable<GalleryThumbnail>

        fun requestPermission()
        fun loadImages()
        fun showPermissionDenied()
        fun updateRecyclerColumns()
        fun showThumbnails(images: List<GalleryThumbnail>)

        fun launchCamera()
        fun launchGallery()
        fun deleteSelected()
        fun showImage(uri: Uri)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The streams are subscribed before requestPermission is called, so their subscribers
        // already exist by the time a result can be reported.
        onThumbnailClick()
        onConfigureChanged()
        onPermissionAccepted()
        onPermissionDenied()
        view.requestPermission()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        repository.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        repository.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes every subscription but keeps the container usable, so a later onCreate on
        // the same presenter could add new ones.
        disposables.clear()
    }

    private fun onConfigureChanged() {
        view.onConfigurationChanged2()
                .subscribe(ConfigurationChangeConsumer(view))
                .addTo(disposables)
    }

    private fun onPermissionAccepted() {
        // flatMap keeps each earlier image stream running, so a second acceptance adds another
        // repository subscription rather than replacing the first.
        view.onPermissionAccepted()
                .flatMap { repository.imageSource() }
                .subscribe(ImagesLoadedConsumer(view))
                .addTo(disposables)
    }

    private fun onPermissionDenied() {
        view.onPermissionDenied()
                .map(PermissionDeniedMapper(view))
                .subscribe(PermissionResultConsumer(view))
                .addTo(disposables)
    }

    private fun onThumbnailClick() {
        view.onThumbnailClick()
                .subscribe(ThumbnailClickConsumer(view, this))
                .addTo(disposables)
    }
}
