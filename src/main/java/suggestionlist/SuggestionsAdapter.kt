/*
 * Lists cookbook search suggestions as TextViews built in code, and forwards taps and long presses
 * to SearchSuggestionsViewModel as SearchAction dispatches. submitSuggestions replaces the list
 * and redraws every row; each bind sets the text with its bold match, the leading icon and both
 * click listeners.
 */
package suggestionlist

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.cookbooks.R
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.cookbooks.CookbookRecipeSearchSuggestionItem
import searchstate.SearchAction
import searchsuggestions.SearchSuggestionsViewModel

/**
 * The cookbook's recipe search suggestions, a row each: a past query (with the history icon; held down, it may be
 * deleted) or a recipe title of the cookbook, the typed characters in bold; a tap searches it.
 */
class SuggestionsAdapter(
    private val viewModel: SearchSuggestionsViewModel,
) : RecyclerView.Adapter<SuggestionsAdapter.ViewHolder>() {

    private var suggestions: List<CookbookRecipeSearchSuggestionItem> = emptyList()

    fun submitSuggestions(items: List<CookbookRecipeSearchSuggestionItem>) {
        suggestions = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = suggestions.size

    /**
     * View types come from the items, but onCreateViewHolder builds the same TextView for every
     * type.
     */
    override fun getItemViewType(position: Int) = suggestions[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 16dp converted to pixels, used for all four paddings and the icon gap.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast expects every item to be a SearchQueryItem.
        val item = suggestions[position] as CookbookRecipeSearchSuggestionItem.SearchQueryItem
        val query = item.suggestion.query
        holder.text.text = SpannableString(query).apply {
            // The match ignores case: input "pa" in "Pasta bake" gives start 0 and bolds "Pa";
            // when the input is absent, start is -1 and nothing is bold.
            val start = query.indexOf(item.searchBarInput, ignoreCase = true)
            if (item.emphasizeChars && start >= 0) {
                setSpan(StyleSpan(Typeface.BOLD), start, start + item.searchBarInput.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Past queries show the history icon; every other type shows the search icon.
        val isHistory = item.suggestion.type == SuggestionType.HISTORICAL
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isHistory) R.drawable.ic_history else R.drawable.ic_search, 0, 0, 0
        )
        // bindingAdapterPosition is read at click time, so it follows moves made since binding.
        holder.text.setOnClickListener { viewModel.dispatch(SearchAction.SuggestionClicked(item, holder.bindingAdapterPosition)) }
        holder.text.setOnLongClickListener {
            viewModel.dispatch(SearchAction.SuggestionLongClicked(item, holder.bindingAdapterPosition))
            // The long press is consumed only on history rows; other rows still dispatch the
            // action but report it unhandled.
            isHistory
        }
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
