/*
 * Shows a confirmation dialog after photos are chosen for a recipe import and starts the import
 * work in the background as it opens. The photo URIs for that work come from the navigation
 * arguments, parsed lazily through a provider that throws if none were set. The dialog's two
 * callbacks each navigate onward, one with newly chosen image URIs and one to manual entry.
 */
package com.torvera.android.recipe.imports.image

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.torvera.android.usecase.imports.RecipeImportWorker
import app.mise.compose.createComposeView
import recipe.importimage.RecipeImportFromImageConfirmationFragmentArgs
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import app.garsafen.RecipeCreationConfirmationDialog

class RecipeImportFromImageConfirmationFragment : DialogFragment() {

    private val viewModel: RecipeImportFromImageConfirmationFragmentArgs by NavArgsLazy(
        RecipeImportFromImageConfirmationFragmentArgs::class,
        ConfirmationArgumentsProvider(this),
    )

    @Composable
    private fun content() {
        RecipeCreationConfirmationDialog(
            onImageToRecipeClicked = ::onImagesSelected,
            onDoneButtonClicked = ::onManualEntryClicked,
        )
    }

    /**
     * Builds a WorkManager chain that starts with the image request for the argument URIs and
     * enqueues it, inside the fragment's lifecycle scope.
     */
    private fun enqueueImportWorker() {
        lifecycleScope.launch {
            WorkManager
                .getInstance(requireContext())
                .beginWith(RecipeImportWorker.imageRequest(viewModel.imageUris))
                .enqueue()
        }
    }

    /**
     * These URIs come from the dialog itself, separate from the argument URIs already queued; the
     * navigation action takes them as an array.
     */
    private fun onImagesSelected(imageUris: List<Uri>) {
        val action = NavigationActions.toImageUris(imageUris.toTypedArray())
        findNavController().navigate(action)
    }

    private fun onManualEntryClicked() {
        val action = NavigationActions.actionToManualEntry()
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Import work for the photos in the arguments is enqueued once, as the dialog first opens,
        // before the user picks anything in it; a view rebuilt from saved state enqueues none.
        if (savedInstanceState == null) enqueueImportWorker()

        return createComposeView(owner = this) {
            content()
        }
    }

    /**
     * Feeds the arguments bundle to NavArgsLazy, throwing IllegalStateException when the fragment
     * has no arguments.
     */
    private class ConfirmationArgumentsProvider(
        private val fragment: Fragment,
    ) : () -> Bundle {
        override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
