package search

import android.view.inputmethod.EditorInfo
import com.torvera.android.user.databinding.LorvibexListSearchBinding
import header.CooksnapListState

/**
 * The profile's search row of the own cooksnaps list: the keyboard's search action sends the field's text to
 * [onSearch], and the field follows the list's query.
 */
class LorvibexListSearchViewDelegate(
    private val binding: LorvibexListSearchBinding,
    private val onSearch: (String) -> Unit,
) {
    init {
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch(view.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    fun updateState(state: CooksnapListState) {
        val field = binding.searchEditText
        if (field.text.toString() != state.query) field.setText(state.query)
    }
}
