/*
 * Shows the keywords of one search category and opens a keyword search when a row is tapped. The
 * category arrives as JSON in the launching intent. onCreate registers a SearchCategoryPresenter
 * as a lifecycle observer. Its ON_CREATE handler calls back setupToolbar, setupRecyclerView and
 * showSubCategories, then subscribes to subCategoryItemClicks. Row taps travel from the adapter
 * through the subCategoryClicks subject to the presenter, which answers with launchSearch.
 */
package com.sellevik.android.recipe.search.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.torvera.search.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.SearchCategory
import com.sellevik.android.recipe.search.data.models.SearchKeyword
import com.sellevik.android.recipe.search.recipe.SearchActivity
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.decorations.ItemDividerDecoration
import com.sellevik.android.recipe.search.views.font.FontIcons
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_search_categories.*

class SearchCategoryActivity : AppCompatActivity(), SearchCategoryPresenter.SearchCategoryView {
  companion object {
    /**
     * A fresh Intent has no extras, so a new Bundle is built and merged in. The key "categoryKey"
     * and the TypeToken type must match what categoryParam reads back.
     */
    fun start(context: Context, category: SearchCategory) {
      val intent = Intent(context, SearchCategoryActivity::class.java)
      intent.putExtras((intent.extras ?: Bundle()).apply {
        putString("categoryKey", JsonConverter.ChatJsonSerializer.toJson(category, object : TypeToken<SearchCategory>() {}.type))
      })
      context.startActivity(intent)
    }
  }

  // Decoded once, on first access, which the presenter triggers through getCategory in its
  // ON_CREATE handler. If the intent has no extras, the let yields null and the !! throws, so the
  // activity only works when started through start.
  private val categoryParam : SearchCategory by lazy {
    intent.extras?.let {
      JsonConverter.ChatJsonSerializer.fromJson(it.getString("categoryKey"),
              (object : TypeToken<SearchCategory>() {}).type)
    }!! as SearchCategory
  }

  private val keywordsAdapter = SearchCategoryKeywordsAdapter()
  // A PublishSubject only delivers to current subscribers, so taps before the presenter subscribes
  // are dropped.
  private val subCategoryClicks:PublishSubject<SearchKeyword> = PublishSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be inflated before the presenter is added, because its ON_CREATE handler
    // touches toolbar and recyclerView.
    setContentView(R.layout.activity_search_categories)
    lifecycle.addObserver(SearchCategoryPresenter(this, CategoryRepository()))
    overridePendingTransition(R.anim.fade_in, R.anim.nothing)
  }

  override fun finish() {
    super.finish()
    // Called after super.finish so this exit animation replaces the default one.
    overridePendingTransition(R.anim.nothing, R.anim.fade_out)
  }

  override fun setupToolbar() {
    toolbar.startIcon = FontIcons.IconFactory.create(this)
    toolbar.startIconViewClickListener = View.OnClickListener {
      onBackPressed()
    }
  }

  override fun setupRecyclerView() {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.addItemDecoration(ItemDividerDecoration(recyclerView.context))
    recyclerView.adapter = keywordsAdapter
  }

  // The click listener must be assigned before finishLoading, because finishLoading's
  // notifyDataSetChanged leads to onCreateViewHolder, which reads the lateinit listener.
  override fun showSubCategories(category: SearchCategory) {
    toolbar.setTitleText(category.name)
    keywordsAdapter.apply {
      clearKeywords()
      replaceKeywords(category.keywords)
      itemOnClickListener = { _, keyword ->
        subCategoryClicks.onNext(keyword)
      }
      finishLoading()
    }
  }

  override fun launchSearch(text: String) {
    SearchActivity.start(this, text, FindMethod.SEARCH_CATEGORY)
  }

  override fun subCategoryItemClicks(): Observable<SearchKeyword> {
    return subCategoryClicks
  }

  // The presenter calls this on every tap, but the lazy delegate parses the JSON only the first
  // time.
  override fun getCategory(): SearchCategory = categoryParam

  // Every resource this activity loads is resolved through the context returned by the wrapper.
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LocaleContextWrapper.ContextWrapperHelper.wrap(base))
  }
}
