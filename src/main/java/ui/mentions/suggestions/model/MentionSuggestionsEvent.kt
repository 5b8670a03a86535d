package ui.mentions.suggestions.model

import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

/**
 * What the mention field sends to the suggestion delegate while the user types "@".
 */
sealed class MentionSuggestionsEvent {
    object ShowInfo : MentionSuggestionsEvent()

    object HideInfo : MentionSuggestionsEvent()

    /** the text typed after "@", with the users the field already holds, asked for first */
    data class RunQuery(val query: String, val userIds: List<UserId>) : MentionSuggestionsEvent()

    data class Click(val user: User) : MentionSuggestionsEvent()

    data class Retry(val userIds: List<UserId>) : MentionSuggestionsEvent()
}
