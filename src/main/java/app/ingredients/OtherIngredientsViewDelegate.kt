/*
 * Binds a list section to a state flow and shows or hides the whole section depending on whether
 * there are other ingredients to display. The init block first sets up a horizontal list with
 * spacing, then collects states while the lifecycle is at least STARTED. Null states are filtered
 * out, so the section keeps its layout visibility until the first real state arrives. clearAdapter
 * detaches the adapter from the list.
 */
package app.ingredients

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SectionListBinding
import ingredient.list2.IngredientEventListener
import ingredient.list2.IngredientListAdapter
import ingredient.ui.IngredientsAction
import ingredientres.Dimens
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.recycler.decor.LinearSpacingDecoration

class OtherIngredientsViewDelegate(
    lifecycleOwner: LifecycleOwner,
    viewState: StateFlow<IngredientsAction?>,
    eventListener: IngredientEventListener,
    private val binding: SectionListBinding
) {

    private val adapter = IngredientListAdapter(eventListener)

    init {
        // The adapter is attached before collection starts, so the first submitted list always
        // reaches an attached adapter.
        setupRecyclerView()
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the lifecycle drops below STARTED and restarts on return, and
            // the StateFlow then redelivers its latest value.
            viewState.flowWithLifecycle(lifecycleOwner.lifecycle).filterNotNull().collect { state ->
                when (state) {
                    IngredientsAction.NoOtherIngredients -> {
                        binding.root.isVisible = false
                    }

                    is IngredientsAction.ShowOtherIngredients -> {
                        // The section is made visible before the new items are handed to the
                        // adapter.
                        binding.root.isVisible = true
                        adapter.submitList(state.ingredientsItems)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView(): RecyclerView {
        // Spacing is applied only between neighbouring items, with no margin at the sides or top.
        val spacing = binding.list.resources.getDimensionPixelOffset(Dimens.itemSpacing)
        binding.list.addItemDecoration(
            LinearSpacingDecoration(
                marginSides = 0,
                marginTop = 0,
                marginBetween = spacing,
                orientation = LinearLayoutManager.HORIZONTAL
            )
        )
        binding.list.adapter = adapter
        return binding.list
    }

    fun clearAdapter() {
        binding.list.adapter = null
    }
}
