/*
 * Feeds a RecyclerView with search categories followed by one loading row. Callers replace or
 * clear the list and call onLoadFinished once loading ends. Each change redraws the whole list.
 * getItemViewType decides which of the two holder kinds onCreateViewHolder builds and
 * onBindViewHolder fills.
 */
package com.sellevik.android.recipe.search.category

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.sellevik.android.recipe.search.data.models.SearchCategory
import com.sellevik.android.recipe.search.views.holders.LoadingViewHolder

class SearchCategorySearchCategoriesAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The current function is handed to each category holder when it is created, so holders that
     * already exist keep the function they were given.
     */
    var itemOnClickListener: (View, SearchCategory) -> Unit = {_, _ -> }
    private var categories = mutableListOf<SearchCategory>()
    /**
     * Only onLoadFinished sets this, and nothing here resets it, so the loading row stays hidden
     * even after replaceCategories or clearCategories.
     */
    private var finished = false


    fun replaceCategories(categories: List<SearchCategory>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    fun clearCategories() {
        this.categories.clear()
        notifyDataSetChanged()
    }

    fun onLoadFinished() {
        finished = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        when (viewType) {
            ViewType.LOADING.value -> return LoadingViewHolder.create(parent)
            else -> return SearchCategoryViewHolder.create(parent, itemOnClickListener)
        }
    }

    // One extra row holds the loading indicator until loading has finished
    override fun getItemCount(): Int {
        return categories.size + if (finished) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same view type that chose the holder class, which is why the casts
        // below match.
        when (getItemViewType(position)) {
            ViewType.ITEM.value -> {
                (holder as SearchCategoryViewHolder).bind(categories[position])
            }
            ViewType.LOADING.value -> {
                (holder as LoadingViewHolder).bind(holder, !finished)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
       // Any position past the list is the loading row. For example, with 3 categories and
       // finished false, the count is 4 and position 3 is LOADING.
       if (categories.size == 0 || position >= categories.size) {
           return ViewType.LOADING.value
       } else {
           return ViewType.ITEM.value
       }
    }

    private enum class ViewType(val value: Int) {
        ITEM(1),
        LOADING(2)
    }
}
