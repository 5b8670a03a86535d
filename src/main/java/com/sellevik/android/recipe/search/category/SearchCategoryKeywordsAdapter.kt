/*
 * Backs a keyword list that shows a trailing loading row until finishLoading is called. Callers
 * fill the list with replaceKeywords, set itemOnClickListener, then call finishLoading, which is
 * the only member that notifies the RecyclerView. getItemCount and getItemViewType together decide
 * where the loading row appears.
 */
package com.sellevik.android.recipe.search.category

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.sellevik.android.recipe.search.data.models.SearchKeyword
import com.sellevik.android.recipe.search.views.holders.LoadingViewHolder

class SearchCategoryKeywordsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var loadingComplete: Boolean = false
  private val keywords : MutableList<SearchKeyword> = ArrayList()
  /**
   * Must be set before the first keyword row is created, since reading an unset lateinit property
   * throws.
   */
  lateinit var itemOnClickListener: (View, SearchKeyword) -> Unit

  /**
   * Does not notify the RecyclerView, so the change shows only after finishLoading or another
   * notify.
   */
  fun replaceKeywords(keywords: List<SearchKeyword>) {
    this.keywords.clear()
    this.keywords.addAll(keywords)
  }

  fun clearKeywords() {
    this.keywords.clear()
  }

  fun finishLoading() {
    loadingComplete = true
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
    return if (i == ViewType.LOADING.value) LoadingViewHolder.create(parent)
    else KeywordViewHolder.create(parent, itemOnClickListener)
  }

  // One extra row for the loading indicator until loading has finished
  override fun getItemCount(): Int = keywords.size + (if (!loadingComplete) 1 else 0)
  /**
   * Example: three keywords while still loading gives a count of 4, and position 3 binds the
   * loading holder. Positions 0 to 2 bind keywords.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
    if (getItemViewType(pos) == ViewType.LOADING.value) {
      (holder as LoadingViewHolder).bind(holder, !loadingComplete)
    } else {
      (holder as KeywordViewHolder).bind(keywords[pos])
    }
  }

  override fun getItemViewType(position: Int): Int {
    // With an empty list every position maps to the loading type, including the single loading
    // row. After finishLoading on an empty list the count is 0, so nothing is shown.
    return if (keywords.size == 0 || position >= keywords.size) ViewType.LOADING.value
    else ViewType.ITEM.value
  }

  private enum class ViewType (val value: Int) {
    ITEM(0x01),
    LOADING(0x02)
  }
}
