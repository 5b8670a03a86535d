package com.sellevik.android.recipe.search.category

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.SearchCategory
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.CategoryLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives SearchCategoryListActivity from its lifecycle. On create, it sets up the view, then wires
 * category taps to a log entry and a screen launch. After that it loads the categories once. Both
 * subscriptions go into one CompositeDisposable, which is cleared on destroy so no callback
 * reaches the view afterwards.
 */
class SearchCategoryListPresenter(val view: SearchCategoryListView,
                                  val repository: CategoryRepository)
  : LifecycleObserver {

  interface SearchCategoryListView {
    fun launchSubCategoryActivity(category:  SearchCategory)
    fun categoryItemClicks(): Observable<SearchCategory>
    fun showCategories(categories: List<SearchCategory>)
    fun showError(response: ApiResponse<List<SearchCategory>>)
    fun setupToolbar()
    fun setupRecyclerView()
  }

  private val disposables = CompositeDisposable()

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.setupToolbar()
    view.setupRecyclerView()
    // Subscribed before loadCategories, so taps are already handled when rows first appear.
    view.categoryItemClicks()
            .doOnNext {
              // The log is written in doOnNext, before launchSubCategoryActivity runs. The empty
              // string fills the keyword slot, which only SearchCategoryPresenter sets.
              repository.log(CategoryLog(it.name, "", CategoryLog.Event.OPEN_CATEGORY))
            }.subscribe {
              view.launchSubCategoryActivity(it)
            }.addTo(disposables)

    loadCategories()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
  }

  /**
   * If a response is successful but its data is null, neither showCategories nor showError runs,
   * and the list keeps its loading row.
   */
  private fun loadCategories() {
    repository.getCategories()
            .subscribe {
              if (it.isSuccessful)
                it.data?.let {
                  list ->
                  view.showCategories(list)
                }
              else view.showError(it)
            }.addTo(disposables)
  }
}
