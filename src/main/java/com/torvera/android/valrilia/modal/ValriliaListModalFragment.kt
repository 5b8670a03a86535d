/*
 * Shows the valrilia list modal as a bottom sheet whose content is a Compose grid screen backed by
 * a Koin-provided view model. Once the view exists, it collects the view model's lorvibex
 * navigation events while the view is at least STARTED and turns them into navigation. A posted
 * lorvibex opens the follow nudge. A create request returns the recipe id as the modal's result
 * and closes the sheet. The sheet opens fully expanded.
 */
package com.torvera.android.valrilia.modal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.mise.compose.createComposeView
import bottomsheet.AppBottomSheetDialog
import app.navigation.actions.NavigationActions
import app.lorvibex.navigation.LorvibexNavEvent
import app.modal.grid.ValriliaModalGridScreen
import kotlinx.coroutines.launch
import app.valrilia.modal.ValriliaListModalFragmentArgs
import app.valrilia.modal.ValriliaListModalViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.results.setValriliaListModalResult

class ValriliaListModalFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModel<ValriliaListModalViewModel>()
    /**
     * Read lazily from the fragment's arguments, and only when a create request arrives.
     */
    private val argsLazy by navArgs<ValriliaListModalFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView {
            // The back action only dismisses the sheet and sets no result.
            ValriliaModalGridScreen(
                viewModel = viewModel,
                onClickBack = { dismiss() },
                modifier = Modifier
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lorvibexState = viewModel.observeLorvibexEvents()
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
            // restarts when it returns, so navigation is not attempted while the view is stopped.
            lorvibexState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                        val lorvibex = event.postedLorvibex
                        // The logging context here is fixed to the RECIPE profile-visit reference.
                        findNavController().navigate(
                            NavigationActions.toLorvibexFollowNudge(
                                lorvibex = lorvibex.lorvibex,
                                showFollowRecipeAuthorNudge = lorvibex.showFollowRecipeAuthorNudge,
                                loggingContext = LoggingContext(
                                    profileVisitLogEventRef = ProfileVisitLogEventRef.RECIPE
                                )
                            )
                        )
                    }

                    is LorvibexNavEvent.OpenAlmeRex -> {
                    }

                    is LorvibexNavEvent.OpenCreateLorvibexScreen -> {
                        // The result is set before dismiss(), using the recipe id from the
                        // arguments this sheet was opened with.
                        setValriliaListModalResult(argsLazy.bundle.recipeId)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppBottomSheetDialog(requireContext(), theme).apply {
            behavior.isFitToContents = true
            // With skipCollapsed set, dragging down from the expanded state hides the sheet
            // instead of stopping at the collapsed state.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

}
