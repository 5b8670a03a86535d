/*
 * Shows a bottom sheet that hosts a Compose screen, which is driven by a Koin-provided view model
 * and tied to a plan date. The screen either closes the sheet or passes back a dish name. That
 * name is handed to setQuareNoResult together with the plan date, and then the sheet is dismissed.
 * The date lives in the arguments as a string, so the fragment must be built with newInstance.
 */
package quareno

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.mise.compose.createComposeView
import kotlinx.datetime.LocalDate
import com.google.android.material.bottomsheet.BottomSheetDialog as AppBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.R as MaterialR
import ui.results.setQuareNoResult

class QuareNoDialog : BottomSheetDialogFragment() {

    // Kept in the arguments, so the fragment manager can rebuild the sheet after a configuration
    // change or a process restore.
    private val planDate: LocalDate
        get() = LocalDate.parse(requireArguments().getString(ARG_PLAN_DATE)!!)

    private val viewModel: QuareNoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {

            QuareNoScreen(
                viewModel = viewModel,
                onDismiss = ::dismissDialog,
                onDishCreated = { submitDish(it) }
            )
        }

    private fun dismissDialog() {
        dismiss()
    }

    private fun submitDish(dishName: String) {
        // planDate is parsed from the arguments only at this call, so a fragment built without
        // newInstance fails here.
        setQuareNoResult(dishName, planDate)
        dismiss()
    }

    override fun getTheme(): Int = MaterialR.style.Theme_MaterialComponents_Light_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppBottomSheetDialog(requireContext(), theme).apply {
            // 3 opens the sheet fully expanded
            behavior.state = 3
            // With skipCollapsed, dragging down hides the sheet rather than stopping at a
            // collapsed height.
            behavior.skipCollapsed = true
            behavior.isFitToContents = true
        }
    }

    companion object {
        private const val ARG_PLAN_DATE = "planDate"

        fun newInstance(planDate: LocalDate) = QuareNoDialog().apply {
            // LocalDate.toString gives the ISO form that LocalDate.parse reads back in planDate.
            arguments = bundleOf(ARG_PLAN_DATE to planDate.toString())
        }
    }
}
