/*
 * Shows a full-screen text editor for entering recipe text, with a top bar whose Create button
 * hands the typed text to the caller and then opens a confirmation dialog. The text lives in a
 * remembered text field state that is read only when Create is pressed. A separate remembered flag
 * controls the dialog. Dismissing the dialog both invokes the back callback and hides it. A
 * preview renders the screen with fake analytics and no-op callbacks.
 */
package bt

import analytics.Analytics
import analytics.FakeAnalytics
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import insets.defaultScaffoldInsets
import app.garsafen.RecipeCreationStartedDialog
import resources.R
import app.mise.compose.MiseTheme

@Composable
fun RecipeImportFromTextScreen(
    analytics: Analytics,
    onClickCreate: (String) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Survives recomposition; Create converts it to a plain String, so an untouched field sends an
    // empty string because the button is never disabled.
    val textFieldState = rememberTextFieldState()
    // Turned on by Create and turned off only in the dialog's dismiss handler.
    var isDialogVisible by remember { mutableStateOf(false) }
    // imePadding shrinks the content by the keyboard height so the editor stays above the
    // on-screen keyboard.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            AppBar(
                onCreateClick = {
                    onClickCreate(textFieldState.text.toString())
                    isDialogVisible = true
                },
                onBackClick = onClickBack,
            )
        },
        containerColor = MiseTheme.colors.screenBackground,
        contentWindowInsets = defaultScaffoldInsets(),
    ) {
        // The Scaffold's content padding is applied before the 16 dp margin, so the text starts
        // below the top bar.
        BasicTextField(
            state = textFieldState,
            modifier = Modifier
                .padding(it)
                .padding(16.dp)
                .fillMaxSize(),
            textStyle = MiseTheme.typography.body1,
            decorator = RecipeImportTextFieldDecoration(textFieldState),
        )
    }
    if (isDialogVisible) {
        // On dismiss the back callback runs first, then the flag is cleared.
        RecipeCreationStartedDialog(
            analytics = analytics,
            onDismissRequest = {
                onClickBack()
                isDialogVisible = false
            }
        )
    }
}

/**
 * Top bar with an empty title, a Back text button at the start and a Create text button in the
 * actions slot, each coloured from the theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppBar(
    onCreateClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container colour comes from the app theme, not the Material default.
    TopAppBar(
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MiseTheme.colors.appBarBackground),
        title = {},
        modifier = modifier,
        navigationIcon = {
            TextButton(
                onClick = onBackClick,
                colors = ButtonDefaults.textButtonColors(contentColor = MiseTheme.colors.navigationButtonContent),
            ) {
                Text(text = stringResource(R.string.recipe_import_text_back))
            }
        },
        actions = {
            TextButton(
                onClick = onCreateClick,
                colors = ButtonDefaults.textButtonColors(contentColor = MiseTheme.colors.actionButtonContent),
            ) {
                Text(text = stringResource(R.string.recipe_import_text_create))
            }
        }
    )
}

@Preview
@Composable
private fun RecipeImportFromTextScreenPreview() {
    RecipeImportFromTextScreen(
        analytics = FakeAnalytics(),
        onClickCreate = {},
        onClickBack = {},
    )
}
