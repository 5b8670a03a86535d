/*
 * Lists the search categories loaded by SearchCategoryListPresenter and opens
 * SearchCategoryActivity for the tapped one. onCreate registers the presenter as a lifecycle
 * observer. On ON_CREATE the presenter has this activity set up its toolbar and list, subscribes
 * to categoryItemClicks, then requests the categories. Results come back through showCategories or
 * showError. Taps pass from the adapter through the categoryClicks subject to the presenter, which
 * logs them and calls launchSubCategoryActivity.
 */
package com.sellevik.android.recipe.search.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.torvera.search.R
import com.sellevik.android.recipe.search.data.models.SearchCategory
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.messages.Toaster
import com.sellevik.android.recipe.search.views.decorations.ItemDividerDecoration
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_search_categories.*

class SearchCategoryListActivity : AppCompatActivity(), SearchCategoryListPresenter.SearchCategoryListView {
  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, SearchCategoryListActivity::class.java))
    }
  }

  private val categoriesAdapter : SearchCategorySearchCategoriesAdapter
      = SearchCategorySearchCategoriesAdapter()

  // Taps are dropped unless the presenter's subscription is active; it is cleared in ON_DESTROY.
  private val categoryClicks:PublishSubject<SearchCategory> = PublishSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses the same layout as SearchCategoryActivity. It must be set before the presenter's
    // ON_CREATE handler reaches toolbar and recyclerView.
    setContentView(R.layout.activity_search_categories)
    lifecycle.addObserver(SearchCategoryListPresenter(this, CategoryRepository()))
    overridePendingTransition(R.anim.fade_in, R.anim.nothing)
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.nothing, R.anim.fade_out)
  }

  override fun setupToolbar() {
    toolbar.startIconViewClickListener = View.OnClickListener {
      onBackPressed()
    }
    // The title comes from a string resource here, while SearchCategoryActivity sets it from the
    // category name.
    toolbar.startIcon = FontIcons.IconFactory.create(this)
    toolbar.setTitleText(R.string.categories)
  }

  override fun setupRecyclerView() {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.addItemDecoration(ItemDividerDecoration(recyclerView.context))
    recyclerView.adapter = categoriesAdapter
  }

  override fun showCategories(categories: List<SearchCategory>) {
    // The click listener is set before onLoadFinished refreshes the list, so newly created rows
    // get it.
    categoriesAdapter.apply {
      clearCategories()
      replaceCategories(categories)
      setterItemOnClickListener { _, item ->
        categoryClicks.onNext(item)
      }
      onLoadFinished()
    }
  }

  override fun launchSubCategoryActivity(category: SearchCategory) {
    SearchCategoryActivity.start(this, category)
  }

  override fun showError(response: ApiResponse<List<SearchCategory>>) {
    // Ends the loading state before the toast and finish, so the list does not keep the loading
    // row while closing.
    categoriesAdapter.onLoadFinished()
    Toaster.show(this,
            ErrorMessages.messageFor(this, response))
    finish()
  }

  override fun categoryItemClicks(): Observable<SearchCategory> = categoryClicks

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(base))
  }
}
