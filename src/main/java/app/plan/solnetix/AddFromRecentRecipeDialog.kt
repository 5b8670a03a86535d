/*
 * Shows a bottom sheet listing recent recipes as paged Compose content and hands a picked recipe
 * back to the caller. A tap is sent to the view model as a view event carrying the sheet's plan
 * date. The view model answers on its events flow with AddRecipeToPlan, and the sheet then sets
 * the result and dismisses itself. The date lives only in the fragment arguments, so the sheet
 * must be created through newInstance.
 */
package app.plan.solnetix

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.datetime.LocalDate
import app.mise.compose.createComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as AppBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.R as MaterialR
import ui.results.setAddFromRecentRecipeResult

class AddFromRecentRecipeDialog : BottomSheetDialogFragment() {

    // Kept in the arguments, so the fragment manager can rebuild the sheet after a configuration
    // change or a process restore.
    private val planDate: LocalDate
        get() = LocalDate.parse(requireArguments().getString(ARG_PLAN_DATE)!!)

    private val viewModel: AddFromRecentRecipeViewModel by viewModel<AddFromRecentRecipeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createComposeView {
            val pagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()

            // Keyed on the view model, so collection restarts only if the view model instance
            // changes, and it is cancelled when this content leaves composition.
            LaunchedEffect(viewModel) {
                viewModel.events.collect { event ->
                    when (event) {
                        is RecentRecipeEvent.AddRecipeToPlan -> {
                            setAddFromRecentRecipeResult(event.recipeId, event.planDate)
                            dismiss()
                        }
                    }
                }
            }

            AddFromRecentRecipeScreen(
                pagingItems = pagingItems,
                onCloseButtonClicked = { dismiss() },
                onRecipeClicked = {
                    viewModel.onViewEvent(
                        AddFromRecentRecipeViewEvent.OnRecipeClicked(
                            recipeId = it,
                            planDate = planDate
                        )
                    )
                }
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog receives `theme`, which resolves through getTheme() below to
        // the material bottom sheet theme.
        return AppBottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                skipCollapsed = true
                isFitToContents = true
                // The value 3 is BottomSheetBehavior's expanded state; together with
                // skipCollapsed, the sheet opens fully expanded and never rests collapsed.
                state = 3
            }
        }
    }

    override fun getTheme(): Int = MaterialR.style.Theme_MaterialComponents_Light_BottomSheetDialog

    companion object {
        private const val ARG_PLAN_DATE = "planDate"

        /**
         * Stores the date as its ISO string, which the planDate getter parses back; a sheet built
         * without this argument fails the null assertion on its first read of planDate.
         */
        fun newInstance(planDate: LocalDate) = AddFromRecentRecipeDialog().apply {
            arguments = bundleOf(ARG_PLAN_DATE to planDate.toString())
        }
    }
}
