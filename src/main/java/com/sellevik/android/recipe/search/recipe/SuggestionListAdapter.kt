/*
 * Feeds a RecyclerView of search suggestions in one of two modes, picked by whether `query` is
 * empty. With an empty query it shows past queries followed by trending keywords; with any other
 * query it shows only autocomplete suggestions. getItemCount, getItemViewType and onBindViewHolder
 * all branch on the same lists and query, so they must agree for a given position. Each view
 * holder passes a tapped word to onRecipeSearchSuggestionClickListener along with a FindMethod for
 * its row kind. The show and set methods replace list contents and then call notifyDataSetChanged.
 */
package com.sellevik.android.recipe.search.recipe

import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.search.R
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.RecipeSearchResult
import com.sellevik.android.recipe.search.data.models.RecipeSearchSuggestion
import com.sellevik.android.recipe.search.data.models.TrendingKeyword
import com.sellevik.android.recipe.search.provider.Provider
import com.sellevik.android.recipe.search.provider.ProviderSettings
import com.sellevik.android.recipe.search.utils.extensions.toSpanned

class SuggestionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Caps how many suggestions are copied from a search result. The typed query may be added on
   * top, so there can be up to six autocomplete rows.
   */
  private val maxSuggestionCount = 5

  /**
   * lateinit and read in onCreateViewHolder, so it must be assigned before the first view holder
   * is created or the read throws UninitializedPropertyAccessException.
   */
  lateinit var onRecipeSearchSuggestionClickListener: (suggestion: String, findMethod: FindMethod) -> Unit

  /**
   * Enum ordinals serve as the integer view types on both the create and bind sides, so they stay
   * consistent if entries are reordered.
   */
  enum class ViewType {
    SEARCH_HISTORY,
    TRENDING_KEYWORD,
    AUTOCOMPLETE
  }

  private val pastQueries: MutableList<String> = ArrayList()
  private val autocompleteSuggestions: MutableList<String> = ArrayList()
  private val trendingKeywords: MutableList<TrendingKeyword> = ArrayList()
  /**
   * Only the empty string selects history and trending mode. A whitespace-only query still selects
   * autocomplete mode.
   */
  var query: String = ""

  private class SearchHistoryViewHolder(
    view: View,
    private val onItemClickListener: (suggestion: String, findMethod: FindMethod) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    /**
     * The click listener is set again on each bind because recycled holders get rebound to
     * different queries.
     */
    fun bind(pastQuery: String) {
      val suggestionTextView = itemView.findViewById<TextView>(R.id.suggestionWordTextView)
      suggestionTextView.text = pastQuery

      itemView.findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener {
        onItemClickListener(pastQuery, FindMethod.SEARCH_HISTORY)
      }
    }

    companion object {
      fun create(
        parent: ViewGroup,
        listener: (suggestion: String, findMethod: FindMethod) -> Unit
      ): SearchHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_suggestion_word, parent, false)

        return SearchHistoryViewHolder(view,
            listener)
      }
    }
  }

  private class TrendingKeywordViewHolder(
    view: View,
    private val onItemClickListener: (suggestion: String, findMethod: FindMethod) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    fun bind(trendingKeyword: TrendingKeyword) {
      // The header row is shown only on the item whose rank is 1 and is hidden on every other
      // item.
      itemView.findViewById<LinearLayout>(R.id.trendingKeywordHeader).visibility =  if (trendingKeyword.rank == 1) {
        View.VISIBLE
      } else {
        View.GONE
      }
      val rankTextView = itemView.findViewById<TextView>(R.id.trendingKeywordRank)
      rankTextView.text = trendingKeyword.rank.toString()
      val keywordTextView = itemView.findViewById<TextView>(R.id.trendingKeywordText)
      keywordTextView.text = trendingKeyword.keyword

      itemView.findViewById<LinearLayout>(R.id.topSearchLayout).setOnClickListener {
        onItemClickListener(trendingKeyword.keyword, FindMethod.TRENDING)
      }
    }

    companion object {
      fun create(
        parent: ViewGroup,
        onItemClickListener: (suggestion: String, findMethod: FindMethod) -> Unit
      ): TrendingKeywordViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_popular_keyword, parent, false)

        return TrendingKeywordViewHolder(view, onItemClickListener)
      }
    }
  }

  private class AutocompleteViewHolder(
    view: View,
    private val onItemClickListener: (suggestion: String, findMethod: FindMethod) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    fun bind(suggestion: String, query: String) {
      // For the MENA and IRAN providers the suggestion is shown as plain text, with no
      // highlighting.
      when (ProviderSettings.currentProvider()) {
        Provider.MENA, Provider.IRAN -> itemView.findViewById<TextView>(R.id.suggestionWordTextView).text =
            suggestion
        else -> itemView.findViewById<TextView>(R.id.suggestionWordTextView).text = highlightQuery(
            suggestion, query)
      }

      itemView.findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener {
        onItemClickListener(suggestion, FindMethod.SEARCH_AUTOCOMPLETE)
      }
    }

    // Wraps the trimmed query inside the suggestion with bold, colored markup.
    private fun highlightQuery(
      suggestion: String,
      query: String
    ): Spanned {
      // Computes trimmed bounds by hand. For "  egg " the start is 2 and the end is 4, which gives
      // "egg". For "   " the start is 3 and the end is 2, so subSequence(3, 3) is empty and the
      // text falls back to plain.
      val queryStartTrimmedIndex = getQueryStartTrimmedIndex(query)
      val queryEndTrimmedIndex = getQueryEndTrimmedIndex(query, queryStartTrimmedIndex)
      val queryWithoutWhitespaces = query.subSequence(queryStartTrimmedIndex,
          queryEndTrimmedIndex + 1).toString()

      if (queryWithoutWhitespaces.isEmpty()) {
        return suggestion.toSpanned()
      }

      // The match is case-sensitive and wraps every occurrence, so the query "egg" highlights
      // nothing in "Egg salad".
      return suggestion.replace(
          oldValue = queryWithoutWhitespaces,
          newValue = "<font color='#484432'><b>$queryWithoutWhitespaces</b></font>",
          ignoreCase = false).toSpanned()
    }

    private fun getQueryEndTrimmedIndex(query: String, startIndex: Int): Int {
      var queryEndIndex = query.length - 1
      // Any char at or below ' ' counts as whitespace. Stopping at startIndex keeps the end index
      // at startIndex - 1 when everything is blank, so subSequence gets an empty range.
      while (queryEndIndex >= startIndex && query[queryEndIndex] <= ' ') {
        queryEndIndex--
      }
      return queryEndIndex
    }

    private fun getQueryStartTrimmedIndex(query: String): Int {
      var queryStartTrimmedIndex = 0
      while (queryStartTrimmedIndex < query.length && query[queryStartTrimmedIndex] <= ' ') {
        queryStartTrimmedIndex++
      }
      return queryStartTrimmedIndex
    }

    companion object {
      fun create(
        parent: ViewGroup,
        listener: (suggestion: String, findMethod: FindMethod) -> Unit
      ): AutocompleteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_suggestion_word, parent, false)

        return AutocompleteViewHolder(view,
            listener)
      }
    }
  }

  /**
   * viewType is an ordinal produced by getItemViewType. Any other value throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      ViewType.SEARCH_HISTORY.ordinal -> SearchHistoryViewHolder.create(parent,
          onRecipeSearchSuggestionClickListener)
      ViewType.TRENDING_KEYWORD.ordinal -> TrendingKeywordViewHolder.create(parent,
          onRecipeSearchSuggestionClickListener)
      ViewType.AUTOCOMPLETE.ordinal -> AutocompleteViewHolder.create(parent,
          onRecipeSearchSuggestionClickListener)
      else -> throw IllegalStateException("Unknown view type: $viewType")
    }
  }

  /**
   * Recomputes the view type from position rather than checking the holder class, so the casts
   * below rely on getItemViewType matching what onCreateViewHolder built.
   */
  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val viewType = getItemViewType(position)
    when (viewType) {
      ViewType.SEARCH_HISTORY.ordinal -> (viewHolder as SearchHistoryViewHolder).bind(pastQueries[position])

      ViewType.TRENDING_KEYWORD.ordinal -> {
        // Trending rows follow the history rows. With 3 past queries, position 3 maps to trending
        // index 0. When there are no past queries, both branches give the same value.
        val correctedPosition = if (pastQueries.size > 0) {
          position - pastQueries.size
        } else {
          position
        }
        (viewHolder as TrendingKeywordViewHolder).bind(trendingKeywords[correctedPosition])
      }

      // In autocomplete mode the list fills every position, so the position indexes it directly.
      ViewType.AUTOCOMPLETE.ordinal -> (viewHolder as AutocompleteViewHolder).bind(
          autocompleteSuggestions[position], query)
    }
  }

  override fun getItemCount(): Int {
    var itemCount = 0

    // Counts only the lists of the current mode. For example, with an empty query, 2 past queries
    // and 10 trending keywords give 12 rows.
    itemCount += if (query.isEmpty()) {
      pastQueries.size + trendingKeywords.size
    } else {
      autocompleteSuggestions.size
    }

    return itemCount
  }

  override fun getItemViewType(position: Int): Int {
    return if (query.isEmpty()) {
      if (position < pastQueries.size) {
        ViewType.SEARCH_HISTORY.ordinal
      } else {
        ViewType.TRENDING_KEYWORD.ordinal
      }
    } else {
      ViewType.AUTOCOMPLETE.ordinal
    }
  }

  /**
   * Trending keywords are kept, so they remain available when the query is cleared again.
   */
  fun clearSuggestions() {
    pastQueries.clear()
    autocompleteSuggestions.clear()
  }

  fun setTrendingKeywords(trendingKeywords: List<@JvmSuppressWildcards TrendingKeyword>) {
    this.trendingKeywords.clear()
    this.trendingKeywords.addAll(trendingKeywords)
    notifyDataSetChanged()
  }

  /**
   * Clears the autocomplete list as well, and leaves trending keywords in place below the new
   * history.
   */
  fun showPastQueries(pastQueries: List<String>) {
    clearSuggestions()
    this.pastQueries.addAll(pastQueries)
    notifyDataSetChanged()
  }

  fun showAutocompleteSuggestions(searchKeyword: RecipeSearchResult) {
    clearSuggestions()
    autocompleteSuggestions.addAll(searchKeyword.suggestions.take(maxSuggestionCount)
        .map(RecipeSearchSuggestion::keyword))

    // Uses an exact match. If the query "egg" is not among the five suggestions, it is inserted at
    // index 0, so the user can submit exactly what they typed.
    if (!autocompleteSuggestions.contains(query)) {
      autocompleteSuggestions.add(0, query)
    }
    notifyDataSetChanged()
  }
}
