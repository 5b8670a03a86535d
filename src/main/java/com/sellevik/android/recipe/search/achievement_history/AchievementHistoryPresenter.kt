/*
 * Pages through achievements with a Paginator that wraps repository::getAchievements. The
 * Paginator's results are subscribed as soon as the presenter is built. onCreate then wires
 * load-more signals and requests the first page. Each successful page is shown and announced to
 * the view, either as a full refresh or as a range insert. A failed response, or a page without a
 * next one, sets isLastPage, which blocks any further load-more requests. onDestroy tears down the
 * paginator and the signal subscription.
 */
package com.sellevik.android.recipe.search.achievement_history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.chat.details.paging.Paginator
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter for achievement history.
 */
class AchievementHistoryPresenter(val view: View2,
                                  private val repository: AchievementHistoryRepository = AchievementHistoryRepository()) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    // Set once the last page has been loaded or a request has failed
    private var isLastPage = false
    /**
     * Subscribing here, during construction, means results are observed before onCreate issues the
     * first loadNextPage.
     */
    private val paginationController = Paginator(repository::getAchievements).also { it.getResults().subscribe(
            { response ->
                with(view) {
                    if (response.isSuccessful) {
                        val achievements: List<InboxItem>? = response.body()
                        achievements?.let {
                            // The count is captured before showAchievements so it marks where the
                            // new items start. With 0, the first page gets a full refresh; with 20
                            // and a page of 10, it becomes notifyItemsInserted(20, 10).
                            val itemCount = itemCount
                            showAchievements(it)
                            if (itemCount == 0) {
                                notifyDataChanged()
                            } else {
                                notifyItemsInserted(itemCount, it.size)
                            }
                            // Once no next page is reported, later scroll signals are ignored.
                            if (!response.hasNext()) {
                                isLastPage = true
                                notifyDataChanged()
                            }
                        }
                    } else {
                        // Any unsuccessful response also ends paging, so scrolling does not retry
                        // the failed request.
                        showError()
                        isLastPage = true
                        notifyDataChanged()
                    }
                }
            }
    ) }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.onLoadMoreSignals
                .subscribe {
                    // Load-more is ignored until the first page has put items in the view, and
                    // again after the last page or an error.
                    if (view.itemCount > 0 && !isLastPage) {
                        paginationController.loadNextPage()
                    }
                }.addTo(disposables)
        // The first page is requested unconditionally, whatever the scroll state.
        paginationController.loadNextPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        paginationController.destroy()
        disposables.dispose()
    }

    interface View2 {
        fun showAchievements(achievements: List<InboxItem>)
        fun notifyItemsInserted(positionStart: Int, itemCount: Int)
        val itemCount: Int
        fun notifyDataChanged()
        val onLoadMoreSignals: Observable<Unit>
        fun showError()
    }
}
