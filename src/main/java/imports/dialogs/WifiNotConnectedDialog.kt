/*
 * Shows an alert dialog shown when Wi-Fi is not connected, where the positive button lets the
 * caller continue and every other exit runs the dismiss callback.
 */
package imports.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.miseAlertDialog
import resources.Strings

@Composable
fun WifiNotConnectedDialog(
    onPositiveClicked: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The title and message are escaped literals, not string resources, so they do not change with
    // the locale.
    miseAlertDialog(
        title = "Wi-Fi\u672a\u63a5\u7d9a\u3067\u3059",
        message = "Wi-Fi \u306b\u63a5\u7d9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u3053\u306e\u307e\u307e\u9032\u3081\u3066\u3082\u826f\u3044\u3067\u3059\u304b\uff1f",
        positiveButtonText = stringResource(Strings.text_ok_got_it),
        negativeButtonText = stringResource(Strings.dialog_no_message),
        onPositiveButtonClicked = onPositiveClicked,
        onDismissRequest = onDismissRequest,
        onNegativeButtonClicked = onDismissRequest,

    )
}
