package com.torvera.android.recipe.edit

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cm.RecipeEditViewState
import iw.RecipeEditEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import tl.RecipeEditBinding
import zm.AudioButtonState
import zm.DoneButtonState
import zm.RecipeEditEvent
import zm.SaveButtonState

class RecipeEditFragment : Fragment() {

    /**
     * Overwrites the field only when the text differs and the field has no focus, so the user's
     * typing is never replaced mid-edit.
     */
    private suspend fun Flow<String>.collectTitleState(state: Lifecycle.State, binding: RecipeEditBinding) {
        // Collection stops when the view lifecycle drops below state and restarts when it reaches
        // state again. It ends when the view is destroyed.
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { title ->
                if (binding.title.text.toString() != title && !binding.title.hasFocus())
                    binding.title.setText(title)
            }
    }

    private suspend fun Flow<DoneButtonState>.collectDoneButtonState(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { doneButtonState ->
                when (doneButtonState) {
                    is DoneButtonState.Visible -> {
                        binding.doneButton.isVisible = true
                        // While visible, the button is enabled or disabled only from the emitted
                        // state.
                        binding.doneButton.isEnabled = doneButtonState.isEnabled
                    }
                }

                // These collectors are launched again for every done button state
                lifecycleScope.launch {
                    viewModel.saveButtonState
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { saveButtonState ->
                            when (saveButtonState) {
                                is SaveButtonState.Visible -> {
                                    binding.saveButton.isVisible = true
                                    binding.saveButton.isEnabled = saveButtonState.isEnabled
                                }

                                SaveButtonState.Hidden -> binding.saveButton.isVisible = false
                            }
                        }
                }

                lifecycleScope.launch {
                    viewModel.audioButtonState
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect { audioButtonState ->
                            when (audioButtonState) {
                                is AudioButtonState.Visible -> {
                                    // Visibility follows the state's own isVisible flag rather
                                    // than being forced on.
                                    binding.recipeAudioButton.isVisible = audioButtonState.isVisible
                                }
                            }
                        }
                }
            }
    }

    /**
     * Every view state is passed to handleViewState, not just navigation ones.
     */
    private suspend fun Flow<RecipeEditViewState>.collectNavigationEvents(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { viewState -> handleViewState(viewState) }
    }

    private suspend fun Flow<RecipeEditEvent>.collectEvents(state: Lifecycle.State) {
        flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .collect { event -> handleEvent(event) }
    }

    /**
     * This is an inner class so emit can call the fragment's handleEffect for each effect.
     */
    inner class ScrollEffectCollector : FlowCollector<RecipeEditEffect> {
        override suspend fun emit(value: RecipeEditEffect) {
            handleEffect(value)
        }
    }
}
