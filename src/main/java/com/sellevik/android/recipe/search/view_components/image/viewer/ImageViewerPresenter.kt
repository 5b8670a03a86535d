/*
 * Drives the image viewer entirely through lifecycle events of the owner it is registered with.
 * ON_CREATE shows progress, sets up the views and subscribes to the view's load observable. Either
 * result hides progress: true then shows the image and false shows an error. ON_START asks the
 * repository to prefetch images, and ON_DESTROY drops any subscription still pending.
 */
package com.sellevik.android.recipe.search.view_components.image.viewer

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.sellevik.android.recipe.search.utils.extensions.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ImageViewerPresenter(
        private val view: ImageViewerView,
        private val repository: ImageRepository
) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with(view) {
            // Progress is shown before the views are set up and the load begins, so the dialog
            // stays up for the whole load.
            showProgress()
            setupViews()

            // The subscription is stored in disposables so that onDestroy can cancel a load that
            // is still running.
            loadImageObservable()
                    .subscribe {
                        if (it) {
                            hideProgress()
                            showImage()
                        } else {
                            hideProgress()
                            showImageError()
                        }
                    }
                    .addTo(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This runs on every ON_START, including when the screen returns from the background, not
        // only the first time.
        repository.prefetchImages()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes the stored subscriptions but leaves the container usable.
        disposables.clear()
    }

    /**
     * The contract that ImageViewerActivity implements.
     */
    interface ImageViewerView {
        fun setupViews()
        fun showImage()
        fun loadImageObservable(): Observable<Boolean>
        fun showProgress()
        fun hideProgress()
        fun showImageError()
    }
}
