/*
 * Loads notification preferences through a repository, shows them, and saves each later change. On
 * ON_CREATE it shows loading, runs repository.load() and delivers the result on
 * repository.viewThread(). Only after a successful load does bindDataChanges pass each
 * view.dataChanged value to repository.save. All subscriptions share one CompositeDisposable,
 * which ON_DESTROY disposes.
 */
package com.sellevik.android.recipe.search.settings.notification

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.NotificationPreference
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class NotificationPreferencePresenter(
        private val view: View,
        private val repository: NotificationPreferenceRepository
) : LifecycleObserver {
    /**
     * Stays null until a load returns ok with non-null data.
     */
    var preference: NotificationPreference? = null
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // fromCallable calls showLoading on the subscribing thread as soon as subscribe runs. Its
        // single Unit result triggers exactly one repository.load().
        Observable.fromCallable(PreferenceLoadCallable(view))
                .flatMap { repository.load()}
                .observeOn(repository.viewThread())
                .subscribe(PreferenceLoadConsumer(view, this),
                        PreferenceLoadErrorConsumer(view))
                .addTo(disposables)

        // This runs right after the load chain is subscribed and is not part of that chain.
        repository.syncFromServer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Once disposed, the composite disposes anything added later at once.
        disposables.dispose()
    }

    private fun bindDataChanges() {
        // flatMap subscribes to each save as soon as its change arrives, so saves may overlap and
        // finish out of order. A thrown save error ends this subscription, as any Rx error event
        // does.
        view.dataChanged
                .flatMap(repository::save)
                .subscribe(SaveSuccessConsumer(view), SaveErrorConsumer(view))
                .addTo(disposables)
    }

    interface View {
        fun showPreferences(preference: NotificationPreference)

        val dataChanged: Observable<NotificationPreference>

        fun showError()

        fun showLoading()

        fun showContent()

        fun showSaveError()

        fun showSaveSuccess()
    }

    /**
     * Handles the loaded preference on the view thread. A response that is not ok shows the error;
     * one that has null data changes nothing.
     */
    private class PreferenceLoadConsumer(val view: NotificationPreferencePresenter.View,
                                         val presenter: NotificationPreferencePresenter)
        : Consumer<ApiResponse<NotificationPreference>> {
        override fun accept(response: ApiResponse<NotificationPreference>) {
            if (response.ok) {
                response.data?.let {
                    presenter.preference = it
                    view.showContent()
                    view.showPreferences(it)
                    // Changes are only saved once the preferences have been shown
                    presenter.bindDataChanges()
                }
            } else {
                view.showError()
            }
        }
    }

    private class PreferenceLoadCallable(val view: NotificationPreferencePresenter.View)
        : Callable<Unit> {
        override fun call() {
            showLoadingState()
        }

        private fun showLoadingState() {
            view.showLoading()
        }
    }

    private class PreferenceLoadErrorConsumer(val v: NotificationPreferencePresenter.View)
        : Consumer<Throwable> {
        /**
         * Any error thrown by repository.load() or by the load consumer ends here and shows the
         * same error screen.
         */
        override fun accept(throwable: Throwable) {
            v.showError()
        }
    }

    private class SaveSuccessConsumer(val view: NotificationPreferencePresenter.View)
        : Consumer<ApiResponse<NotificationPreference>> {
        /**
         * A save that completes with a response that is not ok is reported as a failed save.
         */
        override fun accept(response: ApiResponse<NotificationPreference>) {
            if (response.ok) view.showSaveSuccess() else view.showSaveError()
        }
    }

    private class SaveErrorConsumer(val view: NotificationPreferencePresenter.View)
        : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            view.showSaveError()
        }
    }
}
