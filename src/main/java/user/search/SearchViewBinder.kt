/*
 * Connects a search bar's buttons and text field to a SearchViewEventListener and redraws the bar
 * from a UserProfileSearchViewState. Listeners are attached once in init, so each user action
 * becomes a SearchViewEvent sent to the listener. render then applies whatever state comes back.
 * Cancel and clear also empty the text field directly, and cancel hides the search group at once
 * rather than waiting for the next render.
 */
package user.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.extensions.hideKeyboard
import app.ui.extensions.requestFocusAndThen
import databinding.SearchBinding
import user.search.SearchViewEvent.ClearQueryClicked
import user.search.SearchViewEvent.CloseSearchClicked
import user.search.SearchViewEvent.OpenSearchClicked
import user.search.SearchViewEvent.SearchQueryChanged

class SearchViewBinder(
    private val binding: SearchBinding,
    private val viewEventListener: SearchViewEventListener
) {

    init {
        bindListeners()
    }

    private fun bindListeners() {
        binding.searchButton.setOnClickListener { onSearchClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.searchEditText.setOnEditorActionListener { view, actionId, event -> onEditorAction(view, actionId, event) }
        binding.clearIconView.setOnClickListener { onClearClick(it) }
    }

    private fun onSearchClick(view: View) {
        viewEventListener.onViewEvent(OpenSearchClicked)
    }

    private fun onCancelClick(view: View) {
        // The field is emptied and hidden locally before the listener is told, so the UI closes
        // even before a new state is rendered.
        binding.searchEditText.setText(null as String?)
        updateSearchVisibility(false)
        viewEventListener.onViewEvent(CloseSearchClicked)
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action submits the query. Returning false for any other
        // action leaves it to the default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            viewEventListener.onViewEvent(SearchQueryChanged(view.text.toString()))
            // Returning true consumes the action after the submitted text is sent and the keyboard
            // is dismissed.
            binding.searchEditText.hideKeyboard()
            true
        } else false
    }

    private fun onClearClick(view: View) {
        binding.searchEditText.setText(null as String?)
        viewEventListener.onViewEvent(ClearQueryClicked)
    }

    private fun updateSearchVisibility(showSearchView: Boolean) {
        // The count label and the search group are exclusive: showing one always hides the other.
        binding.countTextView.isVisible = !showSearchView
        binding.searchViewGroup.isVisible = showSearchView
        if (showSearchView) {
            binding.searchEditText.requestFocusAndThen()
        } else {
            binding.searchEditText.hideKeyboard()
        }
    }

    fun render(viewState: UserProfileSearchViewState) {
        updateSearchVisibility(viewState.isSearchActive)
        binding.clearIconView.isVisible = viewState.hasText
        // Search can be opened only when there is something to search. For example, a totalCount
        // of 0 disables the button and 1 enables it.
        binding.searchButton.isEnabled = viewState.totalCount > 0
    }
}
