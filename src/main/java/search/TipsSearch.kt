package search

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.torvera.android.userprofile.databinding.UserTipsSearchBinding

/** A cook's tips list's search: the query and how many tips it found. */
data class TipsSearchState(val query: String = "", val count: Int = 0)

/** What the tips list asks of the keyboard. */
sealed class TipsViewEffect {
    object ShowKeyboard : TipsViewEffect()
    object HideKeyboard : TipsViewEffect()
}

/** Told of the tips search field's actions. */
interface TipsSearchActionListener {
    fun onQuerySubmitted(query: String)
    fun onQueryCleared()
}

/**
 * The tips list's search field: a submitted query (the keyboard's search action) and the clear button go to the
 * listener; [render] shows the state's query.
 */
class TipsSearchBinder(
    private val binding: UserTipsSearchBinding,
    listener: TipsSearchActionListener,
) {
    init {
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) listener.onQuerySubmitted(view.text.toString()) }
        }
        binding.clearButton.setOnClickListener {
            binding.searchEditText.setText("")
            listener.onQueryCleared()
        }
    }

    fun render(state: TipsSearchState) {
        if (binding.searchEditText.text.toString() != state.query) binding.searchEditText.setText(state.query)
        binding.clearButton.isVisible = state.query.isNotEmpty()
    }
}
