/*
 * Hosts the filter history Compose content and reacts to events from its view model, which is
 * obtained through Koin. An effect started once collects viewModel.events while the lifecycle is
 * at least started. A NavigateBackWithResult event passes its keywords on through sendKeywords,
 * then leaves the screen. The content's own back action leaves without sending any keywords.
 */
package com.torvera.android.search.filterhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.search.filterhistory.SearchFilterHistoryContent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.filters.sendKeywords

/**
 * A fragment that displays search filter history
 */
class SearchFilterHistoryFragment : Fragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access.
     */
    val viewModel: SearchFilterHistoryViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The Unit key starts this effect once, not on each recomposition; the collection is
        // launched in the lifecycle scope, so it is cancelled with the lifecycle rather than with
        // the effect.
        LaunchedEffect(Unit) {
            val events = viewModel.events
            lifecycleOwner.lifecycleScope.launch {
                // Events are collected only while the lifecycle is at least started
                events.flowWithLifecycle(lifecycleOwner.lifecycle).collect { event ->
                    when (event) {
                        is FilterHistoryEvent.NavigateBackWithResult -> {
                            // Keywords are sent before navigating up, so they are handed on before
                            // this screen is left.
                            sendKeywords(event.keywords)
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }

        SearchFilterHistoryContent(viewModel = viewModel, onNavigateBackClicked = {
            findNavController().navigateUp()
        })
    }
}
