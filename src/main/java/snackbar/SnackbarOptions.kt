package snackbar

import androidx.annotation.StringRes

/** How a snackbar is shown beyond its message. */
sealed class SnackbarOptions {
    /** With an action button ([actionText], [onAction]); [isIndefinite] keeps it until the action or a swipe. */
    data class ToolbarSnackbarOptions(
        @StringRes val actionText: Int,
        val isIndefinite: Boolean,
        val onAction: () -> Unit,
    ) : SnackbarOptions()
}
