/*
 * A closed set of popup states, so a when over them must handle each one; only Results carries
 * data, the users to list.
 */
package ui.mentions.suggestions.model

import com.torvera.android.entity.User

/**
 * What the mention suggestion popup shows.
 */
sealed class MentionSuggestionsUiState {
    object Hidden : MentionSuggestionsUiState()

    object InfoShown : MentionSuggestionsUiState()

    object Loading : MentionSuggestionsUiState()

    object Retrying : MentionSuggestionsUiState()

    object Empty : MentionSuggestionsUiState()

    data class Results(val users: List<User>) : MentionSuggestionsUiState()
}
