package searchbar

import android.view.inputmethod.EditorInfo
import com.torvera.android.user.databinding.TipsListSearchBinding
import userprofile.SearchResultsViewState

/** What a profile list's search bar tells its screen. */
sealed class SearchBarEffect {
    /** A search was made: the parent screen is told. */
    data object NotifyParent : SearchBarEffect()
    data object ShowKeyboard : SearchBarEffect()
    data object HideKeyboard : SearchBarEffect()
}

/** Takes what is typed into a profile list's search bar. */
interface SearchBarListener {
    fun onQuerySubmitted(query: String)
}

/** A profile list's search bar: the keyboard's search action sends the typed query; a reset empties it. */
class UserProfileSearchBarDelegate(
    private val binding: TipsListSearchBinding,
    private val listener: SearchBarListener,
) {
    init {
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) listener.onQuerySubmitted(view.text.toString()) }
        }
    }

    /** The field shows the query of the list's state unless it is being typed in. */
    fun bind(viewState: SearchResultsViewState) {
        if (!binding.searchEditText.hasFocus() && binding.searchEditText.text.toString() != viewState.query) {
            binding.searchEditText.setText(viewState.query)
        }
    }

    fun reset() {
        binding.searchEditText.setText("")
        binding.searchEditText.clearFocus()
    }
}
