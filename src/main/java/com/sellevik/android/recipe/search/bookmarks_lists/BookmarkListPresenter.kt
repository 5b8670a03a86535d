/*
 * Presenter for a bookmark list screen that observes the lifecycle and, on ON_CREATE, connects the
 * view's signal streams to repository actions and view updates. Every subscription goes into one
 * CompositeDisposable. Otto bus BookmarkStateEvents are pushed into a PublishSubject, which
 * triggers a list refresh. When the view emits its destroyed signal, onDestroyView clears all
 * subscriptions and unregisters the bus listener, so it only has an effect after onCreate has run.
 */
package com.sellevik.android.recipe.search.bookmarks_lists

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Bookmark
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.imagesOf
import com.sellevik.android.recipe.search.events.BookmarkStateEvent
import com.sellevik.android.recipe.search.puree.logs.OfflineBookmarkLog
import com.sellevik.android.recipe.search.puree.logs.SideMenuLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

/**
 * The repository defaults to a new SearchRepository when the caller supplies none.
 */
class BookmarkListPresenter(
        private val view: View,
        private val repository: SearchRepository = SearchRepository()
) : LifecycleObserver {
    /**
     * Holds every subscription made in onCreate; onDestroyView clears them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Typed as Any, but this class only pushes BookmarkStateEvent into it. As a PublishSubject, it
     * gives subscribers only the events emitted after they subscribe.
     */
    private val eventSubject: PublishSubject<Any> = PublishSubject.create()

    // Forwards bus events into eventSubject
    private val eventListener = object {
       // Otto finds this method by its annotation once the object is registered with the
       // repository in onCreate.
       @Subscribe
       fun onBookmarkStateChanged(event: BookmarkStateEvent) {
          eventSubject.onNext(event)
       }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        // Inside run the view is the receiver, so unqualified calls go to the view, while
        // repository still refers to the presenter's field.
        view.run {
            resetList()
            if (repository.isOnline()) {
                showOnlineList()
            }
            else {
                showOfflineList()
            }

            // Runs at most once: the initialized flag is set before forceUpdate, so later
            // creations skip this refresh.
            if (repository.isInitialized().not() && repository.isFirstLaunch()) {
                repository.setInitialized(true)
                forceUpdate()
            }

            // The empty state is driven only by the offline flag.
            showEmptyState(repository.isOffline())
            // Typing and submitting both emit CharSequence; each is converted to String and sent
            // to updateWithQuery.
            Observable.merge(queryChanges(), searchSubmitSignals())
                    .map { it.toString() }
                    .subscribe { updateWithQuery(it) }
                    .addTo(disposables)


            // Every tap is logged first. The branch order matters: in search mode only the
            // position is updated, even when offline.
            recipeClickSignals()
                    .subscribe { (recipe, position) ->
                        repository.addLog(SideMenuLog(recipe.id, SideMenuLog.Event.BOOKMARK_TAP))
                        when {
                            isSearchMode() -> updatePosition(recipe.id, position)
                            repository.isOffline() -> {
                                repository.addLog(OfflineBookmarkLog(recipe.id, OfflineBookmarkLog.Event.VIEW))
                                openOfflineRecipe(recipe.id)
                            }
                            recipe.isRemote() ->  openRemoteRecipe(recipe)
                            else -> openLocalRecipe(recipe)
                        }
                    }
                    .addTo(disposables)

            // onDestroyView clears the container, which also disposes this subscription.
            viewDestroyedSignals()
                    .subscribe { onDestroyView() }
                    .addTo(disposables)

            downloadedCountSignals()
                    .subscribe {
                        val query = repository.query()
                        val size = repository.count()
                        // For example, query() of 3 and count() of 10 display "(3/10)".
                        val count = "($query/${size.toString()})"
                        showCount(count)
                    }
                    .addTo(disposables)


            // DownloadEvent values other than SAVE and REMOVE are ignored.
            downloadClickSignals()
                    .subscribe { (bookmark, downloadEvent) ->
                        when (downloadEvent) {
                            Bookmark.DownloadEvent.SAVE -> saveBookmark(bookmark)
                            Bookmark.DownloadEvent.REMOVE -> removeBookmark(bookmark)
                            else -> {
                            }
                        }
                    }
                    .addTo(disposables)

            // A request is logged, and the completed message may show, before the filter runs, so
            // duplicates and requests over the limit are still logged. Because flatMap is used,
            // several downloads can run at the same time, and their results may finish in any
            // order.
            bookmarkDownloadSignals()
                    .doOnNext {
                        repository.addLog(OfflineBookmarkLog(it.recipe.id, OfflineBookmarkLog.Event.DOWNLOAD))
                        if (repository.isDownloadLimitReached()) { showDownloadCompleted() }
                    }
                    .filter { repository.isDownloaded(it).not() && repository.isDownloadLimitReached().not() }
                    .doOnNext { it.downloadState = Bookmark.ImageDownloadState.DOWNLOADING }
                    .flatMap { bookmark ->
                        repository.download(bookmark).map { resultList -> resultList to bookmark }
                    }
                    .flatMap { (resultList, bookmark) ->
                        repository.downloadImages(resultList).map { it to bookmark }
                    }
                    .map { (response, bookmark) ->
                        when (response) {
                            // The outcome of the image download decides the bookmark's final
                            // state; a failure resets it to NOT_DOWNLOAD.
                            true -> bookmark.downloadState = Bookmark.ImageDownloadState.DOWNLOADED
                            else -> bookmark.downloadState = Bookmark.ImageDownloadState.NOT_DOWNLOAD
                        }

                        response to bookmark
                    }
                    .flatMap { (response, bookmark) ->
                        when (response) {
                            // The bookmark is saved only after its images have been stored; a
                            // failure passes through without a save.
                            true -> repository.saveBookmark(bookmark).map { response to bookmark  }
                            else -> Observable.just(response to bookmark)
                        }
                    }
                    .doOnNext { (response, _) ->
                        if (response.not()) {
                            // Shown for each failed bookmark; the success message below is shown
                            // only after the save finishes.
                            showDownloadFailed()
                        }
                        else {
                            showDownloadSucceeded()
                        }
                    }
                    .subscribe()
                    .addTo(disposables)

            // Each removal is logged, its images are removed before the bookmark itself, and then
            // the list is refreshed.
            removeBookmarkSignals()
                    .doOnNext { repository.addLog(OfflineBookmarkLog(it.recipe.id, OfflineBookmarkLog.Event.REMOVE)) }
                    .map {
                        val images = imagesOf(it)
                        images.forEach { repository.removeImage(it) }
                        repository.removeBookmark(it)
                    }
                    .subscribe { forceUpdate() }
                    .addTo(disposables)

            // Keeps only BookmarkStateEvent items from the Any-typed subject; each one refreshes
            // the list.
            eventSubject
                    .ofType(BookmarkStateEvent::class.java)
                    .subscribe { forceUpdate() }
                    .addTo(disposables)
        }

        // Registered after all subscriptions exist, so forwarded bus events always reach a
        // subscriber.
        repository.register(eventListener)
    }

    fun onDestroyView() {
        // clear disposes every subscription but keeps the container usable, so a later onCreate
        // can add new ones.
        disposables.clear()
        repository.unregister(eventListener)
    }



    /**
     * Returns the subject itself, so callers can both observe it and emit into it.
     */
    fun getEventSubject(): PublishSubject<Any> {
        return eventSubject
    }

    /**
     * The methods ending in Signals or Changes supply the streams subscribed in onCreate; the rest
     * are commands the presenter issues to the screen.
     */
    interface View {
        fun queryChanges(): Observable<CharSequence>
        fun searchSubmitSignals(): Observable<CharSequence>
        fun updateWithQuery(query: String)
        fun isSearchMode(): Boolean
        fun openOfflineRecipe(recipeId: String)
        fun openRemoteRecipe(recipe: Recipe)
        fun openLocalRecipe(recipe: Recipe)
        fun recipeClickSignals(): Observable<Pair<Recipe, Int>>
        fun viewDestroyedSignals(): Observable<Unit>
        fun downloadedCountSignals(): Observable<Unit>
        fun showCount(s: CharSequence)
        fun downloadClickSignals(): Observable<Pair<Bookmark, Bookmark.DownloadEvent>>
        fun bookmarkDownloadSignals(): Observable<Bookmark>
        fun saveBookmark(bookmark: Bookmark)
        fun removeBookmark(bookmark: Bookmark)
        fun showOnlineList()
        fun showOfflineList()
        fun showEmptyState(emptyState: Boolean)
        fun forceUpdate()
        fun showDownloadSucceeded()
        fun showDownloadFailed()
        fun showDownloadCompleted()
        fun removeBookmarkSignals(): Observable<Bookmark>
        fun resetList()
        fun updatePosition(id: String, position: Int)
    }

}
