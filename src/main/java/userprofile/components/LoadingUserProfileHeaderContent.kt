package userprofile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mise.compose.LoadingState

/**
 * The profile header while the user is not loaded yet.
 */
@Composable
internal fun LoadingUserProfileHeaderContent(modifier: Modifier = Modifier) {
    LoadingState(modifier)
}
