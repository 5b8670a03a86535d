/*
 * Shows a Compose screen inside a Fragment for importing a recipe from typed text. The screen's
 * Create callback passes the text to handleCreate, which queues a RecipeImportWorker text request
 * with WorkManager. The Back callback moves up the navigation stack. The injected Analytics
 * instance goes straight through to the screen.
 */
package com.torvera.android.recipe.imports.text

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import app.mise.compose.createComposeView
import com.torvera.android.usecase.imports.RecipeImportWorker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import bt.RecipeImportFromTextScreen

class RecipeImportFromTextFragment : Fragment() {

    /**
     * Despite its name, this holds an Analytics instance. Koin resolves it lazily on first access,
     * which happens when the screen first composes.
     */
    private val viewModel: Analytics by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        RenderContent()
    }

    @Composable
    private fun RenderContent() {
        RecipeImportFromTextScreen(
            analytics = viewModel,
            onClickCreate = { handleCreate(it) },
            onClickBack = { navigateBack() },
            modifier = Modifier.fillMaxSize()
        )
    }

    // Queues background work that imports a recipe from the given text
    private fun handleCreate(text: String) {
        lifecycleScope.launch {
            // requireContext throws if the fragment is detached when the coroutine runs. The
            // request is started with beginWith and enqueued, and nothing here waits for or
            // observes its result.
            WorkManager.getInstance(requireContext())
                .beginWith(RecipeImportWorker.textRequest(text))
                .enqueue()
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }
}
