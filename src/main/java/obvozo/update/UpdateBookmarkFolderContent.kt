/*
 * Renders a full-screen rename form for a bookmark folder, with a top bar holding a close icon and
 * a confirm button above a single-line text field prefilled with the current name. One remembered
 * TextFieldValue holds the edit state. The field's onValueChange is the only place that writes it,
 * while the confirm button's enabled flag, its click handler and the character counter read it.
 * Confirming hands the current text to onCreateButtonClicked, and closing calls
 * onCloseButtonClicked. The caller sees nothing of the text until one of these happens. Focus
 * moves to the field once, when the content first composes.
 */
package obvozo.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.search5.MiseTopAppBar
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import com.torvera.android.R
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.obvozo.nav.ObvoZoMultiAddStrings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateBookmarkFolderContent(
    folderName: String,
    onCloseButtonClicked: () -> Unit,
    onCreateButtonClicked: (folderName: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on folderName, so a different folderName from the caller rebuilds the state and
    // discards any typing in progress, while recompositions with the same name keep the edits.
    var textFieldValue by remember(folderName) {
        // TextRange with a single offset is a collapsed selection, so the cursor starts after the
        // last character; for "Work" it sits at offset 4, ready for appending or backspacing.
        mutableStateOf(TextFieldValue(folderName, TextRange(folderName.length)))
    }
    // The top bar consumes only horizontal insets, and the content insets come from
    // adaptiveScaffoldWindowInset, so vertical inset handling is left to that helper and the
    // contentPadding it yields.
    Scaffold(
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.bookmark_folders_update_title),
                        style = AppTheme2.typography.subtitle
                    )
                },
                navigationIcon = {
                    Box {
                        // Invisible, disabled copy of the update button placed under the close button
                        ButtonSpecial(
                            modifier = Modifier.alpha(0f),
                            text = stringResource(ObvoZoMultiAddStrings.buttonText),
                            enabled = false,
                            onClick = {},
                        )
                        // Box sizes to its largest child, so the invisible button underneath makes
                        // the navigation slot at least as wide as the update button in the actions
                        // slot, and this icon button draws on top of it.
                        IconButton(onClick = onCloseButtonClicked) {
                            // The localized close string serves as the accessibility label, since
                            // the icon has no visible text.
                            Icon(
                                imageVector = Icons.Outlined.Close,
                                contentDescription = stringResource(R.string.close),
                            )
                        }
                    }
                },
                actions = {
                    ButtonSpecial(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .fillMaxHeight()
                            .testTag("update_bookmark_folder_update_button"),
                        text = stringResource(ObvoZoMultiAddStrings.buttonText),
                        enabled = textFieldValue.text.isNotBlank(),
                        onClick = { onCreateButtonClicked(textFieldValue.text) },
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                },
                windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
            )
        },
        containerColor = AppTheme2.colors.background,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        content = { contentPadding ->
            val focusRequester = remember { FocusRequester() }
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs only when this content enters composition, so focus is
                // requested on first display and not again on recomposition. The focusRequester is
                // attached to the text field below, and the effect runs after composition has
                // applied that modifier.
                focusRequester.requestFocus()
            }

            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .background(AppTheme2.colors.background)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Column's spacedBy(16.dp) also inserts a gap after this spacer, so the field sits
                // 16 + 16 = 32dp below the content padding.
                Spacer(modifier = Modifier.height(16.dp))
                // Single-line input, so a newline cannot be entered; the counter and the color
                // both derive from the same stored text.
                OutlinedTextField(
                    value = textFieldValue,
                    onValueChange = { text ->
                        // Accept edits within the limit, deletions, and cursor moves that keep the text
                        val isWithinLimit = text.text.length <= 100
                        val isShorter = text.text.length < textFieldValue.text.length
                        val isSelectionChangeOnly =
                            text.selection != textFieldValue.selection && text.text == textFieldValue.text
                        if (isWithinLimit || isShorter || isSelectionChangeOnly) {
                            // With a 100-character limit, typing into a 100-character name yields
                            // 101 characters, which is not within the limit, not shorter and not
                            // selection-only, so it is dropped and the field is unchanged. A
                            // prefilled 120-character name still accepts a deletion down to 119
                            // characters, and it still accepts cursor moves. A same-length
                            // replacement of that name is rejected, because the text changes
                            // without getting shorter.
                            textFieldValue = text
                        }
                    },
                    modifier = Modifier
                        .testTag("update_bookmark_folder_text_field")
                        .focusRequester(focusRequester)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .background(Color.Transparent),
                    textStyle = AppTheme2.typography.body,
                    placeholder = {
                        Text(text = stringResource(ObvoZoMultiAddStrings.folderNameHint))
                    },
                    supportingText = {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = "${textFieldValue.text.length}/100",
                            color = if (textFieldValue.text.length <= 100) {
                                // A count of 100 or less, for example "42/100", uses the secondary
                                // color.
                                AppTheme2.colors.secondary
                            } else {
                                // Text can only exceed 100 characters when folderName arrived
                                // longer than that, because the filter rejects any edit that grows
                                // text past 100. The error color stays until deletions bring it
                                // back to 100 or fewer.
                                AppTheme2.colors.error
                            },
                            textAlign = TextAlign.End,
                            style = AppTheme2.typography.caption,
                        )
                    },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = AppTheme2.colors.primaryText,
                        unfocusedTextColor = AppTheme2.colors.primaryText,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = AppTheme2.colors.outline,
                        focusedBorderColor = AppTheme2.colors.focusedOutline,
                        unfocusedBorderColor = AppTheme2.colors.outline,
                        unfocusedPlaceholderColor = AppTheme2.colors.hint,
                    ),
                )
            }
        }
    )
}
