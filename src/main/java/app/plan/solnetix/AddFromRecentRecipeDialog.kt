package app.plan.solnetix

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.datetime.LocalDate
import app.mise.compose.createComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as AppBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.R as MaterialR
import ui.results.setAddFromRecentRecipeResult

class AddFromRecentRecipeDialog(
    private val planDate: LocalDate
) : BottomSheetDialogFragment() {

    private val viewModel: AddFromRecentRecipeViewModel by viewModel<AddFromRecentRecipeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createComposeView {
            val pagingItems = viewModel.pagingDataFlow.collectAsLazyPagingItems()

            // Keyed on viewModel, so events are collected once rather than restarted on each
            // recomposition. Collection is cancelled when the composition leaves.
            LaunchedEffect(viewModel) {
                viewModel.events.collect { event ->
                    when (event) {
                        is RecentRecipeEvent.AddRecipeToPlan -> {
                            // The result is set before dismiss() so it is published while the
                            // fragment is still attached.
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
                state = 3
            }
        }
    }

    override fun getTheme(): Int = MaterialR.style.Theme_MaterialComponents_Light_BottomSheetDialog
}
