/*
 * Connects the steps section of the recipe editor to RecipeEditViewModel, which holds all step
 * state; this delegate only renders what it receives and forwards user input. Flows of steps,
 * screen state and one-off effects are collected while the view lifecycle is at least STARTED.
 * They fill a StepsAdapter, show or hide a floating add-step button, open the media preview and
 * show a delete-confirmation dialog. Clicks, text edits, drags, focus and attachment-menu choices
 * come back through the listener callbacks and are each wrapped in a RecipeEditEvent.Action for
 * the view model. It reads viewLifecycleOwner while it is being built, so it must be created only
 * after the fragment's view exists.
 */
package com.torvera.android.recipe.edit.delegates

import android.view.DragEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.AttachmentOptionsBinding
import com.torvera.android.recipe.databinding.FragmentRecipeEditBinding as RecipeEditBinding
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Step
import com.torvera.android.entity.Via
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import editor.EditorListener
import extensions.scrollToView
import imageloader.ImageLoader
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import app.modules.recipe.R
import stepactions.StepsAction
import stepslist.StepsAdapter
import stepslist.StepsListener
import stepslist.StepsTouchCallback
import editor.RecipeEditViewModel
import viewstate.RecipeEditAction
import mentionevents.RecipeEditEffect
import editorstate.RecipeEditViewEvent as RecipeEditEvent
import viewstate.RecipeEditState

/**
 * Acts as the listener for the editor, the list rows and the drag callback at once, so every step
 * interaction ends up in one of the overrides below.
 */
