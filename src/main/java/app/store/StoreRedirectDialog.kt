/*
 * Shows a dialog that the user cannot dismiss by tapping outside it or pressing back. It either
 * opens the app's store page or closes the calling activity. The positive button calls openStore,
 * which builds a store URL from a string resource and opens it with a VIEW intent.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import strings.StringIds

class StoreRedirectDialog {
    private fun openStore(context: Context) {
        // The storeUrl resource is a format string, and the package name fills its argument.
        val url = context.getString(StringIds.storeUrl, context.packageName)
        val storeIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        context.startActivity(storeIntent)
    }

    fun show(context: Context) {
        AlertDialogBuilder(context)
            .setTitle(StringIds.dialogTitle)
            .setPositiveButton(StringIds.positiveButton) { _, _ -> openStore(context) }
            .setNegativeButton(StringIds.negativeButton) { _, _ ->
                // Only an Activity context can be closed; otherwise nothing happens.
                if (context is Activity) {
                    context.finish()
                }
            }
            .setCancelable(false)
            .show()
    }
}
