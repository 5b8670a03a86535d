/*
 * Shows a rounded alert dialog that asks whether to remove one search history entry, with the
 * entry's query in bold inside the prompt. The confirm button calls onConfirmButtonClick. The
 * dismiss button and any outside dismissal both call onDismiss. The dialog stays on screen until
 * the caller stops composing it.
 */
package app.search.filterhistory

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiaryDialogNegative
import app.mise.compose.ButtonTertiaryDialogPositive
import com.torvera.android.entity.search.filterhistory.SearchFilterHistory
import com.torvera.android.search.R
import androidx.compose.ui.text.font.FontWeight

@Composable
fun SearchFilterHistoryRemoveSearchHistoryPromptDialog(
    searchFilterHistory: SearchFilterHistory,
    onConfirmButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButtonContent(onConfirmButtonClick) },
        dismissButton = { DismissButtonContent(onDismiss) },
        text = { PromptMessageContent(searchFilterHistory) },
        shape = RoundedCornerShape(8.dp),
        containerColor = AppTheme.colors.surface
    )
}

@Composable
private fun ConfirmButtonContent(onConfirmButtonClick: () -> Unit) {
    ButtonTertiaryDialogPositive(
        text = stringResource(R.string.remove_search_history_confirm),
        onClick = onConfirmButtonClick
    )
}

@Composable
private fun DismissButtonContent(onDismiss: () -> Unit) {
    ButtonTertiaryDialogNegative(
        text = stringResource(R.string.remove_search_history_dismiss),
        onClick = onDismiss
    )
}

@Composable
private fun PromptMessageContent(searchFilterHistory: SearchFilterHistory) {
    // The query is inserted through the string resource's format argument, and its position is
    // searched for only after that.
    val prompt = stringResource(R.string.remove_search_history_prompt, searchFilterHistory.query)
    // indexOf returns the first match. For example, the prompt Remove bread? with the query bread
    // gives a bold span from start 7 to end 12.
    val queryStartIndex = prompt.indexOf(searchFilterHistory.query)
    val messageAnnotatedString = buildAnnotatedString {
        append(prompt)
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = queryStartIndex,
            end = queryStartIndex + searchFilterHistory.query.length
        )
        toAnnotatedString()
    }
    Text(text = messageAnnotatedString, color = AppTheme.colors.onSurface)
}