internal class RecipeEditStepsDelegate(
    private val binding: RecipeEditBinding,
    private val containingFragment: Fragment,
    private val recipeEditViewModel: RecipeEditViewModel
) : EditorListener, StepsListener, DefaultLifecycleObserver {

    init {
        // The same delegate is handed to both the touch callback and the adapter, so drag gestures
        // and row events report to the same place.
        val stepsAdapter = StepsAdapter(
            StepsTouchCallback(
                this, ImageLoader.Companion.get(containingFragment)
            ),
            this
        )
        // The list gets its layout manager and adapter here, before the observers start pushing
        // step lists into the adapter.
        setupRecyclerView(stepsAdapter)
        setupObservables(stepsAdapter)

        setupListeners()
        // Collection runs in the fragment's scope but is tied to the view lifecycle. It pauses
        // below STARTED, resumes on restart and finishes when the view is destroyed.
        containingFragment.lifecycleScope.launch {
            recipeEditViewModel.state
                .flowWithLifecycle(
                    containingFragment.viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect { openMediaPreview(it) }
        }

        // Registers the delegate on the view lifecycle, not the fragment lifecycle, so its
        // callbacks follow the view being created and destroyed.
        containingFragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The optional text rides along in the Dispatch action; every call in this class leaves it
     * null.
     */
    private fun sendAction(action: StepsAction, text: String? = null) {
        recipeEditViewModel.onEvent(
            RecipeEditEvent.Action(
                RecipeEditAction.Dispatch(action, text)
            )
        )
    }

    private fun openMediaPreview(
        state: RecipeEditState
    ) {
        // Any other state is ignored here, so only OpenMediaPreview triggers navigation.
        if (state is RecipeEditState.OpenMediaPreview) {
            // Opens the viewer on the selected attachment with video playback starting from 0.
            containingFragment.findNavController().navigate(
                NavigationActions.toMediaPreview(
                    mediaAttachments = state.attachments.toTypedArray(),
                    position = state.selectedIndex,
                    videoPlaybackPosition = 0L,
                    isPreviewViewer = true
                )
            )
        }
    }

    private fun setupObservables(stepsAdapter: StepsAdapter) {
        containingFragment.lifecycleScope.launch {
            recipeEditViewModel.steps
                .flowWithLifecycle(
                    containingFragment.viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect { steps ->
                    stepsAdapter.updateSteps(steps = steps)
                    // Only the first add-step item counts; if there were several, the overlay
                    // would use the first one's id.
                    val additionItem = steps.firstOrNull { it.isAddStepItem }
                    additionItem?.let { addStepItem ->
                        binding.recipeEditAddStepLayout.addStepOverlayContainer.visibility = View.VISIBLE
                        // The click listener is replaced on every emission, so it always captures
                        // the id from the latest step list.
                        binding.recipeEditAddStepLayout.addStepOverlayButton.setOnClickListener {
                            sendAction(
                                StepsAction.AddAfter(
                                    addStepItem.id
                                )
                            )
                        }
                    } ?: run {
                        // With no add-step item, the overlay is hidden and its listener cleared,
                        // so an earlier id can no longer be sent.
                        binding.recipeEditAddStepLayout.addStepOverlayContainer.visibility = View.GONE
                        binding.recipeEditAddStepLayout.addStepOverlayButton.setOnClickListener(null)
                    }
                }
        }

        containingFragment.lifecycleScope.launch {
            recipeEditViewModel.events
                .flowWithLifecycle(
                    containingFragment.viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collect {
                    // This collector ignores every effect except ConfirmDelete.
                    if (it is RecipeEditEffect.ConfirmDelete) createConfirmDialog(it.stepId)
                }
        }
    }

    private fun setupRecyclerView(stepsAdapter: StepsAdapter) {
        with(binding.viewIncludeRecipeEditLayout.stepsLayout.stepsRecyclerView) {
            // The list does not scroll on its own; the outer editorNestedScrollView scrolls
            // instead, which is why the drag auto-scroll below targets that view.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = stepsAdapter
        }
    }

    private fun setupListeners() {
        binding.viewIncludeRecipeEditLayout.stepsLayout.addStepButton.setOnClickListener {
            sendAction(
                StepsAction.AddAtEnd
            )
        }
        // Scrolls the editor while a dragged item hovers near its top or bottom edge
        binding.viewIncludeRecipeEditLayout.editorNestedScrollView.setOnDragListener { view, event ->
            if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
                // The drag y position is compared with the view's top and bottom. For example,
                // with top 0 and bottom 1500, y = 1300 gives bottomDiff 200 < 300, so the view
                // scrolls down 30; y = 100 scrolls up 30.
                val topView: Float = view.top.toFloat()
                val bottomView: Float = view.bottom.toFloat()
                val topDiff = abs(event.y - topView)
                val bottomDiff = abs(event.y - bottomView)
                val topAproch = topDiff < NEAR
                val bottomAproch = bottomDiff < NEAR

                // Both checks are independent. If the view is shorter than 2 × NEAR, both can fire
                // for the same event and the two scrolls cancel out.
                if (topAproch) {
                    binding.viewIncludeRecipeEditLayout.editorNestedScrollView.smoothScrollBy(0, -30)
                }
                if (bottomAproch) {
                    binding.viewIncludeRecipeEditLayout.editorNestedScrollView.smoothScrollBy(0, 30)
                }
            }

            // Returning true for every event, including the drag start, keeps this view receiving
            // drag updates for the whole gesture.
            true
        }
    }

    /**
     * The dialog is shown right away. Dismissing it without pressing a button sends neither
     * DeleteStep nor CancelDelete.
     */
    private fun createConfirmDialog(id: LocalId): AlertDialog =
        AlertDialogBuilder(containingFragment.requireContext())
            .setMessage(R.string.delete_step_message)
            .setPositiveButton(R.string.delete) { _, _ ->
                binding.viewIncludeRecipeEditLayout.stepsLayout.stepsRecyclerView.requestFocus()
                // Focus is moved onto the list before the delete event is sent.
                recipeEditViewModel.onEvent(
                    RecipeEditEvent.Action(RecipeEditAction.DeleteStep(stepId = id))
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                recipeEditViewModel.onEvent(
                    RecipeEditEvent.Action(RecipeEditAction.CancelDelete)
                )
            }
            .show()

    override fun onStepClicked(stepId: LocalId) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.OpenStep(stepId)))
    }

    /**
     * forceUpdateModel is passed through unchanged; the view model decides what it means.
     */
    override fun onDescriptionChanged(
        stepDescription: String,
        stepId: LocalId,
        forceUpdateModel: Boolean
    ) {
        recipeEditViewModel.onEvent(
            RecipeEditEvent.Action(
                RecipeEditAction.UpdateDescription(stepDescription, stepId, forceUpdateModel)
            )
        )
    }

    override fun onStepDragged(
        fromStepId: LocalId,
        toStepId: LocalId,
        startPosition: Int,
        endPosition: Int
    ) {
        // Sends both the step ids and the adapter positions of the drag, whereas onStepMoved sends
        // only ids.
        recipeEditViewModel.onEvent(
            RecipeEditEvent.Action(
                RecipeEditAction.DragStep(
                    fromStepId = fromStepId,
                    toStepId = toStepId,
                    fromPosition = startPosition,
                    toPosition = endPosition
                )
            )
        )
    }

    override fun onStepCleared(stepId: LocalId) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.ClearStep(stepId)))
    }

    override fun onStepMoved(movedItemId: LocalId, moveToItemId: LocalId) {
        recipeEditViewModel.onEvent(
            RecipeEditEvent.Action(RecipeEditAction.ReorderStep(movedItemId, moveToItemId))
        )
    }

    override fun onStepFocused(id: LocalId) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.FocusStep(id)))
    }

    override fun onViaChanged(stepId: LocalId, via: Via) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.ChangeVia(stepId, via)))
    }

    /**
     * Same action the overlay button sends, keyed to the row that asked for it.
     */
    override fun onAddStepRequested(currentStepId: LocalId) {
        sendAction(
            StepsAction.AddAfter(currentStepId)
        )
    }

    /**
     * Only scrolls the outer scroll view until the view is visible; the view model is not told.
     */
    override fun onFocusRequested(view: View) {
        binding.viewIncludeRecipeEditLayout.editorNestedScrollView.scrollToView(view)
    }

    override fun onStepUpdated(stepId: LocalId) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.UpdateStep(stepId)))
    }

    override fun onStepExpanded(stepId: LocalId) {
        recipeEditViewModel.onEvent(RecipeEditEvent.Action(RecipeEditAction.ExpandStep(stepId)))
    }

    override fun onAttachmentClicked(
        step: Step,
        attachmentLocalId: LocalId,
        isChecked: Boolean,
        position: Int,
        isVideo: Boolean
    ) {
        // This local binding shadows the class's binding field, so inside this method binding
        // means the bottom-sheet layout.
        val binding =
            AttachmentOptionsBinding.inflate(containingFragment.layoutInflater)
        val attachmentOptionsDialog =
            BottomSheetDialog(containingFragment.requireContext())
        attachmentOptionsDialog.setContentView(
            binding.root
        )
        attachmentOptionsDialog.show()
        // Runs after show(), once the dialog window and decor view exist; it clears all system UI
        // visibility flags on that window.
        attachmentOptionsDialog.window?.decorView?.systemUiVisibility = 0
        // Non-video attachments keep whatever icon the layout defines.
        if (isVideo) {
            binding.toggleAttachmentIcon.setImageResource(R.drawable.ic_video)
        }
        // Each option closes the sheet first and then sends its event, so any later UI change
        // happens with the sheet already gone.
        binding.moveAttachmentButton.setOnClickListener {
            attachmentOptionsDialog.dismiss()
            // Sends the step's whole attachment list along with the clicked position.
            recipeEditViewModel.onEvent(
                RecipeEditEvent.Action(RecipeEditAction.MoveStep(step.attachments, position))
            )
        }
        binding.toggleAttachmentButton.setOnClickListener {
            attachmentOptionsDialog.dismiss()
            recipeEditViewModel.onEvent(
                RecipeEditEvent.Action(
                    RecipeEditAction.ToggleAttachment(step.id, attachmentLocalId, isVideo)
                )
            )
        }
        binding.removeAttachmentButton.setOnClickListener {
            attachmentOptionsDialog.dismiss()
            recipeEditViewModel.onEvent(
                RecipeEditEvent.Action(
                    RecipeEditAction.RemoveAttachment(step.id, attachmentLocalId)
                )
            )
        }
    }

    companion object {
        /**
         * Distance from the scroll view's edge, in the same units as view.top and event.y, within
         * which a drag starts auto-scrolling.
         */
        private const val NEAR = 300f
    }
}
