package app.ui.snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * Only the resource-id overload has defaults (long duration, no action), so callers passing
 * literal text must give both length and action explicitly.
 */
interface SnackBarController {
    /**
     * Shows a snackbar with the message from a resource and an optional action.
     *
     * @param messageRes The message resource id.
     * @param length The snackbar duration.
     * @param snackAction An optional action to show in the snackbar.
     */
    fun showSnackBar(
        messageRes: Int,
        length: Int = Snackbar.LENGTH_LONG,
        snackAction: SnackAction? = null
    )

    /**
     * Shows a snackbar with the given message text and an optional action.
     *
     * @param message The message text.
     * @param length The snackbar duration.
     * @param snackAction An optional action to show in the snackbar.
     */
    fun showSnackBar(message: String, length: Int, snackAction: SnackAction?)

    /**
     * Contains resources for describing a snackbar action.
     *
     * @param actionButtonRes The resource id that will be the label of the button of this action.
     * @param capitalizeText Whether its capitalized or not.
     * @param action The callback that will be performed on invoking the action.
     */
    data class SnackAction(
        val actionButtonRes: Int,
        val capitalizeText: Boolean,
        val action: () -> Unit
    )
}
