package mentions

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState

/**
 * Shows the mention suggestions of the @-word being typed in [suggestionsView] (a vertical list of the users' handles)
 * while the fragment's view is started; a tapped user goes to [handler].
 */
class CommentEditor(
    fragment: Fragment,
    private val suggestionsView: View,
    suggestions: Flow<MentionSuggestionsUiState?>,
    private val handler: MentionEventHandler,
) {
    private var job: Job? = fragment.viewLifecycleOwner.lifecycleScope.launch {
        suggestions.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { show(it) }
    }

    private fun show(state: MentionSuggestionsUiState?) {
        val list = suggestionsView as LinearLayout
        list.removeAllViews()
        val users = (state as? MentionSuggestionsUiState.Results)?.users.orEmpty()
        users.forEach { user ->
            list.addView(TextView(list.context).apply {
                text = "@${user.torveraId}"
                setPadding(32, 24, 32, 24)
                setOnClickListener { this@CommentEditor.handler.onEvent(MentionSuggestionsEvent.Click(user)) }
            })
        }
        list.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Hides the suggestions and stops following them. */
    fun clear() {
        job?.cancel()
        job = null
        (suggestionsView as LinearLayout).removeAllViews()
    }

    fun release() = clear()
}
