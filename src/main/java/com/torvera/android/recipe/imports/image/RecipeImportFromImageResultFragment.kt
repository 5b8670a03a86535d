/*
 * Shows a dialog saying recipe creation has started and, when its view is torn down, asks the app
 * to switch to the My Library tab. Analytics and the event pipelines are injected through Koin.
 */
package com.torvera.android.recipe.imports.image

import app.actions.TabSelectionAction
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.mise.compose.createComposeView
import app.events.EventPipelines
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.garsafen.RecipeCreationStartedDialog

class RecipeImportFromImageResultFragment : DialogFragment() {
    /**
     * Holds the injected Analytics instance, which the dialog receives.
     */
    private val viewModel by inject<Analytics>()

    private val navigator by inject<EventPipelines>()

    @Composable
    private fun content() {
        RecipeCreationStartedDialog(
            analytics = viewModel,
            onDismissRequest = {
                dismiss()
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return createComposeView(owner = this) {
            content()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the fragment's lifecycle scope rather than the view's, which is ending here, so the
        // emit can still run; clearBackStack = false keeps the current back stack.
        lifecycleScope.launch {
            val action = TabSelectionAction.SelectMyLibraryTabAction(clearBackStack = false)
            navigator.feedEvents.emit(action)
        }
    }
}
