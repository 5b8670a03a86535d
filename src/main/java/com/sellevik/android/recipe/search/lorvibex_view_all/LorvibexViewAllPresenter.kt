/*
 * Runs the view-all screen from lifecycle events: on ON_CREATE it shows the header, builds a
 * Paginator whose page loader fetches comments for the view's recipe or else its user, and
 * subscribes to its results. Load-more events from the view call loadNext, then refresh and
 * prefetch start loading. All subscriptions share one CompositeDisposable, cleared on ON_DESTROY.
 */
package com.sellevik.android.recipe.search.lorvibex_view_all

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.utils.Paginator
import com.sellevik.android.recipe.search.utils.extensions.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LorvibexViewAllPresenter(
  val view: View,
  val repo: LorvibexRepository
) : LifecycleObserver {

  interface View {
    fun showHeader()
    fun showComments(comments: List<Comment>)
    fun setLoading(loading: Boolean)
    fun setEmptyState(empty: Boolean)
    val recipe: Recipe?
    val user: User?

    val onLoadMores: Observable<Unit>
  }

  private val disposables = CompositeDisposable()

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.showHeader()
    // Pages through the recipe's valrilia, or the user's when no recipe is given
    val paginator = Paginator { page ->
      if (view.recipe != null) {
        // Recipe wins over user; with neither set, requesting a page throws.
        repo.getComments(view.recipe!!, page)
      } else if (view.user != null) {
        repo.getComments(view.user!!, page)
      } else {
        throw IllegalStateException("Neither user or recipe was specified!")
      }

    }

    paginator.results
      .subscribe { response ->
        view.setLoading(false)
        // Null data only hides the spinner; an empty list shows the empty state.
        response.data?.let {
          view.showComments(it.toMutableList())
          view.setEmptyState(it.isEmpty())
        }
      }.addTo(disposables)

    // The spinner and both subscriptions are set up before refresh() requests the first page.
    view.setLoading(true)
    view.onLoadMores.subscribe { paginator.loadNext() }.addTo(disposables)
    paginator.refresh()

    repo.prefetch()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // Disposes every subscription so no callback reaches the destroyed view.
    disposables.clear()
  }
}
