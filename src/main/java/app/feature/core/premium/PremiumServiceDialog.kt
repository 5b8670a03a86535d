/*
 * Shows an alert with a title, a message and two buttons, and forwards the answer to lambdas the
 * screen sets. The positive button runs onConfirm; every cancel path runs onCancel. The companion
 * creates the dialog with the search source stored in its arguments. It also logs premium service
 * events through the Analytics instance taken from Koin.
 */
package app.feature.core.premium

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.logger.events.premium.PremiumServiceLog
import com.torvera.android.premium.R
import org.koin.java.KoinJavaComponent

/**
 * The premium service's promotion, shown where a premium feature is tapped (the search's popularity tab): its
 * confirm and its cancel (the negative button, back, or a tap outside) run the actions the screen sets.
 */
class PremiumServiceDialog : DialogFragment() {
    /**
     * Both actions default to no-ops, so a tap does nothing until the setters are called. They
     * live only in this instance, so a dialog the fragment manager recreates starts with the
     * no-ops again.
     */
    private var onConfirm: () -> Unit = {}
    private var onCancel: () -> Unit = {}

    /**
     * Call this before the dialog is shown; a later call replaces the earlier action.
     */
    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun setOnCancel(action: () -> Unit) {
        onCancel = action
    }

    /**
     * requireContext means this runs only while the fragment is attached. Both buttons also
     * dismiss the dialog, as AlertDialog buttons do.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.premium_service_dialog_title)
            .setMessage(R.string.premium_service_dialog_message)
            .setPositiveButton(R.string.premium_service_dialog_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.premium_service_dialog_cancel) { _, _ -> onCancel() }
            .create()

    /**
     * The negative button dismisses rather than cancels, so this override runs only for back or an
     * outside tap. onCancel therefore runs once on either path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This call takes no argument, so it resolves to the lambda field and not to this
        // override.
        onCancel()
    }

    companion object {
        private const val FIND_METHOD = "find_method"

        /**
         * The source is stored with putSerializable, so SearchEventSource must be Serializable.
         */
        fun newInstance(findMethod: SearchEventSource) = PremiumServiceDialog().apply {
            arguments = Bundle().apply { putSerializable(FIND_METHOD, findMethod) }
        }

        /**
         * Analytics is looked up in Koin on each call, so Koin must be started first. The event is
         * wrapped in PremiumServiceLog before logging.
         */
        fun logEvent(event: PremiumServiceLog.Event) =
            KoinJavaComponent.get<Analytics>(Analytics::class.java).log(PremiumServiceLog(event))
    }
}
