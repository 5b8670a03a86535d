package ui.mentions.suggestions.model

/**
 * One-shot effects of the mention suggestions: a picked user's id goes into the text.
 */
sealed class MentionSuggestionsEffect {
    data class ClickedMention(val torveraId: String) : MentionSuggestionsEffect()
}
