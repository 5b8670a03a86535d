/*
 * Builds the theme picker screen. It shows a top bar, a header and one row per AppTheme. Tapping a
 * row that differs from the committed theme stores it as pending, which opens
 * ThemeSelectionPromptDialog. Confirming passes the pending theme to onAppThemeSelected, and
 * confirming or dismissing clears it. The radio buttons follow selectedAppTheme, not the pending
 * value, so the marked row changes only after the caller feeds back a new theme.
 */
package app.themeselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search5.MiseTopAppBar
import com.torvera.android.entity.AppTheme
import resources.SettingsStrings
import ui.compose.utils.adaptiveScaffoldWindowInset
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * pendingAppTheme is local remembered state. The caller sees a choice only once it is confirmed,
 * never while it is still pending.
 */
@Composable
                fun ThemeSelectionScreen(
    selectedAppTheme: AppTheme,
    onClickBack: () -> Unit,
    onAppThemeSelected: (AppTheme) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Theme picked by the user, waiting for confirmation in the prompt dialog
    val (pendingAppTheme, onSelectedTheme) = remember { mutableStateOf<AppTheme?>(null) }

    // The dialog is composed after the Scaffold, outside its content, so it draws over the whole
    // screen.
    Scaffold(
        topBar = {
            ThemeSelectionScaffold(
                onClickBack = onClickBack,
            )
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        modifier = modifier,
    ) { padding ->
        ThemeOptions(
            theme = selectedAppTheme,
            onSelectedTheme = onSelectedTheme,
            padding = padding,
        )
    }

    // A non-null pending theme is the only condition that shows the dialog. Setting it back to
    // null removes the dialog on the next recomposition.
    if (pendingAppTheme != null) {
        // On confirm, the caller gets the pending theme first, and then the pending state is
        // cleared. Dismiss only clears it, so selectedAppTheme stays unchanged.
        ThemeSelectionPromptDialog(
            onConfirmButtonClick = { onAppThemeSelected(pendingAppTheme); onSelectedTheme(null) },
            onDismiss = { onSelectedTheme(null) },
        )
    }
}

/**
 * Draws a centered top bar whose title and back icon come from ThemeSelectionComposables. The back
 * button calls onClickBack directly and does not go through the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThemeSelectionScaffold(onClickBack: () -> Unit) {
    MiseTopAppBar(
        title = ThemeSelectionComposables.getTitleLambda(),
        navigationIcon = {
            IconButton(
                onClick = onClickBack,
                content = ThemeSelectionComposables.getBackIconLambda(),
            )
        },
        centered = true,
    )
}

/**
 * Shows the header and then three rows: system default, light and dark. Each row compares itself
 * against the committed theme. For example, if theme is DARK, tapping Dark does nothing, while
 * tapping Light reports LIGHT and opens the prompt.
 */
@Composable
private fun ThemeOptions(
    theme: AppTheme,
    onSelectedTheme: (AppTheme) -> Unit,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(SettingsStrings.themeSelectionHeader),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
            color = AppTheme2.colors.secondaryText,
            style = AppTheme2.typography.subtitle,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The guard in clickable stops a tap on the current theme from opening the prompt for
            // a change that would do nothing.
            Row(
                modifier = Modifier
                    .clickable { if (theme != AppTheme.USE_SYSTEM) onSelectedTheme(AppTheme.USE_SYSTEM) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(SettingsStrings.themeOptionSystemDefault),
                    modifier = Modifier.weight(1f),
                    style = AppTheme2.typography.body,
                )

                // onClick is null, so the radio button takes no taps of its own. The row's
                // clickable is the only target, and the button only shows state.
                RadioButton(
                    selected = theme == AppTheme.USE_SYSTEM,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme2.colors.primary,
                    )
                )
            }

            Row(
                modifier = Modifier
                    .clickable { if (theme != AppTheme.LIGHT) onSelectedTheme(AppTheme.LIGHT) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(SettingsStrings.themeOptionLight),
                    modifier = Modifier.weight(1f),
                    style = AppTheme2.typography.body,
                )

                RadioButton(
                    selected = theme == AppTheme.LIGHT,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme2.colors.primary,
                    )
                )
            }

            Row(
                modifier = Modifier
                    .clickable { if (theme != AppTheme.DARK) onSelectedTheme(AppTheme.DARK) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(SettingsStrings.themeOptionDark),
                    modifier = Modifier.weight(1f),
                    style = AppTheme2.typography.body,
                )

                RadioButton(
                    selected = theme == AppTheme.DARK,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme2.colors.primary,
                    )
                )
            }
        }
    }
}
