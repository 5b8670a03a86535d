/*
 * Renders the dish-name entry screen: a header with close and add buttons, a focused text field
 * bound to the view model's text state, and a tappable dish history. User actions become
 * QuareNoEvent values passed to viewModel.onViewEvent, and one-shot results arrive on
 * viewModel.viewEvents. A created dish is handed to onDishCreated, and a creation error is kept in
 * local state to show an alert. Remembered local flags also drive a confirmation dialog before the
 * history is cleared; at most one dialog shows at a time, and the confirmation takes precedence.
 */
package quareno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.miseAlertDialog
import app.ui.extensions.resolve
import quareno.components.QuareNoHeaderSection
import quareno.components.QuareNoTextField
import quareno.components.layoutDishHistory
import com.torvera.android.entity.Text
import plan.R
import ui.compose.utils.adaptiveScaffoldWindowInset

@Composable
fun QuareNoScreen(
    viewModel: QuareNoViewModel,
    onDismiss: () -> Unit,
    onDishCreated: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomposes whenever the view model publishes new state, which supplies the field's maxLength
    // and the history list.
    val state by viewModel.viewState.collectAsState()

    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the last creation error; while it is non-null the error dialog is shown, and
    // dismissing the dialog resets it to null.
    var dishText: Text? by remember { mutableStateOf(null) }
    // True while the clear-history confirmation is open.
    var dialogVisible: Boolean by remember { mutableStateOf(false) }

    // Keyed on viewModel, so collection starts once and restarts only if a different view model
    // instance is passed in.
    LaunchedEffect(viewModel) {
        viewModel.viewEvents.collect { event ->
            when (event) {
                is AddDishEvent.OnDishCreated -> onDishCreated(event.dishName)
                is AddDishEvent.OnDishCreateError -> dishText = event.error
            }
        }
    }

    // The add button is enabled only while the field holds non-whitespace text, so "  " keeps it
    // disabled.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        topBar = {
            QuareNoHeaderSection(
                enabled = viewModel.dishNameText.text.isNotBlank(),
                onCloseButtonClicked = onDismiss,
                onAddButtonClicked = {
                    viewModel.onViewEvent(
                        QuareNoEvent.OnAddButtonClicked
                    )
                }
            )
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset()
    ) { contentPadding ->
        val focusRequester = remember { FocusRequester() }
        // The Unit key runs this only when the content first enters composition, so the field
        // takes focus on opening and not on every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(AppTheme2.colors.background)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Combined with the column's 16dp spacing, this leaves 32dp between the top padding
            // and the text field.
            Spacer(modifier = Modifier.height(16.dp))

            // Shares viewModel.dishNameText with the header's enabled check, so typing updates the
            // add button directly.
            QuareNoTextField(
                textFieldState = viewModel.dishNameText,
                maxLength = state.textFieldMaxLength,
                focusRequester = focusRequester,
            )

            // Tapping an entry sends its name as OnDishHistoryClicked.
            layoutDishHistory(
                dishHistory = state.dishHistory,
                onDishClicked = { dishHistory ->
                    viewModel.onViewEvent(
                        QuareNoEvent.OnDishHistoryClicked(
                            dishName = dishHistory
                        )
                    )
                },
                // Asks for confirmation before the history is cleared
                onClearDishHistoryButtonClicked = {
                    dialogVisible = true
                },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    // Checked first, so an error that arrives while the confirmation is open is shown only after
    // dialogVisible is reset.
    if (dialogVisible) {
        // Only the positive button sends the clear event; the dismiss request just hides the
        // dialog.
        miseAlertDialog(
            title = stringResource(id = R.string.dialog_delete_all_dish_histories_title),
            message = stringResource(id = R.string.dialog_delete_all_dish_histories_message),
            positiveButtonText = stringResource(id = R.string.yes_label),
            negativeButtonText = stringResource(id = R.string.no_label),
            onPositiveButtonClicked = { viewModel.onViewEvent(QuareNoEvent.OnClearDishHistoryButtonClicked) },
            onDismissRequest = { dialogVisible = false },
        )
    } else if (dishText != null) {
        // Error reported while creating the dish
        miseAlertDialog(
            title = stringResource(id = R.string.error_title),
            message = dishText?.let { resolve(it) },
            positiveButtonText = stringResource(id = R.string.ok_label),
            onDismissRequest = { dishText = null }
        )
    }
}
