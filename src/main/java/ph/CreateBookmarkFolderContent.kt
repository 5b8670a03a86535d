/*
 * Renders a full-screen form for naming a new bookmark folder. The name lives in local remembered
 * state: the text field writes it, and the top bar's create button reads it to decide whether it
 * is enabled and to pass it out on click. The caller owns closing, creating and any snackbar
 * messages through the two callbacks and the host state it supplies. Focus moves to the text field
 * once, when the content first enters composition.
 */
package ph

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.obvozo.nav.ObvoZoMultiAddStrings
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import ui.compose.utils.adaptiveScaffoldWindowInset
import app.search5.MiseTopAppBar

/**
 * Nothing here clears folderName after a create click, so the typed name stays on screen until the
 * caller closes this content or removes it from composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateBookmarkFolderContent(
  snackbarHostState: SnackbarHostState,
  onCloseButtonClicked: () -> Unit,
  onCreateButtonClicked: (folderName: String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Starts empty, so the create button starts disabled.
  var folderName by remember { mutableStateOf("") }

  // The top bar takes only horizontal insets and leaves the rest to the scaffold's
  // contentWindowInsets. The create button stays disabled while the name is blank, for example
  // three spaces. When enabled, it passes the untrimmed text to onCreateButtonClicked.
  return Scaffold(
    modifier = modifier,
    topBar = {
      MiseTopAppBar(
        title = ComposableSingletons.labelContent,
        navigationIcon = {
          // space for close icon at start
          Box(
            contentAlignment = Alignment.Center,
          ) {
            // invisible copy of the create button
            ButtonSpecial(
              modifier = Modifier.alpha(0f),
              text = stringResource(ObvoZoMultiAddStrings.buttonLabel),
              enabled = false,
              onClick = {},
            )
            // Drawn last in the Box, so it sits above the invisible button and receives taps. The
            // invisible, disabled button still takes layout space, so the navigation slot is as
            // wide as the create button on the right, apart from its 12 dp spacer. This keeps the
            // centered title from shifting.
            IconButton(
              onClick = onCloseButtonClicked,
              content = ComposableSingletons.closeIconContent,
            )
          }
        },
        actions = {
          ButtonSpecial(
            modifier = Modifier
              .padding(vertical = 10.dp)
              .fillMaxHeight()
              .testTag("create_bookmark_folder_create_button"),
            text = stringResource(ObvoZoMultiAddStrings.buttonLabel),
            enabled = folderName.isNotBlank(),
            onClick = { onCreateButtonClicked(folderName) },
          )
          Spacer(Modifier.width(12.dp))
        },
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
      )
    },
    snackbarHost = {
      SnackbarHost(hostState = snackbarHostState)
    },
    containerColor = AppTheme2.colors.surface,
    contentWindowInsets = adaptiveScaffoldWindowInset(),
  ) { contentPadding ->
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so the effect runs only once per entry into composition, not on every
    // keystroke.
    LaunchedEffect(Unit) {
      // Works because the effect runs after the composition that attaches focusRequester to the
      // text field's modifier.
      focusRequester.requestFocus()
    }

    // Padding comes before background, so the surface color fills only the padded area; the
    // scaffold's containerColor paints the same color behind it.
    Column(
      modifier = Modifier
        .padding(contentPadding)
        .background(AppTheme2.colors.surface)
        .fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // Together with the column's 16 dp spacing, this puts the text field 32 dp below the top of
      // the padded area.
      Spacer(Modifier.height(16.dp))

      // An edit that would exceed 100 characters is rejected whole, not cut down. For example,
      // pasting 5 characters into a 98-character name leaves it at 98, not 100. Length counts
      // UTF-16 chars, and the counter below shows the same count over 100.
      TextField(
        value = folderName,
        // folder names are limited to 100 characters
        onValueChange = {
          if (it.length <= 100) folderName = it
        },
        modifier = Modifier
          .testTag("create_bookmark_folder_text_field")
          .focusRequester(focusRequester)
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 0.dp)
          .background(Color.Transparent),
        textStyle = AppTheme2.typography.bodyLarge,
        placeholder = ComposableSingletons.hintContent,
        supportingText = {
          Text(
            text = "${folderName.length}/100",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme2.colors.textTertiary,
            textAlign = TextAlign.End,
            style = AppTheme2.typography.bodySmall,
          )
        },
        singleLine = true,
        colors = TextFieldDefaults.colors(
          focusedTextColor = AppTheme2.colors.textPrimary,
          unfocusedTextColor = AppTheme2.colors.textPrimary,
          focusedContainerColor = Color.Transparent,
          unfocusedContainerColor = Color.Transparent,
          cursorColor = AppTheme2.colors.outline,
          focusedIndicatorColor = AppTheme2.colors.primary,
          unfocusedIndicatorColor = AppTheme2.colors.outline,
          unfocusedPlaceholderColor = AppTheme2.colors.textSecondary,
        ),
      )
    }
  }
}
