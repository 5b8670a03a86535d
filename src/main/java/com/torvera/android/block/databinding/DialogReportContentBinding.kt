/*
 * Holds direct references to the report-content dialog's views: a loading indicator, a container,
 * a checkbox for also blocking the user, and report and back buttons. All are found by id in an
 * already inflated root, and the private constructor leaves bind as the only way to build the
 * binding.
 */
package com.torvera.android.block.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout dialog_report_content, in the generator's plain form.
 */
class DialogReportContentBinding private constructor(
    private val rootView: View,
    val loadingStateView: ProgressBar,
    val reportDialogContainer: View,
    val blockUserCheckBox: CheckBox,
    val reportButton: Button,
    val backButton: Button
) : ViewBinding {

    /**
     * Returns the root given to bind, as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    /**
     * bind does not inflate; the root must already contain views with each of these ids.
     */
    companion object {
        /**
         * Lets Java callers write DialogReportContentBinding.bind without going through Companion.
         */
        @JvmStatic
        fun bind(rootView: View): DialogReportContentBinding = DialogReportContentBinding(
            rootView,
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.reportDialogContainer),
            rootView.findViewById(R.id.blockUserCheckBox),
            rootView.findViewById(R.id.reportButton),
            rootView.findViewById(R.id.backButton)
        )
    }
}
