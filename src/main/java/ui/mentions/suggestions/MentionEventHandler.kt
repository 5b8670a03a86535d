/*
 * Declares the single entry point through which mention suggestion events are handled.
 */
package ui.mentions.suggestions

import ui.mentions.suggestions.model.MentionSuggestionsEvent

interface MentionEventHandler {

    fun onEvent(event: MentionSuggestionsEvent)
}
