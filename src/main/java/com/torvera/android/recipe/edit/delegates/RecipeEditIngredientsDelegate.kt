/*
 * Connects the ingredient list on the recipe edit screen to RecipeEditViewModel. The constructor
 * builds an IngredientsAdapter that calls back into this class, and each callback is wrapped as an
 * IngredientEvent inside a RecipeEditAction and sent through dispatchAction. In the other
 * direction, two coroutines collect the view model's ingredient list and its effects while the
 * view is at least started. They push each list into the adapter and can open a delete
 * confirmation dialog. The edit and remove buttons act on whichever row holds focus, and that row
 * is looked up at click time.
 */
package com.torvera.android.recipe.edit.delegates

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editor.RecipeEditViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import viewstate.IngredientEvent
import viewstate.RecipeEditAction
import mentionevents.RecipeEditEffect
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Via
import decorations.SpacingItemDecoration
import ingredientslist.IngredientsAdapter
import ingredientslist.IngredientsListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import viewstate.IngredientTarget
import app.modules.recipe.R
import databinding.RecipeEditBinding

class RecipeEditIngredientsDelegate(
    private val binding: RecipeEditBinding,
    private val containingFragment: Fragment,
    private val recipeEditViewModel: RecipeEditViewModel,
) : IngredientsListener, LifecycleObserver {

    init {
        // The adapter takes this delegate as its listener. Setup runs in this order so the list
        // has its layout manager and adapter before the first ingredient list is collected into
        // it.
        val adapter = IngredientsAdapter(this)
        setupRecyclerView(adapter)
        setupObservables(adapter)
        setupClickListeners()
        containingFragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    private fun setupRecyclerView(adapter: IngredientsAdapter) {
        binding.ingredientsList.apply {
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
            // The spacing between rows is read from a dimension resource as a whole pixel offset.
            val size = resources.getDimensionPixelOffset(R.dimen.ingredients_item_spacing)
            addItemDecoration(SpacingItemDecoration(0, 0, size))
        }
    }

    /**
     * Both buttons report back to the view model: a confirm sends DeleteIngredient with the id,
     * and a cancel sends DeleteDismissed. The dialog is shown before it is returned.
     */
    private fun showDeleteDialog(ingredientId: LocalId): AlertDialog =
        AlertDialogBuilder(containingFragment.requireContext())
            .setMessage(R.string.delete_ingredient_dialog_message)
            .setPositiveButton(R.string.delete_ingredient_dialog_confirm) { _, _ ->
                binding.ingredientsList.requestFocus()
                recipeEditViewModel.dispatchAction(
                    RecipeEditAction.IngredientAction(IngredientEvent.DeleteIngredient(ingredientId))
                )
            }
            .setNegativeButton(R.string.delete_ingredient_dialog_cancel) { _, _ ->
                recipeEditViewModel.dispatchAction(
                    RecipeEditAction.IngredientAction(IngredientEvent.DeleteDismissed)
                )
            }.show()

    override fun onIngredientTapped(ingredientId: LocalId) {
        recipeEditViewModel.dispatchAction(
            RecipeEditAction.IngredientAction(IngredientEvent.Interaction.Tapped(ingredientId))
        )
    }

    override fun onIngredientActionSelected(ingredientId: LocalId, via: Via) {
        recipeEditViewModel.dispatchAction(
            RecipeEditAction.IngredientAction(IngredientEvent.Interaction.ActionSelected(ingredientId, via))
        )
    }

    override fun onIngredientFocused(ingredientId: LocalId) {
        recipeEditViewModel.dispatchAction(RecipeEditAction.IngredientAction(IngredientEvent.Focused(ingredientId)))
    }

    override fun onIngredientExpanded(ingredientId: LocalId) {
        recipeEditViewModel.dispatchAction(RecipeEditAction.IngredientAction(IngredientEvent.Expanded(ingredientId)))
    }

    override fun onIngredientCleared(id: LocalId) {
        recipeEditViewModel.dispatchAction(RecipeEditAction.IngredientAction(IngredientEvent.Cleared(id)))
    }

    override fun onIngredientDescriptionChanged(ingredientDescription: String, id: LocalId, hasFocus: Boolean) {
        recipeEditViewModel.dispatchAction(
            RecipeEditAction.IngredientAction(IngredientEvent.DescriptionChanged(ingredientDescription, id, hasFocus))
        )
    }

    /**
     * A null text is passed on unchanged inside an Edit event that targets just this one item.
     */
    override fun onIngredientTextChanged(itemId: LocalId, text: String?) {
        recipeEditViewModel.dispatchAction(
            RecipeEditAction.IngredientAction(IngredientEvent.Edit(IngredientTarget.Item(itemId), text))
        )
    }

    /**
     * The move is described by two item ids rather than by list positions, and both are passed on
     * as given.
     */
    override fun onIngredientMoved(movedItemId: LocalId, moveToItemId: LocalId) {
        recipeEditViewModel.dispatchAction(
            RecipeEditAction.IngredientAction(IngredientEvent.Moved(movedItemId, moveToItemId))
        )
    }

    private fun setupObservables(adapter: IngredientsAdapter) {
        containingFragment.lifecycleScope.launch {
            // Each emitted list replaces the adapter's contents. Collection pauses when the view
            // lifecycle drops below STARTED and resumes when it returns.
            recipeEditViewModel.ingredients()
                .flowWithLifecycle(containingFragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    adapter.updateIngredients(it)
                }
        }

        containingFragment.lifecycleScope.launch {
            recipeEditViewModel.effects()
                .flowWithLifecycle(containingFragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Only FocusIngredient is acted on, and it opens the delete dialog for that
                    // effect's ingredient id. Any other effect is not handled here.
                    when (it) {
                        is RecipeEditEffect.FocusIngredient -> showDeleteDialog(it.ingredientId)
                    }
                }
        }
    }

    private fun setupClickListeners() {
        binding.editIngredientButton.setOnClickListener {
            recipeEditViewModel.dispatchAction(
                RecipeEditAction.IngredientAction(IngredientEvent.Edit(focusedIngredientTarget(), ""))
            )
        }
        binding.removeIngredientButton.setOnClickListener {
            recipeEditViewModel.dispatchAction(
                RecipeEditAction.IngredientAction(IngredientEvent.Remove(focusedIngredientTarget()))
            )
        }
    }

    // Targets the ingredient whose row currently holds focus, or none if no row is focused.
    private fun focusedIngredientTarget(): IngredientTarget {
        val position = with(binding.ingredientsList) {
            // With no focused child, the function returns None at once instead of asking for a
            // position.
            getChildAdapterPosition(focusedChild ?: return IngredientTarget.None)
        }
        // A focused child that has no adapter position yields NO_POSITION, which also maps to
        // None. Otherwise the adapter turns the position into that row's id.
        return if (position != RecyclerView.NO_POSITION) {
            IngredientTarget.Item((binding.ingredientsList.adapter as IngredientsAdapter).ingredientIdAt(position))
        } else {
            IngredientTarget.None
        }
    }
}
