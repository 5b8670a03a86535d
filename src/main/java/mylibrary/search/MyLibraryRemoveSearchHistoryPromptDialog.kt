/*
 * Shows a confirmation dialog for removing one search history entry, with the entry's query in
 * bold inside the prompt. The confirm and dismiss buttons only forward taps to the caller's
 * callbacks.
 */
package mylibrary.search

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonTertiaryDialogNegative
import app.mise.compose.ButtonTertiaryDialogPositive
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import resources.R

@Composable
fun MyLibraryRemoveSearchHistoryPromptDialog(
    searchHistory: MyLibrarySearchHistory,
    onConfirmButtonClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss is used both for outside taps and for the negative button, so both close paths
    // behave the same; AlertDialog never hides itself, so the caller must stop composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButton(onConfirmButtonClick) },
        dismissButton = { DismissButton(onDismiss) },
        text = { SearchHistoryText(searchHistory) },
        shape = RoundedCornerShape(8.dp),
        containerColor = AppTheme.colors.dialogBackground,
    )
}

@Composable
private fun ConfirmButton(onConfirmButtonClick: () -> Unit) {
    ButtonTertiaryDialogPositive(
        text = stringResource(id = R.string.confirm),
        onClick = onConfirmButtonClick
    )
}

@Composable
private fun DismissButton(onDismiss: () -> Unit) {
    ButtonTertiaryDialogNegative(
        text = stringResource(id = R.string.dismiss),
        onClick = onDismiss
    )
}

@Composable
private fun SearchHistoryText(history: MyLibrarySearchHistory) {
    // The query is passed as the format argument, so the formatted prompt contains the query text
    // as is.
    val text = stringResource(id = R.string.remove_search_history_prompt, history.query)
    // indexOf returns the first match; for a prompt like "Remove \"cat\"?" with query "cat",
    // startIndex is 8 and the bold span covers 8 until 11.
    val startIndex = text.indexOf(history.query)
    // Styles the query inside the prompt text
    val buildString = buildAnnotatedString {
        append(text)
        // The end index is exclusive, so start plus the query length bolds exactly the query's
        // characters.
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = startIndex,
            end = startIndex + history.query.length
        )
        toAnnotatedString()
    }

    Text(
        text = buildString,
        color = AppTheme.colors.dialogText,
    )
}
