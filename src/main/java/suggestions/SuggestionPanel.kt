/*
 * Drives a mention picker from a text field. A coroutine watches the field's last word and asks
 * the caller to query or hide suggestions. Only a Results state is drawn, as tappable "@id" rows
 * that edit the field directly; any other state shows no rows.
 */
package suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState

/**
 * The users to mention in a text field: while the word at the end of [textFieldState] starts with "@", its rest is
 * queried; a picked user replaces that word with "@" and the user's id.
 */
@Composable
fun SuggestionPanel(
    state: MentionSuggestionsUiState?,
    onEvent: (MentionSuggestionsEvent) -> Unit,
    textFieldState: TextFieldState,
    modifier: Modifier = Modifier,
) {
    LaunchedEffect(textFieldState) {
        // The last word is the text after the final space, then after the final line break: "hi
        // @an" gives "@an". distinctUntilChanged sends an event only when that word changes.
        snapshotFlow { textFieldState.text.toString().substringAfterLast(' ').substringAfterLast('\n') }
            .distinctUntilChanged()
            .collect { word ->
                if (word.startsWith("@")) onEvent(MentionSuggestionsEvent.RunQuery(word.drop(1), emptyList()))
                else onEvent(MentionSuggestionsEvent.HideInfo)
            }
    }
    val users = (state as? MentionSuggestionsUiState.Results)?.users.orEmpty()
    Column(modifier = modifier) {
        users.forEach { user ->
            Text(
                text = "@${user.torveraId}",
                style = AppTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth().clickable {
                    onEvent(MentionSuggestionsEvent.Click(user))
                    textFieldState.edit {
                        // Replaces everything from the last '@' in the whole text to its end and
                        // adds a space: "hi @an" becomes "hi @cook1 " for the id cook1. Without an
                        // '@', the text is left as it is.
                        val start = toString().lastIndexOf('@')
                        if (start >= 0) replace(start, length, "@${user.torveraId} ")
                    }
                }.padding(vertical = 8.dp),
            )
        }
    }
}
