package com.sellevik.android.recipe.search.category

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.SearchCategory
import com.sellevik.android.recipe.search.data.models.SearchKeyword
import com.sellevik.android.recipe.search.puree.logs.CategoryLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Drives SearchCategoryActivity. On create, it sets up the toolbar and list, then shows the
 * keywords of the category returned by getCategory. Then it subscribes to keyword taps, logging
 * each one before launching a search with the keyword's name. The subscription is cleared on
 * destroy.
 */
class SearchCategoryPresenter(private val view: SearchCategoryView,
                              val repository: CategoryRepository)
  : LifecycleObserver {

  interface SearchCategoryView {
    fun showSubCategories(category: SearchCategory)
    fun launchSearch(text: String)
    fun setupToolbar()
    fun setupRecyclerView()
    fun subCategoryItemClicks(): Observable<SearchKeyword>
    fun getCategory(): SearchCategory
  }

  private val disposables = CompositeDisposable()

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.setupToolbar()
    view.setupRecyclerView()
    // Showing the keywords assigns the adapter's click listener, and this happens before the
    // subscription below, so there are never rows without a listener.
    view.showSubCategories(view.getCategory())
    view.subCategoryItemClicks()
            .doOnNext {
              // Each tap is logged with both the category name and the keyword name, using
              // OPEN_KEYWORD, before launchSearch runs.
              repository.log(CategoryLog(view.getCategory().name,
                      it.name, CategoryLog.Event.OPEN_KEYWORD))
            }
            .subscribe {
              view.launchSearch(it.name)
            }
            .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
  }
}
