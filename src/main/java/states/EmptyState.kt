package states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.ErrorStateContent

/**
 * An empty or failed list's state: an illustration, a title, an optional description and button, on the UI kit's
 * state content.
 */
@Composable
fun EmptyState(
    illustration: Int,
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    buttonText: String = "",
    showButton: Boolean = buttonText.isNotEmpty(),
    onButtonClick: () -> Unit = {},
) = ErrorStateContent(
    modifier = modifier, icon = illustration, title = title, message = description,
    primaryButtonText = buttonText, showPrimaryButton = showButton, onPrimaryClick = onButtonClick,
)
