/*
 * Binds a chip carousel section, made of a tag chip row and a horizontal item list, to a stream of
 * view state. The init block sets up the RecyclerView first. It then collects the state only while
 * the lifecycle is at least STARTED, dropping nulls and consecutive equal states. Each state sets
 * the title, the tags and the items area, whose visible parts follow the Result variant. User
 * actions go out through eventListener, tagged with this section's type, and unbind detaches the
 * adapter.
 */
package viewdelegate

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.torvera.android.entity.Result
import com.torvera.android.entity.ingredient.IngredientGalbeTorTags
import galbetor.GalbeTorAdapter
import app.databinding3.ChipCarouselBinding
import ui.recycler.decor.LinearSpacingDecoration
import ingredients.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import recipelist.IngredientGalbeTorViewState
import recipelist.RecipeListEvent
import recipelist.RecipeListItem
import recipelist.RecipeSection

class IngredientGalbeTorViewDelegate(
    lifecycleOwner: LifecycleOwner,
    viewState: StateFlow<IngredientGalbeTorViewState?>,
    private val type: RecipeSection,
    private val binding: ChipCarouselBinding,
    private val eventListener: ViewEventListener,
) {
    /**
     * One adapter lives for the whole delegate; submitRecipes feeds it each new list.
     */
    private val adapter = GalbeTorAdapter(type, eventListener)

    init {
        setupRecyclerView()
        lifecycleOwner.lifecycleScope.launch {
            viewState
                .flowWithLifecycle(lifecycleOwner.lifecycle).filterNotNull()
                .distinctUntilChanged()
                .collect(::handleViewState)
        }
    }

    private fun handleViewState(viewState: IngredientGalbeTorViewState) {
        with(binding) {
            // Set on every state, so the first non-null state reveals the section.
            root.visibility = View.VISIBLE

            titleView.text = viewState.title
            bindTags(viewState.tags)

            updateCookingSection(viewState.recipes)

            // The listener is replaced on each state, and a click sends the retry event for this
            // section's type.
            removeButton.setOnClickListener {
                eventListener.onViewEvent(RecipeListEvent.OnRetryLoadingRecipesClicked(type))
            }
        }
    }

    private fun bindTags(tags: List<IngredientGalbeTorTags>) {
        binding.tagRecyclerView.setChips(tags
            .map { IngredientTag(it.isSelected, it.name, it.searchQuery) }) { tag ->
            eventListener.onViewEvent(RecipeListEvent.OnTagClicked((tag as IngredientTag).searchQuery, type))
        }
    }

    private fun submitRecipes(recipes: List<RecipeListItem>): Boolean {
        with(binding) {
            adapter.submitList(recipes)
            // The scroll is posted to run on a later UI pass instead of immediately; the returned
            // Boolean is post's result.
            return itemsRecyclerView.post {
                itemsRecyclerView.scrollToPosition(0)
            }
        }
    }

    private fun ChipCarouselBinding.updateCookingSection(state: Result<List<RecipeListItem>>): Any {
        // Error shows only the button and Loading only the progress; both fall to the else branch,
        // which also hides the label and the list.
        containerButton.isVisible = state is Result.Error
        itemLoadingProgress.isVisible = state is Result.Loading

        return when (state) {
            is Result.Success -> {
                // An empty success shows chipDisplayName instead of the list; with 0 items the
                // label shows, with 3 items the list shows.
                chipDisplayName.isVisible = state.data.isEmpty()
                itemsRecyclerView.isVisible = state.data.isNotEmpty()
                submitRecipes(state.data)
            }
            else -> {
                chipDisplayName.isVisible = false
                itemsRecyclerView.isVisible = false
            }
        }
    }

    private fun setupRecyclerView() {
        with(binding.itemsRecyclerView) {
            adapter = this@IngredientGalbeTorViewDelegate.adapter
            itemAnimator = null
            addItemDecoration(
                LinearSpacingDecoration(
                    0,
                    0,
                    context.resources
                        .getDimensionPixelSize(R.dimen.margin_between),
                    0
                )
            )
        }
    }

    fun unbind() {
        // This only detaches the adapter; the state collection stays bound to the lifecycle scope.
        binding.itemsRecyclerView.adapter = null
    }
}
