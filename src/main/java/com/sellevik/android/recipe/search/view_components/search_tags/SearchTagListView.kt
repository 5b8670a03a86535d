/*
 * Keeps a list of search suggestions and one child view for each, in the same order, so a tag's
 * index in searchTags is also its child index. setSearchTags replaces everything by clearing and
 * then adding each tag through addSearchTag. Removals go through removeSearchTag, which relies on
 * that index pairing. Each child is inflated and bound by a private holder that colors its
 * background, shows the keyword and hides the close button when the tags are not editable.
 */
package com.sellevik.android.recipe.search.view_components.search_tags

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.view_components.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.sellevik.android.recipe.search.data.models.SearchSuggestion

class SearchTagListView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Kept in step with the child views, so adding or removing items here directly would break the
   * index pairing.
   */
  val searchTags: MutableList<SearchSuggestion> = mutableListOf()

  fun setSearchTags(
    searchTags: List<SearchSuggestion>?,
    isEditable: Boolean,
    onSearchTagClickListener: (SearchSuggestion) -> Unit
  ) {
    // Clearing comes first, so a null list leaves the view empty instead of keeping the old tags.
    clearSearchTags()
    searchTags?.forEach { searchTag ->
      addSearchTag(searchTag, isEditable, onSearchTagClickListener)
    }
  }

  fun addSearchTag(
    searchTag: SearchSuggestion,
    isEditable: Boolean,
    onSearchTagClickListener: (SearchSuggestion) -> Unit
  ) {
    searchTags.add(searchTag)
    val viewHolder = SearchTagViewHolder.create(this)
    viewHolder.bind(searchTag, isEditable, onSearchTagClickListener)
    addView(viewHolder.itemView)
  }

  fun clearSearchTags() {
    removeAllViews()
    searchTags.clear()
  }

  fun removeSearchTag(searchTag: SearchSuggestion) {
    val index = searchTags.indexOf(searchTag)
    // indexOf uses equals and finds the first match, so with duplicates the first one is removed;
    // an absent tag gives -1, which removeAt rejects, so the tag must be present.
    searchTags.removeAt(index)
    removeViewAt(index)
  }

  // Returns false when there was no tag left to remove
  fun removeLastSearchTag(): Boolean {
    return if (searchTags.isEmpty()) {
      false
    } else {
      val lastSearchTag = searchTags.size - 1
      removeSearchTag(searchTags[lastSearchTag])
      true
    }
  }

  fun getSpacedSeparatedKeywords(): String {
    return searchTags.joinToString(" ") { it.keyword }
  }

  private class SearchTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
      fun create(parent: ViewGroup): SearchTagViewHolder {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.list_item_search_tag, parent, false)
        return SearchTagViewHolder(view)
      }
    }

    fun bind(
      searchTag: SearchSuggestion,
      isEditable: Boolean,
      onClickListener: (SearchSuggestion) -> Unit
    ) {
      // The cast requires the inflated item's background to be a GradientDrawable.
      val tagBackground = itemView.background as GradientDrawable
      try {
        // A color string that cannot be parsed is only logged, and the background keeps its
        // current color.
        tagBackground.setColor(Color.parseColor(searchTag.color))
      } catch (throwable: Throwable) {
        Log.e("SearchTagListView", "Unable to parse color ${searchTag.color}")
      }

      val suggestionWord = itemView.findViewById<TextView>(R.id.suggestionWordTextView)
      suggestionWord.text = searchTag.keyword

      val closeButton = itemView.findViewById<IconicFontTextView>(R.id.closeButton)
      closeButton.visibility = if (isEditable) View.VISIBLE else View.GONE

      // The click goes to the whole item, not only the close button.
      itemView.setOnClickListener { onClickListener(searchTag) }
    }
  }
}
